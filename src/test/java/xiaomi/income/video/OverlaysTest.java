/*
 * Covers the three overlays that RopeUtil opens over MiActivity: check-in, free gems and lottery.
 * A reward is earned by finishing the MMRewardVideoAd dialog, reaches the game as
 * RopeSDK.onReward(item,count), and is counted per day by DailyCounterUtil. The tests write
 * counters directly through DailyCounterUtil or PrefUtil to reach limits without repeating videos.
 * They also shift NextVideo's per-overlay last_show_video_timestamp to end or restore the
 * one-minute wait between videos. Views are looked up by id in the activity, so a null view means
 * the overlay is gone.
 */
package xiaomi.income.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.google.rope.PrefUtil;
import com.google.rope.RopeUtil;
import com.mellatro.stickman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import util.DailyCounterUtil;
import util.RopeReward;
import xiaomi.income.GameStart;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Throws NullPointerException when the view is not on screen. The idle runs what the click
     * posted, such as opening a video.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        GameStart.idle();
    }

    @Test
    public void checkInAfterAVideoOncePerDay() {
        Activity activity = GameStart.start();
        RopeUtil.showCheckInDialog();
        GameStart.idle();
        // The day-1 mark is hidden before any check-in and is expected to show once one has been
        // counted.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_stick_man_check_in_tag_day_1).getVisibility());
        tap(activity, R.id.iv_stick_man_check_in_yes);
        GameStart.finishVideo();
        assertEquals(Collections.singletonList("RopeSDK.onReward(Gems,200)"), GameStart.gameGot());
        assertEquals(1, DailyCounterUtil.checkInTimes(activity));
        // Gems are a counted reward, so no deadline is stored for them and the lookup gives 0.
        assertEquals("a plain count sets no deadline", 0, DailyCounterUtil.getItemDeadline(activity, "Gems"));
        assertNull("the overlay closed", activity.findViewById(R.id.iv_stick_man_check_in_yes));

        // Ending the check-in cooldown leaves only the once-a-day rule to refuse the second
        // attempt, which the toast below confirms.
        NextVideo.getInstance(YcCheckInDialog.class).last_show_video_timestamp = 0;
        ShadowAlertDialog.reset();
        RopeUtil.showCheckInDialog();
        GameStart.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_stick_man_check_in_tag_day_1).getVisibility());
        tap(activity, R.id.iv_stick_man_check_in_yes);
        assertEquals("今日已签到，明天再来吧", ShadowToast.getTextOfLatestToast());
        // The dialogs were reset above, so null proves the yes tap opened no video.
        assertNull("no video", ShadowAlertDialog.getLatestAlertDialog());
        tap(activity, R.id.iv_stick_man_check_in_no);
        assertNull(activity.findViewById(R.id.iv_stick_man_check_in_yes));
    }

    @Test
    public void timedRewardExtendsTheItemsDeadlineAndFifteenCheckInsEndTheOverlay() {
        Activity activity = GameStart.start();
        // With three earlier check-ins stored, the next reward is expected to be the timed
        // 2LevelVIP for five days.
        PrefUtil.saveValue(activity, "key_check_in_times", 3);
        RopeUtil.showCheckInDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_check_in_yes);
        GameStart.finishVideo();
        assertEquals(Collections.singletonList("RopeSDK.onReward(2LevelVIP,5d)"), GameStart.gameGot());
        long left = DailyCounterUtil.getItemDeadline(activity, "2LevelVIP") - DailyCounterUtil.currentTimeMillis();
        // The window allows for time spent in the test. For example, the time left must exceed 5 ×
        // 86 400 000 − 60 000 = 431 940 000 ms and be at most 432 000 000 ms.
        assertTrue(left > 5 * DAY - 60000 && left <= 5 * DAY);

        // At fifteen stored check-ins the overlay is expected not to open at all, so its yes view
        // is absent.
        PrefUtil.saveValue(activity, "key_check_in_times", 15);
        RopeUtil.showCheckInDialog();
        GameStart.idle();
        assertNull(activity.findViewById(R.id.iv_stick_man_check_in_yes));
    }

    @Test
    public void freeGemsAfterAVideoThreeTimesADay() {
        Activity activity = GameStart.start();
        RopeUtil.showFreeGemsDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_free_gems_yes);
        GameStart.finishVideo();
        assertEquals(Collections.singletonList("RopeSDK.onReward(Gems,200)"), GameStart.gameGot());
        assertEquals(1, DailyCounterUtil.dailyFreeGemsCounter(activity));

        // Two direct increments take the count from 1 to 3, the daily limit, at which the yes
        // button is hidden.
        DailyCounterUtil.addFreeGemsCounter(activity);
        DailyCounterUtil.addFreeGemsCounter(activity);
        RopeUtil.showFreeGemsDialog();
        GameStart.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_stick_man_free_gems_yes).getVisibility());
    }

    @Test
    public void noVideoMeansAToastAndNoReward() {
        Activity activity = GameStart.start();
        RopeUtil.showFreeGemsDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_free_gems_yes);
        // No time has passed since the first video closed, so none is loaded. The second yes tap
        // gives the no-video toast and the counter stays at 1.
        GameStart.finishVideo();
        RopeUtil.showFreeGemsDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_free_gems_yes);
        assertEquals("暂无视频，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DailyCounterUtil.dailyFreeGemsCounter(activity));
    }

    @Test
    public void firstLotteryDrawIsFreeAndLaterOnesNeedAVideo() {
        Activity activity = GameStart.start();
        RopeUtil.showLotteryDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_lottery_yes);
        // The first draw opens no dialog and sends one reward straight to the game.
        assertNull("no video", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, GameStart.gameGot().size());
        assertEquals(1, DailyCounterUtil.dailyLotteryTimes(activity));

        // A second draw opens a video, and nothing reaches the game until it is finished.
        tap(activity, R.id.iv_stick_man_lottery_yes);
        assertEquals(1, GameStart.gameGot().size());
        GameStart.finishVideo();
        assertEquals(2, GameStart.gameGot().size());
        // allLotteryTimes counts both the free draw and the paid one.
        assertEquals(2, DailyCounterUtil.allLotteryTimes(activity));
        String got = GameStart.gameGot().get(1);
        boolean drawn = false;
        // The prize is drawn at random, so any entry of lotteryRewardList in item,count form is
        // accepted.
        for (RopeReward reward : RopeReward.lotteryRewardList) {
            drawn |= got.equals("RopeSDK.onReward(" + reward.item + "," + reward.count + ")");
        }
        assertTrue(got, drawn);
    }

    @Test
    public void eachOverlayKeepsItsOwnVideoCooldown() {
        Activity activity = GameStart.start();
        RopeUtil.showFreeGemsDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_free_gems_yes);
        GameStart.finishVideo();
        // Thirty seconds lets the video reload, as AdsTest shows, while staying inside the
        // free-gems overlay's one-minute cooldown.
        SystemClock.sleep(30000);
        GameStart.idle();

        RopeUtil.showFreeGemsDialog();
        GameStart.idle();
        View timer = activity.findViewById(R.id.tv_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        tap(activity, R.id.tv_timer);
        // Less than a minute remains, so the minute part of the countdown toast reads 0.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请 0分:"));
        // Moving the stored time back 61 s puts the cooldown past its minute. The 500 ms advance
        // and idle are expected to let the timer update and hide itself.
        NextVideo.getInstance(YcFreeGemsDialog.class).last_show_video_timestamp -= 61000;
        SystemClock.sleep(500);
        GameStart.idle();
        assertEquals("the minute is over", View.GONE, timer.getVisibility());
        tap(activity, R.id.iv_stick_man_free_gems_no);

        // This puts the free-gems cooldown back inside its minute. The lottery's own time was
        // zeroed by start, and its first draw is free, so its timer stays hidden, which shows the
        // cooldowns are kept apart.
        NextVideo.getInstance(YcFreeGemsDialog.class).last_show_video_timestamp += 61000;
        RopeUtil.showLotteryDialog();
        GameStart.idle();
        tap(activity, R.id.iv_stick_man_lottery_yes);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_timer).getVisibility());
    }
}
