// Stand-in for the app's backend server (a server that can't be had here): a small HTTP server on
// loopback that answers the endpoints the app calls, from the data files beside it
// (stubs/backend/*.json) and its own state, and serves the images the data names (img/). Each
// route file registers its endpoints in the constructor below.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** One endpoint: answers a request with an object that Gson writes as the JSON body. */
    public interface Route {
        Object handle(Request request);
    }

    /** A received request: query and form parameters, and the user its token selects. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject user;

        /** The value sent under name; an empty value counts as a missing one. */
        public String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }
    }

    public final JsonObject data = new JsonObject();
    /** Every request received, oldest first, for a test or a run to read. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Gson gson = new Gson();
    private final File dir = new File("stubs/backend");
    private HttpServer http;
    /** How many images were served, for a run that waits until the screen has them. */
    public volatile int imagesServed;

    public BackendServer() {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                try {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        data.add(e.getKey(), e.getValue());
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }
        route("/app/v2/configuration", this::configuration);
        route("/app/v1/getInfo", this::userInfo);
        WebRoutes.register(this);
        ScanRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        SettingRoutes.register(this);
        LinkRoutes.register(this);
    }

    /**
     * Starts on a free loopback port and points the app's base-URL setting at it; returns the port.
     */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        int port = http.getAddress().getPort();
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        return port;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Logs the named user in, as a successful login does, and returns the session token. */
    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    /** The first user whose field has the value, or null. */
    public JsonObject userWhere(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** A BasicInfo answer: code, msg, data. */
    public static Map<String, Object> info(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    /** A BasicResult answer: meta {code, msg}, results. */
    public static Map<String, Object> result(int code, String msg, Object results) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("msg", msg);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("meta", meta);
        map.put("results", results);
        return map;
    }

    /** The members of source named in a comma-separated list (all of them when the list is empty). */
    public static JsonObject pick(JsonObject source, String names) {
        if (names == null) {
            return source.deepCopy();
        }
        JsonObject picked = new JsonObject();
        for (String name : names.split(",")) {
            if (source.has(name.trim())) {
                picked.add(name.trim(), source.get(name.trim()).deepCopy());
            }
        }
        return picked;
    }

    private Object configuration(Request request) {
        return result(200, "ok", pick(data.getAsJsonObject("configuration"), request.param("name")));
    }

    private Object userInfo(Request request) {
        if (request.user == null) {
            return info(401, "请先登录", null);
        }
        return info(200, "ok", pick(request.user, request.param("fields")));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        File image = new File(dir, request.path);
        if (request.path.startsWith("/img/") && image.isFile()) {
            // The placeholder images that the data names by path, kept in img/ beside it.
            byte[] png = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            imagesServed++;
            return;
        }
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), request.params);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            synchronized (this) {
                request.user = sessions.get(auth.substring(7));
            }
        }
        requests.add(request);
        Route route = routes.get(request.path);
        byte[] body;
        int status = 200;
        if (route == null) {
            status = 404;
            body = ("no route " + request.path).getBytes(StandardCharsets.UTF_8);
        } else {
            Object answer;
            synchronized (this) {
                answer = route.handle(request);
            }
            // An image path of the data goes to the app as this server's own address.
            String own = "\"http://127.0.0.1:" + http.getAddress().getPort() + "/img/";
            body = gson.toJson(answer).replace("\"/img/", own).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
