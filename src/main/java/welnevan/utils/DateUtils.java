/*
 * Formats times as year-month-day, 24-hour time and milliseconds; DateTimeFormatter is immutable
 * and thread-safe, so one static instance serves every caller.
 */
package welnevan.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateUtils {

    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    public static String formatTime(LocalDateTime time) {
        return TIME_FORMATTER.format(time);
    }
}
