/*
 * Wraps one rewarded-video slot of the mediation SDK and reports the outcome to RopeUtil. loadAd
 * sends a config that asks for a reward of 5 of the named item. onRewardVideoAdLoaded stores the
 * ad and marks it ready, showAd attaches this object as its interaction listener and plays it, and
 * isAdReady needs both the stored ad and the flag. A completed video reports success and a skip
 * reports failure. Closing reports failure and schedules a new load 30000 ms later, and a failed
 * load clears the ad and retries after 5000 ms. Unlike InterWrapper, this wrapper keeps its ready
 * flag per instance.
 */
package xiaomi.income;

import android.app.Activity;
import android.util.Log;

import com.google.rope.RopeUtil;
import com.google.rope.UmengUtils;
import com.google.rope.api.AdsType;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class VideoWrapper implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {
    private static String Tag = "VideoWrapper";
    Activity mActivity;
    MMAdRewardVideo mRVideo;
    MMRewardVideoAd mAd;
    MMAdConfig adConfig;

    String posId;

    boolean isReady = false;
    public VideoWrapper(Activity mActivity, String posId) {
        this.mActivity = mActivity;
        this.posId = posId;
        // Built on the Application rather than the activity; the activity is passed later through
        // setRewardVideoActivity.
        mRVideo = new MMAdRewardVideo(mActivity.getApplication(), posId);
    }

    public void loadAd(){
        Log.e(Tag, "loadAd ");
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink=true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        adConfig.rewardCount = 5;
        // 奖励名称
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";

        adConfig.setRewardVideoActivity(mActivity);
        mRVideo.load(adConfig,this);
    }

    public boolean isAdReady(){
        Log.e(Tag, "isAdReady ");
        return mAd != null && isReady;
    }

    public void showAd(){
        Log.e(Tag, "showAd ");
        // The listener is set on every show so the callbacks below reach this wrapper for the ad
        // being played.
        mAd.setInteractionListener(this);
        mAd.showAd(mActivity);
        // Cleared right after show; the reload is only scheduled when the ad closes or a load
        // fails.
        isReady = false;
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
        mAd = mmRewardVideoAd;
        isReady = true;
        Log.e(Tag, "onRewardVideoAdLoaded");
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        mAd = null; isReady = false;
        Log.e(Tag, "onRewardVideoAdLoadError " + mmAdError.errorCode +" " + mmAdError.externalErrorCode +" "+ mmAdError.errorMessage);
        RopeUtil.postLoadAds(AdsType.Video,5000);
    }

    @Override
    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(Tag, "onAdShown ");
    }

    @Override
    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(Tag, "onAdClicked ");
        UmengUtils.countClick(mActivity, AdsType.Video);
    }

    @Override
    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
        // Playback errors are only logged and trigger neither a reward result nor a reload.
        Log.e(Tag, "onAdError ");
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(Tag, "onAdVideoComplete ");
        RopeUtil.onRewardAdsSuccess();
    }

    @Override
    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(Tag, "onAdClosed ");
        // Runs on every close, including after onAdVideoComplete has already reported success, so
        // a fully watched video sends both calls to RopeUtil.
        RopeUtil.onRewardAdsFailed("");
        RopeUtil.postLoadAds(AdsType.Video,30000);
    }

    @Override
    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
        Log.e(Tag, "onAdReward ");
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        Log.e(Tag, "onAdVideoSkipped ");
        // A skip reports failure without scheduling a reload; reloading is left to onAdClosed.
        RopeUtil.onRewardAdsFailed("");
    }
}
