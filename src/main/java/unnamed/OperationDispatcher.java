/*
 * Turns a tapped OperationBaseBean into an action by switching on its numeric choose code. Some
 * codes open a screen or an external app at once; others first require a logged-in user, then
 * fetch a transformed link through GoodsLinkOpener and open it in handleLoadResult. The operation
 * being handled is kept in currentOperation, so the login and authorization result handlers can
 * dispatch it again when the user comes back. Outcomes go to the optional OnFinishListener. Both
 * constructors register activity-result launchers, so an instance has to be built before the
 * activity is started, as AndroidX requires.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.goods.activity.BrowseHistory;
import com.app.bfb.goods.activity.CouponActivity;
import com.app.bfb.goods.activity.FlashSaleActivity;
import com.app.bfb.goods.activity.HotSaleListActivity;
import com.app.bfb.goods.activity.NineActivity;
import com.app.bfb.goods.activity.PromotionShopActivity;
import com.app.bfb.goods.activity.SeekActivity;
import com.app.bfb.goods.entities.HotSearchInfo;
import com.app.bfb.marketing.entities.OperationBaseBean;
import com.app.bfb.message.activity.MessageList;
import com.app.bfb.order.activity.SearchOrderActivity;
import com.app.bfb.register_login.activity.StartLoginPage;
import com.app.bfb.start_up.entities.TransformInfo;
import com.app.bfb.start_up.entities.VersionsInfo;
import com.app.bfb.user_setting.activity.AccreditManagement;
import com.app.bfb.user_setting.activity.BindingActivity;
import com.app.bfb.user_setting.activity.NewGuideActivityV2;
import com.app.bfb.web_view.CommandTransformActivity;
import com.app.bfb.web_view.TbAuthActivity;
import com.app.bfb.web_view.WebViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Routes a tapped operation to the appropriate handler.
 */
public class OperationDispatcher {

    /**
     * Gets the outcome of a dispatch as a boolean: true when something was opened or accepted,
     * false on cancel, on a failed request or on an unknown code. A dispatch that waits on login,
     * authorization or a network reply reports later, from the callback that handles it.
     */
    public interface OnFinishListener {
        void onFinish(boolean loaded);
    }

    /**
     * Host screen, used as the context for starting screens and as the owner of the loadingDialog
     * shown around network requests. It is package-visible so BindingInfoCallback and
     * UpdateDialogTask can reach it through the dispatcher.
     */
    final BaseActivity activity;
    /**
     * Optional; each call site in these files checks it for null before reporting. It is
     * package-visible so the helper callbacks can report through it.
     */
    OnFinishListener finishListener;

    /**
     * The operation most recently passed to dispatchOperation. The login and auth result handlers
     * replay it, and code 14 casts it to HotSearchInfo. Each new dispatch overwrites it, so only
     * the latest operation is replayed after returning from StartLoginPage or TbAuthActivity.
     */
    private OperationBaseBean currentOperation;

    /**
     * Opens StartLoginPage; its handler dispatches currentOperation again if a session now exists.
     */
    ActivityResultLauncher<Intent> loginLauncher;
    /**
     * Opens TbAuthActivity with the mobileAuthUrl from a NEED_AUTH result for platform 1.
     */
    ActivityResultLauncher<Intent> authLauncher;

    /**
     * Runs the link-transform request for both loadOperation and loadUrl.
     */
    private final GoodsLinkOpener loader = new GoodsLinkOpener();
    /**
     * Assigned only by the two-argument constructor; code 4 uses it when useActivityDialog is
     * false.
     */
    private LinkOpener navigator;
    /**
     * A new HUD is created by each loadOperation call when useActivityDialog is false;
     * handleLoadResult dismisses it.
     */
    private KProgressHUD progressDialog;
    /**
     * Picks the progress display for transform requests (activity loadingDialog or KProgressHUD)
     * and the opener for code 4 (static LinkOpener.open or navigator.navigate). The one-argument
     * constructor keeps the default of true.
     */
    private boolean useActivityDialog = true;

    /**
     * Progress uses the activity's loadingDialog; navigator stays unset, since with
     * useActivityDialog true code 4 goes through the static LinkOpener.open.
     */
    public OperationDispatcher(@NonNull BaseActivity activity) {

        this.activity = activity;

        // ActivityResultLauncher contracts must be called at Activity init time.

        // Returns from StartLoginPage.
        this.loginLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLoginResult);

