package com.app.bfb.web_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 口令转换页。
 */
public class CommandTransformActivity extends BaseActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommandTransformActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("口令转换");
    }
}
