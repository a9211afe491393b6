/*
 * Loads a banner through the mediation SDK and shows it inside a BannerHolder's container, acting
 * as both the load listener and the shown ad's action listener. loadAndShow builds a config bound
 * to the holder's parent view and the activity, then starts a load, and onBannerAdLoaded shows the
 * first returned ad. Clicks are counted through UmengUtils, a dismissal asks RopeUtil for another
 * banner after 30000 ms, and errors are only logged.
 */
package xiaomi.income;

import android.app.Activity;
import android.util.Log;

import com.google.rope.RopeUtil;
import com.google.rope.UmengUtils;
import com.google.rope.api.AdsType;
import com.google.rope.api.BannerHolder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerWrapper implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {
    private static  String Tag = "BannerWrapper";
    Activity mActivity;
    MMAdBanner mBannerAd;
    MMAdConfig adConfig;
    String posId;
    final static long one_minite = 60 * 1000;
    static long last_banner_show_time_stamp = 0;

    BannerHolder mHolder;

    public BannerWrapper(Activity mActivity, String posId) {
        this.mActivity = mActivity;
        this.posId = posId;
        // Created once per wrapper, so every load renders into the same container.
        mHolder = new BannerHolder(mActivity, true);
        mBannerAd = new MMAdBanner(this.mActivity, posId);
    }


    public void loadAndShow() {
        Log.e(Tag, "loadAndShow");
        // A fresh config is built on each call; the requested image is 640x320 while the view is
        // 300x45.
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink=true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 300;
        adConfig.viewHeight = 45;
        // 横幅广告的容器和 Activity
        adConfig.setBannerContainer(mHolder.getParent());
        adConfig.setBannerActivity(mActivity);

        mBannerAd.load(adConfig,this);
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        Log.e(Tag, "onBannerAdLoaded ");
        if(list != null && list.size()>0){
            // A null or empty list shows nothing and schedules no retry.
            list.get(0).show(this);
        }
    }


    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        Log.e(Tag, "onBannerAdLoadError ");
    }


    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow ");
    }

    @Override
    public void onAdClicked() {
        Log.e(Tag, "onAdClicked ");
        UmengUtils.countClick(mActivity, AdsType.Banner);
    }

    @Override
    public void onAdDismissed() {
        Log.e(Tag, "onAdDismissed ");
        RopeUtil.postShowBannerWithTimeMillis(30000);
    }

    @Override
    public void onAdRenderFail(int i, String s) {
        Log.e(Tag, "onAdRenderFail "+ i + s);
    }
}
