package unnamed;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves and ends the login session that UserSession reads.
 */
public class LoginSession {

    public static void save(String account, String uid, String token, Context context) {
        UserSession.prefs(context).edit()
                .putString(UserSession.KEY_ACCOUNT, account)
                .putString(UserSession.KEY_UID, uid)
                .putString(UserSession.KEY_TOKEN, token)
                .apply();
    }

    /**
     * Clears the session and posts LogoutEvent. The account is kept in LoginChecker.lastAccount so
     * the login page opens with it filled in.
     */
    public static void logout(Context context) {
        // Read before the removal. The account key itself is kept, and the next save overwrites
        // it.
        LoginChecker.lastAccount = UserSession.prefs(context).getString(UserSession.KEY_ACCOUNT, "");
        UserSession.prefs(context).edit()
                .remove(UserSession.KEY_UID)
                .remove(UserSession.KEY_TOKEN)
                .apply();
        // Posted after apply, so subscribers reading UserSession already see the session gone.
        EventBus.getDefault().post(new LogoutEvent(true));
    }
}
