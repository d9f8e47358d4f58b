// Stand-in for the app's backend server: the Alipay real-name endpoints of the real-name web page
// (the verification status with the link that starts it, and the confirmation after it).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/app/alipay/verify/status", WebRoutes::verifyStatus);
        server.route("/app/alipay/verify/recall", WebRoutes::verifyRecall);
    }

    /** RealNameInfo of the token's user; registerUrl starts the verification for that user. */
    private static Object verifyStatus(BackendServer.Request request) {
        JsonObject user = request.user;
        if (user == null) {
            return BackendServer.info(401, "请先登录", null);
        }
        int status = user.get("alipayVerifyStatus").getAsInt();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("verifyStatus", status);
        info.put("registerUrl", "https://example.com/alipay/verify/register?uid=" + user.get("id").getAsString()
                + "&return_url=aikbao%3A%2F%2Frealnameauth");
        info.put("realName", status == 0 ? "" : user.get("alipayName").getAsString());
        info.put("alipayAccount", status == 0 ? "" : user.get("alipay").getAsString());
        info.put("verifyTime", user.has("alipayVerifyTime") ? user.get("alipayVerifyTime").getAsString() : "");
        return BackendServer.info(200, "ok", info);
    }

    /** Stores the verification status sent ("status") for the token's user. */
    private static Object verifyRecall(BackendServer.Request request) {
        JsonObject user = request.user;
        if (user == null) {
            return BackendServer.info(401, "请先登录", null);
        }
        String status = request.param("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return BackendServer.info(400, "认证状态有误", null);
        }
        user.addProperty("alipayVerifyStatus", Integer.parseInt(status));
        user.addProperty("alipayVerifyTime", "1".equals(status)
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : "");
        return BackendServer.info(200, "ok", status);
    }
}
