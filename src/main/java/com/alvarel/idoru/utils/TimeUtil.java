/*
 * Formats millisecond timestamps as date text and splits spans of seconds into fields; nothing is
 * kept between calls.
 */
package com.alvarel.idoru.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date text and time spans. Millisecond arguments arrive as text because callers append "000"
 * to the server's second timestamps.
 */
public class TimeUtil {

    /**
     * "yyyy.MM.dd" for a millisecond timestamp.
     */
    public static String getYMD(String millis) {
        return format("yyyy.MM.dd", millis);
    }

    /**
     * "yyyy-MM-dd HH:mm" for a millisecond timestamp.
     */
    public static String long2Date(String millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    private static String format(String pattern, String millis) {
        try {
            // A new SimpleDateFormat is made for each call, since the class is not thread-safe;
            // the device's default time zone applies.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "12.5" or "abc", gives an empty result
            // instead of an exception.
            return "";
        }
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String secToTime(int seconds) {
        // A negative input prints as "00:00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Hours are not capped at 24: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Days, hours, minutes and seconds between now and a timestamp in seconds: mode 0 counts down
     * to it, mode 1 counts up from it. A span already over is all zeros.
     */
    public static List<Long> getTimeDifference(long timeSeconds, int mode) {
        // Seconds since the epoch, to match the unit of the argument.
        long now = System.currentTimeMillis() / 1000;
        // Any mode other than 0 counts up; in mode 0, an end 90061 seconds ahead gives 1 day and
        // 3661 seconds left, so [1, 1, 1, 1].
        long diff = mode == 0 ? timeSeconds - now : now - timeSeconds;
        if (diff < 0) {
            diff = 0;
        }
        List<Long> list = new ArrayList<>(4);
        // The list always holds four values, in the order days, hours, minutes, seconds.
        list.add(diff / 86400);
        list.add(diff % 86400 / 3600);
        list.add(diff % 3600 / 60);
        list.add(diff % 60);
        return list;
    }
}
