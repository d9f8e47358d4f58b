// Stand-in for the app's backend server: the security-account check endpoints (name check, login
// by access token, account reset) used by the security-account check page.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class ScanRoutes {
    /** Wrong names allowed per phone before the account is reset. */
    private static final int MAX_TRIES = 3;

    static void register(BackendServer server) {
        Map<String, Integer> remain = new HashMap<>();
        Map<String, String> accessTokens = new HashMap<>();

        // The name is checked against the alipayName of the user bound to the phone. A pass hands out
        // a one-time access token; each miss counts down, and the last one unbinds the phone.
        server.route("/app/check/verify", request -> {
            String phone = request.param("phone");
            JsonObject user = server.userWhere("mobile", phone);
            if (user == null) {
                return BackendServer.info(404, "该手机号未绑定账号", null);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (user.get("alipayName").getAsString().equals(request.param("alipayName"))) {
                String accessToken = UUID.randomUUID().toString();
                accessTokens.put(phone, accessToken);
                remain.remove(phone);
                answer.put("result", true);
                answer.put("accessToken", accessToken);
                return BackendServer.info(200, "ok", answer);
            }
            int left = remain.getOrDefault(phone, MAX_TRIES) - 1;
            remain.put(phone, left);
            answer.put("result", false);
            answer.put("remainTime", left);
            if (left > 0) {
                answer.put("resultText", "姓名与系统记录不一致，您还有" + left + "次机会");
            } else {
                unbind(user);
                remain.remove(phone);
                answer.put("resultText", "输入错误已达" + MAX_TRIES + "次，账号已重置，您可使用该手机号重新注册");
            }
            return BackendServer.info(200, "ok", answer);
        });

        // The access token of a passed check is exchanged, once, for a login session.
        server.route("/app/login/acctoken", request -> {
            String phone = request.param("phone");
            String accessToken = request.param("accessToken");
            JsonObject user = server.userWhere("mobile", phone);
            if (user == null || accessToken == null || !accessToken.equals(accessTokens.get(phone))) {
                return BackendServer.info(401, "验证已失效，请重新验证", null);
            }
            accessTokens.remove(phone);
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("account", user.get("ddusername").getAsString());
            login.put("uid", user.get("id").getAsString());
            login.put("token", server.issueToken(user));
            login.put("mobile", phone);
            return BackendServer.info(200, "ok", login);
        });

        // Reset: the phone is released from its account.
        server.route("/app/check/deny", request -> {
            JsonObject user = server.userWhere("mobile", request.param("phone"));
            if (user == null) {
                return BackendServer.info(404, "该手机号未绑定账号", null);
            }
            unbind(user);
            return BackendServer.info(200, "ok", "账号已重置，您可使用该手机号重新注册新账号");
        });
    }

    private static void unbind(JsonObject user) {
        user.addProperty("mobile", "0");
        user.addProperty("filter_mobile", "");
    }
}
