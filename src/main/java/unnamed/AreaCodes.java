package unnamed;

/**
 * The phone area code sent with login and binding requests.
 */
public class AreaCodes {

    /** Area code of the current login; mainland China by default. */
    public static String current = "86";
}
