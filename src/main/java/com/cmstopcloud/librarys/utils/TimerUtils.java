package com.cmstopcloud.librarys.utils;

import android.content.Context;

import com.xjmty.ichangji.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {

    /**
     * Label of a list's last refresh, e.g. "03-15 08:05".
     */
    public static String formatFreshDateTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Under a minute ago: just now; under an hour: minutes; under a day: hours; older, or in the
     * future: the date.
     */
    public static String friendly_time_comment(Context context, long millis) {
        long diff = (System.currentTimeMillis() - millis) / 60000;
        if (diff < 0 || diff >= 24 * 60)
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        if (diff < 1) return context.getString(R.string.time_just_now);
        if (diff < 60) return context.getString(R.string.time_minutes_ago, diff);
        return context.getString(R.string.time_hours_ago, diff / 60);
    }
}
