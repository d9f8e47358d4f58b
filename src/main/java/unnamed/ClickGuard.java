package unnamed;

import android.os.SystemClock;

/**
 * Ignores repeated taps that come too close together.
 */
public class ClickGuard {

    private static final long INTERVAL = 500;

    /**
     * Starts one interval back so the first tap is accepted, even when elapsedRealtime is still
     * below 500 right after boot.
     */
    private static long lastClickTime = -INTERVAL;

    /**
     * Returns true when the last accepted tap was less than {@link #INTERVAL} ms ago. An ignored
     * tap does not restart the window.
     */
    public static boolean isFastClick() {
        // One window for the whole app: a tap on any guarded view blocks taps on every other one
        // for 500 ms. elapsedRealtime does not jump when the user changes the clock.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
