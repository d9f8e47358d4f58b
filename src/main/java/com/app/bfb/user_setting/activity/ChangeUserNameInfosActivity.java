/*
 * Opens the user-name page with the current name under the "ddusername" key and the
 * ifEnableModifyAccount flag as an int extra. The user info sets that flag to 1 when the account
 * name may be changed.
 */
package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 修改用户名页。
 */
public class ChangeUserNameInfosActivity extends PlainActivity {
    public static void start(Context context, String userName, int ifEnableModifyAccount) {
        Intent intent = new Intent(context, ChangeUserNameInfosActivity.class);
        intent.putExtra("ddusername", userName);
        intent.putExtra("ifEnableModifyAccount", ifEnableModifyAccount);
        context.startActivity(intent);
    }
}
