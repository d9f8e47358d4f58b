// Stand-in for the KProgressHUD progress dialog: a plain dialog with a spinner.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Progress dialog. show and dismiss may be called from any thread; they run on the main thread.
 */
public class KProgressHUD {
    private final Context context;
    private boolean cancellable = true;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD show() {
        ThreadUtils.runOnUiThread(() -> {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setContentView(new ProgressBar(context));
            }
            dialog.setCancelable(cancellable);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
        return this;
    }

    public void dismiss() {
        ThreadUtils.runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
