/*
 * Wraps one interstitial slot of the mediation SDK. loadAd requests an ad, onInsertAdLoaded keeps
 * the first result and marks it ready, showAd displays it, and isAdReady reports whether one is
 * waiting. isReady and last_close_time_stamp are static, so every instance shares them, while the
 * loaded ad belongs to each instance. After a load error or a dismissal, RopeUtil is asked to load
 * another interstitial 5000 ms later, and showAd refuses to show within one minute of the last
 * close.
 */
package xiaomi.income;

import android.app.Activity;
import android.util.Log;

import com.google.rope.RopeUtil;
import com.google.rope.UmengUtils;
import com.google.rope.api.AdsType;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

public class InterWrapper implements MMAdInterstitial.InsertAdListener, MMInterstitialAd.AdInsertActionListener {
    private static String Tag = "InterWrapper";
    MMAdConfig adConfig;
    Activity mActivity;
    String posId;

    private MMAdInterstitial mInter;
    MMInterstitialAd mAd;
    static boolean isReady = false;

    static long last_close_time_stamp = 0;

    public InterWrapper(Activity mActivity, String posId) {
        this.mActivity = mActivity;
        this.posId = posId;

        mInter = new MMAdInterstitial(mActivity.getApplicationContext(), this.posId);
        mInter.onCreate();
    }


    public void loadAd(){
        Log.e(Tag, "loadAd");
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(mActivity);
        mInter.load(adConfig,this);
    }
    public boolean isAdReady(){
        Log.e(Tag, "isAdReady");
        return isReady && mAd!=null;
    }
    public void showAd(){
        Log.e(Tag, "showAd");
        long now = System.currentTimeMillis();
        // 距上次关闭不足一分钟则不展示
        if (now - last_close_time_stamp >= 60 * 1000){
            mAd.show(this);
            // Cleared right after show, so isAdReady stays false until the next load succeeds.
            isReady = false;
        }
        else{
            Log.e(Tag, "showAd - to often");
        }
    }

    @Override
    public void onInsertAdLoaded(List<MMInterstitialAd> list) {
        // A null or empty list leaves the previous mAd and isReady unchanged and schedules no
        // reload.
        if (list != null  && list.size()>0 ){
            mAd = list.get(0);
            isReady = true;
        }
        Log.e(Tag, "onInsertAdLoaded");
    }

    @Override
    public void onInsertAdLoadError(MMAdError mmAdError) {
        mAd = null; isReady = false;
        Log.e(Tag, "onInsertAdLoadError " + mmAdError.errorCode +" " + mmAdError.externalErrorCode +" "+ mmAdError.errorMessage);
        RopeUtil.postLoadAds(AdsType.Inter,5000);
    }

    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShown ");
    }

    @Override
    public void onAdClicked() {
        Log.e(Tag, "onAdClicked ");
        UmengUtils.countClick(mActivity, AdsType.Inter);
    }

    @Override
    public void onAdDismissed() {
        Log.e(Tag, "onAdDismissed ");
        last_close_time_stamp = System.currentTimeMillis();
        RopeUtil.postLoadAds(AdsType.Inter,5000);
    }

    @Override
    public void onAdRenderFail(int i, String s) {
        Log.e(Tag, "onAdRenderFail "+ i + s);
    }
}
