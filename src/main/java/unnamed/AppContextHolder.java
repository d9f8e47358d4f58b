package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.bfb.base.MainApplication;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The current activity (as utilcode's activity tracking knows it), so code without an activity at
 * hand can show a dialog on, or start a screen from, the current one.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The activity on top, or null when none is open.
     */
    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * The current activity, or the application context when no activity is open.
     */
    public Context getContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : MainApplication.context;
    }

    /**
     * Starts intent from the current activity and hands its result to callback. The callback is
     * registered under key (or, without one, the started component's name) in that activity's
     * result registry and unregistered once the result is delivered.
     */
    public void startForResult(String key, Intent intent, ActivityResultCallback<ActivityResult> callback) {
        // Needs an open ComponentActivity on top: the cast and the registry call both rely on it.
        ComponentActivity activity = (ComponentActivity) getCurrentActivity();
        // Without a key, the component's string form is the key; an intent with no explicit
        // component gives "null" as the key.
        String registryKey = key != null ? key : String.valueOf(intent.getComponent());
        // Held in a reference so the result lambda, built before register returns the launcher,
        // can still reach it.
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // The key-based register takes no lifecycle owner, so it works at any time, and the entry
        // stays until the result arrives.
        launcher.set(activity.getActivityResultRegistry().register(registryKey,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistering before the callback frees the key, so the callback may start
                    // another call with the same key.
                    launcher.get().unregister();
                    callback.onActivityResult(result);
                }));
        launcher.get().launch(intent);
    }
}
