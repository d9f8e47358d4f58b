package unnamed;

import android.content.Context;

/**
 * Facts about installed apps.
 */
public class AppUtils {

    /** Whether the app with this package name is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        // On newer Android versions, package visibility rules can make an installed app look
        // missing here.
        return com.blankj.utilcode.util.AppUtils.isAppInstalled(packageName);
    }

    /** This app's version name, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
