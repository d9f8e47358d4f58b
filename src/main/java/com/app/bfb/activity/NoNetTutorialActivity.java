package com.app.bfb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 无网络时的设置教程页。
 */
public class NoNetTutorialActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("网络设置教程");
    }
}
