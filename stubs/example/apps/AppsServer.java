// Stand-in for the promoted-apps server and policy page at apps.example: a small working
// replacement on this machine's port 80. jdk.net.hosts.file points apps.example here.
package example.apps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a POST with form field packagename at the two list paths with the apps in apps.tsv
 * (name, package, icon file), serves the icons under /icons/ and the policy page.
 */
public class AppsServer {

    private static HttpServer server;

    /** Starts the server once per process on the given port; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/AppFront/appfront.php", AppsServer::list);
        server.createContext("/AppExit/appexit.php", AppsServer::list);
        server.createContext("/icons/", exchange -> send(exchange, 200, "image/png",
                read(exchange.getRequestURI().getPath().substring(1))));
        server.createContext("/PolicyPage/app_privacy.html", exchange -> send(exchange, 200,
                "text/html", read("app_privacy.html")));
        server.start();
    }

    private static void list(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod()) || !form.startsWith("packagename=")
                || URLDecoder.decode(form.substring(12), StandardCharsets.UTF_8).isEmpty()) {
            send(exchange, 400, "text/plain", "packagename wanted".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
        JSONArray data = new JSONArray();
        try {
            for (String line : new String(read("apps.tsv"), StandardCharsets.UTF_8).split("\n")) {
                String[] app = line.split("\t");
                if (app.length == 3) {
                    data.put(new JSONObject().put("AppName", app[0]).put("PkgName", app[1])
                            .put("AppIcon", host + app[2]));
                }
            }
            send(exchange, 200, "application/json", new JSONObject().put("data", data).toString()
                    .getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = AppsServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("No " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
