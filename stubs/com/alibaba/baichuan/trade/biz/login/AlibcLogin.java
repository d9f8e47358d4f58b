// Stand-in for the shopping-app SDK's login: answers from the static configuration below, on the
// main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Shopping-app login. Tests and the README set the answer: with loginSuccess true showLogin
 * answers onSuccess(0, openId, nick), otherwise onFailure(failCode, failMsg).
 */
public class AlibcLogin {
    public static boolean loginSuccess = true;
    public static String openId = "test-open-id";
    public static String nick = "测试用户";
    public static int failCode = 10004;
    public static String failMsg = "登录失败";

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Shows no login page, unlike the SDK; answers from the static fields.
     */
    public void showLogin(AlibcLoginCallback callback) {
        mainHandler.post(() -> {
            if (loginSuccess) {
                callback.onSuccess(0, openId, nick);
            } else {
                callback.onFailure(failCode, failMsg);
            }
        });
    }

    public void logout(AlibcLoginCallback callback) {
        mainHandler.post(() -> callback.onSuccess(0, null, null));
    }
}
