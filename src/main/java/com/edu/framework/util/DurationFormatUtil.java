/*
 * Turns durations in seconds or minutes into display strings such as whole days, minutes, or hours
 * with one or two decimals. DecimalFormat uses the default locale's symbols and half-even
 * rounding.
 */
package com.edu.framework.util;

import java.text.DecimalFormat;

public class DurationFormatUtil {

    public static String formatOneDecimal(float f) {
        // Example of half-even rounding: 2.25f becomes "2.2", not "2.3".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(f);
    }
    public static String formatFloat(float f) {
        return  formatOneDecimal( f);
    }

    public static String getDays(long durationSeconds) {
        // Integer division drops any partial day: 90000 s gives "1".
        int d = (int) (durationSeconds / 86400);//天
        return d + "";
    }

    public static String formatDuration(long durationSeconds) {
        System.out.println(durationSeconds + "");
        // Example: 2150 s is under one day, so it gives 35 whole minutes, "35分钟".
        if (durationSeconds < 86400) {//小于1天，就返回 "35分钟"
            int m = (int) (durationSeconds / 60);
            return m + "分钟";
        } else {//否则返回 "2天23.50小时"
            int d = (int) (durationSeconds / 86400);//天
            // Example: 257400 s gives d = 2, leaving 84600 s, which is 23.5 h, so the result is
            // "2天23.50小时".
            double dd = durationSeconds % 86400;
            double h = dd / 3600;//小时
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");//格式化小数
            return d + "天" + df.format(h) + "小时";
        }
    }

    /**
     * Only the part below a full day is converted: 90000 s leaves 3600 s, which gives "1.00".
     */
    public static String getRemainingHours(long durationSeconds) {
        double dd = durationSeconds % 86400;
        java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");//格式化小数
        return df.format(dd / 3600);
    }


    /**
     * Whole minutes by integer division; leftover seconds are dropped.
     */
    public static String getMinutesString(long durationSeconds) {
        System.out.println(durationSeconds + "");
        long m = durationSeconds / 60;
        return m + "";
    }


    /**
     * 分钟转小时
     * 分钟数 除以60
     */
    public static String formatFloatMinutesToHours(float minutes) {
        return new DecimalFormat("0.0").format(minutes / 60);
    }


    /**
     * 分钟转小时
     * 分钟数 除以60
     */
    public static String formatLongMinutesToHours(long minutes) {
        // Dividing by 60f keeps the fraction: 90 minutes gives "1.5", where integer division would
        // give "1.0".
        return new DecimalFormat("0.0").format(minutes / 60f);
    }

}
