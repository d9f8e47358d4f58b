package com.app.bfb.goods.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;

/**
 * 9.9包邮页。
 */
public class NineActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("9.9包邮");
    }
}
