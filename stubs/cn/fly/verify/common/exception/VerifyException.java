// Stand-in for the one-click-login SDK's failure type.
package cn.fly.verify.common.exception;

/**
 * Why a one-click login failed.
 */
public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
