package format;

/**
 * Numbers and texts of the table's values.
 */
public class DataFormatUtils {
    /** The number in a text, or null when it holds none. */
    public static Double parseDouble(String text) {
        try {
            // Surrounding blanks are allowed. A null text throws before parsing and, like any text
            // that does not parse, gives null.
            return Double.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A value as text ("" for none). */
    public static String format(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
