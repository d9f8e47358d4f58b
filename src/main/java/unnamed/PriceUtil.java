package unnamed;

/**
 * Price checks.
 */
public class PriceUtil {

    /** Whether the amount is zero to the cent. */
    public static boolean isZero(double price) {
        // Half a cent is the tolerance: 0.004 counts as zero and 0.005 does not, in either sign.
        return Math.abs(price) < 0.005;
    }
}
