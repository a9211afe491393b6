/*
 * Static entry point that routes load, readiness and show requests by AdsType to one banner, one
 * interstitial and one video wrapper. initAd must run first. Until then every wrapper is null,
 * loadAd and showAd do nothing, and isAdReady returns false except for Banner. Native requests are
 * served by the interstitial wrapper. Banners have no load step: isAdReady reports them as ready,
 * and showAd loads and shows them in one call.
 */
package xiaomi.income;

import android.app.Activity;

import com.google.rope.api.AdsType;

import xiaomi.MiApi;

/**
 * 代码位管理类，在这里初始化和管理代码位
 */
public class MiAdImp {
    private static  String Tag = "MiAdImp";

    static Activity mActivity;
    static BannerWrapper banner;
    static InterWrapper inter;
    static VideoWrapper video;


    public static void initAd(Activity iActivity){
        // Only the first activity passed is kept. Later calls reuse it but still build new
        // wrappers, replacing the earlier ones.
        if (mActivity == null){mActivity = iActivity;}

        if(mActivity != null){
            banner = new BannerWrapper(mActivity,MiApi.pos_banner);
            inter = new InterWrapper(mActivity,MiApi.pos_inter);//插屏
            video = new VideoWrapper(mActivity,MiApi.pos_video);//视频
        }
    }

    public static void loadAd(AdsType iType){
        switch (iType){
            case Native:
            case Inter:
                if(inter!= null){
                    inter.loadAd();
                }
                break;
            case Video:
                if(video!= null){
                    video.loadAd();
                }
                break;
            case Banner:
                break;
        }
    }

    public static boolean isAdReady(AdsType iType){
        switch (iType){
            case Native:
            case Inter:
                if(inter!= null){
                    return inter.isAdReady();
                }
                break;
            case Video:
                if(video!= null){
                    return video.isAdReady();
                }
                break;
            case Banner:
                return true;
        }
        // Reached when the matching wrapper is still null, that is before initAd has run with a
        // non-null activity.
        return false;
    }

    public static void showAd(AdsType iType){
        switch (iType){
            case Native:
            case Inter:
                if(inter!= null){
                    inter.showAd();
                }
                break;
            case Video:
                if(video!= null){
                    video.showAd();
                }
                break;
            case Banner:
                if(banner!= null){
                    banner.loadAndShow();
                }
                break;
        }
    }
}
