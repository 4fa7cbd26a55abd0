// The stub server's data: sites (cities, counties, districts, stations), daily and hourly pollutant values
// keyed by days/hours before now, read from stubs/server/data; averages and the composite index.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class StubData {
    static StubData current;
    /** Column order of the value arrays. */
    static final List<String> COLUMNS = Arrays.asList("AQI", "PM25", "PM10", "SO2", "NO2", "CO", "O3");
    static final int AQI = 0, PM25 = 1, PM10 = 2, SO2 = 3, NO2 = 4, CO = 5, O3 = 6;
    /** Limits of the composite index (综合指数): annual PM2.5 35, PM10 70, SO2 60, NO2 40; CO 4; O3 160. */
    private static final double[] LIMITS = {0, 35, 70, 60, 40, 4, 160};

    static final class Site {
        String name, kind, province, city;
        Set<String> groups = new HashSet<>();
    }

    static final class Agg {
        double[] mean = new double[COLUMNS.size()];
        int days, good;

        double composite() {
            double sum = 0;
            for (int i = 1; i < LIMITS.length; i++) {
                sum += mean[i] / LIMITS[i];
            }
            return sum;
        }
    }

    final LocalDate today = LocalDate.now();
    final LocalDateTime thisHour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
    final List<Site> sites = new ArrayList<>();
    final Map<String, TreeMap<LocalDate, double[]>> daily = new HashMap<>();
    final Map<String, TreeMap<LocalDateTime, double[]>> hourly = new HashMap<>();
    final List<String[]> forecast = new ArrayList<>();

    static StubData load() throws IOException {
        Path dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        StubData d = new StubData();
        for (String[] r : rows(dir.resolve("sites.tsv"))) {
            Site s = new Site();
            s.name = r[0];
            s.kind = r[1];
            s.province = r[2];
            s.city = r[3];
            if (r.length > 4) {
                s.groups.addAll(Arrays.asList(r[4].split(",")));
            }
            d.sites.add(s);
        }
        for (String[] r : rows(dir.resolve("daily.tsv"))) {
            d.daily.computeIfAbsent(r[0], k -> new TreeMap<>()).put(d.today.plusDays(Long.parseLong(r[1])), values(r));
        }
        for (String[] r : rows(dir.resolve("hourly.tsv"))) {
            d.hourly.computeIfAbsent(r[0], k -> new TreeMap<>()).put(d.thisHour.plusHours(Long.parseLong(r[1])), values(r));
        }
        d.forecast.addAll(rows(dir.resolve("forecast.tsv")));
        return d;
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\t"));
            }
        }
        return out;
    }

    private static double[] values(String[] r) {
        double[] v = new double[COLUMNS.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = Double.parseDouble(r[i + 2]);
        }
        return v;
    }

    /** Sites of one kind (city, county, district, station), in one group when group is not null. */
    List<Site> sites(String kind, String group) {
        List<Site> out = new ArrayList<>();
        for (Site s : sites) {
            if (s.kind.equals(kind) && (group == null || s.groups.contains(group))) {
                out.add(s);
            }
        }
        return out;
    }

    /** Mean of the daily values of a site over [from, to], with its day count and good days (AQI <= 100). */
    Agg average(String name, LocalDate from, LocalDate to) {
        Agg a = new Agg();
        TreeMap<LocalDate, double[]> days = daily.get(name);
        if (days == null || from.isAfter(to)) {
            return a;
        }
        for (double[] v : days.subMap(from, true, to, true).values()) {
            for (int i = 0; i < v.length; i++) {
                a.mean[i] += v[i];
            }
            a.days++;
            if (v[AQI] <= 100) {
                a.good++;
            }
        }
        for (int i = 0; a.days > 0 && i < a.mean.length; i++) {
            a.mean[i] /= a.days;
        }
        return a;
    }

    /** Sorts rows by a numeric column (a value such as "12/15" counts by its first part), "desc" or else ascending. */
    static void sort(List<Map<String, String>> rows, final String key, String dir) {
        if (key == null || key.isEmpty()) {
            return;
        }
        Comparator<Map<String, String>> c = Comparator.comparingDouble(r -> number(r.get(key)));
        rows.sort("desc".equalsIgnoreCase(dir) ? c.reversed() : c);
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v.split("/")[0].replace("%", ""));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The first and last day of a month given as yyyy-MM. */
    static LocalDate[] month(String yyyyMM) {
        LocalDate first = LocalDate.parse(yyyyMM + "-01");
        return new LocalDate[]{first, first.plusMonths(1).minusDays(1)};
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }
}
