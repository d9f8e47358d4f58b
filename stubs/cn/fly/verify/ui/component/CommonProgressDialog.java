// Stand-in for the one-click-login SDK's progress dialog: one plain spinner dialog at a time.
package cn.fly.verify.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Progress shown over the auth page while the app's server checks the tokens.
 */
public class CommonProgressDialog {
    private static Dialog dialog;

    private CommonProgressDialog() {
    }

    public static void showProgressDialog(Context context) {
        runOnMain(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    public static void dismissProgressDialog() {
        runOnMain(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
