package unnamed;

/**
 * Build-time switches of the app.
 */
public class AppConfig {
    /**
     * Shows the user-agent setting row in the settings page (a testing aid, off in releases).
     */
    public static boolean uaSetEnabled = false;
}
