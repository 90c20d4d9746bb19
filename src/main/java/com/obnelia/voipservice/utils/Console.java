/*
 * Builds a multi-line log report in one shared buffer: drafted clears it and writes a header, each
 * append adds a key:::value line and also logs that pair at info level, and the instance log()
 * adds a footer and writes the whole report at error level. Calls must go drafted, then appends,
 * then log, and because one static instance serves every caller, a new drafted call wipes any
 * report still being built.
 */
package com.obnelia.voipservice.utils;

import android.util.Log;

public class Console {
    private StringBuffer mBuffer;
    private static Console console;
    private static final String LOG = "Console.log";
    private static final String APPEND = "Console.append";
    private static final String LOG_HEADER = "================";
    private static final String LOG_FOOTER = "-------------------";

    /**
     * For example, drafted("Call").append("id", 3).log() emits
     * ================Call================, then id:::3, then
     * -------------------END-------------------.
     */
    public static Console drafted(String text) {
        if (console == null) console = new Console();
        console.reset().append(LOG_HEADER).append(text).append(LOG_HEADER).append("\n");
        return console;
    }

    private Console() {
        mBuffer = new StringBuffer();
    }

    private StringBuffer reset() {
        return mBuffer.delete(0, mBuffer.length());
    }

    public final Console append(String key, String text) {
        mBuffer.append(key).append(":::").append(text).append("\n");
        Log.i(APPEND, key + "==>" + text);
        return this;
    }

    public final Console append(String key, int code) {
        mBuffer.append(key).append(":::").append(code).append("\n");
        Log.i(APPEND, key + "==>" + code);
        return this;
    }

    public final Console append(String key, boolean flag) {
        mBuffer.append(key).append(":::").append(flag).append("\n");
        Log.i(APPEND, key + "==>" + flag);
        return this;
    }
    
    /**
     * A null obj throws NullPointerException from toString().
     */
    public final Console append(String key, Object obj) {
        mBuffer.append(key).append(":::").append(obj.toString()).append("\n");
        Log.i(APPEND, key + "==>" + obj.toString());
        return this;
    }

    public final void log() {
        mBuffer.append(LOG_FOOTER).append("END").append(LOG_FOOTER);
        Log.e(LOG, mBuffer.toString());
    }

    public static void log(String msg) {
        Log.e(LOG, LOG_FOOTER + msg + LOG_FOOTER);
    }
    public static void log(String msg, Throwable e) {
        Log.e(LOG, LOG_FOOTER + msg + LOG_FOOTER, e);
    }
}
