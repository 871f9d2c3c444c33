/*
 * Formats durations and timestamps as short Chinese display strings. formatChatTime compares a
 * date against the current clock in the default time zone; the other methods are plain arithmetic
 * on their argument.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE;

    static {
        TimeFormatter formatter = new TimeFormatter();
        INSTANCE = formatter;
    }

    public final String formatDuration(long milliseconds) {
        String result;
        // Only the largest non-zero unit is shown, truncated. 90,061,000 ms (1 day, 1 hour, 1
        // minute, 1 second) gives 1天, 3,599,999 ms gives 59分, and anything under 1000 ms gives 0秒.
        long days = milliseconds / 86400000;
        milliseconds -= days * 86400000;
        long hours = milliseconds / 3600000;
        milliseconds -= hours * 3600000;
        long minutes = milliseconds / 60000;
        milliseconds -= minutes * 60000;
        long seconds = (milliseconds / 1000);

        if (days > 0L) {
            result = String.format("%s天", Arrays.copyOf(new Object[]{days}, 1));
        } else if (hours > 0L) {
            result = String.format("%s时", Arrays.copyOf(new Object[]{hours}, 1));
        } else if (minutes > 0L) {
            result = String.format("%s分", Arrays.copyOf(new Object[]{minutes}, 1));
        } else {
            result = String.format("%s秒", Arrays.copyOf(new Object[]{seconds}, 1));
        }
        return result;
    }

    public final String formatChatTime(Date date) {
        Integer year = Integer.valueOf(new SimpleDateFormat("yyyy").format(date));
        // 一年中的第几天
        Integer day = Integer.valueOf(new SimpleDateFormat("D").format(date));
        Date currentDate = new Date(System.currentTimeMillis());
        Integer currentYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(currentDate));
        Integer currentDay = Integer.valueOf(new SimpleDateFormat("D").format(currentDate));

        String displayTime = "";
        // Across a year boundary, yesterday means today is day 1 and the date is the last day of
        // the previous year. That day is 366 in a Gregorian leap year and 365 otherwise, so day
        // 365 of a non-leap year, viewed on day 1, reads 昨天.
        if (currentYear - year == 1) {
            // 跨年时，今天为1月1日且日期为去年最后一天才算昨天
            if (currentDay != 1 || day == null
                    || day != (year % 400 == 0 || year % 4 == 0 && year % 100 != 0 ? 366 : 365)) {
                displayTime = "";
            } else {
                displayTime = "昨天";
            }
        } else if (currentYear - year == 0) {
            // Within the same year, yesterday and today are decided by day-of-year difference alone.
            if (currentDay - day == 1) {
                displayTime = "昨天";
            }
            if (currentDay - day == 0) {
                displayTime = "今天";
            }
        }

        // A date later in the current year, or in any older year, gets no label. Unlabelled dates
        // show month, day and time with no year; labelled ones append only the time, as in 今天
        // 14:05.
        if (TextUtils.isEmpty(displayTime)) {
            displayTime = new SimpleDateFormat("MM-dd HH:mm").format(date);
        } else {
            displayTime += " " + new SimpleDateFormat("HH:mm").format(date);
        }

        return displayTime;
    }

    public final String formatClock(int seconds) {
        String result;
        // Minutes and hours are not zero-padded: 45 gives 00:45, 125 gives 2:05 and 3725 gives
        // 1:2:05.
        if (seconds < 60) {
            result = "00:" + (seconds < 10 ? "0" + seconds : seconds);
        } else if (60 <= seconds && seconds < 3600) {
            int minutes = seconds / 60;
            int remainderSeconds = seconds % 60;
            result = minutes + ":" + (remainderSeconds < 10 ? "0" + remainderSeconds : remainderSeconds);
        } else {
            int hours = seconds / 3600;
            int remainingMinutes = (seconds % 3600);
            int minutes = remainingMinutes / 60;
            int remainderSeconds = remainingMinutes % 60;
            result = hours + ":" + minutes + ":" + (remainderSeconds < 10 ? "0" + remainderSeconds : remainderSeconds);
        }
        return result;
    }


    public final String formatChineseDuration(int seconds) {
        String result;
        // There is no hour unit, so minutes keep growing: 5 gives 00分:05秒, 125 gives 2分:05秒 and
        // 3725 gives 62分:05秒.
        if (seconds < 60) {
            result = "00分:" + (seconds < 10 ? "0" + seconds : seconds) + "秒";
        } else {
            int minutes = seconds / 60;
            int remainderSeconds = seconds % 60;
            result = minutes + "分:" + (remainderSeconds < 10 ? "0" + remainderSeconds : remainderSeconds) + "秒";
        }
        return result;
    }
}
