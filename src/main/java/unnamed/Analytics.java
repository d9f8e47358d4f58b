package unnamed;

import android.util.Log;

/**
 * Records usage events (event id, attribute name, attribute value) in the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void onEvent(String eventId, String key, String value) {
        // Parts are joined as they are; a null shows up as "null" in the text.
        Log.i(TAG, eventId + " " + key + "=" + value);
    }
}