        // Returns from TbAuthActivity (Taobao authorization).
        this.authLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onAuthResult);
    }

    /**
     * Lets the caller pick the progress display, creates the LinkOpener used for code 4 when the
     * flag is false, and registers the Compat handlers, whose steps match the plain ones.
     */
    public OperationDispatcher(@NonNull BaseActivity activity, boolean useActivityDialog) {
        this.activity = activity;
        this.useActivityDialog = useActivityDialog;
        this.navigator = new LinkOpener();
        // As in the other constructor, this registration can only happen while the activity is
        // being set up, before it is started.
        this.loginLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLoginResultCompat);
        this.authLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onAuthResultCompat);
    }

    // -------------------------------------------------------------------------
    // ActivityResult callbacks
    // -------------------------------------------------------------------------

    private void onLoginResult(ActivityResult result) {
        // The result code is not read; only the session state decides. A user who logged in and
        // then backed out of the login screen still gets the operation replayed.
        if (UserSession.isLoggedIn()) {
            // Replays the pending operation. For example, choose 27 tapped while logged out
            // launches StartLoginPage; once logged in, this call takes the loadOperation path
            // instead.
            dispatchOperation(currentOperation);
        } else if (finishListener != null) {
            // Leaving the login screen without a session counts as a failed dispatch.
            finishListener.onFinish(false);
        }
    }

    private void onAuthResult(ActivityResult result) {
        // Any result code other than RESULT_CANCELED, RESULT_OK or a custom one alike, counts as
        // authorization success.
        if (result.getResultCode() != Activity.RESULT_CANCELED) {
            ToastUtil.show(activity.getString(R.string.auth_success));
            // The event is posted on the default EventBus before the replay, so subscribers learn
            // of the new authorization first.
            EventBus.getDefault().post(new AuthSuccessEvent());
            dispatchOperation(currentOperation);
        } else {
            // On cancel, the message shown is the DATA extra of the returned intent; with no
            // intent, null is passed to the toast.
            String data = result.getData() != null ? result.getData().getStringExtra("DATA") : null;
            ToastUtil.show(data);
            if (finishListener != null) finishListener.onFinish(false);
        }
        // Runs after both branches and ends the Alibc login session that was opened for the
        // authorization; its callbacks ignore the outcome.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override public void onSuccess(int code, String data, String message) { }
            @Override public void onFailure(int code, String msg) { }
        });
    }

    /**
     * Same steps as onLoginResult; registered by the two-argument constructor.
     */
    private void onLoginResultCompat(ActivityResult result) {
        if (UserSession.isLoggedIn()) {
            dispatchOperation(currentOperation);
        } else if (finishListener != null) {
            finishListener.onFinish(false);
        }
    }

    /**
     * Same steps as onAuthResult, including the Alibc logout; registered by the two-argument
     * constructor.
     */
    private void onAuthResultCompat(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_CANCELED) {
            ToastUtil.show(activity.getString(R.string.auth_success));
            EventBus.getDefault().post(new AuthSuccessEvent());
            dispatchOperation(currentOperation);
        } else {
            String data = result.getData() != null ? result.getData().getStringExtra("DATA") : null;
            ToastUtil.show(data);
            if (finishListener != null) finishListener.onFinish(false);
        }
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override public void onSuccess(int code, String data, String message) { }
            @Override public void onFailure(int code, String msg) { }
        });
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * Stores the operation for replay, then branches on choose. Codes that need a transformed link
     * go through loadOperation; an unlisted code shows version_too_low and reports false.
     */
    public void dispatchOperation(OperationBaseBean operation) {
        this.currentOperation = operation;
        switch (operation.choose) {
            case 27:
            case 41:

                // A session leads straight to the transform request. Otherwise LoginChecker
                // decides: only a false result launches StartLoginPage, after which onLoginResult
                // replays this operation. A true result does nothing more here and reports
                // nothing.
                if (UserSession.isLoggedIn()) loadOperation(operation);
                else LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean pass) {
                        if (!pass)
                            loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                    }
                });
                break;

            case 6:
            case 7:
            case 8:
            case 18:
                // Same login gate as codes 27 and 41; handleLoadResult tells these codes apart
                // after the transform request.
                if (UserSession.isLoggedIn()) loadOperation(operation);
                else LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean pass) {
                        if (!pass)
                            loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                    }
                });
                break;

            case 28:
                // Opens the scene straight away with the application context; no transform request
                // is made.
                if (UserSession.isLoggedIn()) {
                    LinkOpener.openScene(MainApplication.instance, operation.scene_id, operation.url);
                    if (finishListener != null) finishListener.onFinish(true);
                } else {
                    LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean pass) {
                            if (!pass)
                                loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                        }
                    });
                }
                break;

            case 44:
                if (UserSession.isLoggedIn()) {
                    // Like code 28, but the URL is opened as a page, with no scene id.
                    LinkOpener.openPage(MainApplication.instance, operation.url);
                    if (finishListener != null) finishListener.onFinish(true);
                } else {
                    LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean pass) {
                            if (!pass)
                                loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                        }
                    });
                }
                break;

            case 3:
                // No login check; the shop screen opens and true is reported at once.
                PromotionShopActivity.start(activity, operation.cid, operation.cid_title, false);
                if (finishListener != null) finishListener.onFinish(true);
                break;

            case 1:
                // The URL goes through UriUtils.formatUrl before it is loaded.
                WebViewActivity.start(activity, resolveUrl(operation.url));
                if (finishListener != null) finishListener.onFinish(true);
                break;

            case 4:
                // Both openers receive the listener and report through it themselves, so this
                // branch does not call it.
                if (useActivityDialog) {
                    LinkOpener.open(activity, operation, finishListener);
                } else {
                    navigator.navigate(activity, operation, finishListener);
                }
                break;

            case 5:
                // The URL is parsed into a function name (first) and its parameters (second).
                // quickLogin is handled before the switch on the other names.
                Pair<String, Bundle> stringBundlePair = UriUtils.parseFunction(operation.url);
                Bundle bundle = stringBundlePair.second;
                if (TextUtils.equals(stringBundlePair.first, "quickLogin")) {
                    String mobile = bundle.getString("mobile");
                    String filterMobile = bundle.getString("filter_mobile");
                    String areaCode = bundle.getString("area_code");
                    // All three values must be non-empty for BindingActivity to open at once. If
                    // any is missing, they are fetched from the server and BindingInfoCallback
                    // reports the outcome instead of this branch.
                    if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(filterMobile) || TextUtils.isEmpty(areaCode)) {
                        requestBindingInfo();
                    } else {
                        BindingActivity.start(activity, filterMobile, mobile, areaCode);
                        if (finishListener != null) finishListener.onFinish(true);
                    }
                } else {
                    // Every named function below leaves success true, even when it only began a
                    // login check or opened nothing. Only the default branch reports false.
                    boolean success = true;
                    switch (stringBundlePair.first) {
                        case "99":
                            // Same login gate as the top-level codes. True has already been
                            // reported by the time onLoginResult replays this operation.
                            if (UserSession.isLoggedIn())
                                activity.startActivity(new Intent(activity, NineActivity.class));
                            else
                                LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean pass) {
                                        if (!pass)
                                            loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                                    }
                                });
                            break;

                        case "hotSaleList":
                            activity.startActivity(new Intent(activity, HotSaleListActivity.class));
                            break;

                        case "coupon":
                            // The laiyuan value is parsed as an integer. Only 1, 2 and 3 open
                            // CouponActivity, with that number passed through; for example "2"
                            // opens CouponActivity with 2. Other numbers, or a missing parameter,
                            // open nothing and still report true.
                            String source = bundle.getString("laiyuan");
                            if (source != null) {
                                if (UserSession.isLoggedIn()) {
                                    switch (Integer.parseInt(source)) {
                                        case 1: CouponActivity.start(activity, 1, false); break;
                                        case 2: CouponActivity.start(activity, 2, false); break;
                                        case 3: CouponActivity.start(activity, 3, false); break;
                                    }
                                } else {
                                    LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                                        @Override
                                        public void onResult(boolean isGoto) {
                                            if (!isGoto)
                                                loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                                        }
                                    });
                                }
                            }
                            break;

                        case "flashSale":
                            activity.startActivity(new Intent(activity, FlashSaleActivity.class));
                            break;

                        case "browseHistory":
                            activity.startActivity(new Intent(activity, BrowseHistory.class));
                            break;

                        case "newUserGuide":
                            activity.startActivity(new Intent(activity, NewGuideActivityV2.class));
                            break;

                        case "findMyOrder":
                            // 直接在app内找订单
                            SearchOrderActivity.start(activity, 1);
                            break;

                        case "customerService":
                            CustomerServiceHelper.open(activity, activity.loadingDialog);
                            break;

                        case "authorizationManagement":
                            activity.startActivity(new Intent(activity, AccreditManagement.class));
                            break;

                        case "commandTransform":
                            String commandUrl = bundle.getString("url");
                            // The url parameter is formatted as for code 1 before
                            // CommandTransformActivity gets it.
                            CommandTransformActivity.start(activity, resolveUrl(commandUrl));
                            break;

                        case "unknown":
                            // Shows the whole operation URL in the web view, without formatting.
                            WebViewActivity.start(activity, operation.url);
                            break;

                        default:
                            success = false;
                            // A function name missing from this switch is treated like an unknown
                            // choose code.
                            ToastUtil.show(activity.getString(R.string.version_too_low));
                            break;
                    }
                    if (finishListener != null) finishListener.onFinish(success);
                }
                break;

            // Code 10 takes no action and does not report to the listener.
            case 10:
                // nothing to do
                break;

            case 9:
                // No login needed. With the package present, kl goes to AppLauncher.copyText and
                // the app is launched by package name; without it the listener gets false.
                if (AppUtils.isInstalled(activity, "com.taobao.taobao")) {
                    ToastUtil.show("正在打开淘宝");
                    AppLauncher.copyText(MainApplication.instance, operation.kl);
                    AppLauncher.launch(activity, "com.taobao.taobao");
                    if (finishListener != null) finishListener.onFinish(true);
                } else {
                    ToastUtil.show("请安装淘宝，如已经安装请进入设置-应用管理-爱客宝，打开读取已安装应用列表。");
                    if (finishListener != null) finishListener.onFinish(false);
                }
                break;

            case 13:
                if (AppUtils.isInstalled(activity, "com.taobao.taobao")) {
                    // The Alibc trade SDK opens the URL with a native open type, taobao client
                    // type, alisdk back URL and native fail mode NONE; the callback only logs
                    // failures.
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Native);
                    alibcShowParams.setClientType("taobao");
                    alibcShowParams.setBackUrl("alisdk://");
                    alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);

                    Map<String, String> exParams = null;
                    AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtil.log("----------alibaba---------" + msg);
                        }
                    };

                    AlibcTrade.openByUrl(activity, "", operation.url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, null, exParams, alibcTradeCallback);
                } else {
                    // Without the package the raw URL opens in the web view; either way the
                    // listener gets true.
                    WebViewActivity.start(activity, operation.url);
                }
                if (finishListener != null) finishListener.onFinish(true);
                break;

            case 12:
                if (AppUtils.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                    // With the package present, a view intent built by UriUtils.toUri is started;
                    // otherwise the formatted URL opens in the web view.
                    Intent intent = new Intent(Intent.ACTION_VIEW, UriUtils.toUri(operation.url));
                    activity.startActivity(intent);
                } else {
                    WebViewActivity.start(activity, resolveUrl(operation.url));
                }
                if (finishListener != null) finishListener.onFinish(true);
                break;

            case 2:
            case 11:
            case 17:
            case 26:
            case 30:
            case 31:
            case 32:

                // These codes share the login gate and the transform request; handleLoadResult
                // then opens each by its own rules.
                if (UserSession.isLoggedIn()) loadOperation(operation);
                else LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean pass) {
                        if (!pass)
                            loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                    }
                });
                break;

            case 90002:
                PromotionShopActivity.start(activity, operation.cid, operation.cid_title, false);
                if (finishListener != null) finishListener.onFinish(true);
                break;

            // hot search
            case 14:
                // Only a SeekActivity host runs the search, using hot_word from currentOperation
                // cast to HotSearchInfo. On any other host nothing is searched, but true is still
                // reported.
                if (activity instanceof SeekActivity) {
                    SeekActivity seekActivity = (SeekActivity) activity;
                    seekActivity.search(((HotSearchInfo) currentOperation).hot_word, true);
                }
                if (finishListener != null) finishListener.onFinish(true);
                break;
            case 90001:
                // Opens the search screen with an empty keyword; the listener is not called.
                SeekActivity.start(activity, 1, "");
                break;
            case 15:
                // On a MessageList host this returns without opening another list and without
                // calling the listener.
                if (activity instanceof MessageList) return;
                if (UserSession.isLoggedIn()) {
                    MessageList.start(activity, operation.msg_list_type_id, operation.msg_list_title, operation.deletable);
                    if (finishListener != null) finishListener.onFinish(true);
                } else {
                    LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean pass) {
                            if (!pass)
                                loginLauncher.launch(new Intent(activity, StartLoginPage.class));
                        }
                    });
                }
                break;
            case 16:
                // The version check reports later, from its own request callbacks.
                checkVersion();
                break;
            default:
                ToastUtil.show(activity.getString(R.string.version_too_low));
                if (finishListener != null) finishListener.onFinish(false);
                break;
        }
    }

    // -------------------------------------------------------------------------
    // Loading
    // -------------------------------------------------------------------------

    private void loadOperation(OperationBaseBean bean) {
        // Shows progress, then hands the operation to GoodsLinkOpener. The lambda captures bean,
        // so the reply is handled for the operation that started it even if currentOperation has
        // changed since.
        if (useActivityDialog) {
            activity.loadingDialog.show();
        } else {
            // Non-cancellable, so the user cannot dismiss it while the request is pending;
            // handleLoadResult dismisses it.
            progressDialog = KProgressHUD.create(activity).setCancellable(false);
            progressDialog.show();
        }
        loader.fetchTransform(bean, result -> handleLoadResult(bean, result));
    }

    /**
     * Dismisses the progress display loadOperation showed, then acts on the status. SUCCESS opens
     * result.data.url by choose code, NEED_AUTH starts the platform's authorization flow, and
     * FAILURE shows the message; each then reports to the listener.
     */
    private void handleLoadResult(OperationBaseBean bean, GoodsLinkOpener.Result<TransformInfo> result) {
        if (useActivityDialog) {
            activity.loadingDialog.dismiss();
        } else {
            if (progressDialog != null) progressDialog.dismiss();
        }

        switch (result.status) {
            case SUCCESS:
                // Codes with no case here open nothing but still report true.
                switch (bean.choose) {
                    // Code 30 hands LinkOpener both the URL and the wxMiniAppInfo source id and
                    // page path.
                    case 30:
                        LinkOpener.openMiniProgramOrUrl(activity, result.data.url,
                                result.data.wxMiniAppInfo.appSourceId,
                                result.data.wxMiniAppInfo.pagePath);
                        break;
                    case 31:
                    case 32:
                        LinkOpener.openUrl(activity, result.data.url);
                        break;
                    case 27:
                        LinkOpener.openMiniProgram(MainApplication.instance,
                                result.data.wxMiniAppInfo.appSourceId,
                                result.data.wxMiniAppInfo.pagePath);
                        break;
                    case 8:
                        // The Kepler SDK opens the page with the session's customer info attached.
                        // If it throws its buffer-overflow or JSON exception, the same URL opens
                        // in the web view.
                        try {
                            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                            keplerAttachParameter.setCustomerInfo(UserSession.getCustomerInfo());
                            KeplerApiManager.getWebViewService()
                                    .openJDUrlPage(result.data.url, keplerAttachParameter, activity,
                                            null, 15);
                        } catch (KeplerBufferOverflowException e) {
                            e.printStackTrace();
                            WebViewActivity.start(activity, result.data.url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            WebViewActivity.start(activity, result.data.url);
                        }
                        break;
                    case 6:
                    case 18:
                        // Same Alibc native-open setup as code 13 in dispatchOperation, but with
                        // the transformed URL and the application context for the install check.
                        if (AppUtils.isInstalled(MainApplication.instance, "com.taobao.taobao")) {
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Native);
                            alibcShowParams.setClientType("taobao");
                            alibcShowParams.setBackUrl("alisdk://");
                            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);

                            Map<String, String> exParams = null;
                            AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
                                @Override
                                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    LogUtil.log("----------alibaba---------" + msg);
                                }
                            };
                            AlibcTrade.openByUrl(activity, "", result.data.url, null,
                                    new WebViewClient(),
                                    new WebChromeClient(), alibcShowParams, null, exParams,
                                    alibcTradeCallback);
                        } else {
                            WebViewActivity.start(activity, result.data.url);
                        }
                        break;
                    case 26:
                        // openType 2 opens the mini program; openType 1 opens the URL in the
                        // checked package or, if it is absent, only shows a toast. Any other
                        // openType opens nothing and still reports true.
                        if (bean.openType == 2) {
                            LinkOpener.openMiniProgram(MainApplication.instance,
                                    result.data.wxMiniAppInfo.appSourceId,
                                    result.data.wxMiniAppInfo.pagePath);
                        } else if (bean.openType == 1) {
                            if (AppUtils.isInstalled(activity, "com.sankuai.meituan")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(result.data.url));
                                activity.startActivity(intent);
                            } else {
                                ToastUtil.show("请先安装美团");
                            }
                        }
                        break;
                    case 7:
                    case 11:
                    case 17:
                        // Same openType split as code 26, but a missing package falls back to the
                        // web view, and the intent URI comes from UriUtils.toUri.
                        if (bean.openType == 2) {
                            LinkOpener.openMiniProgram(MainApplication.instance,
                                    result.data.wxMiniAppInfo.appSourceId,
                                    result.data.wxMiniAppInfo.pagePath);
                        } else if (bean.openType == 1) {
                            if (AppUtils.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        UriUtils.toUri(result.data.url));
                                activity.startActivity(intent);
                            } else {
                                WebViewActivity.start(activity, result.data.url);
                            }
                        }
                        break;
                    case 2:
                        // Codes 2 and 41 format the transformed URL before the web view loads it.
                        WebViewActivity.start(activity, resolveUrl(result.data.url));
                        break;
                    case 41:
                        WebViewActivity.start(activity, resolveUrl(result.data.url));
                        break;
                }

                // Reached for every SUCCESS, whether or not a branch above opened anything.
                if (finishListener != null) finishListener.onFinish(true);
                break;


            case NEED_AUTH:
                // Platform 1 shows the Alibc login first. Only when it succeeds is TbAuthActivity
                // launched, and onAuthResult later replays currentOperation.
                if (result.data.platform == 1) {
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int code, String data, String message) {
                            // mobileAuthUrl is read from the captured result when the login
                            // callback fires.
                            authLauncher.launch(new Intent(activity, TbAuthActivity.class)
                                    .putExtra("url", result.data.mobileAuthUrl));
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtil.show(MainApplication.instance.getString(R.string.auth_fail));
                            ErrorReporter.report(code, msg);
                            if (finishListener != null) finishListener.onFinish(false);
                        }
                    });
                } else if (result.data.platform == 3) {
                    try {
                        // Platform 3 opens schemeAuthUrl if the package is present, else
                        // mobileAuthUrl in the web view. Either way false is reported, because
                        // only authorization has started, not the operation.
                        if (AppUtils.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(result.data.schemeAuthUrl));
                            activity.startActivity(intent);
                        } else {
                            WebViewActivity.start(activity, result.data.mobileAuthUrl);
                        }
                        if (finishListener != null) finishListener.onFinish(false);
                    } catch (Exception ex) {
                        ToastUtil.show(MainApplication.instance.getString(R.string.data_error));
                        if (finishListener != null) finishListener.onFinish(false);
                    }
                } else if (result.data.platform == 5) {
                    try {
                        // Platform 5 passes mobileAuthUrl with the wxMiniAppInfo values. An
                        // exception here, including a null wxMiniAppInfo, ends in the data_error
                        // toast.
                        LinkOpener.openMiniProgramOrUrl(
                                activity,
                                result.data.mobileAuthUrl,
                                result.data.wxMiniAppInfo.appSourceId,
                                result.data.wxMiniAppInfo.pagePath);
                        if (finishListener != null) finishListener.onFinish(false);
                    } catch (Exception ex) {
                        ToastUtil.show(MainApplication.instance.getString(R.string.data_error));
                        if (finishListener != null) finishListener.onFinish(false);
                    }
                } else {
                    // Any other platform value reports false without a message to the user.
                    if (finishListener != null) finishListener.onFinish(false);
                }
                break;


            case FAILURE:
                ToastUtil.show(result.message);
                if (finishListener != null) finishListener.onFinish(false);
                break;
        }
    }

    // -------------------------------------------------------------------------
    // Binding info
    // -------------------------------------------------------------------------

    private void requestBindingInfo() {
        // BindingInfoCallback dismisses this dialog on both success and failure. The request asks
        // only for the three fields BindingActivity needs.
        activity.loadingDialog.show();
        Map<String, String> params = new TreeMap<>();
        params.put("fields", "mobile,filter_mobile,area_code");
        ApiService.getInstance().getUserInfo(params, new BindingInfoCallback(this));
    }

    // -------------------------------------------------------------------------
    // Version check
    // -------------------------------------------------------------------------

    private void checkVersion() {
        // Sends the installed version name; the reply code decides whether an update dialog is
        // queued.
        activity.loadingDialog.show();
        String version = AppUtils.getVersionName(activity);
        Map<String, String> params = new TreeMap<>();
        params.put("version", version);
        ApiService.getInstance().checkVersion(params, new ApiCallback<BasicInfo<VersionsInfo>>() {
            @Override
            public void onSuccess(BasicInfo<VersionsInfo> info) {
                activity.loadingDialog.dismiss();
                if (info.code == 200) {
                    VersionsInfo versionsInfo = info.data;
                    // A 200 reply queues a task under 1 in the application's popup queue. When the
                    // task runs it shows the update dialog: confirm reports true, cancel or close
                    // report false.
                    MainApplication.instance.getPopupManager().popupQueue.add(1, new PopupTask.TaskCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void run() {
                            new VersionUpdateDialog(activity, versionsInfo).setUpdateListener(new VersionUpdateDialog.UpdateListener() {
                                @Override
                                public void onCancel() {
                                    if (finishListener != null) finishListener.onFinish(false);
                                }

                                @Override
                                public void onConfirm() {
                                    if (finishListener != null) finishListener.onFinish(true);
                                }

                                @Override
                                public void onClose() {
                                    if (finishListener != null) finishListener.onFinish(false);
                                }
                            }).show();
                        }
                    });
                } else if (info.code == -30001) {
                    // -30001 resets the stored prompt time to 0, removes any task queued under 1,
                    // shows new_versions and reports true.
                    UserSession.setVersionPromptTime(0L);
                    MainApplication.instance.getPopupManager().popupQueue.remove(1);
                    ToastUtil.show(activity.getString(R.string.new_versions));
                    if (finishListener != null) finishListener.onFinish(true);
                } else {
                    // Any other code removes the entry under 1 and reports false with the server
                    // message.
                    MainApplication.instance.getPopupManager().popupQueue.remove(1);
                    ToastUtil.show(info.msg);
                    if (finishListener != null) finishListener.onFinish(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request also clears the entry under 1 before the dialog is dismissed.
                MainApplication.instance.getPopupManager().popupQueue.remove(1);
                activity.loadingDialog.dismiss();
                ToastUtil.show(msg);
                if (finishListener != null) finishListener.onFinish(false);
            }
        });
    }

    // -------------------------------------------------------------------------
    // Link transform
    // -------------------------------------------------------------------------

    /**
     * Fetches the transformed URL for {@code rawUrl} and passes the result to
     * {@code callback}.
     */
    public void loadUrl(String rawUrl, GoodsLinkOpener.ResultCallback<TransformInfo> callback) {
        // Builds a temporary operation with choose 2 so the request is made as for code 2. Nothing
        // is shown, no listener is called and currentOperation is left as it was; all handling is
        // left to the caller's callback.
        OperationBaseBean bean = new OperationBaseBean();
        bean.choose = 2;
        bean.url = rawUrl;
        loader.fetchTransform(bean, callback);
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private String resolveUrl(String url) {
        // One place where URLs pass through UriUtils.formatUrl before they are loaded.
        return UriUtils.formatUrl(url);
    }
}
