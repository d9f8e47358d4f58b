// Stand-in for the shopping-app SDK's trade entry (opens goods pages in the shopping app): the
// page opens as a VIEW intent of its url.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;

import java.util.Map;

/**
 * Opens shopping pages.
 */
public class AlibcTrade {
    /** Failure code passed to onFailure when no app can open the url. */
    public static final int ERROR_OPEN_FAILED = 1001;

    private AlibcTrade() {
    }

    /**
     * Opens url as a VIEW intent; the web view, clients, taoke and track params are not needed
     * for that. onFailure answers when no app handles the url.
     */
    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, Object taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            callback.onFailure(ERROR_OPEN_FAILED, "无法打开链接：" + url);
        }
    }
}
