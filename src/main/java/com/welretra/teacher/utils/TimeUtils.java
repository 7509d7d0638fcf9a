/*
 * Formats a second count as zero-padded hours, minutes and seconds: 3725 gives 01:02:05. Hours are
 * not wrapped at 24, so 90000 gives 25:00:00.
 */
package com.welretra.teacher.utils;

public class TimeUtils {

    /**
     * 秒数 转 时分秒
     */
    public static String formattedTime(long seconds) {
        String time = "";
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;

        time = hour < 10 ? "0" + hour : "" + hour;
        time += ":";
        time += minute < 10 ? "0" + minute : "" + minute;
        time += ":";
        time += second < 10 ? "0" + second : "" + second;
        return time;
    }

}
