package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.app.bfb.base.MainApplication;

/**
 * Which carrier the SIM card belongs to.
 */
public class OperatorHelper {

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown or no SIM. Read from the SIM's
     * MCC+MNC.
     */
    public static int getOperatorType() {
        // Reads the SIM's operator, not the network currently in use, so roaming does not change
        // the answer.
        TelephonyManager tm = (TelephonyManager) MainApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // A SIM that is not ready, or an MCC+MNC not listed below, also gives 0.
        if (operator == null) {
            return 0;
        }
        // Matches the whole MCC+MNC string, for example "46001" gives 2.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
