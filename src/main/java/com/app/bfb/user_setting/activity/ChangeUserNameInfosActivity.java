package com.app.bfb.user_setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 修改用户名页。
 */
public class ChangeUserNameInfosActivity extends BaseActivity {
    public static void start(Context context, String userName, int ifEnableModifyAccount) {
        Intent intent = new Intent(context, ChangeUserNameInfosActivity.class);
        intent.putExtra("ddusername", userName);
        intent.putExtra("ifEnableModifyAccount", ifEnableModifyAccount);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("修改用户名");
    }
}
