// Part of the backend stand-in: the link endpoints (operation link transform, the goods links of
// each shopping platform, content conversion) and the home type settings, answered from
// links.json: each link is its platform's template filled with what is sent and the user's id;
// a platform the user has not authorised answers -10004 with its authorisation links.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LinkRoutes {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)}");
    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    private LinkRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/app/v2/activity-transfer", request -> activityTransfer(server, request));
        server.route("/app/v2/taourlMember", request -> taobao(server, request));
        server.route("/app/v2/transfer_jd", request -> jd(server, request));
        server.route("/app/v2/pddurl", request -> pdd(server, request));
        server.route("/app/dy-transfer", request -> simpleLink(server, request, "douyin"));
        server.route("/app/vip-transfer", request -> vip(server, request));
        server.route("/app/ks/transfer", request -> simpleLink(server, request, "kuaishou"));
        server.route("/app/mt/goods/transfer", request -> simpleLink(server, request, "common"));
        server.route("/app/alibaba/transfer", request -> content(server, request));
        server.route("/app/v1/Typesetting", request -> BackendServer.info(200, "ok", server.data.get("home_types")));
    }

    /** Transform of an operation's link: by its "type" (choose code) and the fields that type needs. */
    private static Object activityTransfer(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.info(401, "请先登录", null);
        }
        JsonObject rule = server.data.getAsJsonObject("activity_links").getAsJsonObject(String.valueOf(request.param("type")));
        if (rule == null) {
            return BackendServer.info(-1, "暂不支持该活动", null);
        }
        for (JsonElement field : rule.getAsJsonArray("fields")) {
            if (request.param(field.getAsString()) == null) {
                return BackendServer.info(-1, "缺少参数：" + field.getAsString(), null);
            }
        }
        int platform = rule.get("platform").getAsInt();
        Map<String, String> values = values(request);
        if (platform != 0 && !authorised(server, request, platform)) {
            return BackendServer.info(-10004, "请先完成授权", authLinks(server, platform, values));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("url", fill(rule.get("url").getAsString(), values));
        info.put("platform", platform);
        info.put("wxMiniAppInfo", mini(rule, values));
        return BackendServer.info(200, "ok", info);
    }

    /** Taobao goods link and command; -10004 carries the authorisation page in meta.msg. */
    private static Object taobao(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.result(401, "请先登录", null);
        }
        JsonObject rule = goodsRule(server, "taobao");
        Map<String, String> values = values(request);
        if (request.param("shopid") == null) {
            return BackendServer.result(-1, "商品不存在", null);
        }
        if (!authorised(server, request, rule.get("platform").getAsInt())) {
            return BackendServer.result(-10004, authLinks(server, 1, values).get("mobileAuthUrl").toString(), null);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tkljump", rule.get("tkljump").getAsInt());
        info.put("url", fill(rule.get("url").getAsString(), values));
        info.put("kl", fill(rule.get("kl").getAsString(), values));
        return BackendServer.result(200, "ok", info);
    }

    /** JD goods link, to the coupon when one is sent, else to the item page; 80001 for a coupon that is gone. */
    private static Object jd(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.result(401, "请先登录", null);
        }
        JsonObject rule = goodsRule(server, "jd");
        String coupon = request.param("coupon_url");
        if (coupon != null && rule.getAsJsonArray("exhausted_coupons").contains(new JsonPrimitive(coupon))) {
            return BackendServer.result(80001, "优惠券已抢光", null);
        }
        Map<String, String> values = values(request);
        values.put("target", coupon != null ? coupon : request.param("item_url"));
        if (request.param("item_id") == null || values.get("target") == null) {
            return BackendServer.result(-1, "商品不存在", null);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("url", fill(rule.get("url").getAsString(), values));
        return BackendServer.result(200, "ok", info);
    }

    /** Pinduoduo links; -10004 carries the authorisation links in the same fields. */
    private static Object pdd(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.result(401, "请先登录", null);
        }
        JsonObject rule = goodsRule(server, "pdd");
        Map<String, String> values = values(request);
        if (request.param("shopid") == null) {
            return BackendServer.result(-1, "商品不存在", null);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        int platform = rule.get("platform").getAsInt();
        if (!authorised(server, request, platform)) {
            Map<String, Object> auth = authLinks(server, platform, values);
            info.put("schema_url", auth.get("schemeAuthUrl"));
            info.put("mobile_url", auth.get("mobileAuthUrl"));
            return BackendServer.result(-10004, "请先完成授权", info);
        }
        for (String name : new String[]{"schema_url", "mobile_url", "short_url"}) {
            info.put(name, fill(rule.get(name).getAsString(), values));
        }
        return BackendServer.result(200, "ok", info);
    }

    /** Vipshop link with its mini program; -10004 carries the authorisation page and mini program. */
    private static Object vip(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.info(401, "请先登录", null);
        }
        JsonObject rule = goodsRule(server, "vip");
        int platform = rule.get("platform").getAsInt();
        Map<String, String> values = values(request);
        if (!authorised(server, request, platform)) {
            return BackendServer.info(-10004, "请先完成授权", authLinks(server, platform, values));
        }
        return simpleLink(server, request, "vip");
    }

    /** A goods link filled from the goodsId sent, with the rule's mini program if it has one. */
    private static Object simpleLink(BackendServer server, BackendServer.Request request, String name) {
        if (request.user == null) {
            return BackendServer.info(401, "请先登录", null);
        }
        if (request.param("goodsId") == null) {
            return BackendServer.info(-1, "商品不存在", null);
        }
        return link(goodsRule(server, name), values(request));
    }

    /** The first link in the sent content, converted. */
    private static Object content(BackendServer server, BackendServer.Request request) {
        if (request.user == null) {
            return BackendServer.info(401, "请先登录", null);
        }
        Matcher matcher = LINK.matcher(String.valueOf(request.param("content")));
        if (!matcher.find()) {
            return BackendServer.info(-1, "未识别到链接", null);
        }
        Map<String, String> values = values(request);
        values.put("link", matcher.group());
        return link(goodsRule(server, "content"), values);
    }

    private static Object link(JsonObject rule, Map<String, String> values) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("url", fill(rule.get("url").getAsString(), values));
        if (rule.has("mini")) {
            info.put("wxMiniAppInfo", mini(rule, values));
        }
        return BackendServer.info(200, "ok", info);
    }

    private static JsonObject goodsRule(BackendServer server, String name) {
        return server.data.getAsJsonObject("goods_links").getAsJsonObject(name);
    }

    private static boolean authorised(BackendServer server, BackendServer.Request request, int platform) {
        JsonArray platforms = server.data.getAsJsonObject("link_auth").getAsJsonArray(request.user.get("id").getAsString());
        return platforms != null && platforms.contains(new JsonPrimitive(platform));
    }

    /** The platform's authorisation links (and mini program) for the user. */
    private static Map<String, Object> authLinks(BackendServer server, int platform, Map<String, String> values) {
        JsonObject rule = server.data.getAsJsonObject("link_platforms").getAsJsonObject(String.valueOf(platform));
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("platform", platform);
        auth.put("mobileAuthUrl", fill(rule.get("mobileAuthUrl").getAsString(), values));
        auth.put("schemeAuthUrl", fill(rule.get("schemeAuthUrl").getAsString(), values));
        auth.put("wxMiniAppInfo", mini(rule, values));
        return auth;
    }

    private static Map<String, String> mini(JsonObject rule, Map<String, String> values) {
        if (!rule.has("mini")) {
            return null;
        }
        JsonObject mini = rule.getAsJsonObject("mini");
        Map<String, String> info = new LinkedHashMap<>();
        info.put("appSourceId", mini.get("appSourceId").getAsString());
        info.put("pagePath", fill(mini.get("pagePath").getAsString(), values));
        return info;
    }

    /** What was sent, and the user's id as "uid". */
    private static Map<String, String> values(BackendServer.Request request) {
        Map<String, String> values = new HashMap<>(request.params);
        values.put("uid", request.user.get("id").getAsString());
        return values;
    }

    /** The template with each {name} replaced by the URL-encoded value (empty when not sent). */
    private static String fill(String template, Map<String, String> values) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String value = values.get(matcher.group(1));
            String encoded = value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
            matcher.appendReplacement(out, Matcher.quoteReplacement(encoded));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
