/*
 * Runs a real-name verification flow around an X5 WebView that loads the URL passed to start. The
 * confirm button works only when the agreement box is checked; it asks the server for a
 * registration URL and opens it. The outcome comes back as a custom-scheme intent through
 * onNewIntent. A verifyResult of SUCCESS reports status 1 to the server, then the activity
 * finishes with RESULT_OK. The WebView is built by a handler message shortly after onCreate, so
 * webView can be null before that. Upload callbacks from the page are parked in two fields and
 * answered in onActivityResult.
 */
package com.app.bfb.web_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.user_setting.entities.RealNameInfo;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.AuthSuccessEvent;
import unnamed.RealNameStatusEvent;
import unnamed.ToastUtil;
import unnamed.UrlOpener;

/**
 * 实名认证页面 用于实名认证后的跳转
 *
 */
public class RealNameAuthWebActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes sorted in onActivityResult: the first is used for every file picker the page
     * opens, the second gives the success or failure toast.
     */
    public static final int REQUEST_FILE_CHOOSER = 0;
    public static final int REQUEST_REAL_NAME_AUTH = 1;


    /**
     * Pending page uploads: the single-Uri callback comes from openFileChooser, the array one from
     * onShowFileChooser; each is answered once in onActivityResult and then nulled, so a later
     * pick cannot reach a stale callback.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    private ViewGroup container;
    private ImageButton btnBack;
    private ImageButton btnClose;
    private ImageButton btnRefresh;
    private TextView titleText;
    /**
     * Passed to ImageView.setAlpha(int), whose range is 0 to 255, so the back icon draws at about
     * 47% opacity.
     */
    private final int imgAlpha = 120;
    private String url;
    private TextView hintText;
    private CheckBox cbAgreement;
    private String mobile;
    private String filterMobile;
    private String areaCode;
    /**
     * 加载网页进度条
     */
    private ProgressBar progressBar = null;

    //组件
    public WebView webView;

    /**
     * Message 1 is the only one handled and builds the WebView; it is sent from onCreate with a 10
     * ms delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                initWebView();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts the screen for a result, so the caller's onActivityResult gets RESULT_OK once
     * confirmAuthResult succeeds; the extra keys must match those read in onCreate and
     * initWebView.
     */
    public static void start(Activity mContext, String url, String mobile, String filterMobile, String areaCode, int requestCode) {
        Intent intent = new Intent(mContext, RealNameAuthWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("mobile", mobile);
        intent.putExtra("filter_mobile", filterMobile);
        intent.putExtra("area_code", areaCode);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Wrapped in try so a failure to set hardware acceleration is only logged and the page
        // still opens.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_real_name_auth_web);

        // The layout gives only a container here; the WebView itself is created in code by
        // initWebView and added to it.
        container = findViewById(R.id.webView1);
        initViews();
        // Defers WebView creation until onCreate has returned; initWebView reads the url extra
        // from getIntent itself, so the order of the lines below does not matter.
        handler.sendEmptyMessageDelayed(1,10);
        Intent intent = getIntent();
        filterMobile = intent.getStringExtra("filter_mobile");
        mobile = intent.getStringExtra("mobile");
        areaCode = intent.getStringExtra("area_code");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key steps back through web history first and falls back to the default handling,
        // normally closing the activity, when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                // goBack is asynchronous: the page returned to is the previous history entry
                int current = webView.copyBackForwardList().getCurrentIndex();
                // Reads the title of the entry at current - 1, which is the page goBack will show:
                // with history [A, B] and current index 1 it reads A. If that title equals the
                // fixed string, the activity finishes instead of showing that page.
                String backTitle = webView.copyBackForwardList().getItemAtIndex(current - 1).getTitle();
                webView.goBack();
                if ("淘宝网触屏版".equals(backTitle)){
                    finish();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the share SDK first, whatever its request code, before this
        // activity's own cases.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_FILE_CHOOSER:
                if (resultCode == Activity.RESULT_OK) {
                    switch (requestCode) {
                        case REQUEST_REAL_NAME_AUTH:
                            String resultText = intent.getData().getPath();
                            break;
                        default:
                            break;
                    }
                    // The picked file's Uri goes to whichever callback is waiting; the newer API
                    // takes it wrapped in a one-element array.
                    if (requestCode == REQUEST_FILE_CHOOSER) {
                        if (filePathCallback != null) {
                            Uri result = intent == null ? null : intent.getData();
                            filePathCallback.onReceiveValue(result);
                            filePathCallback = null;
                        }
                        if (filePathCallbackLollipop != null) {
                            Uri result = intent == null ? null : intent.getData();
                            filePathCallbackLollipop.onReceiveValue(new Uri[]{result});
                            filePathCallbackLollipop = null;
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled pick still answers with null, so the page's pending file request
                    // is completed rather than left open.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (filePathCallbackLollipop != null) {
                        filePathCallbackLollipop.onReceiveValue(null);
                        filePathCallbackLollipop = null;
                    }
                }
                break;
            // Any result other than RESULT_CANCELED counts as success here, shows the success
            // toast and posts AuthSuccessEvent.
            case REQUEST_REAL_NAME_AUTH:
                if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtil.show(MainApplication.instance.getString(R.string.auth_fail));
                } else {
                    ToastUtil.show(MainApplication.instance.getString(R.string.auth_success));
                    //发送EventBus
                    EventBus.getDefault().post(new AuthSuccessEvent());
                }
                break;
            // When the screen started with code 1000 returns RESULT_OK, this activity passes
            // RESULT_OK on to its own caller and closes.
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // webView is still null if the activity is destroyed before the delayed message ran;
        // removing child views before destroy detaches anything the page added.
        if (webView != null) {
            //移除视图并销毁webView
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The title-bar back button steps through history like the back key, but without
                // the page-title check.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            case R.id.tv_ok:
                // The agreement checkbox is a precondition; without it no request is sent and only
                // a toast is shown.
                if (!cbAgreement.isChecked()) {
                    ToastUtil.show("请先阅读并同意《代理授权委托协议》");
                    return;
                }
                //开启实名认证
                submitAuth();
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog from BaseActivity is dismissed on both callback paths. Only code 200
     * opens result.data.registerUrl through UrlOpener; any other code shows the server's msg.
     */
    private void submitAuth() {
        loadingDialog.show();
        ApiService.getInstance().getRealNameInfo(new ApiCallback<BasicInfo<RealNameInfo>>() {
            @Override
            public void onSuccess(BasicInfo<RealNameInfo> result) {
                loadingDialog.dismiss();
                if (result.code == 200) {
                    //打开实名认证页面
                    UrlOpener.open(RealNameAuthWebActivity.this, result.data.registerUrl);
                } else {
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                loadingDialog.dismiss();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Sends status "1" (TreeMap keeps keys sorted). On code 200 it posts RealNameStatusEvent, sets
     * RESULT_OK and finishes, so the activity that called start sees success; otherwise it toasts
     * the server msg and stays open.
     */
    private void confirmAuthResult() {
        loadingDialog.show();
        Map<String, String> map = new TreeMap<>();
        map.put("status", "1");
        ApiService.getInstance().updateRealNameStatus(map, new ApiCallback<BasicInfo<String>>() {
            @Override
            public void onSuccess(BasicInfo<String> result) {
                loadingDialog.dismiss();
                if (result.code == 200) {
                    //发送EventBus
                    EventBus.getDefault().post(new RealNameStatusEvent());
                    setResult(Activity.RESULT_OK);
                    finish();
                    ToastUtil.show("实名认证成功");
                } else {
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                loadingDialog.dismiss();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * 当Activity已经打开，此时接收到新的启动请求（注意是启动请求而不是Activity实例）时，调用此方法。
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // 把intent参数值保存到getIntent()方法中，以便后续使用
        handleSchemeIntent(intent); // 处理scheme的intent对象
    }


    /**
     * 处理包含scheme模式的intent对象
     * @param intent
     */
    private void handleSchemeIntent(Intent intent) {
        // An intent without data, such as a plain relaunch, is ignored.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Only the app's own scheme and host are handled; any other data Uri is ignored.
        if ("aikbao".equals(scheme) && "realnameauth".equals(host)) {
            // 拿到接口接受到的参数
            String query = uri.getEncodedQuery();

            if (query != null) {
                try {
                    // The whole encoded query is decoded once as UTF-8 and then split:
                    // "verifyResult=SUCCESS&msg=ok%20done" becomes {verifyResult=SUCCESS, msg=ok
                    // done}.
                    query = URLDecoder.decode(query, "UTF-8");
                    Map<String, String> param = parseParams(query);
                    String msg = param.get("msg");
                    String verifyResult = param.get("verifyResult");
                    Logger.i("收到参数 - msg: " + msg + ", verifyResult: " + verifyResult);
                    // Only the exact, case-sensitive value SUCCESS confirms; any other value, or
                    // none, just shows msg.
                    if ("SUCCESS".equals(verifyResult)) {
                        //延迟执行确认接口
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                confirmAuthResult();
                            }
                        }, 100);
                    } else {
                        ToastUtil.show(msg);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * 解析参数
     */
    private Map<String, String> parseParams(String query) {
        // Splits on "&" and cuts each pair at its first "=". Pairs with no "=", an empty key or an
        // empty value are dropped, and a repeated key keeps its last value: "a=1&=2&b=&c=x=y"
        // gives {a=1, c=x=y}.
        Map<String, String> param = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            String[] keyValues = query.split("&");
            for (String keyValue : keyValues) {
                int index = keyValue.indexOf("=");
                if (index > 0 && index < keyValue.length() - 1) {
                    param.put(keyValue.substring(0, index), keyValue.substring(index + 1));
                }
            }
        }
        return param;
    }

    private void initViews() {
        btnBack = findViewById(R.id.img_back);
        btnClose = findViewById(R.id.img_close);
        btnRefresh = findViewById(R.id.img_refresh);
        titleText = findViewById(R.id.title_text);
        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        // Reads the legacy SDK string field as an int for the version check.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            btnBack.setAlpha(imgAlpha);
        }
        findViewById(R.id.tv_ok).setOnClickListener(this);
        cbAgreement = findViewById(R.id.cb_agreement);
        //《代理授权委托协议》
        hintText = findViewById(R.id.hint2);
        // The hint2 text must contain the ten-character bracketed agreement title. The span runs
        // from its indexOf to indexOf + 10 and covers both brackets; if the title were absent,
        // indexOf would give -1 and setSpan would reject the range.
        String str = hintText.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the tappable part in the link color with no underline; the
                // ForegroundColorSpan added next gives the same range a fixed blue.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, str.indexOf("《代理授权委托协议》"), str.indexOf("《代理授权委托协议》") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), str.indexOf("《代理授权委托协议》"), str.indexOf("《代理授权委托协议》") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(spannableStringBuilder);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化ProgressBar
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        // A max of 100 matches the 0 to 100 scale of onProgressChanged.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        // The WebView is created with the activity as context and fills the container.
        webView = new WebView(this);
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        initProgressBar();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load; the page is never shown over a failing
                // certificate.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The close button is made visible after each page finishes loading.
                btnClose.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            private View customViewContainer;
            private IX5WebChromeClient.CustomViewCallback customViewCallback;
            private View customView;

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar is hidden at 100 and otherwise shown with the current value, so it
                // reappears on every new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The title replaces the heading only when it is not part of the current URL, so a
                // page whose title falls back to its address leaves the heading unchanged.
                if (title != null && !webView.getUrl().contains(title)) {
                    titleText.setText(title);
                }
            }

            @Override
            public void onHideCustomView() {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(customViewContainer);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                filePathCallbackLollipop = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                filePathCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER);
            }
        });
        WebSettings mWebSetting = webView.getSettings();
        // Page storage lives in the activity's private app directories set below, with no size cap
        // on the app cache.
        mWebSetting.setAllowFileAccess(true);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSetting.setSupportZoom(false);//不支持缩放
        mWebSetting.setBuiltInZoomControls(false);//设置内置的缩放控件,若为false,则该webview不可缩放
        mWebSetting.setDisplayZoomControls(false);//隐藏原生的缩放控件
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setSupportMultipleWindows(false);
        mWebSetting.setLoadWithOverviewMode(true);
        //开启应用程序缓存
        mWebSetting.setAppCacheEnabled(true);//启用应用程序缓存API
        mWebSetting.setDatabaseEnabled(true);//启用数据库
        mWebSetting.setDomStorageEnabled(true);//设置可用DOM storage API
        mWebSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSetting.setJavaScriptEnabled(true);//设置js可用
        mWebSetting.setGeolocationEnabled(true);//启用地理定位
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);//设置应用程序缓存API的最大size
        mWebSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());//设置应用程序缓存路径
        mWebSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());//设置数据库路径
        mWebSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        mWebSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置可用的插件

        // On Lollipop and later, HTTP content on HTTPS pages is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //动态修改WebView组件的字体大小
        mWebSetting.setTextZoom(100);
        // The page sees the default user agent followed by "; app/aikebao_Android".
        mWebSetting.setUserAgent(mWebSetting.getUserAgentString() + "; " + "app/aikebao_Android");

        //url
        Intent intent = getIntent();
        // The URL comes from the same extra written by start and is loaded only after the clients
        // and settings above are in place.
        url = intent.getStringExtra("url");
        webView.loadUrl(url);

        // Cookies are synced after the load is requested.
        CookieSyncManager.createInstance(RealNameAuthWebActivity.this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 打开代理授权委托协议
     */
    private void openAgreement() {
        // Looks up the agreement URL by configuration name. It opens in WebViewActivity only when
        // the server returns code 200 and a non-empty URL; a non-200 code toasts the server
        // message.
        Map<String, String> map = new TreeMap<>();
        map.put("name", "agency_authorization_agreement");
        loadingDialog.show();
        ApiService.getInstance().getConfiguration(map, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> result) {
                loadingDialog.dismiss();
                if (result.meta.code == 200) {
                    if (!TextUtils.isEmpty(result.results.agency_authorization_agreement)) {
                        WebViewActivity.start(RealNameAuthWebActivity.this, result.results.agency_authorization_agreement);
                    }
                } else {
                    ToastUtil.show(result.meta.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                loadingDialog.dismiss();
                ToastUtil.show(error);
            }
        });
    }
}
