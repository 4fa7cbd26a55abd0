/*
 * Converts between null and empty strings; neither method trims whitespace.
 */
package support.base.text;

/**
 * Null and empty texts.
 */
public class TextHelper {

    public static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
