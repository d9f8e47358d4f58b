// Part of the backend stand-in: the endpoints of the app's start and home screen (version check,
// message summary, the home pop-ups), answered from home.json and the server's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/app/v1/version", request -> version(server, request));
        server.route("/app/v2/message/summary", request -> messageSummary(server, request));
        // How many pop-ups each caller (user id, or "guest") has been given: each pop-up is
        // handed out once, in the order of home.json, so the home page's pop-ups differ.
        Map<String, Integer> popupsGiven = new HashMap<>();
        server.route("/app/v1/operations/common_dialog", request -> commonDialog(server, request, popupsGiven));
    }

    /** The latest version when the sent one is older (200), otherwise -30001. */
    private static Object version(BackendServer server, BackendServer.Request request) {
        JsonObject latest = server.data.getAsJsonObject("version");
        if (compare(request.param("version"), latest.get("version").getAsString()) < 0) {
            return BackendServer.info(200, "发现新版本", latest);
        }
        return BackendServer.info(-30001, "已是最新版本", null);
    }

    /** Dotted version numbers compared part by part; a missing or non-numeric part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Per message type of the token's user: whether any of its stored messages is unread. */
    private static Object messageSummary(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.result(401, "请先登录", null);
        }
        String uid = request.user.get("id").getAsString();
        List<JsonObject> summary = new ArrayList<>();
        for (JsonElement t : server.data.getAsJsonArray("message_types")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            boolean unread = false;
            for (JsonElement m : server.data.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                unread |= uid.equals(message.get("uid").getAsString())
                        && type.get("msg_list_type_id").equals(message.get("msg_list_type_id"))
                        && !message.get("read").getAsBoolean();
            }
            type.addProperty("msg_have_noread", unread);
            summary.add(type);
        }
        return BackendServer.result(200, "ok", summary);
    }

    /** The caller's next pop-up not yet given; empty slides once all are given. */
    private static Object commonDialog(BackendServer server, BackendServer.Request request, Map<String, Integer> given) {
        String caller = request.user == null ? "guest" : request.user.get("id").getAsString();
        JsonArray popups = server.data.getAsJsonArray("common_dialog");
        int next = given.getOrDefault(caller, 0);
        if (next >= popups.size()) {
            JsonObject none = new JsonObject();
            none.add("slides", new JsonArray());
            return BackendServer.result(200, "ok", none);
        }
        given.put(caller, next + 1);
        return BackendServer.result(200, "ok", popups.get(next));
    }
}
