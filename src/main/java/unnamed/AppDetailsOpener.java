/*
 * Opens the system settings screen for an app, walking a chain of fallbacks until some screen
 * starts. openAppDetails tries the per-package details page first; if no activity handles it,
 * openAppSettings tries the general app list, then a manufacturer-specific manager chosen from
 * Build.MANUFACTURER, then the top-level settings screen, with a toast as the last resort. All
 * methods are static and keep no state, and each step runs only after the previous startActivity
 * threw.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

public class AppDetailsOpener {

    private static final String TAG = "AppDetailsOpener";

    /**
     * Opens the app details page for the specified package
     */
    public static void openAppDetails(Context context, String packageName) {
        // A null or empty name falls back to the caller's own package, so the details page still
        // gets a target.
        if (packageName == null || packageName.isEmpty()) {
            packageName = context.getPackageName();
        }

        try {
            Intent intent = buildDetailsIntent(packageName);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException starts the fallback chain; any other exception from
            // startActivity propagates to the caller.
            Log.e(TAG, "无法打开应用详情页面", e);
            openAppSettings(context, packageName);
        }
    }

    /**
     * Builds the intent for opening app details
     */
    private static Intent buildDetailsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds a "package:<name>" URI, which is the form the details-settings action
        // reads to pick the app.
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        // NEW_TASK is needed because the context may not be an Activity; NEW_DOCUMENT opens the
        // page as its own task entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    /**
     * Fallback to app settings, vendor-specific pages or system settings
     */
    private static void openAppSettings(Context context, String packageName) {
        // First, try to open general app settings
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Each manufacturer branch ends in openSettings if its own page cannot start, so every
            // path reaches the settings screen or the toast at worst.
            if (isXiaomiDevice()) {
                openMiuiDetails(context, packageName);
            } else if (isHuaweiDevice()) {
                openHuaweiManager(context, packageName);
            } else {
                openSettings(context);
            }
        }
    }

    /**
     * Open system settings
     */
    private static void openSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Last step of every fallback path; nothing else is tried after this toast.
            Toast.makeText(context, "无法打开设置，请手动进入设置", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Check if device is Xiaomi/Redmi
     */
    private static boolean isXiaomiDevice() {
        // Case-insensitive match against two manufacturer strings; either one selects this vendor
        // branch.
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi") ||
               Build.MANUFACTURER.equalsIgnoreCase("redmi");
    }

    /**
     * Open MIUI details page
     */
    private static void openMiuiDetails(Context context, String packageName) {
        try {
            // Resolves the action within a fixed package first; any exception, not only a missing
            // activity, moves on to the explicit-class fallback.
            Intent intent = new Intent("miui.intent.action.APP_MANAGER_APPLICATION_DETAIL");
            intent.setPackage("com.miui.securitycenter");
            intent.putExtra("packageName", packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            openMiuiDetailsFallback(context, packageName);
        }
    }

    /**
     * Fallback for MIUI
     */
    private static void openMiuiDetailsFallback(Context context, String packageName) {
        try {
            Intent i = new Intent("miui.intent.action.APP_MANAGER_APPLICATION_DETAIL");
            // Same action and extra as above but with an explicit component, which only starts if
            // that class exists on the device.
            i.setClassName("com.miui.securitycenter",
                    "com.miui.appmanager.ApplicationsDetailsActivity");
            i.putExtra("packageName", packageName);
            context.startActivity(i);
        } catch (Exception e) {
            openSettings(context);
        }
    }

    /**
     * Check if device is Huawei
     */
    private static boolean isHuaweiDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei") ||
               Build.MANUFACTURER.equalsIgnoreCase("honor");
    }

    /**
     * Open Huawei manager
     */
    private static void openHuaweiManager(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            // Opens a fixed component without passing packageName, so this page is not specific to
            // the requested app.
            intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            openSettings(context);
        }
    }

    /**
     * Overloaded method for current package
     */
    public static void openAppDetails(Context context) {
        // Delegates with the caller's own package, so the null/empty fallback in the two-argument
        // version never triggers from here.
        openAppDetails(context, context.getPackageName());
    }
}
