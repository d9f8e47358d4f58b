package unnamed;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports an SDK failure (code and message) to the crash reporter and the log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(int code, String message) {
        Log.e(TAG, code + ": " + message);
        // postCatchedException takes a Throwable, so code and message are wrapped in one; its
        // stack trace points here.
        CrashReport.postCatchedException(new Exception("code " + code + ": " + message));
    }
}
