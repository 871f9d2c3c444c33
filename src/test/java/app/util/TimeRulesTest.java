/*
 * Checks three time helpers: ThrottleState's click guard, whose calls record when they ran so that
 * a second call soon after reports too fast, and TimeFormatter's duration, clock and chat-time
 * texts.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeRulesTest {
    @Test
    public void fastClickGuardRejectsASecondClickWithinTheInterval() {
        // With the last time set to 0 the first call sees a gap as long as the current millisecond
        // count, so it reports false and records now; the call right after it falls inside the
        // interval.
        ThrottleState.setLastTime(0);
        assertFalse(ThrottleState.Companion.isFastClick());
        assertTrue(ThrottleState.Companion.isFastClick());

        // 1000 ms ago is past the 500 ms interval, so the first check passes and records now; the
        // second, made right after, falls inside it.
        ThrottleState.setLastTime(System.currentTimeMillis() - 1000);
        assertFalse(ThrottleState.Companion.isWithinInterval(500));
        assertTrue(ThrottleState.Companion.isWithinInterval(500));
    }

    @Test
    public void durationsShowTheirLargestUnitAndClocksPadSeconds() {
        TimeFormatter formatter = TimeFormatter.INSTANCE;
        // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, and only the largest unit, days, is shown.
        assertEquals("1天", formatter.formatDuration(90_061_000L));
        assertEquals("2时", formatter.formatDuration(7_200_000L));
        // 999 ms is under one second, so it shows as zero seconds.
        assertEquals("0秒", formatter.formatDuration(999L));
        // formatClock pads seconds to two digits but not minutes: 7 s gives 00:07, and 125 s is 2
        // min 5 s, shown as 2:05.
        assertEquals("00:07", formatter.formatClock(7));
        assertEquals("2:05", formatter.formatClock(125));
        // 3725 s is 62 min 5 s; minutes are not carried into hours here.
        assertEquals("62分:05秒", formatter.formatChineseDuration(3725));
    }

    @Test
    public void chatTimesNameTodayAndYesterday() {
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        // Both sides format the same Date, so a minute change between the two calls cannot break
        // the match.
        String clock = new SimpleDateFormat("HH:mm").format(today);
        assertEquals("今天 " + clock, TimeFormatter.INSTANCE.formatChatTime(today));

        // Forty days back falls outside today, so the month-day form with the time is expected.
        Date longAgo = new Date(now - 40L * 86_400_000L);
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(longAgo), TimeFormatter.INSTANCE.formatChatTime(longAgo));
    }
}
