package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 修改 QQ 号页。
 */
public class ChangeQQActivity extends PlainActivity {
}
