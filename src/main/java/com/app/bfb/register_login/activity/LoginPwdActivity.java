/*
 * Starts the password login screen for a result, so the caller's onActivityResult gets requestCode
 * back.
 */
package com.app.bfb.register_login.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 账号密码登录页；登录成功时以 RESULT_OK 返回。
 */
public class LoginPwdActivity extends PlainActivity {
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginPwdActivity.class), requestCode);
    }
}
