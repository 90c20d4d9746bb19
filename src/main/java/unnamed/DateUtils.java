/*
 * Converts between date strings, epoch milliseconds and epoch seconds through shared
 * SimpleDateFormat constants, most pinned to GMT+08:00 in the static block. Parsers return 0 and
 * print the stack trace on a mismatch instead of throwing. Formatters take seconds and multiply by
 * 1000 before building a Date. Day shifts add 86400 seconds per day, and the start/end-of-day
 * helpers round-trip through a date string.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Each constant uses Locale.CHINA and is shared by every caller; MM is the month and mm the
     * minute.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dottedDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat chineseMonthFormat =  new SimpleDateFormat("MM月", Locale.CHINA);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINA);
    public static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.CHINA);
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.CHINA);
    public static final SimpleDateFormat secondFormat = new SimpleDateFormat("ss", Locale.CHINA);


    /**
     * Throws so the class can't be instantiated, even by reflection; every member is static.
     */
    public DateUtils() {
        throw new AssertionError();
    }

    static {
        // Only these ten formats get GMT+08:00; dottedDateFormat, timeFormat, chineseMonthFormat,
        // yearFormat, minuteFormat and secondFormat keep the JVM default zone.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        dateMinuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        chineseDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        yearMonthFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        monthDayTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        chineseMonthDayFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        monthFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    /**
     * 从字符串（年份/月份）- 转成毫秒
     */

    public static long parseChineseYearMonth(String dateStr) {
        // Stays 0 when the string doesn't match yyyy年MM月, so a failure reads as the epoch.
        long mills = 0;
        try {
            mills = yearMonthFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * Parses with a caller-chosen format into epoch milliseconds, or 0 on a mismatch.
     */
    public static long parseMillis(String dateStr, SimpleDateFormat format) {
        long time = 0;
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long parseDateToSeconds(String dateStr) {
        long time = 0;
        try {
            time = dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time / 1000;
    }

    /**
     * Seconds counterpart of parseMillis; 0 on a mismatch.
     */
    public static long parseSeconds(String dateStr, SimpleDateFormat format) {
        long time = 0;
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time / 1000;
    }

    // 前天（负） - 明天（正）
    public static String shiftSeconds(int day, long fromSeconds, SimpleDateFormat seconds) {
        // A null format falls back to dateFormat. Example: fromSeconds 0 and day 1 give 86400,
        // printed as the next calendar day in GMT+08:00.
        if (seconds == null) seconds = dateFormat;
        long value = fromSeconds + 60 * 60 * 24 * day;
        return formatSeconds(value, seconds);
    }

    public static String shiftDateString(int day, String date) {
        // Parses yyyy-MM-dd to seconds, adds 86400 per day and reformats; an unparseable date
        // counts as the epoch.
        long value = parseSeconds(date, dateFormat) + 60 * 60 * 24 * day;
        return formatSeconds(value, dateFormat);
    }

    public static String shiftDateAsYearMonth(int day, String date) {
        long value = parseSeconds(date, dateFormat) + 60 * 60 * 24 * day;
        // Shifts like shiftDateString but prints only the year and month.
        return formatSeconds(value, yearMonthFormat);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String nowString() {
        return formatDateTime(currentMillis());
    }

    public static String nowString(SimpleDateFormat format) {
        return formatMillis(currentMillis(), format);
    }

    public static long currentSeconds() {
        // Integer division drops the sub-second part.
        return System.currentTimeMillis() / 1000;
    }

    public static int getWeekdayIndex(String date, SimpleDateFormat format) {
        if (format == null) format = dateFormat;
        // Fallback when parsing fails: the epoch was a Thursday in GMT+08:00, so a bad string
        // returns 4.
        Date instance = new Date(0);
        try {
            instance = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance(Locale.CHINA);
        cd.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        cd.setTime(instance);
        // Calendar numbers Sunday 1 through Saturday 7, so this yields 0 for Sunday up to 6 for
        // Saturday.
        return cd.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String weekdayName(long fromSeconds, int value) {
        // value is a day offset added to fromSeconds; getDay reads the weekday in the JVM default
        // zone, 0 being Sunday.
        Date date = new Date((fromSeconds + value * 60 * 60 * 24) * 1000);
        switch (date.getDay()) {
            case 0:
                return "星期日";
            case 1:

                return "星期一";
            case 2:

                return "星期二";
            case 3:

                return "星期三";
            case 4:

                return "星期四";
            case 5:

                return "星期五";
            case 6:

                return "星期六";

        }
        return "";
    }

    public static long endOfDayMillis(long seconds) {
        // Formats the GMT+08:00 day, appends 23:59:59 and parses it back; takes seconds but
        // returns milliseconds. Example: 0 gives 57599000, i.e. 15:59:59 UTC.
        Date date = new Date(seconds * 1000);
        String format = dateFormat.format(date) + " " + "23:59:59";
        long time = 0;
        try {
            time = dateTimeFormat.parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatDuration(long seconds) {
        // Zero-pads each part below 10, and hours don't wrap at 24: 3725 gives 01:02:05 and 90000
        // gives 25:00:00.
        int hour = (int) (seconds / 3600);
        long minuteSeconds = (seconds % 3600);
        int minute = (int) (minuteSeconds / 60);
        int second = (int) (minuteSeconds % 60);
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second) ;
    }

    public static int getHour(long fromSeconds) {
        // Hour 0 to 23 in GMT+08:00, got by formatting with HH and parsing the digits back.
        return Integer.parseInt(formatSeconds(fromSeconds, hourFormat));
    }

    public static int getHourOfDay(long fromSeconds) {
        return Integer.parseInt(formatSeconds(fromSeconds, hourFormat));
    }


    public static long startOfDaySeconds(long seconds){
        // Same round-trip as endOfDayMillis with 00:00:00, returning seconds. Example: 0 lies in a
        // GMT+08:00 day that began eight hours earlier, so the result is -28800.
        Date date = new Date(seconds * 1000);
        String format = dateFormat.format(date) + " " + "00:00:00";
        long time = 0;
        try {
            time = dateTimeFormat.parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time/1000;
    }

    /**
     * 将输入时间格式化为  xxxx年xx月
     */

    public static String formatChineseYearMonth(String dateStr) {
        // Parses then re-formats with the same pattern; unparseable text becomes the epoch's year
        // and month.
        return formatMillis(parseChineseYearMonth(dateStr), yearMonthFormat);
    }

    /**
     * 将输入毫秒时间格式化为  yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long timeInMillis) {
        return formatMillis(timeInMillis, dateTimeFormat);
    }

    public static String formatMillis(long timeInMillis, SimpleDateFormat format) {
        return format.format(new Date(timeInMillis));
    }

    public static String formatDate(String ms) {
        // Takes the string as milliseconds, unlike formatSecondsStringAsDate; non-numeric text
        // throws NumberFormatException.
        return formatMillis(Long.parseLong(ms), dateFormat);
    }

    public static String formatDottedDate(String ms) {
        // Takes the string as seconds; dottedDateFormat has no zone set, so the day follows the
        // device default.
        return formatMillis(Long.parseLong(ms) * 1000, dottedDateFormat);
    }

    public static String formatSecondsAsDate(long timeInSeconds) {
        return formatMillis(timeInSeconds * 1000, dateFormat);
    }

    public static String formatSeconds(long timeInSeconds, SimpleDateFormat formatter) {
        return formatter.format(new Date(timeInSeconds * 1000));
    }

    public static String formatSecondsStringAsDate(String timeInSeconds) {
        // Throws NumberFormatException on non-numeric text, whereas formatSecondsString falls back
        // to 0.
        return formatMillis(Long.parseLong(timeInSeconds) * 1000, dateFormat);
    }

    public static String formatSecondsString(String timeInSeconds, SimpleDateFormat formatter) {
        // Stays 0 if the text isn't a number, so bad input prints the epoch.
        long time = 0;
        try {
            time = Long.parseLong(timeInSeconds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formatMillis(time * 1000, formatter);
    }
    
    public static String formatMonthDay(long timeInSeconds) {
        // monthDayTimeFormat also prints HH:mm.
        return formatMillis(timeInSeconds * 1000, monthDayTimeFormat);
    }

    public static String formatTime(long timeInSeconds) {
        return formatMillis(timeInSeconds * 1000, timeFormat);
    }

    public static String formatPreviousDay(String timeInSeconds, SimpleDateFormat formatter) {
        long time = 0;
        try {
            time = Long.parseLong(timeInSeconds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Steps back 86400 seconds before scaling; bad input prints the day before the epoch.
        return formatMillis((time - 3600 * 24) * 1000, formatter);
    }


}
