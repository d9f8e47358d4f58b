// Stand-in for the app's backend server: the login endpoints (password, WeChat/QQ, one-key and
// code-token login or binding) and the inviter of an invite code.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class LoginRoutes {

    static void register(BackendServer server) {
        // code token -> the phone it was handed out for (one-key bind hits an account that has it)
        Map<String, String> codeTokens = new HashMap<>();

        // "name" is the user name or the phone; the password must match.
        server.route("/app/v1/pwd_login", request -> {
            String name = request.param("name");
            JsonObject user = server.userWhere("ddusername", name);
            if (user == null) {
                user = server.userWhere("mobile", name);
            }
            if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
                return BackendServer.info(40001, "账号或密码错误", null);
            }
            return BackendServer.info(200, "登录成功", loginInfo(server, user));
        });

        // "webid" is the platform's unionid; -1 means no account has it yet.
        server.route("/app/v1/wechat_qq_login", request -> {
            JsonObject user = server.userWhere(unionField(request.param("web")), request.param("webid"));
            if (user == null) {
                return BackendServer.info(-1, "该账号尚未注册", null);
            }
            return BackendServer.info(200, "登录成功", loginInfo(server, user));
        });

        // type 201 one-key login, 202 one-key bind (operator token -> phone), 203 login and 204 bind
        // by a code token handed out by an earlier 202.
        server.route("/app/v2/mobile_login", request -> {
            String type = request.param("type");
            String mobile;
            if ("201".equals(type) || "202".equals(type)) {
                mobile = operatorNumber(server, request.param("token"));
                if (mobile == null) {
                    return BackendServer.info(50014, "本机号码校验失败，请使用验证码登录", null);
                }
            } else if ("203".equals(type) || "204".equals(type)) {
                mobile = request.param("mobile");
                if (mobile == null || !mobile.equals(codeTokens.remove(request.param("code_token")))) {
                    return BackendServer.info(50015, "验证已失效，请重试", null);
                }
            } else {
                return BackendServer.info(400, "参数错误", null);
            }
            JsonObject user = server.userWhere("mobile", mobile);
            if ("201".equals(type) || "203".equals(type)) {
                if (user == null) {
                    return BackendServer.info(50002, "该手机号尚未注册", null);
                }
                return BackendServer.info(200, "登录成功", mobileLoginInfo(server, user));
            }
            String web = request.param("web");
            String unionid = request.param("unionid");
            if ("202".equals(type) && user != null) {
                String codeToken = UUID.randomUUID().toString();
                codeTokens.put(codeToken, mobile);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("mobile", mobile);
                data.put("codetoken", codeToken);
                return BackendServer.info(50016, "该手机号已注册，是否直接登录并绑定", data);
            }
            if (user == null) {
                // the third-party account: the one with the unionid, or a new one
                user = server.userWhere(unionField(web), unionid);
                if (user == null) {
                    user = newUser(server, request.param("webname"));
                }
                user.addProperty("mobile", mobile);
            }
            user.addProperty(unionField(web), unionid);
            return BackendServer.info(200, "绑定成功", mobileLoginInfo(server, user));
        });

        // The inviter of invite code "tjr": a one-entry list with the avatar.
        server.route("/app/v2/check_tjr", request -> {
            JsonObject user = server.userWhere("yaoqingma", request.param("tjr"));
            if (user == null) {
                return BackendServer.result(40004, "邀请码不存在", new ArrayList<>());
            }
            List<Object> results = new ArrayList<>();
            results.add(BackendServer.pick(user, "avatar"));
            return BackendServer.result(200, "ok", results);
        });
    }

    private static String unionField(String web) {
        return "qq".equals(web) ? "qq_unionid" : "wechat_unionid";
    }

    /** The phone an operator token stands for (data "operator_numbers"), or null. */
    private static String operatorNumber(BackendServer server, String token) {
        JsonObject numbers = server.data.getAsJsonObject("operator_numbers");
        JsonElement number = token == null ? null : numbers.get(token);
        return number == null ? null : number.getAsString();
    }

    private static JsonObject newUser(BackendServer server, String webname) {
        JsonArray users = server.data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        String id = String.valueOf(1001 + users.size());
        user.addProperty("id", id);
        user.addProperty("ddusername", "u" + id);
        user.addProperty("webname", webname == null ? "" : webname);
        users.add(user);
        return user;
    }

    /** NewLoginInfo: original {access_token, user}. */
    private static Map<String, Object> loginInfo(BackendServer server, JsonObject user) {
        Map<String, Object> original = new LinkedHashMap<>();
        original.put("access_token", server.issueToken(user));
        original.put("user", BackendServer.pick(user, "id,ddusername,webname,mobile"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("original", original);
        return data;
    }

    /** SMSCodeInfo: token, user. */
    private static Map<String, Object> mobileLoginInfo(BackendServer server, JsonObject user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", server.issueToken(user));
        data.put("user", BackendServer.pick(user, "id,ddusername,webname,mobile"));
        return data;
    }
}
