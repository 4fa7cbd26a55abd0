// The stub server's assessments (考核), a month (type 5) or a period (start, end), each value with the one
// a year earlier: the cities of sites.tsv then 市平均, followed by the counties then 县平均 (city); the
// districts then their average row (district). Each block sorted as asked, through County.period.
package stubserver;

import java.util.List;
import java.util.Map;

final class Assessment {

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/yewushare/assessment/city", (q, path) -> {
            List<Map<String, String>> rows = County.period(StubData.current, q, County.own(StubData.current.sites("city", null)), "市平均");
            rows.addAll(County.period(StubData.current, q));
            return rows;
        });
        routes.put("/yewushare/assessment/district", (q, path) -> County.period(StubData.current, q, County.own(StubData.current.sites("district", null)), County.AVERAGE));
    }
}
