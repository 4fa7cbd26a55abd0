package core.app.data.helper;

/**
 * Table values: a whole-number value (AQI, good days) is shown without decimals, "--" when empty.
 */
public class ValueFormatter {

    public static String format(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "--";
        }
        try {
            // Rounds half up, so "35.5" gives "36". A value that is not a number, such as "--", is
            // returned unchanged.
            return String.valueOf(Math.round(Double.parseDouble(value.trim())));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
