/*
 * Opens the account switcher with no extras and waits for its result; the caller learns of a
 * switch in onActivityResult under its requestCode.
 */
package com.app.bfb.user_setting.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 切换账号页；切换成功时以 RESULT_OK 返回。
 */
public class SwitchAccountActivity extends PlainActivity {
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SwitchAccountActivity.class), requestCode);
    }
}
