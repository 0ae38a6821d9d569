/*
 * Stand-in for the app's backend, which can't be had here (adserver.example, ads-service.example,
 * apps-service.example). It answers the four addresses the app posts its form field "packagename" to:
 *   /adservice/get_NewYearApps2021.php       the ad config       {"success":1,"data":<pkg>.config}
 *   /localadservice/getalladsnew.php         promoted apps       {"success":1,"data":<pkg>.apps}
 *   /trending_data/service/trending_app.php  trending apps      {"success":1,"data":<pkg>.trending}
 *   /localadservice/updatedownloadcount.php  download count     {"success":1,"count":N}, counted here in memory
 * The answers come from a data file beside it (data.properties): keys <packagename>.config, .apps and
 * .trending, each value the JSON array for "data". It is re-read on each request. A package with none
 * of those keys gets {"success":0}; any other path 404.
 * Run: java stubs/backend/Backend.java [datafile]  (listens on 127.0.0.1:80)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String> keys = Map.of(
                "/adservice/get_NewYearApps2021.php", "config",
                "/localadservice/getalladsnew.php", "apps",
                "/trending_data/service/trending_app.php", "trending");
        String countPath = "/localadservice/updatedownloadcount.php";
        Map<String, Integer> counts = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!keys.containsKey(path) && !path.equals(countPath)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String pkg = packageName(exchange);
            Properties data = new Properties();
            try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                data.load(reader);
            }
            boolean known = data.containsKey(pkg + ".config") || data.containsKey(pkg + ".apps")
                    || data.containsKey(pkg + ".trending");
            String answer = "{\"success\":0}";
            if (known && path.equals(countPath)) {
                answer = "{\"success\":1,\"count\":" + counts.merge(pkg, 1, Integer::sum) + "}";
            } else if (known && data.containsKey(pkg + "." + keys.get(path))) {
                answer = "{\"success\":1,\"data\":" + data.getProperty(pkg + "." + keys.get(path)).trim() + "}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The form field "packagename" of the posted body, decoded in the charset the request names. */
    private static String packageName(HttpExchange exchange) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().contains("charset=")) {
            charset = Charset.forName(type.substring(type.toLowerCase().indexOf("charset=") + 8)
                    .split(";")[0].trim().replace("\"", ""));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), charset);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (URLDecoder.decode(field[0], charset).equals("packagename") && field.length == 2) {
                return URLDecoder.decode(field[1], charset);
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.properties");
        start(80, dataFile);
        System.out.println("Backend stand-in on 127.0.0.1:80, data from " + dataFile);
    }
}
