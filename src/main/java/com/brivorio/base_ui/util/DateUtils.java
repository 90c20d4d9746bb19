/*
 * Formats epoch milliseconds into text and parses text back into milliseconds, with named pattern
 * constants for common layouts. Every public method ends in getUnix(String, Long) or
 * getTime(String, String). These fetch a SimpleDateFormat from a pattern-keyed map held by one
 * lazily created instance, so each pattern is built once and then reused. Bad arguments are logged
 * through LogUtils and answered with an empty string or 0 instead of an exception.
 */
package com.brivorio.base_ui.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DateUtils {

    /**
     * Lazily created single instance, used only to reach the shared formatter cache.
     */
    private static DateUtils utils;

    public static final String DEFAULT_FILE_KEY = "yyyyMMddHHmmssSSS";
    private static final String DEFAULT_KEY = "yyyy-MM-dd HH:mm:ss:SSS";
    public static final String YMD_HMS_KEY = "yyyy-MM-dd HH:mm:ss";
    /**
     * The pattern ends in a space, so text formatted with it carries a trailing space.
     */
    public static final String HM_AM_PM_KEY = "hh:mm aa ";
    public static final String PM_HM_AM_KEY = "aa hh:mm";
    public static final String YMD_KEY = "yyyy-MM-dd";
    public static final String MDY_KEY = "MM-dd-yyyy";
    public static final String HMS_KEY = "HH:mm:ss";
    public static final String HM_KEY = "HH:mm";
    //一天
    public static final long ONE_DAY=24 * 60 * 60 * 1000;
    //一小时
    public static final long ONE_HOUR=60 * 60 * 1000;

    /**
     * Maps a pattern string to the formatter built for it; getDefaultDateFormat fills it on
     * demand.
     */
    private HashMap<String, DateFormat> simpleDateFormat = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one instance, and therefore one
     * cache.
     */
    private synchronized static DateUtils getInstance() {
        if (utils == null)
            utils = new DateUtils();
        return utils;
    }

    private DateUtils() {
        // Pre-seeds the default and date-time patterns; any other pattern is added the first time
        // it is requested.
        simpleDateFormat.put(DEFAULT_KEY, new SimpleDateFormat(DEFAULT_KEY));
        simpleDateFormat.put(YMD_HMS_KEY, new SimpleDateFormat(YMD_HMS_KEY));
    }

    /**
     * Returns the cached formatter for a pattern, or creates and stores one on a miss;
     * SimpleDateFormat(String) uses the default locale and time zone.
     */
    private static DateFormat getDefaultDateFormat(String format) {
        HashMap<String, DateFormat> simpleDateFormat = getInstance().simpleDateFormat;
        DateFormat dateFormat = simpleDateFormat.get(format);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(format);
            simpleDateFormat.put(format, dateFormat);
        }
        return dateFormat;
    }

    /**
     * 获取当前时间的默认格式字符串
     */
    public static String getUnix() {
        return getUnix(System.currentTimeMillis());
    }

    /**
     * 获取当前时间的自定义格式字符串
     */
    public static String getUnix(String key) {
        return getUnix(System.currentTimeMillis(), key);
    }

    /**
     * 将毫秒值格式化为默认格式字符串
     */
    public static String getUnix(Long mills) {
        return getUnix(DEFAULT_KEY, mills);
    }

    /**
     * 将毫秒值格式化为自定义格式字符串
     */
    public static String getUnix(Long mills, String key) {
        return getUnix(key, mills);
    }

    /**
     * 将毫秒值格式化为自定义格式字符串
     */
    public static String getUnix(String key, Long mills) {

        // A blank pattern or a null millis value is logged and yields an empty string rather than
        // formatted text.
        if (TextUtils.isEmpty(key)
                || mills == null) {
            LogUtils.e(new IllegalArgumentException("获取时间戳参数错误"));
            return "";
        }

        DateFormat dateFormat = getDefaultDateFormat(key);
        // DateFormat.format(Object) accepts the boxed Long as a millisecond count.
        return dateFormat.format(mills);
    }

    /**
     * 获取时间戳
     */
    public static long getTime(String source) {
        return getTime(source, DEFAULT_KEY);
    }

    /**
     * 获取时间戳
     */
    public static long getTime(String source, String key) {
        // A blank source or pattern returns 0, which is also the result of a failed parse.
        if (TextUtils.isEmpty(key)
                || TextUtils.isEmpty(source)) {
            LogUtils.e(new IllegalArgumentException("获取时间戳参数错误"));
            return 0;
        }

        DateFormat dateFormat = getDefaultDateFormat(key);

        try {
            // A string that does not match the pattern throws ParseException, which is printed and
            // falls through to return 0.
            Date date = dateFormat.parse(source);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 转换日期格式
     */
    public static String getNewUnix(String source, String newKey) {
        if (TextUtils.isEmpty(source)
                || TextUtils.isEmpty(newKey)) {
            LogUtils.e(new IllegalArgumentException("获取时间戳参数错误"));
            return "";
        }

        // The source is always read with the default pattern yyyy-MM-dd HH:mm:ss:SSS, so it must
        // be in the layout produced by getUnix() or getUnix(Long); anything else fails parsing and
        // yields an empty string.
        DateFormat sourceFormate = getDefaultDateFormat(DEFAULT_KEY);
        try {
            Date parse = sourceFormate.parse(source);
            return getDefaultDateFormat(newKey).format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否是今天，是则返回提示文字
     */
    public static String ransformToday(long timeMillis, String todayHint) {
        // Both instants are reduced to yyyy-MM-dd text, so any time on today's calendar date
        // matches regardless of hour. For example, a time 3,600,000 ms ago returns todayHint
        // unless midnight fell in between.
        String time = getUnix(timeMillis, DateUtils.YMD_KEY);
        String todayTime = getUnix(System.currentTimeMillis(), DateUtils.YMD_KEY);
        if (time.equals(todayTime)) {
            time = todayHint;
        }
        return time;
    }

    /**
     * 格式化为年月日
     */
    public static String ransformToday(long time) {
        return getUnix(time, DateUtils.YMD_KEY);
    }

    /**
     * 设置时间戳格式
     */
    public static String format_HM_AM_PM(long start) {
        // Each format_ method only applies its named pattern constant through getUnix(Long,
        // String).
        return DateUtils.getUnix(start, DateUtils.HM_AM_PM_KEY);
    }

    /**
     * 设置时间戳格式
     */
    public static String format_PM_HM_AM(long start) {
        return DateUtils.getUnix(start, DateUtils.PM_HM_AM_KEY);
    }

    /**
     * 设置时间戳格式
     */
    public static String format_MDY(long start) {
        return DateUtils.getUnix(start, DateUtils.MDY_KEY);
    }

    /**
     * 设置时间戳格式
     */
    public static String format_HMS(long start) {
        return DateUtils.getUnix(start, DateUtils.HMS_KEY);
    }

    /**
     * 设置时间戳格式
     */
    public static String format_HM(long start) {
        return DateUtils.getUnix(start, DateUtils.HM_KEY);
    }
}
