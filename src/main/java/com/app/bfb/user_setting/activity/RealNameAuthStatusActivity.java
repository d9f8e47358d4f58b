/*
 * Two launchers open the same status page with different extras, and both pass an int "type". The
 * unverified path sends the phone details and waits for a result under requestCode. The submitted
 * path sends the stored verification details and expects nothing back.
 */
package com.app.bfb.user_setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;

/**
 * 实名认证状态页。
 */
public class RealNameAuthStatusActivity extends PlainActivity {
    /**
     * 未认证：带上手机号去认证，认证完成时以 RESULT_OK 返回。
     */
    public static void startForResult(Activity activity, int type, String mobile, String filterMobile,
                                      String areaCode, int requestCode) {
        Intent intent = new Intent(activity, RealNameAuthStatusActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("filter_mobile", filterMobile);
        intent.putExtra("area_code", areaCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 已提交认证：显示认证状态与认证信息。
     */
    public static void start(Context context, int type, int verifyStatus, String realName,
                             String alipayAccount, String verifyTime) {
        // These parameters match RealNameInfo's verifyStatus, realName, alipayAccount and
        // verifyTime in type, so a fetched answer can be passed straight through.
        Intent intent = new Intent(context, RealNameAuthStatusActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("verifyStatus", verifyStatus);
        intent.putExtra("realName", realName);
        intent.putExtra("alipayAccount", alipayAccount);
        intent.putExtra("verifyTime", verifyTime);
        context.startActivity(intent);
    }
}
