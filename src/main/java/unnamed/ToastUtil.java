package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.bfb.base.MainApplication;

/**
 * Short toasts through the application context.
 */
public class ToastUtil {

    /** Shows msg; an empty or null message shows nothing. */
    public static void show(String msg) {
        // The context is null until the application has been created. Until then, messages are
        // dropped without a toast.
        if (TextUtils.isEmpty(msg) || MainApplication.context == null) {
            return;
        }
        Toast.makeText(MainApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}
