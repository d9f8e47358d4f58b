package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.entities.WxMiniAppInfo;
import com.app.bfb.goods.entities.GoodsInfo;
import com.app.bfb.marketing.entities.OperationBaseBean;
import com.app.bfb.web_view.WebViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Opens the links that operations and goods resolve to: in-app web pages, WeChat mini programs
 * and other shopping apps. Also holds the two one-key login modes.
 */
public class LinkOpener {

    /** One-key login mode: log in with the phone number. */
    public static final int LOGIN = 1;
    /** One-key login mode: bind the phone number to a third-party login. */
    public static final int BIND = 2;

    private static final String WECHAT = "com.tencent.mm";
    private static final String DOUYIN = "com.ss.android.ugc.aweme";
    private static final String KUAISHOU = "com.smile.gifmaker";

    /** Opens a scene's page (url with its sceneId), from any context. */
    public static void openScene(Context context, String sceneId, String url) {
        String sceneUrl = Uri.parse(url).buildUpon().appendQueryParameter("sceneId", sceneId).build().toString();
        WebViewActivity.start(context, true, sceneUrl);
    }

    /** Opens url in the in-app web page, from any context. */
    public static void openPage(Context context, String url) {
        WebViewActivity.start(context, true, url);
    }

    /**
     * Operation choose 4: the operation's link is converted by content and opened, with the
     * activity's loading dialog shown meanwhile.
     */
    public static void open(BaseActivity activity, OperationBaseBean operation, OperationDispatcher.OnFinishListener listener) {
        openContent(activity, activity.loadingDialog, operation, listener);
    }

    /** Same as {@link #open}, with a loading indicator of its own. */
    public void navigate(BaseActivity activity, OperationBaseBean operation, OperationDispatcher.OnFinishListener listener) {
        // Not cancellable, so the back key cannot hide it while the link is being handled.
        openContent(activity, KProgressHUD.create(activity).setCancellable(false), operation, listener);
    }

    private static void openContent(Activity activity, KProgressHUD hud, OperationBaseBean operation, OperationDispatcher.OnFinishListener listener) {
        // Only itemSource is set on the goods; the link itself goes to openGoods separately as
        // operation.url.
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.itemSource = 4;
        new GoodsLinkOpener().openGoods(goodsInfo, hud, activity, 1, operation.url);
        // true is reported as soon as openGoods returns, whatever it goes on to do; a null
        // listener is allowed.
        if (listener != null) listener.onFinish(true);
    }

    /** Opens the mini program when WeChat is installed and one is given, the url page otherwise. */
    public static void openMiniProgramOrUrl(Activity activity, String url, String appSourceId, String pagePath) {
        // An empty appSourceId opens url even with WeChat installed. Without WeChat url opens too,
        // so openMiniProgram's install prompt is never reached from here.
        if (!TextUtils.isEmpty(appSourceId) && AppUtils.isInstalled(activity, WECHAT)) {
            openMiniProgram(activity, appSourceId, pagePath);
        } else {
            openUrl(activity, url);
        }
    }

    /** Same as {@link #openMiniProgramOrUrl} with the mini program given as info, which may be null. */
    public static void openWithMiniAppInfo(Activity activity, String url, WxMiniAppInfo info) {
        // A null info means there is no mini program, so url is opened.
        if (info == null) {
            openUrl(activity, url);
        } else {
            openMiniProgramOrUrl(activity, url, info.appSourceId, info.pagePath);
        }
    }

    /** Opens url in the in-app web page. */
    public static void openUrl(Activity activity, String url) {
        WebViewActivity.start(activity, url);
    }

    /**
     * Opens the page pagePath of the mini program appSourceId in WeChat through WeChat's plain
     * mini-program link (there is no WeChat SDK in the app); asks to install WeChat when it is
     * missing.
     */
    public static void openMiniProgram(Context context, String appSourceId, String pagePath) {
        if (!AppUtils.isInstalled(context, WECHAT)) {
            ToastUtil.show("请安装微信");
            return;
        }
        Uri.Builder link = Uri.parse("weixin://dl/business/").buildUpon()
                .appendQueryParameter("appid", appSourceId);
        // An empty pagePath leaves the parameter out instead of sending an empty path.
        if (!TextUtils.isEmpty(pagePath)) {
            link.appendQueryParameter("path", pagePath);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, link.build());
        // Needed because context may be a non-activity context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a Douyin link in the Douyin app, or in the in-app web page without it. */
    public static void openDouYinLink(Activity activity, String url) {
        openInApp(activity, DOUYIN, url);
    }

    /** Opens a Kuaishou link in the Kuaishou app, or in the in-app web page without it. */
    public static void openKuaiShouLink(Activity activity, String url) {
        openInApp(activity, KUAISHOU, url);
    }

    private static void openInApp(Activity activity, String packageName, String url) {
        // With the app installed, the link goes through UrlOpener; without it, the in-app web page
        // shows the same url.
        if (AppUtils.isInstalled(activity, packageName)) {
            UrlOpener.open(activity, url);
        } else {
            openUrl(activity, url);
        }
    }
}
