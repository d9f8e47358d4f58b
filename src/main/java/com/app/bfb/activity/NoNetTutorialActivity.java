package com.app.bfb.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 无网络时的设置教程页。
 */
public class NoNetTutorialActivity extends PlainActivity {
}
