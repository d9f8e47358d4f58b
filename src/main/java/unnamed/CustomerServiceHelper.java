/*
 * Asks the server configuration for a single entry, the customer service address, and opens it in
 * the in-app web page. The hud passed in is shown before the request and dismissed on success and
 * on failure, so the caller only has to create it.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.web_view.WebViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Map;
import java.util.TreeMap;

/**
 * Opens the customer service page, whose address comes from the server configuration.
 */
public class CustomerServiceHelper {

    /** Fetches the "customer_service_url" entry with hud showing, then opens it in the web page. */
    public static void open(Activity activity, KProgressHUD hud) {
        hud.show();
        Map<String, String> params = new TreeMap<>();
        params.put("name", "customer_service_url");
        ApiService.getInstance().getConfiguration(params, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> result) {
                hud.dismiss();
                // All three checks must pass to open the page: a 200 meta code, a results body and
                // a non-empty address. Any other reply shows the server's own message instead.
                if (result.meta.code == 200 && result.results != null
                        && !TextUtils.isEmpty(result.results.customer_service_url)) {
                    WebViewActivity.start(activity, UriUtils.formatUrl(result.results.customer_service_url));
                } else {
                    ToastUtil.show(result.meta.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                hud.dismiss();
                ToastUtil.show(msg);
            }
        });
    }
}
