/*
 * Checks on network time that daily counts reset after a day while totals and received rewards
 * stay, and how item deadlines grow. Each test first needs the shared client to reach an NTP
 * server. Time moves through SystemClock.sleep, which under Robolectric advances the fake elapsed
 * clock without waiting.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Days are moved on through network time, which follows the elapsed-realtime clock.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyCounterUtilTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void networkTime() {
        // Fails the test up front if no server answers, since every check below reads its days
        // from network time.
        DailyCounterUtil.netTimeClient.refreshTime();
        assertTrue(DailyCounterUtil.netTimeClient.isValid());
    }

    @Test
    public void dailyCountsStartAfreshOnANewDayAndTotalsStay() {
        DailyCounterUtil.addFreeGemsCounter(context);
        DailyCounterUtil.checkIn(context);
        DailyCounterUtil.addLotteryTimes(context);
        // Trial item 2 is marked used for today while item 3 stays available, so the flag is kept
        // per item.
        DailyCounterUtil.saveOnceTrialItem(context, 2);
        DailyCounterUtil.accumulativeRewardReceived(context, 1);
        assertEquals(1, DailyCounterUtil.dailyFreeGemsCounter(context));
        assertTrue(DailyCounterUtil.isCheckedIn(context));
        assertEquals(1, DailyCounterUtil.dailyLotteryTimes(context));
        assertFalse(DailyCounterUtil.dailyOnceTrialItem(context, 2));
        assertTrue(DailyCounterUtil.dailyOnceTrialItem(context, 3));

        // Moving elapsed realtime on by 24 hours carries network time into the next day.
        SystemClock.sleep(24 * HOUR);
        assertEquals(0, DailyCounterUtil.dailyFreeGemsCounter(context));
        assertFalse(DailyCounterUtil.isCheckedIn(context));
        assertEquals(0, DailyCounterUtil.dailyLotteryTimes(context));
        assertTrue(DailyCounterUtil.dailyOnceTrialItem(context, 2));
        // The totals still count the earlier check-in and draw, so they survive the day change.
        assertEquals(1, DailyCounterUtil.checkInTimes(context));
        assertEquals(1, DailyCounterUtil.allLotteryTimes(context));
        assertTrue(DailyCounterUtil.isAccumulativeRewardReceived(context, 1));
        assertFalse(DailyCounterUtil.isAccumulativeRewardReceived(context, 2));
    }

    @Test
    public void deadlinesExtendWhileLiveAndRestartOnceExpired() {
        long start = DailyCounterUtil.currentTimeMillis();
        DailyCounterUtil.setItemDeadline(context, "RPG", 2 * HOUR);
        long first = DailyCounterUtil.getItemDeadline(context, "RPG");
        // Allows up to 1 s for time passing between the two reads.
        assertTrue(first - start >= 2 * HOUR && first - start < 2 * HOUR + 1000);
        DailyCounterUtil.setItemDeadline(context, "RPG", HOUR);
        // While a deadline is live, a new grant adds to it, giving start + 3 h rather than now + 1
        // h.
        assertEquals(first + HOUR, DailyCounterUtil.getItemDeadline(context, "RPG"));

        // Four hours later the deadline at start + 3 h has passed, so the next grant counts from
        // now.
        SystemClock.sleep(4 * HOUR);
        long now = DailyCounterUtil.currentTimeMillis();
        DailyCounterUtil.setItemDeadline(context, "RPG", HOUR);
        long restarted = DailyCounterUtil.getItemDeadline(context, "RPG");
        assertTrue(restarted - now >= HOUR && restarted - now < HOUR + 1000);

        DailyCounterUtil.resetItemDeadLine(context, "RPG");
        assertEquals(0, DailyCounterUtil.getItemDeadline(context, "RPG"));
    }
}
