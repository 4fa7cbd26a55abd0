package format;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Texts of the ranking tables: the update time and the sort keys.
 */
public class SortUtils {
    private static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH"};

    /** A monitoring time as yyyy-MM-dd HH:mm:ss (a text in no known form is returned as it is). */
    public static String formatTime(String time) {
        // Longer forms are tried first, so an hour-only text comes back with ":00:00" added. Text
        // after the part a form matches is ignored.
        for (String format : TIME_FORMATS) {
            try {
                return new SimpleDateFormat(TIME_FORMATS[0], Locale.CHINA).format(new SimpleDateFormat(format, Locale.CHINA).parse(time));
            } catch (ParseException e) {
                // next form
            }
        }
        return time;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
