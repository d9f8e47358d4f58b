/*
 * Opens the phone check for a referrer change and waits for its result, passing the phone extras
 * and the checked change info. The answer comes back to the caller's onActivityResult under
 * requestCode.
 */
package com.app.bfb.user_setting.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.bfb.base.PlainActivity;
import com.app.bfb.user_setting.entities.InviteCodeChangeInfo;

/**
 * 修改邀请人前的手机验证页；结果以 requestCode 返回。
 */
public class ChangeReferrerVerifyActivityV2 extends PlainActivity {
    public static void startForResult(Activity activity, String mobile, String areaCode, String filterMobile,
                                      InviteCodeChangeInfo info, int requestCode) {
        Intent intent = new Intent(activity, ChangeReferrerVerifyActivityV2.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("area_code", areaCode);
        intent.putExtra("filter_mobile", filterMobile);
        // InviteCodeChangeInfo is Serializable, so it travels whole in the intent, including
        // isFromSetting as the caller set it.
        intent.putExtra("info", info);
        activity.startActivityForResult(intent, requestCode);
    }
}
