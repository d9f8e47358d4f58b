/*
 * Two launchers open the bind-phone page for a result under the caller's requestCode, and both
 * pass "type" and "platform". They differ only in the other extras: one sends the login answer
 * with the third-party user info, the other sends the third-party info with a "thirdParty" string
 * and no login info.
 */
package com.app.bfb.user_setting.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;
import com.app.bfb.register_login.entities.NewLoginInfo;

import java.util.HashMap;

/**
 * 绑定手机号页；绑定成功时以 RESULT_OK 返回。
 */
public class BindPhoneActivity extends PlainActivity {
    /**
     * 登录后账号未绑定手机号：带上登录信息与第三方用户信息。
     */
    public static void start(Activity activity, int requestCode, String type, String platform,
                             NewLoginInfo loginInfo, HashMap<String, String> thirdPartyInfo) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("platform", platform);
        intent.putExtra("loginInfo", loginInfo);
        // A HashMap matches the Serializable overload of putExtra, so the page reads it back as a
        // Serializable extra.
        intent.putExtra("thirdPartyInfo", thirdPartyInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 第三方账号尚未注册：只带第三方用户信息。
     */
    public static void start(Activity activity, int requestCode, String type, String platform,
                             HashMap<String, String> thirdPartyInfo, String thirdParty) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("platform", platform);
        intent.putExtra("thirdPartyInfo", thirdPartyInfo);
        intent.putExtra("thirdParty", thirdParty);
        activity.startActivityForResult(intent, requestCode);
    }
}
