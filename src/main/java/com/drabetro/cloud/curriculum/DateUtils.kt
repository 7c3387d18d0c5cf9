/*
 * Converts "yyyy-MM-dd HH:mm:ss" timestamps into epoch milliseconds, into a shorter
 * minute-precision string, or into a countdown label for a course's end time built from string
 * resources. Each method makes its own SimpleDateFormat with the default locale and time zone. No
 * state is shared between calls.
 */
package com.drabetro.cloud.curriculum

import android.content.Context
import com.xjmty.ichangji.R
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    /**
     * Millisecond constants. TWO_DAY_TIME is twice ONE_DAY_TIME, and the countdown ranges include
     * both ends.
     */
    private val ONE_HOUR: Long = 3600000
    private val ONE_DAY_TIME: Long = 86400000
    private val TWO_DAY_TIME: Long = 172800000

    /**
     * Picks one of three resource strings from the gap between now and endTime. An endTime that
     * doesn't match the pattern makes parse throw, because nothing here catches it.
     */
    fun getCourseCountDownStyleView(context: Context, endTime: String): String {
        // 当前时间
        val now = Date().time
        // 结束时间
        val endTimeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).time
        // 剩余时间
        val remainingTime = endTimeStamp - now
        var style = ""
        // A gap from exactly 24 hours up to and including 48 hours gives the first label as is,
        // with no number filled in.
        if (remainingTime in ONE_DAY_TIME..TWO_DAY_TIME) {
            style = context.resources.getString(R.string.course_over_count_down_one)
        } else if (remainingTime in 1 until ONE_DAY_TIME) {
            style = context.resources.getString(R.string.course_over_count_down_two)
            // Hours are rounded up. A gap of 5400000 ms (90 minutes) leaves a remainder, so 1 + 1
            // gives 2 hours. A gap of exactly 3600000 ms gives 1.
            style = String.format(
                style,
                if (remainingTime % ONE_HOUR == 0L) remainingTime / ONE_HOUR else remainingTime / ONE_HOUR + 1
            )
        } else {
            // More than 48 hours left, or none, shows endTime as given.
            style = context.resources.getString(R.string.end_class)
            style = String.format(style, endTime)
        }
        return style
    }

    /**
     * Keeps the year through the minute and drops the seconds. It throws when dateStr doesn't
     * match the first pattern.
     */
    fun getFormatDate(dateStr: String): String{
        val oldFormatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date : Date= oldFormatDate.parse(dateStr)
        val newFormatDate = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return newFormatDate.format(date)
    }

    /**
     * Unlike the methods above, a null or unparseable string falls back to the current time
     * instead of throwing. Callers therefore can't tell bad input from "now".
     */
    fun getTime(dateStr: String?): Long {
        var msTime: Date
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            msTime = formatter.parse(dateStr)
        } catch (e: Exception) {
            msTime = Date()
        }
        return msTime.time
    }
}
