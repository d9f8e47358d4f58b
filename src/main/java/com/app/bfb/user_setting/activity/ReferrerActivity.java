/*
 * Opens the current-referrer page with the referrer's invite code, nickname and avatar, the same
 * values InviteCodeChangeInfo holds in its current fields. Nothing comes back to the caller.
 */
package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 当前邀请人页。
 */
public class ReferrerActivity extends PlainActivity {
    public static void start(Context context, String inviteCode, String nickName, String avatar) {
        Intent intent = new Intent(context, ReferrerActivity.class);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }
}
