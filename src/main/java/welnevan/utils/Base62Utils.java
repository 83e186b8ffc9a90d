package welnevan.utils;

/**
 * Base62 with digits 0-9, a-z, A-Z.
 */
public class Base62Utils {

    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String longToBase62(long value) {
        if (value == 0) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        for (; value > 0; value /= 62) {
            sb.append(DIGITS.charAt((int) (value % 62)));
        }
        return sb.reverse().toString();
    }

    /**
     * @param value a decimal number, such as a numeric user id
     */
    public static String longToBase62(String value) {
        return longToBase62(Long.parseLong(value));
    }
}
