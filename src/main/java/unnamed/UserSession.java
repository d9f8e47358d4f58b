package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.bfb.base.MainApplication;

/**
 * The signed-in user's session as LoginSession saved it; a user is logged in while a token is
 * stored.
 */
public class UserSession {
    /**
     * These are package-private because the file and keys must match what LoginSession writes.
     */
    static final String PREFS = "user_session";
    static final String KEY_ACCOUNT = "account";
    static final String KEY_UID = "uid";
    static final String KEY_TOKEN = "token";
    private static final String KEY_VERSION_PROMPT_TIME = "version_prompt_time";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        // A stored empty token counts as logged out, the same as having no token.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getUserId() {
        // Returns the empty string, not null, when nothing is stored.
        return prefs(MainApplication.context).getString(KEY_UID, "");
    }

    public static String getToken() {
        return prefs(MainApplication.context).getString(KEY_TOKEN, "");
    }

    /**
     * The customer info handed to the JD SDK: the user's id, so its orders are traced to the user.
     */
    public static String getCustomerInfo() {
        return getUserId();
    }

    /**
     * When the new-version prompt was last shown (ms); 0 lets the next check prompt again.
     */
    public static void setVersionPromptTime(long time) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        prefs(MainApplication.context).edit().putLong(KEY_VERSION_PROMPT_TIME, time).apply();
    }
}
