package unnamed;

import android.util.Log;

/**
 * Debug log lines of the login and SDK flows.
 */
public class Logger2 {

    private static final String TAG = "Logger2";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
