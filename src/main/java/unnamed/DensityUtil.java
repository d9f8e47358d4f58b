package unnamed;

import android.content.res.Resources;

/**
 * Unit conversion for sizes.
 */
public class DensityUtil {

    /** Converts dp to pixels with the screen density. */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
