// The stub server's endpoints of the five-tab air-quality table: real time (this hour, with today's
// average so far), one day, the forecast levels of the next days, and a month or period compared with
// the same dates of last year. Rows are cities, "市平均", counties, "县平均"; each group sorted by `order`.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class AirTable {
    private static final String[] LEVEL_NAMES = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final double[] AQI_BOUNDS = {50, 100, 150, 200, 300};
    /** Grade-2 limits of PM25 .. O3 (StubData column order), for the primary pollutant. */
    private static final double[] GRADE2 = {0, 75, 150, 150, 80, 4, 160};

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/yewushare/table/realtime", (q, path) -> realtime(StubData.current, q));
        routes.put("/yewushare/table/daily", (q, path) -> daily(StubData.current, q));
        routes.put("/yewushare/table/forecast", (q, path) -> forecast(StubData.current));
        routes.put("/yewushare/table/compare", (q, path) -> compare(StubData.current, q));
    }

    /** Cities at this hour; AVG* = today's mean so far; RN = rank by `order` ascending. */
    private static List<Map<String, String>> realtime(StubData d, Map<String, String> q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (StubData.Site s : d.sites("city", null)) {
            TreeMap<LocalDateTime, double[]> hours = d.hourly.get(s.name);
            double[] v = hours == null ? null : hours.get(d.thisHour);
            if (v == null) {
                continue;
            }
            double[] avg = mean(hours.subMap(d.today.atStartOfDay(), true, d.thisHour, true).values());
            Map<String, String> r = values(s.name, v, "PM10", "PM25", "SO2", "NO2", "CO", "O3");
            r.put("MONIDATE", d.thisHour.toString().replace('T', ' ') + ":00");
            r.put("AIRLEVEL", LEVEL_NAMES[level(v[StubData.AQI])]);
            r.put("PRIMARYPOLLUTANT", primary(v));
            for (String c : new String[]{"PM10", "PM25", "SO2", "NO2", "CO", "O3"}) {
                int i = StubData.COLUMNS.indexOf(c);
                r.put("AVG" + c, value(i, avg[i]));
            }
            rows.add(r);
        }
        String order = q.get("order") == null ? "AQI" : q.get("order");
        StubData.sort(rows, order, "asc");
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RN", String.valueOf(i + 1));
        }
        if ("desc".equalsIgnoreCase(q.get("sort"))) {
            Collections.reverse(rows);
        }
        return rows;
    }

    /** The values of one day (time=yyyy-MM-dd); no order = by AQI. */
    private static List<Map<String, String>> daily(StubData d, Map<String, String> q) {
        LocalDate day = LocalDate.parse(q.get("time"));
        List<Map<String, String>> out = new ArrayList<>();
        String[] kinds = {"city", "county"};
        String[] averages = {"市平均", "县平均"};
        for (int k = 0; k < kinds.length; k++) {
            List<Map<String, String>> rows = new ArrayList<>();
            List<double[]> group = new ArrayList<>();
            for (StubData.Site s : d.sites(kinds[k], null)) {
                double[] v = d.daily.containsKey(s.name) ? d.daily.get(s.name).get(day) : null;
                if (v != null) {
                    group.add(v);
                    rows.add(dayRow(s.name, day, v));
                }
            }
            sort(rows, q, "AQI");
            out.addAll(rows);
            if (!group.isEmpty()) {
                out.add(dayRow(averages[k], day, mean(group)));
            }
        }
        return out;
    }

    private static Map<String, String> dayRow(String name, LocalDate day, double[] v) {
        Map<String, String> r = values(name, v, "PM10", "PM25", "So2", "No2", "Co", "O3");
        r.put("MONIDATE", day.toString());
        r.put("PRIMARYPOLLUTANT", primary(v));
        return r;
    }

    /**
     * A month (month=yyyy-MM) or a period (start, end) against the same dates of last year: each value
     * with its change (%), good days with the change of their share (points), the composite index
     * (Zong) with last year's (Zongper) and its change (Zhzsbhl); no order = by the composite index.
     */
    private static List<Map<String, String>> compare(StubData d, Map<String, String> q) {
        LocalDate[] range = q.containsKey("month") ? StubData.month(q.get("month"))
                : new LocalDate[]{LocalDate.parse(q.get("start")), LocalDate.parse(q.get("end"))};
        List<Map<String, String>> out = new ArrayList<>();
        String[] kinds = {"city", "county"};
        String[] averages = {"市平均", "县平均"};
        for (int k = 0; k < kinds.length; k++) {
            List<Map<String, String>> rows = new ArrayList<>();
            List<StubData.Agg> now = new ArrayList<>(), before = new ArrayList<>();
            for (StubData.Site s : d.sites(kinds[k], null)) {
                StubData.Agg a = d.average(s.name, range[0], range[1]);
                StubData.Agg b = d.average(s.name, range[0].minusYears(1), range[1].minusYears(1));
                if (a.days > 0) {
                    now.add(a);
                    before.add(b);
                    rows.add(compareRow(s.name, a, b));
                }
            }
            sort(rows, q, "Zong");
            out.addAll(rows);
            if (!now.isEmpty()) {
                out.add(compareRow(averages[k], average(now), average(before)));
            }
        }
        return out;
    }

    private static Map<String, String> compareRow(String name, StubData.Agg a, StubData.Agg b) {
        Map<String, String> r = values(name, a.mean, "PM10", "PM25", "So2", "No2", "Co", "O3");
        String[] per = {"pM10per", "pM25per", "So2per", "No2per", "Coper", "O3per"};
        String[] cols = {"PM10", "PM25", "SO2", "NO2", "CO", "O3"};
        for (int i = 0; i < per.length; i++) {
            int c = StubData.COLUMNS.indexOf(cols[i]);
            r.put(per[i], change(a.mean[c], b.days > 0 ? b.mean[c] : 0));
        }
        r.put("DAYS", String.valueOf(a.days));
        r.put("CNT", String.valueOf(a.good));
        r.put("CNTper", b.days > 0 ? String.format("%+.1f%%", 100.0 * a.good / a.days - 100.0 * b.good / b.days) : "--");
        r.put("Zong", String.format("%.2f", a.composite()));
        r.put("Zongper", b.days > 0 ? String.format("%.2f", b.composite()) : "--");
        r.put("Zhzsbhl", change(a.composite(), b.days > 0 ? b.composite() : 0));
        return r;
    }

    /** The cities with forecast rows (forecast_aqi.tsv): per day its lowest, highest and mean AQI level; "*" marks pollution. */
    private static List<Map<String, Object>> forecast(StubData d) throws Exception {
        Map<String, List<Map<String, String>>> trends = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubserver.data", "stubs/server/data"), "forecast_aqi.tsv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            LocalDate day = d.today.plusDays(Long.parseLong(f[1]));
            double low = Double.parseDouble(f[2]), high = Double.parseDouble(f[3]);
            Map<String, String> t = new LinkedHashMap<>();
            t.put("FORECASTTIME", day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
            t.put("MINAIRLEVEL", grade(low, false));
            t.put("MINAIRLEVEL1", grade(low, true));
            t.put("MAXAIRLEVEL", grade(high, false));
            t.put("MAXAIRLEVEL1", grade(high, true));
            t.put("aqi", grade((low + high) / 2, false));
            trends.computeIfAbsent(f[0], k -> new ArrayList<>()).add(t);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (StubData.Site s : d.sites("city", null)) {
            if (trends.containsKey(s.name)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("city", s.name);
                m.put("trendModels", trends.get(s.name));
                out.add(m);
            }
        }
        return out;
    }

    /** Sorts a group by `order` (the app's title keys) in the `sort` direction, by `fallback` without one. */
    private static void sort(List<Map<String, String>> rows, Map<String, String> q, String fallback) {
        String order = q.get("order") == null ? fallback : q.get("order");
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put("SO2", "So2");
        keys.put("NO2", "No2");
        keys.put("CO", "Co");
        keys.put("zong", "Zong");
        keys.put("zhzsbhl", "Zhzsbhl");
        StubData.sort(rows, keys.getOrDefault(order, order), q.get("sort"));
    }

    private static Map<String, String> values(String name, double[] v, String... keys) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("CITY", name);
        r.put("AQI", value(StubData.AQI, v[StubData.AQI]));
        int[] cols = {StubData.PM10, StubData.PM25, StubData.SO2, StubData.NO2, StubData.CO, StubData.O3};
        for (int i = 0; i < keys.length; i++) {
            r.put(keys[i], value(cols[i], v[cols[i]]));
        }
        return r;
    }

    /** CO with one decimal, the others whole. */
    private static String value(int column, double v) {
        return column == StubData.CO ? String.format("%.1f", v) : String.valueOf(Math.round(v));
    }

    private static String change(double now, double before) {
        return before > 0 ? String.format("%+.1f%%", (now - before) / before * 100) : "--";
    }

    private static int level(double aqi) {
        int i = 0;
        while (i < AQI_BOUNDS.length && aqi > AQI_BOUNDS[i]) {
            i++;
        }
        return i;
    }

    /** "1".."6" (or the level's name), with "*" from 轻度污染 on. */
    private static String grade(double aqi, boolean name) {
        int l = level(aqi);
        return (name ? LEVEL_NAMES[l] : String.valueOf(l + 1)) + (l >= 2 ? "*" : "");
    }

    /** The pollutant farthest above its grade-2 limit, none while the AQI is 优. */
    private static String primary(double[] v) {
        if (v[StubData.AQI] <= AQI_BOUNDS[0]) {
            return "";
        }
        int best = 1;
        for (int i = 1; i < GRADE2.length; i++) {
            if (v[i] / GRADE2[i] > v[best] / GRADE2[best]) {
                best = i;
            }
        }
        return StubData.COLUMNS.get(best);
    }

    private static double[] mean(Collection<double[]> values) {
        double[] m = new double[StubData.COLUMNS.size()];
        for (double[] v : values) {
            for (int i = 0; i < m.length; i++) {
                m[i] += v[i] / values.size();
            }
        }
        return m;
    }

    /** The mean of a group's aggregates: means, days and good days. */
    private static StubData.Agg average(List<StubData.Agg> aggs) {
        StubData.Agg m = new StubData.Agg();
        List<double[]> means = new ArrayList<>();
        for (StubData.Agg a : aggs) {
            means.add(a.mean);
            m.days += a.days;
            m.good += a.good;
        }
        m.mean = mean(means);
        m.days = Math.round((float) m.days / aggs.size());
        m.good = Math.round((float) m.good / aggs.size());
        return m;
    }
}
