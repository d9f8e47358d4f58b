// Stand-in for the app's backend server: the settings page's endpoints (order privacy, the other
// privacy flags, avatar and nickname, and whether the referrer may be changed).
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register(BackendServer server) {
        // Flips the user's order privacy and returns it as OrderPrivacyInfo.
        server.route("/app/if_order_hide", request -> {
            if (request.user == null) {
                return BackendServer.info(401, "请先登录", null);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("ifOrderHide", flip(request.user, "if_order_hide"));
            return BackendServer.info(200, "ok", info);
        });

        // "act" names the flag to flip (2 order history, 3 balance, 4 withdrawal amount); the new
        // value is the answer's data.
        server.route("/app/change_privacy", request -> {
            if (request.user == null) {
                return BackendServer.info(401, "请先登录", null);
            }
            String field;
            switch (String.valueOf(request.param("act"))) {
                case "2":
                    field = "if_order_history_hide";
                    break;
                case "3":
                    field = "if_balance_hide";
                    break;
                case "4":
                    field = "if_withdrawal_hide";
                    break;
                default:
                    return BackendServer.info(400, "参数错误", null);
            }
            return BackendServer.info(200, "设置成功", flip(request.user, field));
        });

        // Stores the avatar and/or nickName sent.
        server.route("/app/modify_avatar_nickname", request -> {
            if (request.user == null) {
                return BackendServer.info(401, "请先登录", null);
            }
            String avatar = request.param("avatar");
            String nickName = request.param("nickName");
            if (avatar == null && nickName == null) {
                return BackendServer.info(400, "参数错误", null);
            }
            if (avatar != null) {
                request.user.addProperty("avatar", avatar);
            }
            if (nickName != null) {
                request.user.addProperty("nickName", nickName);
            }
            return BackendServer.info(200, "设置成功", "");
        });

        // InviteCodeChangeInfo: the invite code "tjr" must exist; the change is allowed while the
        // user's updateTjr is 1; current* describe the user's referrer (the user whose yaoqingma is
        // the user's "tjr").
        server.route("/app/v3/check_tjr", request -> {
            if (request.user == null) {
                return BackendServer.info(401, "请先登录", null);
            }
            String code = request.param("tjr");
            if (code != null && server.userWhere("yaoqingma", code) == null) {
                return BackendServer.info(40004, "邀请码不存在", null);
            }
            JsonObject referrer = request.user.has("tjr")
                    ? server.userWhere("yaoqingma", request.user.get("tjr").getAsString()) : null;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("ifAllowChange", request.user.has("updateTjr") && request.user.get("updateTjr").getAsInt() == 1);
            info.put("currentInviteCode", referrer == null ? "" : referrer.get("yaoqingma").getAsString());
            info.put("currentNickName", referrer == null ? "" : referrer.get("nickName").getAsString());
            info.put("currentAvatar", referrer == null ? "" : referrer.get("avatar").getAsString());
            return BackendServer.info(200, "ok", info);
        });
    }

    private static int flip(JsonObject user, String field) {
        int value = user.has(field) && user.get(field).getAsInt() == 1 ? 0 : 1;
        user.addProperty(field, value);
        return value;
    }
}
