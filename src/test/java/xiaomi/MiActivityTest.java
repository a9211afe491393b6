/*
 * Runs MiActivity under Robolectric and checks what start-up prepares: the analytics init, a
 * loaded interstitial and video, a banner at the end of the decor view, and a network-time
 * request. It also checks that lifecycle callbacks reach the analytics shadow and how back and
 * other keys are handled. Each test begins with GameStart.start, which resets static ad state left
 * by earlier tests and drains the main looper. GameStart.idle after each action runs whatever that
 * action posted.
 */
package xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.rope.RopeUtil;
import com.google.rope.ShadowMobclickAgent;
import com.google.rope.api.AdsType;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import xiaomi.income.GameStart;

@RunWith(RobolectricTestRunner.class)
public class MiActivityTest {

    @Test
    public void startLoadsAdsShowsBannerAndFollowsTheLifecycle() throws InterruptedException {
        MiActivity activity = GameStart.start();

        assertTrue(UMConfigure.getInitStatus());
        assertTrue(RopeUtil.canShowAds(AdsType.Inter));
        assertTrue(RopeUtil.canShowAds(AdsType.Video));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner container is expected as the decor view's last child, and the first child of
        // that container is the "AD" TextView that MMBannerAd.show adds.
        ViewGroup bannerContainer = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("AD", ((TextView) bannerContainer.getChildAt(0)).getText().toString());
        // The time request is logged off the main thread, so idling the looper cannot wait for it.
        // This polls in real time instead, up to 30 × 100 ms = 3 s.
        for (int i = 0; i < 30 && ShadowLog.getLogsForTag("NetTimeClient").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue("network time asked", ShadowLog.getLogsForTag("NetTimeClient").get(0).msg.startsWith("refreshTime "));

        RopeUtil.showAds(AdsType.Inter);
        GameStart.idle();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        GameStart.idle();
        activity.onDestroy();
        // SystemClock.sleep only moves Robolectric's clock. Ten seconds is past the 5 s
        // interstitial reload that AdsTest expects after a close, so the idle below would run that
        // reload unless onDestroy had dropped it.
        SystemClock.sleep(Duration.ofSeconds(10).toMillis());
        GameStart.idle();
        assertFalse("the reload posted at the close was dropped", RopeUtil.canShowAds(AdsType.Inter));
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void resumeAndPauseReachUmeng() {
        // calls is static and outlives earlier tests, so it is emptied before start records the
        // resume.
        ShadowMobclickAgent.calls.clear();
        MiActivity activity = GameStart.start();
        activity.onPause();
        // The resume comes from setup() inside start and the pause from the call above, in that
        // order.
        assertEquals(Arrays.asList("onResume", "onPause"), ShadowMobclickAgent.calls);
    }

    @Test
    public void backAsksToExitAndOtherKeysGoToTheGame() {
        MiActivity activity = GameStart.start();

        // The first exit prompt is cancelled and leaves the activity running. The second comes
        // through onBackPressed, and confirming it finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        GameStart.idle();
        GameStart.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        GameStart.idle();
        GameStart.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // A key other than back gives false, so the event is not consumed here.
        assertFalse(RopeUtil.onKeyDown(activity, KeyEvent.KEYCODE_VOLUME_UP, volume));
    }
}
