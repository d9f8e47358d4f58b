package com.app.bfb.user_setting.activity;

import com.app.bfb.base.PlainActivity;

/**
 * 通过手机号找回密码页。
 */
public class FindPwdPhoneActivity extends PlainActivity {
}
