/*
 * Checks DateUtils, reached through its INSTANCE field: the course countdown text and two date
 * helpers. inMillis() formats the current time plus an offset, so each countdown case lands in a
 * chosen band of time left: 30 hours, just over 90 minutes, 72 hours and half an hour ago.
 */
package com.drabetro.cloud.curriculum;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String inMillis(long millis) {
        // The pattern uses the default locale and time zone and drops the milliseconds, so the
        // time left seen by DateUtils is slightly less than the offset.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millis));
    }

    @Test
    public void countDownPicksTheStringByTimeLeft() {
        // 30 * 3600000 = 108000000 ms, 30 hours, which falls in the band under two days.
        assertEquals("距结束不到2天", DateUtils.INSTANCE.getCourseCountDownStyleView(context, inMillis(30 * 3600000L)));
        // 90 minutes left rounds up to 2 hours.
        assertEquals("距结束还剩2小时", DateUtils.INSTANCE.getCourseCountDownStyleView(context, inMillis(5400000L + 30000)));
        String far = inMillis(72 * 3600000L);
        // At 72 hours no countdown band applies, so the given end time comes back with " 结束"
        // appended.
        assertEquals(far + " 结束", DateUtils.INSTANCE.getCourseCountDownStyleView(context, far));
        String past = inMillis(-1800000L);
        // An end time already past gets the same fallback as a far one.
        assertEquals(past + " 结束", DateUtils.INSTANCE.getCourseCountDownStyleView(context, past));
    }

    @Test
    public void formatDropsSecondsAndBadInputFallsBackToNow() {
        assertEquals("2024-03-05 08:09", DateUtils.INSTANCE.getFormatDate("2024-03-05 08:09:10"));
        long before = System.currentTimeMillis();
        // An unparseable string is expected to yield at least the time taken before the call, that
        // is, the current time.
        assertEquals(true, DateUtils.INSTANCE.getTime("not a date") >= before);
    }
}
