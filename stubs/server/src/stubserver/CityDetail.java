// The stub server's city detail endpoints: a city's latest hour with its stations (city/details), its hours
// of a day with the weather of data/weather.tsv (city/dayHour), the cities ranked by the day's AQI
// (city/rank) and its 24-hour, 7-day and 30-day trend up to a day (city/trend).
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class CityDetail {
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00");
    private static final double[] AQI_BOUNDS = {50, 100, 150, 200, 300};
    private static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final String[] HINTS = {
            "空气质量令人满意，基本无空气污染，各类人群可正常活动。",
            "空气质量可接受，极少数异常敏感人群应减少户外活动。",
            "儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
            "儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动。",
            "儿童、老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。",
            "儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。"};

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/yewushare/city/details", (q, path) -> details(StubData.current, q.get("city")));
        routes.put("/yewushare/city/dayHour", (q, path) -> dayHour(StubData.current, q.get("city"), q.get("date")));
        routes.put("/yewushare/city/rank", (q, path) -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (String city : rank(StubData.current)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("cityName", city);
                m.put("aqi", round(StubData.current.daily.get(city).get(StubData.current.today)[StubData.AQI]));
                out.add(m);
            }
            return map("_Result", out);
        });
        routes.put("/yewushare/city/trend", (q, path) -> trend(StubData.current, q.get("city"), q.get("date")));
    }

    /** The cities with a value today, by today's AQI, best first. */
    static List<String> rank(StubData d) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (StubData.Site s : d.sites("city", null)) {
            double[] v = d.daily.containsKey(s.name) ? d.daily.get(s.name).get(d.today) : null;
            if (v != null) {
                rows.add(map("name", s.name, "aqi", String.valueOf(v[StubData.AQI])));
            }
        }
        StubData.sort(rows, "aqi", "asc");
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            out.add(r.get("name"));
        }
        return out;
    }

    private static Object details(StubData d, String city) throws IOException {
        TreeMap<LocalDateTime, double[]> hours = d.hourly.get(city);
        if (d.sites("city", null).stream().noneMatch(s -> s.name.equals(city)) || hours == null) {
            return null;
        }
        Map.Entry<LocalDateTime, double[]> last = hours.floorEntry(d.thisHour);
        double[] v = last.getValue();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", "true");
        m.put("aqi", round(v[StubData.AQI]));
        m.put("ranking", String.valueOf(rank(d).indexOf(city) + 1));
        m.put("polluctionModel", map("pm25", round(v[StubData.PM25]), "pm10", round(v[StubData.PM10]),
                "o3", round(v[StubData.O3]), "so2", round(v[StubData.SO2]), "no2", round(v[StubData.NO2]),
                "co", StubData.fmt(v[StubData.CO]), "aqi", round(v[StubData.AQI]), "time", HOUR.format(last.getKey())));
        List<Object> stations = new ArrayList<>();
        for (StubData.Site s : d.sites("station", null)) {
            Map.Entry<LocalDateTime, double[]> e = s.city.equals(city) && d.hourly.containsKey(s.name)
                    ? d.hourly.get(s.name).floorEntry(d.thisHour) : null;
            if (e != null) {
                StubData.Agg a = new StubData.Agg();
                a.mean = e.getValue();
                stations.add(map("position", s.name, "stationcode", s.name, "monidate", HOUR.format(e.getKey()),
                        "aqi", round(a.mean[StubData.AQI]), "pm25", StubData.fmt(a.mean[StubData.PM25]),
                        "pm10", StubData.fmt(a.mean[StubData.PM10]), "o3", StubData.fmt(a.mean[StubData.O3]),
                        "so2", StubData.fmt(a.mean[StubData.SO2]), "no2", StubData.fmt(a.mean[StubData.NO2]),
                        "co", StubData.fmt(a.mean[StubData.CO]), "total", StubData.fmt(Math.round(a.composite() * 100) / 100.0)));
            }
        }
        m.put("aqiStationModels", stations);
        double[] today = d.daily.containsKey(city) ? d.daily.get(city).get(d.today) : null;
        if (today != null) {
            m.put("zhishu", map("pm25", StubData.fmt(today[StubData.PM25]), "pm10", StubData.fmt(today[StubData.PM10]),
                    "no2", StubData.fmt(today[StubData.NO2]), "so2", StubData.fmt(today[StubData.SO2]),
                    "co", StubData.fmt(today[StubData.CO]), "o3", StubData.fmt(today[StubData.O3]),
                    "qingkuang", HINTS[level(today[StubData.AQI])]));
        }
        Map<String, String[]> forecast = new HashMap<>();
        for (String[] r : rows("city_forecast.tsv")) {
            if (r[0].equals(city)) {
                forecast.put(r[1], r);
            }
        }
        if (!forecast.isEmpty()) {
            Map<String, Object> week = new LinkedHashMap<>();
            for (int i = 0; i < 4; i++) {
                week.put("week" + (i + 1), d.today.plusDays(i).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA));
            }
            for (int i = 1; i <= 3; i++) {
                String[] r = forecast.get(String.valueOf(i));
                week.put("aqi_level_" + (i + 1), r == null ? "--" : LEVELS[level(Double.parseDouble(r[2]))]);
            }
            m.put("weekModel", week);
        }
        List<Object> year = new ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            String month = d.today.minusMonths(i).toString().substring(0, 7);
            LocalDate[] range = StubData.month(month);
            StubData.Agg a = d.average(city, range[0], range[1].isAfter(d.today) ? d.today : range[1]);
            year.add(a.days > 0 ? map("aqi", round(a.mean[StubData.AQI]), "update_time", month) : map("aqi", "0", "update_time", ""));
        }
        m.put("weInfoYear", year);
        List<Object> wind = new ArrayList<>();
        List<Object> humidity = new ArrayList<>();
        TreeMap<LocalDateTime, String[]> weather = weather(d).getOrDefault(city, new TreeMap<>());
        for (Map.Entry<LocalDateTime, String[]> e : weather.subMap(d.thisHour.minusHours(23), true, d.thisHour, true).entrySet()) {
            wind.add(map("wind", e.getValue()[2], "time", HOUR.format(e.getKey())));
            humidity.add(map("humidity", e.getValue()[3], "timne", HOUR.format(e.getKey())));
        }
        m.put("windModels", wind);
        m.put("humiDityModels", humidity);
        return m;
    }

    /** The hours of a day (the last 24 hours when no date is given) with both pollutant and weather values. */
    private static Object dayHour(StubData d, String city, String date) throws IOException {
        TreeMap<LocalDateTime, double[]> hours = d.hourly.getOrDefault(city, new TreeMap<>());
        TreeMap<LocalDateTime, String[]> weather = weather(d).getOrDefault(city, new TreeMap<>());
        LocalDateTime end = date == null || date.isEmpty() ? d.thisHour : LocalDate.parse(date).atTime(23, 0);
        List<Object> out = new ArrayList<>();
        for (LocalDateTime h = end.minusHours(23); !h.isAfter(end); h = h.plusHours(1)) {
            double[] v = hours.get(h);
            String[] w = weather.get(h);
            if (v != null && w != null) {
                out.add(map("PM25", StubData.fmt(v[StubData.PM25]), "PM10", StubData.fmt(v[StubData.PM10]),
                        "O3", StubData.fmt(v[StubData.O3]), "SO2", StubData.fmt(v[StubData.SO2]),
                        "NO2", StubData.fmt(v[StubData.NO2]), "CO", StubData.fmt(v[StubData.CO]), "Wind", w[2],
                        "ShiDu", w[3], "JiangShui", w[4], "QiWen", w[5], "TIME", h.toString().substring(11, 16)));
            }
        }
        return map("hourModels", out);
    }

    /**
     * The 24 hours up to the day's last hour (this hour for today), and the 7 and 30 days up to the day; a slot
     * without a value has the time "".
     */
    private static Object trend(StubData d, String city, String date) {
        if (!d.daily.containsKey(city) || !d.hourly.containsKey(city)) {
            return null;
        }
        LocalDate day = LocalDate.parse(date);
        LocalDateTime end = day.equals(d.today) ? d.thisHour : day.atTime(23, 0);
        List<Object> aqi = new ArrayList<>(), pm25 = new ArrayList<>(), pm10 = new ArrayList<>();
        for (LocalDateTime h = end.minusHours(23); !h.isAfter(end); h = h.plusHours(1)) {
            double[] v = d.hourly.get(city).get(h);
            String time = v == null ? "" : HOUR.format(h);
            aqi.add(map("time", time, "aqi", v == null ? "0" : round(v[StubData.AQI])));
            pm25.add(map("time", time, "pm25", v == null ? "0" : round(v[StubData.PM25])));
            pm10.add(map("time", time, "pm10", v == null ? "0" : round(v[StubData.PM10])));
        }
        return map("listAQI24h", aqi, "listPM25Of24h", pm25, "pm10Info24Hs", pm10,
                "listAQI7day", days(d, city, day, 7), "listAQI30d", days(d, city, day, 30));
    }

    private static List<Object> days(StubData d, String city, LocalDate last, int n) {
        List<Object> out = new ArrayList<>();
        for (LocalDate day = last.minusDays(n - 1); !day.isAfter(last); day = day.plusDays(1)) {
            double[] v = d.daily.get(city).get(day);
            out.add(map("time", v == null ? "" : day.toString(), "aqi", v == null ? "0" : round(v[StubData.AQI])));
        }
        return out;
    }

    /** data/weather.tsv by site and hour: name, hour, wind, humidity, rain, temperature. */
    private static Map<String, TreeMap<LocalDateTime, String[]>> weather(StubData d) throws IOException {
        Map<String, TreeMap<LocalDateTime, String[]>> out = new HashMap<>();
        for (String[] r : rows("weather.tsv")) {
            out.computeIfAbsent(r[0], k -> new TreeMap<>()).put(d.thisHour.plusHours(Long.parseLong(r[1])), r);
        }
        return out;
    }

    private static List<String[]> rows(String file) throws IOException {
        Path path = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"), file);
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\t"));
            }
        }
        return out;
    }

    /** The AQI level, 0 (优) to 5 (严重污染). */
    private static int level(double aqi) {
        int i = 0;
        while (i < AQI_BOUNDS.length && aqi > AQI_BOUNDS[i]) {
            i++;
        }
        return i;
    }

    private static String round(double v) {
        return String.valueOf(Math.round(v));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }
}
