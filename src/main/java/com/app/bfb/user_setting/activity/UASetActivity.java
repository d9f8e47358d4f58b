package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * User-Agent 设置页。
 */
public class UASetActivity extends PlainActivity {
}
