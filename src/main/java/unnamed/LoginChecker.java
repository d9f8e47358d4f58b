package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.bfb.base.MainApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the users that have logged in on this device (one record per user id) and checks the login
 * state before an action that needs it.
 */
public class LoginChecker {
    /**
     * One preference string holding a JSON array of user objects with id, token, nickname, mobile,
     * account and, once updated, avatar.
     */
    private static final String KEY_USERS = "login_users";

    /**
     * The account the login page fills in; the login page clears it when it closes.
     */
    public static String lastAccount = "";

    public interface LoginCallback {
        /**
         * @param pass true when a user is logged in; false means the caller should ask for a login
         */
        void onResult(boolean pass);
    }

    public static void checkLogin(Activity activity, LoginCallback callback) {
        // Answers at once from UserSession; no login page is opened here.
        callback.onResult(UserSession.isLoggedIn());
    }

    /**
     * Stores the user's record, replacing the one with the same id.
     */
    public static void saveUser(String token, String nickname, String mobile, String id, String account) {
        JSONArray users = readUsers();
        JSONObject user = find(users, id);
        // A new id is appended, so records keep first-login order. An existing record keeps its
        // place and fields not set below, such as avatar.
        if (user == null) {
            user = new JSONObject();
            users.put(user);
        }
        try {
            user.put("id", id);
            user.put("token", token);
            user.put("nickname", nickname);
            user.put("mobile", mobile);
            user.put("account", account);
        } catch (JSONException e) {
            // These puts use literal names and string values, so a JSONException is not expected
            // here.
            throw new IllegalStateException(e);
        }
        writeUsers(users);
    }

    /**
     * Sets the avatar of the user's record, and the nickname when one is given.
     */
    public static void updateUser(String id, String nickname, String avatar) {
        JSONArray users = readUsers();
        JSONObject user = find(users, id);
        // An id that was never saved is not updated, and no record is created for it.
        if (user == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(nickname)) {
                user.put("nickname", nickname);
            }
            // Written even when empty; a null avatar removes the stored one, as JSONObject.put
            // does with null.
            user.put("avatar", avatar);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        writeUsers(users);
    }

    private static JSONObject find(JSONArray users, String id) {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            // Entries that are not objects are skipped; a record without an id reads as "".
            if (user != null && TextUtils.equals(user.optString("id"), id)) {
                return user;
            }
        }
        return null;
    }

    private static JSONArray readUsers() {
        String json = prefs().getString(KEY_USERS, "[]");
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            // Unparsable data is treated as no users, and the next write replaces it.
            return new JSONArray();
        }
    }

    private static void writeUsers(JSONArray users) {
        // apply writes to disk later, but the in-memory preferences hold the new value at once, so
        // the next readUsers sees it.
        prefs().edit().putString(KEY_USERS, users.toString()).apply();
    }

    private static SharedPreferences prefs() {
        return UserSession.prefs(MainApplication.context);
    }
}
