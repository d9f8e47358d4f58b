// Stand-in for the share SDK (third-party sign-in): answers with the user info of a configured
// test identity, or with an error or a cancel where one is configured.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Third-party sign-in. Tests and the README configure each platform: a cancel in testCancel wins,
 * then an error message in testError, then the user info in testUserInfo (keys such as unionid,
 * uid, name, iconurl). A platform with none of these answers onError.
 */
public class UMShareAPI {
    /** User info handed to onComplete, per platform. */
    public static final Map<SHARE_MEDIA, Map<String, String>> testUserInfo = new EnumMap<>(SHARE_MEDIA.class);
    /** Error message handed to onError, per platform. */
    public static final Map<SHARE_MEDIA, String> testError = new EnumMap<>(SHARE_MEDIA.class);
    /** Platforms whose authorisation the user cancels. */
    public static final Set<SHARE_MEDIA> testCancel = EnumSet.noneOf(SHARE_MEDIA.class);

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is ignored here; the SDK applies it to later requests.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    /**
     * Answers on the main thread: onStart, then onCancel, onError or onComplete with a HashMap copy
     * of the configured user info.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (testCancel.contains(platform)) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else if (testError.containsKey(platform)) {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(testError.get(platform)));
            } else if (testUserInfo.containsKey(platform)) {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(testUserInfo.get(platform)));
            } else {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("未安装或未配置" + platform));
            }
        });
    }

    /**
     * Drops the platform's saved authorisation; there is none to keep, so it always succeeds.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
        }
    }

    /** The platform apps answer through here in the SDK; the stand-in answers directly. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
