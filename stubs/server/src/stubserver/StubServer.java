// Small working replacement of the app's data server, for tests and the start command: the JDK's HTTP
// server answering the endpoints the app calls, computed from the data files in stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    /** The app's server setting (read by UrlComponent). */
    public static final String SETTING = "weibao.server";

    /** One endpoint: the query parameters in, the body out (null = 404). */
    public interface Route {
        Object answer(Map<String, String> query, String path) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();

    static {
        Forecast.register(ROUTES);
        CityRank.register(ROUTES);
        County.register(ROUTES);
        CityDetail.register(ROUTES);
        AirTable.register(ROUTES);
        Province.register(ROUTES);
    }

    public static HttpServer start(int port) throws IOException {
        final StubData data = StubData.load();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", (HttpExchange ex) -> {
            byte[] body = null;
            int code = 404;
            String type = "application/json; charset=utf-8";
            try {
                String path = ex.getRequestURI().getPath();
                Route route = null;
                for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
                    if (path.equals(e.getKey()) || (e.getKey().endsWith("/") && path.startsWith(e.getKey()))) {
                        route = e.getValue();
                    }
                }
                Object out = route == null ? null : route.answer(query(ex.getRequestURI().getRawQuery()), path);
                if (out instanceof byte[]) {
                    body = (byte[]) out;
                    type = "image/png";
                } else if (out != null) {
                    body = Json.write(out).getBytes(StandardCharsets.UTF_8);
                }
                code = body == null ? 404 : 200;
            } catch (Exception e) {
                code = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
            ex.close();
        });
        StubData.current = data;
        server.start();
        return server;
    }

    /** Starts the server once per JVM on a free loopback port and points the app's setting at it. */
    public static synchronized String startOnce() throws IOException {
        String url = System.getProperty(SETTING);
        if (url == null) {
            HttpServer server = start(0);
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty(SETTING, url);
        }
        return url;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18065;
        start(port);
        System.out.println("stub data server on http://127.0.0.1:" + port);
    }
}
