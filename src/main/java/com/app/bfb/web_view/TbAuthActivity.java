package com.app.bfb.web_view;

import com.app.bfb.base.PlainActivity;

/**
 * 淘宝授权页（"url" 为授权地址）。
 */
public class TbAuthActivity extends PlainActivity {
}
