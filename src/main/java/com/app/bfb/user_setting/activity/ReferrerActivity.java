package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 当前邀请人页。
 */
public class ReferrerActivity extends BaseActivity {
    public static void start(Context context, String inviteCode, String nickName, String avatar) {
        Intent intent = new Intent(context, ReferrerActivity.class);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("我的邀请人");
    }
}
