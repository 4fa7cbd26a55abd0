// The stub server's city rankings over a date range (cityRank/sh, fw, c26, c74, all): the cities of a group
// averaged over [start, end], with last year's values over the same dates and the good-day ratio, sorted.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CityRank {

    static void register(Map<String, StubServer.Route> routes) {
        for (String group : new String[]{"sh", "fw", "c26", "c74", "all"}) {
            routes.put("/yewushare/cityRank/" + group, (q, path) -> rank(StubData.current, "all".equals(group) ? null : group, q));
        }
    }

    /**
     * order PM10, PM25, CNT or ZONGHE (the composite index, TOTAL), sort asc or desc; start and end yyyy-MM-dd,
     * both empty for the default range (the month of yesterday, up to yesterday).
     */
    private static Map<String, Object> rank(StubData d, String group, Map<String, String> q) {
        LocalDate yesterday = d.today.minusDays(1);
        String start = q.getOrDefault("start", ""), end = q.getOrDefault("end", "");
        LocalDate from = start.isEmpty() ? yesterday.withDayOfMonth(1) : LocalDate.parse(start);
        LocalDate to = end.isEmpty() ? yesterday : LocalDate.parse(end);
        List<Map<String, String>> rows = new ArrayList<>();
        Map<Map<String, String>, Map<String, String>> lastYear = new IdentityHashMap<>();
        Map<Map<String, String>, String> ratio = new IdentityHashMap<>();
        for (StubData.Site s : d.sites("city", group)) {
            StubData.Agg now = d.average(s.name, from, to);
            if (now.days == 0) {
                continue;
            }
            Map<String, String> row = values(now);
            row.put("CITY", s.name);
            rows.add(row);
            lastYear.put(row, values(d.average(s.name, from.minusYears(1), to.minusYears(1))));
            // 优良天数比例: the share of the range's days that were good
            ratio.put(row, String.format(Locale.ROOT, "%.4f", (double) now.good / now.days));
        }
        String order = q.get("order");
        StubData.sort(rows, "ZONGHE".equals(order) ? "TOTAL" : order, q.get("sort"));
        List<Map<String, String>> last = new ArrayList<>();
        List<String> ratios = new ArrayList<>();
        for (Map<String, String> row : rows) {
            last.add(lastYear.get(row));
            ratios.add(ratio.get(row));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", rows);
        out.put("listLastYear", last);
        out.put("ratio", ratios);
        out.put("start", from.toString());
        out.put("end", to.toString());
        return out;
    }

    private static Map<String, String> values(StubData.Agg a) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("PM10", StubData.fmt(a.mean[StubData.PM10]));
        m.put("PM25", StubData.fmt(a.mean[StubData.PM25]));
        m.put("CNT", String.valueOf(a.good));
        m.put("TOTAL", StubData.fmt(a.composite()));
        return m;
    }
}
