package library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateParseUtils {

    /**
     * The clock time of millis in the device's time zone, "HH:mm", e.g. "09:05".
     */
    public static String getDateToString11(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
