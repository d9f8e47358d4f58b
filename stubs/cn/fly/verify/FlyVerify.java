// Stand-in for the one-click-login SDK's entry point (operator number verification): the auth
// page is AuthPageActivity, and the login answers with the test identity configured below.
package cn.fly.verify;

import android.content.Context;

import cn.fly.verify.datatype.VerifyResult;
import cn.fly.verify.ui.component.AuthPageActivity;
import cn.fly.verify.ui.component.LoginAdapter;

/**
 * One-click login. Tests and the README set the test identity: with testToken null the login
 * button answers onFailure, otherwise onComplete with a VerifyResult built from these fields.
 */
public class FlyVerify {
    /** Masked number shown on the auth page, e.g. "138****0000". */
    public static String testPhone = "";
    /** Operator code handed back in VerifyResult: "CMCC", "CUCC" or "CTCC". */
    public static String testOperator;
    /** Operator token handed back in VerifyResult; null makes the login fail. */
    public static String testToken;
    /** opToken handed back in VerifyResult. */
    public static String testOpToken;

    private static Class<? extends LoginAdapter> adapterClass;

    private FlyVerify() {
    }

    /**
     * The adapter class that customises the auth page; it is instantiated for every page.
     */
    public static void setAdapter(Class<? extends LoginAdapter> clazz) {
        adapterClass = clazz;
    }

    /**
     * Opens the auth page. Its login button answers the callback; the page stays open until
     * finishOAuthPage.
     */
    public static void verify(Context context, VerifyCallback<VerifyResult> callback) {
        AuthPageActivity.open(context, adapterClass, callback);
    }

    /**
     * Closes the auth page if it is open.
     */
    public static void finishOAuthPage() {
        AuthPageActivity.close();
    }
}
