/*
 * Splits durations in seconds into hours and minutes, and formats the current time with a given
 * pattern.
 */
package com.edu.framework.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     *  秒转化为小时
     */
    public static long getHours(long durationSecond) {
        // Integer division drops the partial hour: 3725 s gives 1.
        long h  = durationSecond / 3600;//小时
        return h;
    }

    public static String getMinutesDecimal(long durationSecond) {
        DecimalFormat df = new DecimalFormat("0.0");
        // 90 s gives 1.5, shown as "1.5".
        double m = durationSecond / 60.00;//分钟

        return "" + df.format(m);
    }

    /**
     * Minutes left over after whole hours: 3725 s gives h = 1, leaving 125 s, which is 2 minutes.
     */
    public static long getRemainingMinutes(long durationSecond) {

        long h = getHours(durationSecond);
        long totalSeconds = h*3600;
        long left = durationSecond-totalSeconds;
        return left/60;
    }


    public static String getCurrentTimeFormatted(String pattern) {

        // The Chinese locale sets any month or weekday names in the pattern; an invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date() );
    }
}
