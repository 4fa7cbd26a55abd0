// The stub server's province rankings (the province column of sites.tsv, each province the mean of its
// cities): one day, a month or a period, computed as County's rankings are, with the province-average row 省平均.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Province {
    static final String AVERAGE = "省平均";

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/yewushare/province/day", (q, path) -> County.day(StubData.current, q, provinces(StubData.current), AVERAGE));
        routes.put("/yewushare/province/period", (q, path) -> County.period(StubData.current, q, provinces(StubData.current), AVERAGE));
    }

    /** The provinces in the order of sites.tsv, each with its cities. */
    private static Map<String, List<String>> provinces(StubData d) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (StubData.Site s : d.sites("city", null)) {
            out.computeIfAbsent(s.province, k -> new ArrayList<>()).add(s.name);
        }
        return out;
    }
}
