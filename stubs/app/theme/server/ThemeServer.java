// Stands in for the remote theme server behind app.theme.network.ApiClient (not reachable here): serves every
// endpoint ApiClient declares on this machine, from stubs/theme-server/catalog.json and its placeholder images/.
package app.theme.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class ThemeServer {
    /** The port of the string resource theme_server_url. */
    public static final int PORT = 18766;
    /** Themes per page of the paged theme list. */
    public static final int PAGE_SIZE = 4;
    private static final String DIR = "stubs/theme-server/";
    /** The catalog, read on each request, relative to the project root (the working directory of runs). */
    public static String catalog = DIR + "catalog.json";

    private static HttpServer server;

    private ThemeServer() {
    }

    /** Starts serving on localhost:PORT, unless already running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", ThemeServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Answers one request: an image, a JSON answer, or a JSON error with its status. */
    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path image = Paths.get(DIR + path.substring(1)).normalize();
        if (path.startsWith("/images/") && image.startsWith(DIR + "images") && Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
            return;
        }
        int status = 200;
        JsonElement body;
        try {
            JsonObject content = JsonParser.parseString(Files.readString(Paths.get(catalog))).getAsJsonObject();
            body = answer(content, path, query(exchange.getRequestURI().getRawQuery()));
            if (body == null) {
                status = 404;
                body = error(status, "not found: " + exchange.getRequestURI());
            }
        } catch (NumberFormatException e) {
            status = 400;
            body = error(status, "bad parameter: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(status, e.toString());
        }
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The answer to one endpoint, or null when the path or key is unknown. */
    private static JsonElement answer(JsonObject content, String path, Map<String, String> query) {
        JsonArray themes = content.getAsJsonArray("themes");
        switch (path) {
            case "/themes": {
                int page = Integer.parseInt(query.get("page"));
                JsonArray list = new JsonArray();
                for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(themes.size(), page * PAGE_SIZE); i++) {
                    list.add(themes.get(i));
                }
                return data(field("themeList", list));
            }
            case "/theme": {
                JsonElement theme = find(themes, query.get("key"));
                return theme == null ? null : data(theme);
            }
            case "/themes/icons":
                return data(themes);
            case "/resources": {
                JsonObject resources = content.getAsJsonObject("resources");
                JsonObject list = field("banner_resource_list", findAll(themes, resources.getAsJsonArray("banner")));
                list.add("guess_resource_list", findAll(themes, resources.getAsJsonArray("guess")));
                return data(list);
            }
            case "/recommends": {
                JsonElement recommends = content.getAsJsonObject("recommends").get(String.valueOf(query.get("key")));
                return recommends == null ? null : data(field("resource_list", recommends));
            }
            case "/lockers":
                return content.get("lockers");
            case "/download_list":
                return data(field("downloadList", content.get("download_list")));
            default:
                return null;
        }
    }

    private static JsonElement find(JsonArray themes, String key) {
        for (JsonElement theme : themes) {
            if (theme.getAsJsonObject().get("key").getAsString().equals(key)) {
                return theme;
            }
        }
        return null;
    }

    private static JsonArray findAll(JsonArray themes, JsonArray keys) {
        JsonArray list = new JsonArray();
        for (JsonElement key : keys) {
            list.add(find(themes, key.getAsString()));
        }
        return list;
    }

    private static JsonObject field(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    /** Wraps a payload in the envelope the app's ResultData reads. */
    private static JsonObject data(JsonElement value) {
        return field("data", value);
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
