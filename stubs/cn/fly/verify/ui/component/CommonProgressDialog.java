// Stand-in for the one-click-login SDK's progress dialog: one plain spinner dialog at a time.
package cn.fly.verify.ui.component;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Progress shown over the auth page while the app's server checks the tokens.
 */
public class CommonProgressDialog {
    private static KProgressHUD dialog;

    private CommonProgressDialog() {
    }

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        dialog = KProgressHUD.create(context).setCancellable(false).show();
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
