package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ClipboardUtils;

/**
 * Clipboard and starting other apps.
 */
public class AppLauncher {

    /** Puts text on the clipboard, for example a Taobao command for the Taobao app to pick up. */
    public static void copyText(Context context, String text) {
        ClipboardUtils.copyText(text);
    }

    /** Starts the launcher screen of the given installed app. */
    public static void launch(Activity activity, String packageName) {
        // Null when the package is not installed or has no launcher screen; then nothing is
        // started.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
