/*
 * Helpers shared by the Robolectric tests. start resets the static fields that keep their values
 * from one test to the next, builds MiActivity and drains the main looper. gameGot reads back what
 * reached the game from the "Unity" log. press clicks a button of the newest AlertDialog and then
 * idles, so the click's follow-up work has already run when it returns.
 */
package xiaomi.income;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import xiaomi.MiActivity;
import xiaomi.income.video.NextVideo;
import xiaomi.income.video.YcCheckInDialog;
import xiaomi.income.video.YcFreeGemsDialog;
import xiaomi.income.video.YcLotteryDialog;

/**
 * Starts MiActivity as the host does, after clearing the static state that an earlier test's
 * game left behind, and reads what the game and the player got.
 */
public class GameStart {
    public static MiActivity start() {
        // Robolectric gives each test a fresh Application but does not reset static fields.
        // Without these lines, an activity, a close time or a current video from an earlier test
        // would leak into this one.
        MiAdImp.mActivity = null;
        InterWrapper.last_close_time_stamp = 0;
        NextVideo.currentInstance = null;
        // Each overlay class keeps its own NextVideo instance. Zeroing their last-show times
        // clears any cooldown a previous test started.
        for (Class<?> overlay : new Class<?>[]{YcCheckInDialog.class, YcFreeGemsDialog.class, YcLotteryDialog.class}) {
            NextVideo.getInstance(overlay).last_show_video_timestamp = 0;
        }
        // setup() runs create, start, postCreate, resume and visible, so the activity is already
        // resumed on return.
        MiActivity activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // This runs every task due now but never advances the clock. Delayed tasks need a
        // SystemClock.sleep first.
        shadowOf(getMainLooper()).idle();
    }

    /** What UnitySendMessage handed to the game, as "object.method(message)". */
    public static List<String> gameGot() {
        List<String> got = new ArrayList<>();
        // ShadowLog keeps every entry of the current test, so the list only grows, and tests
        // compare its size before and after an action.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            got.add(item.msg);
        }
        return got;
    }

    /** Presses a button of the newest dialog: the stand-in video's Finish or Skip, the exit's OK or cancel. */
    public static void press(int whichButton) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Throws NullPointerException if no dialog has been shown or the dialog has no such
        // button; the interstitial dialog, for example, sets only a positive button.
        dialog.getButton(whichButton).performClick();
        idle();
    }

    public static void finishVideo() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    public static void skipVideo() {
        press(DialogInterface.BUTTON_NEGATIVE);
    }
}
