package unnamed;

/**
 * Holds the listener of the code boxes (PhoneCode).
 */
public final class VerifyCode {
    /**
     * This class is never instantiated; it only groups the listener interface.
     */
    private VerifyCode() {
    }

    public interface OnCompleteListener {
        /** The entered code has reached the code length. */
        void onComplete(String code);

        /** The entered code changed; it may still be short. */
        void onInput(String code);
    }
}
