// The stub server's county rankings (县/市 of sites.tsv): real time (the latest hour, with the running
// averages of today), one day, a month or a period (with the same dates a year earlier), sorted by the
// asked column in the asked direction, followed by the county-average row 县平均.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class County {
    static final String AVERAGE = "县平均";
    // the app's keys: upper case for real time and the sort keys, camel case for day and period values
    private static final String[] UPPER = {"AQI", "PM25", "PM10", "SO2", "NO2", "CO", "O3"};
    private static final String[] CAMEL = {"AQI", "PM25", "PM10", "So2", "No2", "Co", "O3"};
    private static final String[] PER = {null, "pM25per", "pM10per", "So2per", "No2per", "Coper", "O3per"};
    private static final String[] POLLUTANT = {null, "PM2.5", "PM10", "二氧化硫", "二氧化氮", "一氧化碳", "臭氧8小时"};
    // the 良 upper bound of each pollutant (daily), for the primary pollutant
    private static final double[] GOOD = {0, 75, 150, 150, 80, 4, 160};
    private static final Map<String, String> ALIAS = new LinkedHashMap<>();

    static {
        ALIAS.put("O38H", "O3");
        ALIAS.put("SO2", "So2");
        ALIAS.put("NO2", "No2");
        ALIAS.put("CO", "Co");
        ALIAS.put("zong", "Zong");
        ALIAS.put("zhzsbhl", "Zhzsbhl");
    }

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/yewushare/county/realtime", (q, path) -> realtime(StubData.current, q));
        routes.put("/yewushare/county/day", (q, path) -> day(StubData.current, q));
        routes.put("/yewushare/county/period", (q, path) -> period(StubData.current, q));
    }

    static List<Map<String, String>> realtime(StubData d, Map<String, String> q) {
        List<Map<String, String>> rows = new ArrayList<>();
        double[] sumNow = new double[UPPER.length], sumAvg = new double[UPPER.length];
        String time = null;
        for (StubData.Site s : d.sites("county", null)) {
            TreeMap<LocalDateTime, double[]> hours = d.hourly.get(s.name);
            if (hours == null || hours.isEmpty()) {
                continue;
            }
            LocalDateTime last = hours.lastKey();
            double[] now = hours.get(last);
            double[] avg = mean(new ArrayList<>(hours.subMap(last.toLocalDate().atStartOfDay(), true, last, true).values()));
            time = last.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            rows.add(realtimeRow(s.name, now, avg, time));
            add(sumNow, now);
            add(sumAvg, avg);
        }
        sortAndRank(rows, q, true);
        if (!rows.isEmpty()) {
            rows.add(realtimeRow(AVERAGE, div(sumNow, rows.size()), div(sumAvg, rows.size()), time));
        }
        return rows;
    }

    static List<Map<String, String>> day(StubData d, Map<String, String> q) {
        return day(d, q, own(d.sites("county", null)), AVERAGE);
    }

    static List<Map<String, String>> period(StubData d, Map<String, String> q) {
        return period(d, q, own(d.sites("county", null)), AVERAGE);
    }

    /**
     * One day of units made of sites (a county is its own unit, a province its cities): each unit the
     * mean of its sites' values that day, sorted, then the row of the units' mean named average.
     */
    static List<Map<String, String>> day(StubData d, Map<String, String> q, Map<String, List<String>> units,
                                         String average) {
        String start = q.getOrDefault("start", "");
        LocalDate day = start.isEmpty() ? d.today.minusDays(1) : LocalDate.parse(start);
        List<Map<String, String>> rows = new ArrayList<>();
        List<double[]> all = new ArrayList<>();
        for (Map.Entry<String, List<String>> u : units.entrySet()) {
            List<double[]> values = new ArrayList<>();
            for (String site : u.getValue()) {
                TreeMap<LocalDate, double[]> days = d.daily.get(site);
                if (days != null && days.containsKey(day)) {
                    values.add(days.get(day));
                }
            }
            if (!values.isEmpty()) {
                double[] v = mean(values);
                rows.add(dayRow(u.getKey(), v, day));
                all.add(v);
            }
        }
        sortAndRank(rows, q, false);
        if (!rows.isEmpty()) {
            rows.add(dayRow(average, mean(all), day));
        }
        return rows;
    }

    /** A month (type 5) or a period of such units, each the mean of its sites' averages, as day() does. */
    static List<Map<String, String>> period(StubData d, Map<String, String> q, Map<String, List<String>> units,
                                            String average) {
        LocalDate from, to;
        if ("5".equals(q.get("type"))) {
            LocalDate[] m = StubData.month(q.get("month"));
            from = m[0];
            to = m[1];
        } else {
            from = LocalDate.parse(q.get("start"));
            to = LocalDate.parse(q.get("end"));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        List<StubData.Agg> now = new ArrayList<>(), before = new ArrayList<>();
        for (Map.Entry<String, List<String>> u : units.entrySet()) {
            List<StubData.Agg> sitesNow = new ArrayList<>(), sitesBefore = new ArrayList<>();
            for (String site : u.getValue()) {
                sitesNow.add(d.average(site, from, to));
                sitesBefore.add(d.average(site, from.minusYears(1), to.minusYears(1)));
            }
            StubData.Agg a = meanAgg(sitesNow);
            if (a.days > 0) {
                StubData.Agg b = meanAgg(sitesBefore);
                rows.add(periodRow(u.getKey(), a, b));
                now.add(a);
                before.add(b);
            }
        }
        sortAndRank(rows, q, false);
        if (!rows.isEmpty()) {
            rows.add(periodRow(average, meanAgg(now), meanAgg(before)));
        }
        return rows;
    }

    /** Each site its own unit. */
    private static Map<String, List<String>> own(List<StubData.Site> sites) {
        Map<String, List<String>> units = new LinkedHashMap<>();
        for (StubData.Site s : sites) {
            units.put(s.name, Collections.singletonList(s.name));
        }
        return units;
    }

    private static Map<String, String> realtimeRow(String name, double[] v, double[] avg, String time) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("CITY", name);
        for (int i = 0; i < UPPER.length; i++) {
            r.put(UPPER[i], value(v[i], i));
            if (i > 0) {
                r.put("AVG" + UPPER[i], value(avg[i], i));
            }
        }
        r.put("PRIMARYPOLLUTANT", primary(v));
        r.put("MONIDATE", time);
        return r;
    }

    private static Map<String, String> dayRow(String name, double[] v, LocalDate day) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("CITY", name);
        for (int i = 0; i < CAMEL.length; i++) {
            r.put(CAMEL[i], value(v[i], i));
        }
        r.put("PRIMARYPOLLUTANT", primary(v));
        r.put("Time", day.toString());
        return r;
    }

    /** Each value as "this period/a year earlier", with the change against the year before. */
    private static Map<String, String> periodRow(String name, StubData.Agg a, StubData.Agg b) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("CITY", name);
        for (int i = 1; i < CAMEL.length; i++) {
            r.put(CAMEL[i], value(a.mean[i], i) + "/" + (b.days > 0 ? value(b.mean[i], i) : "--"));
            r.put(PER[i], change(a.mean[i], b.days > 0 ? b.mean[i] : 0));
        }
        r.put("CNT", a.good + "/" + (b.days > 0 ? String.valueOf(b.good) : "--"));
        r.put("CNTper", change(a.good, b.days > 0 ? b.good : 0));
        String zhzsbhl = change(a.composite(), b.days > 0 ? b.composite() : 0);
        r.put("Zong", String.format(Locale.ROOT, "%.2f", a.composite()) + "/"
                + (b.days > 0 ? String.format(Locale.ROOT, "%.2f", b.composite()) : "--"));
        r.put("Zongper", zhzsbhl);
        r.put("Zhzsbhl", zhzsbhl);
        return r;
    }

    /**
     * Sorts by the asked column (through the value keys' aliases; no column keeps the order of
     * sites.tsv), in the asked direction; in real time each row gets its rank RN in ascending order.
     */
    private static void sortAndRank(List<Map<String, String>> rows, Map<String, String> q, boolean rank) {
        String order = q.getOrDefault("order", "");
        String key = rows.isEmpty() || rows.get(0).containsKey(order) ? order : ALIAS.getOrDefault(order, order);
        StubData.sort(rows, key, "asc");
        if (rank) {
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("RN", String.valueOf(i + 1));
            }
        }
        if ("desc".equalsIgnoreCase(q.get("sort"))) {
            Collections.reverse(rows);
        }
    }

    private static String primary(double[] v) {
        if (v[StubData.AQI] <= 50) {
            return "--";
        }
        int p = 1;
        for (int i = 2; i < v.length; i++) {
            if (v[i] / GOOD[i] > v[p] / GOOD[p]) {
                p = i;
            }
        }
        return POLLUTANT[p];
    }

    // CO with one decimal, the others whole
    private static String value(double v, int column) {
        return column == StubData.CO ? String.format(Locale.ROOT, "%.1f", v) : String.valueOf(Math.round(v));
    }

    private static String change(double now, double before) {
        return before == 0 ? "--" : String.format(Locale.ROOT, "%+.1f%%", (now - before) / before * 100);
    }

    private static double[] mean(List<double[]> values) {
        double[] sum = new double[UPPER.length];
        for (double[] v : values) {
            add(sum, v);
        }
        return div(sum, values.size());
    }

    private static StubData.Agg meanAgg(List<StubData.Agg> aggs) {
        StubData.Agg m = new StubData.Agg();
        List<double[]> means = new ArrayList<>();
        double good = 0;
        for (StubData.Agg a : aggs) {
            if (a.days > 0) {
                means.add(a.mean);
                good += a.good;
            }
        }
        m.days = means.size();
        m.mean = mean(means);
        m.good = (int) Math.round(good / Math.max(1, means.size()));
        return m;
    }

    private static void add(double[] sum, double[] v) {
        for (int i = 0; i < sum.length; i++) {
            sum[i] += v[i];
        }
    }

    private static double[] div(double[] v, int n) {
        double[] out = Arrays.copyOf(v, v.length);
        for (int i = 0; n > 0 && i < out.length; i++) {
            out[i] /= n;
        }
        return out;
    }
}
