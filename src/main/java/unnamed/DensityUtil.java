package unnamed;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Unit conversion for sizes.
 */
public class DensityUtil {

    /** Converts dp to pixels with the screen density. */
    public static int dp2px(float dp) {
        // Scaled by the screen density, for example 10dp at density 3.0 gives 30px.
        return SizeUtils.dp2px(dp);
    }
}
