package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 新手教程页。
 */
public class NewGuideActivityV2 extends PlainActivity {
}
