/*
 * Time helpers for the UI: a tick counter delivered on the main thread, and a short label for a
 * timestamp relative to today.
 */
package net.obmelin.util;

import android.content.Context;

import com.brivorio.base_ui.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import net.obmelin.R;

public class DataTimeUtils {

    /**
     * Emits 0, 1, … timer, the first at once and then one per unit, so timer + 1 values in all;
     * for example, timer 3 with SECONDS emits 0 to 3 over three seconds and then completes.
     */
    public static Observable<Long> startTime(int timer, TimeUnit timeUnit) {
        return Observable.interval(0, 1, timeUnit).take(timer + 1).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each instant is shifted by the zone offset in effect at that instant and divided by 86400000
     * ms to get a local day number; the label depends on the difference between the two day
     * numbers.
     */
    public static String getRecentlyFormatTime(Context mContext, long timeStamp) {

        String result = "";

        Calendar mTodayCalendar = Calendar.getInstance();

        // 相差的天数
        int last = (int) ((mTodayCalendar.getTimeInMillis() + mTodayCalendar.getTimeZone().getOffset(mTodayCalendar.getTimeInMillis())) / 86400000L - (timeStamp + mTodayCalendar.getTimeZone().getOffset(timeStamp)) / 86400000L);

        // Difference 0 shows HH:mm and 1 shows the yesterday string; anything else, future days
        // included, shows yyyy-MM-dd. For example, 23:50 and 00:10 the next day are 20 minutes
        // apart but one day apart, so yesterday is shown.
        if (last == 0) {
            result = DateUtils.getUnix(timeStamp, "HH:mm");
        } else if (last == 1) {
            result = mContext.getString(R.string.yesterday);
        } else {
            result = DateUtils.getUnix(timeStamp, "yyyy-MM-dd");
        }


        return result;
    }


}
