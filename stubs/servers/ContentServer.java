package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IPTV panel that the app loads its content from (the real one is not available).
 * It serves the lists of a JSON data file ({"live_categories": [...], "live_streams": [...],
 * "vod_categories": [...], "vod_streams": [...]}) at /player_api.php?action=get_&lt;list&gt;, each
 * filtered by the request's category_id, and an update file at /update.apk.
 */
public final class ContentServer implements HttpHandler {
    private final File data;
    private final File update;

    public ContentServer(File data, File update) {
        this.data = data;
        this.update = update;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/update.apk") && update != null && update.exists()) {
            send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(update.toPath()));
            return;
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        String action = query.getOrDefault("action", "");
        JsonObject lists = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
        if (!path.equals("/player_api.php") || !action.startsWith("get_") || !lists.has(action.substring(4))) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray result = new JsonArray();
        String category = query.get("category_id");
        for (JsonElement item : lists.getAsJsonArray(action.substring(4))) {
            if (category == null || category.equals(item.getAsJsonObject().get("category_id").getAsString())) {
                result.add(item);
            }
        }
        send(exchange, 200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts it on 127.0.0.1 at the port (0: a free one), with the licence stand-in at its path. */
    public static HttpServer start(int port, File data, File update) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ContentServer(data, update));
        server.createContext(LicenceServer.PATH, new LicenceServer());
        server.start();
        return server;
    }

    /** Arguments: port, data file, and optionally the update file. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null);
        System.out.println("Content stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
