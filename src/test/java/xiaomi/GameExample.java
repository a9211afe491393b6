/*
 * Plays one scripted session under Robolectric and prints what the player would see, as a
 * walkthrough rather than a set of assertions. Each step drains the paused main looper so that
 * runOnUiThread and delayed posts run, reads the newest alert dialog and toast, and answers
 * dialogs by pressing their buttons. Between videos it moves the fake clock on by 30 s, and it
 * ends by reading network time and the holiday check.
 */
package xiaomi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.google.rope.RopeUtil;
import com.google.rope.api.AdsType;
import com.mellatro.stickman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import util.DailyCounterUtil;
import util.HolidayCheck;

/**
 * The start: MiActivity as the host launches it, then RopeUtil called as the Unity game calls it.
 * Run with: mvn -B -ntp test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private MiActivity activity;

    private void step(String what) {
        // Runs everything queued on the main looper, including postDelayed work whose time has
        // come, before printing.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + what);
    }

    private void playerSees() {
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("player sees: " + shadowOf(dialog).getMessage());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("player sees toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting makes each toast print only once, since getTextOfLatestToast keeps
            // returning the last one.
            ShadowToast.reset();
        }
    }

    private void press(int button) {
        // Always acts on the newest alert dialog, so it must follow the call that opened the
        // dialog it answers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int id) {
        System.out.println("player taps " + activity.getResources().getResourceEntryName(id));
        activity.findViewById(id).performClick();
        playerSees();
    }

    @Test
    public void play() throws Exception {
        activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        step("started: interstitial and video ready " + RopeUtil.canShowAds(AdsType.Inter) + " " + RopeUtil.canShowAds(AdsType.Video));

        RopeUtil.showAds(AdsType.Inter);
        playerSees();
        press(DialogInterface.BUTTON_POSITIVE);

        step("video, watched to the end");
        RopeUtil.showAds(AdsType.Video);
        playerSees();
        // As the step labels say, the positive button plays the video to its end and the negative
        // one below skips it.
        press(DialogInterface.BUTTON_POSITIVE);
        SystemClock.sleep(30000);

        step("video, skipped");
        RopeUtil.showAds(AdsType.Video);
        playerSees();
        press(DialogInterface.BUTTON_NEGATIVE);
        SystemClock.sleep(30000);

        step("check-in");
        RopeUtil.showCheckInDialog();
        playerSees();
        tap(R.id.iv_stick_man_check_in_yes);
        press(DialogInterface.BUTTON_POSITIVE);
        SystemClock.sleep(30000);

        step("free gems, then its video cooldown");
        RopeUtil.showFreeGemsDialog();
        playerSees();
        tap(R.id.iv_stick_man_free_gems_yes);
        press(DialogInterface.BUTTON_POSITIVE);
        // The second free-gems overlay opens right after a video, so the tap on tv_timer falls
        // within what the step calls the cooldown.
        SystemClock.sleep(30000);
        RopeUtil.showFreeGemsDialog();
        playerSees();
        tap(R.id.tv_timer);
        tap(R.id.iv_stick_man_free_gems_no);

        step("lottery: a free draw, then one after a video");
        RopeUtil.showLotteryDialog();
        playerSees();
        // With no draw made today this first yes is free and pays out directly; the second needs a
        // video, which the press below plays to its end.
        tap(R.id.iv_stick_man_lottery_yes);
        tap(R.id.iv_stick_man_lottery_yes);
        press(DialogInterface.BUTTON_POSITIVE);
        tap(R.id.iv_stick_man_lottery_no);

        Thread.sleep(1000);
        long now = DailyCounterUtil.currentTimeMillis();
        HolidayCheck.init(activity);
        step("network time " + new Date(now) + "; a holiday: " + HolidayCheck.isHoliday(now));
    }
}
