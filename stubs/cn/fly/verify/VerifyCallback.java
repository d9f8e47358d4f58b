// Stand-in for the one-click-login SDK's verification callback.
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

/**
 * Answers of the auth page.
 */
public interface VerifyCallback<T> {
    /** The login button was pressed and the number was verified. */
    void onComplete(T data);

    /** The number could not be verified. */
    void onFailure(VerifyException exception);

    /** "Other login" was chosen on the default page. */
    void onOtherLogin();

    /** The page was closed with back. */
    void onUserCanceled();
}
