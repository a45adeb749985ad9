/*
 * Date and time helpers built on SimpleDateFormat. Each call creates its own formatter, so no
 * formatter instance is shared between calls.
 */
package com.edu.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * The current time is formatted to second precision and then parsed back, which drops
     * milliseconds: 10:15:30.789 comes out as 10:15:30.000. If parsing fails, the result is 0.
     */
    public static long getNowMillis(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = df.format(new Date());
        long dateL = 0;
        try {
            Date date = df.parse(now);
            dateL = date.getTime();
            return  dateL;
        }catch (Exception e){

        }
        return  dateL;
    }

    /**
     * A null or empty pattern falls back to date plus time down to the second; any other pattern
     * is passed to SimpleDateFormat as given.
     */
    public static String formatDateTime(long millsTime,String format){
        String formatStr = "yyyy-MM-dd HH:mm:ss";
        if(format != null && !format.isEmpty()){
            formatStr = format;
        }
        SimpleDateFormat df = new SimpleDateFormat(formatStr);
        return  df.format(new Date(millsTime));
    }

    /**
     * Same as formatDateTime, but the default pattern is the date alone.
     */
    public static  String formatDate(long millsTime,String format){
        String formatStr = "yyyy-MM-dd";
        if(format != null && !format.isEmpty()){
            formatStr = format;
        }
        SimpleDateFormat df = new SimpleDateFormat(formatStr);
        return  df.format(new Date(millsTime));
    }
}
