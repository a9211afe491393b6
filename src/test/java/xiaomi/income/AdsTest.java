/*
 * Checks the MiAdImp ad wrappers against the com.xiaomi.ad.mediation classes defined here, whose
 * loads answer at once. A banner removed by a tap returns after 30 s. The interstitial reloads 5 s
 * after a close or load error and shows at most once a minute. The rewarded video reports success
 * or failure to the game through the "Unity" log. SystemClock.sleep moves Robolectric's paused
 * clock, and GameStart.idle then runs whatever has come due. Load errors are produced by calling
 * the wrappers' listener methods directly.
 */
package xiaomi.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.FrameLayout;

import com.google.rope.RopeUtil;
import com.google.rope.ShadowMobclickAgent;
import com.google.rope.api.AdsType;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void closedBannerComesBackAfterThirtySeconds() {
        GameStart.start();
        // The holder's parent is the container that MMBannerAd.show adds its view to. Clicking
        // that only child removes it and reports a dismissal.
        FrameLayout container = MiAdImp.banner.mHolder.getParent();
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());

        // Sleeping 29 s, then 1 s pins the delay: there is no banner at 29 000 ms and one again at
        // exactly 30 000 ms.
        SystemClock.sleep(29000);
        GameStart.idle();
        assertEquals(0, container.getChildCount());
        SystemClock.sleep(1000);
        GameStart.idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsWhenLoadedButNotWithinAMinuteOfTheLastClose() {
        GameStart.start();
        RopeUtil.showAds(AdsType.Inter);
        GameStart.idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        GameStart.idle();
        // Closing the dialog uses up the loaded interstitial; readiness is expected back only
        // after the posted reload.
        assertFalse("not ready until the reload", RopeUtil.canShowAds(AdsType.Inter));

        SystemClock.sleep(5000);
        GameStart.idle();
        assertTrue("reloaded 5 s after the close", RopeUtil.canShowAds(AdsType.Inter));
        // Clearing the latest dialog means the null check below can only see a dialog opened by
        // this call.
        ShadowAlertDialog.reset();
        RopeUtil.showAds(AdsType.Inter);
        GameStart.idle();
        // The close was 5 s ago, well inside the one-minute gap, so nothing opens even though an
        // ad is loaded.
        assertEquals("a minute has not passed", null, ShadowAlertDialog.getLatestAlertDialog());

        // Subtracting 60 * 1000 from the static close time makes the gap look elapsed without
        // sleeping another minute.
        InterWrapper.last_close_time_stamp -= 60 * 1000;
        RopeUtil.showAds(AdsType.Inter);
        GameStart.idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void interstitialLoadErrorReloadsAfterFiveSeconds() {
        GameStart.start();
        // MMAdInterstitial.load never fails, so the error is fed to the wrapper's listener by
        // hand.
        MiAdImp.inter.onInsertAdLoadError(new MMAdError(-1, "no fill"));
        assertFalse(RopeUtil.canShowAds(AdsType.Inter));
        SystemClock.sleep(5000);
        GameStart.idle();
        assertTrue(RopeUtil.canShowAds(AdsType.Inter));
    }

    @Test
    public void finishedVideoTellsTheGameSuccessOnce() {
        GameStart.start();
        RopeUtil.showAds(AdsType.Video);
        GameStart.idle();
        // Finish triggers the complete, reward and closed callbacks in turn, yet exactly one
        // success message is expected.
        GameStart.finishVideo();
        assertEquals(Collections.singletonList("RopeSDK.onVideoSuccess()"), GameStart.gameGot());
        assertFalse(RopeUtil.canShowAds(AdsType.Video));

        // A video reload waits 30 s after the close, six times the interstitial's 5 s.
        SystemClock.sleep(30000);
        GameStart.idle();
        assertTrue("reloaded 30 s after the close", RopeUtil.canShowAds(AdsType.Video));
    }

    @Test
    public void skippedVideoTellsTheGameFailure() {
        GameStart.start();
        RopeUtil.showAds(AdsType.Video);
        GameStart.idle();
        // Skip triggers the skipped and closed callbacks; only one failure message is expected.
        GameStart.skipVideo();
        assertEquals(Collections.singletonList("RopeSDK.onVideoFailed()"), GameStart.gameGot());
    }

    @Test
    public void videoThatIsNotReadyGivesAToastAndFailure() {
        GameStart.start();
        MiAdImp.video.onRewardVideoAdLoadError(new MMAdError(-1, "no fill"));
        // With the dialog list cleared, a null latest dialog below proves no video dialog opened.
        ShadowAlertDialog.reset();
        RopeUtil.showAds(AdsType.Video);
        GameStart.idle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("暂无视频，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The failure sent to the game carries the same text as the toast.
        assertEquals(Collections.singletonList("RopeSDK.onVideoFailed(暂无视频，请稍后再试)"), GameStart.gameGot());

        SystemClock.sleep(5000);
        GameStart.idle();
        // After a load error the video reloads in 5 s, not the 30 s used after a close.
        assertTrue("reloaded 5 s after the load error", RopeUtil.canShowAds(AdsType.Video));
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void showsAndClicksAreCounted() {
        GameStart.start();
        // This is cleared after start, so events recorded while starting, such as the resume, are
        // left out.
        ShadowMobclickAgent.calls.clear();
        RopeUtil.showAds(AdsType.Inter);
        GameStart.idle();
        MiAdImp.inter.onAdClicked();
        MiAdImp.banner.onAdClicked();
        // Only shows and clicks are expected: the interstitial's show, its click, then the
        // banner's click.
        assertEquals(Arrays.asList("xiaomi_Inter_show", "xiaomi_Inter_click", "xiaomi_Banner_click"), ShadowMobclickAgent.calls);
    }
}
