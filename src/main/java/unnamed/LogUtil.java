package unnamed;

import com.orhanobut.logger.Logger;

/**
 * Debug log lines of the login and SDK flows.
 */
public class LogUtil {

    public static void log(String msg) {
        // Whether and where this prints depends on the adapters added to Logger.
        Logger.d(msg);
    }
}
