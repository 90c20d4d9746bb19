/*
 * Filters the SIP service's log output by one process-wide level: a message is printed only when
 * its level is the set level or later in the enum order.
 */
package com.obnelia.voipservice.pjsip;

import android.util.Log;

/**
 * Log output of the SIP service, filtered by a level.
 */
public class Logger {

    /**
     * The filters compare declaration order, so reordering these constants changes which calls
     * print.
     */
    public enum LogLevel {
        DEBUG, INFO, ERROR, OFF
    }

    private static LogLevel level = LogLevel.INFO;

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void debug(String tag, String message) {
        // With the level INFO, INFO.compareTo(DEBUG) is 1, so debug lines are dropped while info
        // (0) and error (-1) pass; OFF is last, so it suppresses all three.
        if (level.compareTo(LogLevel.DEBUG) <= 0) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (level.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (level.compareTo(LogLevel.ERROR) <= 0) {
            Log.e(tag, message);
        }
    }
}
