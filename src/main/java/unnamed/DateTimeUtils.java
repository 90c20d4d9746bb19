/*
 * Static helpers that turn dates, second counts and millisecond durations into display strings;
 * formatDuration hands durations of an hour or more to formatLongDate, and the other helpers stand
 * alone.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DAY_MONTH_YEAR_PATTERN = "dd-MM-yyyy";
    public static final String ALTERNATE_PATTERN = "";
    public static final String SECOND_ALTERNATE_PATTERN = "";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatSeconds(Integer totalSeconds) {
        // Null, zero and negative inputs all return a fixed one-second display before any
        // arithmetic runs.
        if (totalSeconds == null || totalSeconds.intValue() < 1) {
            return "00:01";
        }
        // For 3725 seconds: hours 1, remainder 125, minutes 2, seconds 5; the hours == 0 test then
        // picks the two-value or the three-value format call.
        int hours = totalSeconds.intValue() / 3600;
        int remainder = totalSeconds.intValue() % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;
        if (hours == 0) {
            return String.format("", Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
        return String.format("", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatLongDate(long duration) {
        try {
            // SimpleDateFormat.format reads a Long argument as epoch milliseconds; any failure is
            // printed and falls back to "0:00".
            return new SimpleDateFormat("").format(Long.valueOf(duration));
        } catch (Exception e) {
            e.printStackTrace();
            return "0:00";
        }
    }

    public static String formatDuration(long duration) {
        if (duration >= 60 * 60 * 1000) {
            return formatLongDate(duration);
        }
        long minutes = duration / 60000;
        // Seconds are rounded, not truncated: 125400 ms gives minutes 2 and 5400 ms rounding to 5,
        // padded to "02:05".
        long seconds = (long) Math.round(((float) (duration % 60000)) / 1000.0f);
        String text = "";
        if (minutes < 10) {
            text = text + "0";
        }
        String result = text + minutes + ":";
        if (seconds < 10) {
            result = result + "0";
        }
        return result + seconds;
    }
}
