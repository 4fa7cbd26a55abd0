// The stub server's forecast endpoints: today's regional forecast text and today's forecast image.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Forecast {
    /** A tiny PNG (1x1) served as a published forecast image. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static void register(Map<String, StubServer.Route> routes) {
        routes.put("/yewushare/weatherForecast", (q, path) -> {
            String[] row = row(StubData.current, StubData.current.today.toString());
            if (row == null) {
                return null;
            }
            Map<String, String> m = new LinkedHashMap<>();
            m.put("SUMMARY", row[1]);
            m.put("WEATHER", row[2]);
            m.put("TRAVELADVICE", row[3]);
            m.put("FORECASTTIME", row[0] + " " + row[5]);
            return m;
        });
        // fore_png/<yyyy-MM-dd>/1.png: the image when the data says one is published for that date
        routes.put("/yewushare/fore_png/", (q, path) -> {
            String[] parts = path.split("/");
            String[] row = row(StubData.current, parts[parts.length - 2]);
            return row != null && "1".equals(row[4]) ? PNG : null;
        });
    }

    /** The forecast row of a date (its first column is the day, as days before today, turned into the date). */
    private static String[] row(StubData d, String date) {
        for (String[] r : d.forecast) {
            String day = d.today.plusDays(Long.parseLong(r[0])).toString();
            if (day.equals(date)) {
                String[] out = r.clone();
                out[0] = day;
                return out;
            }
        }
        return null;
    }
}
