// Stand-in for the second shopping-app SDK (opens goods pages in the shopping app): the page opens
// as a VIEW intent of its url.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

/**
 * Entry of the shopping SDK.
 */
public class KeplerApiManager {
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    private KeplerApiManager() {
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /**
     * Opens shopping pages.
     */
    public static class WebViewService {
        /**
         * Opens url as a VIEW intent; the open-app action and the timeout (seconds) are not needed
         * for that.
         */
        public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
                                  Object openAppAction, int timeout)
                throws KeplerBufferOverflowException, JSONException {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
