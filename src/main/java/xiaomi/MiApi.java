/*
 * Implements both the channel and the inject interface in one object, made only by
 * onActivityCreate and handed to RopeUtil as both. The static lifecycle methods forward to
 * RopeUtil. Ad calls go to MiAdImp, overlay requests return new Yc dialogs, and a video show also
 * stamps NextVideo. The exit call shows a confirmation dialog on the main thread.
 */
package xiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.rope.RopeUtil;
import com.google.rope.api.AdsType;
import com.google.rope.api.IChannelApi;
import com.google.rope.api.IInjectApi;
import com.mellatro.CheckInDialog;
import com.mellatro.FreeGemsDialog;
import com.mellatro.LotteryDialog;

import xiaomi.income.MiAdImp;
import xiaomi.income.video.NextVideo;
import xiaomi.income.video.YcCheckInDialog;
import xiaomi.income.video.YcFreeGemsDialog;
import xiaomi.income.video.YcLotteryDialog;

/**
 * The Xiaomi channel: ads through MiAdImp, the Yc overlays, and the exit dialog. Pay, login and
 * the other channels' calls have no counterpart here and do nothing.
 */
public class MiApi implements IChannelApi, IInjectApi {
    public static String pos_banner = "xiaomi_banner_pos_id";
    public static String pos_inter = "xiaomi_inter_pos_id";
    public static String pos_video = "xiaomi_video_pos_id";

    Activity mActivity;

    /**
     * Package-private, so code outside the package gets an instance only through onActivityCreate.
     */
    MiApi(Activity activity) {
        mActivity = activity;
    }

    public static void onActivityCreate(Activity activity) {
        MiApi api = new MiApi(activity);
        // Because one object fills both roles, RopeUtil's channel and inject calls all land on
        // this activity.
        RopeUtil.onActivityCreate(activity, api, api);
    }

    public static void onActivityResume(Activity activity) {
        RopeUtil.onActivityResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        RopeUtil.onActivityPause(activity);
    }

    public static void onActivityDestroy(Activity activity) {
        RopeUtil.onActivityDestroy(activity);
    }

    @Override
    public boolean channelApiCanShowAds(AdsType type) {
        return MiAdImp.isAdReady(type);
    }

    @Override
    public void channelApiInitAd(boolean portriate) {
        MiAdImp.initAd(mActivity);
    }

    @Override
    public void channelApiLoadAds(AdsType type) {
        MiAdImp.loadAd(type);
    }

    @Override
    public void channelApiShowAds(AdsType type) {
        MiAdImp.showAd(type);
        // Starts the cooldown of the overlay whose click asked for this video.
        if (type == AdsType.Video) {
            NextVideo.setShowTimestap();
        }
    }

    @Override
    public void channelApiDestroyAds(AdsType type) {
    }

    @Override
    public boolean channelApiShowReward() {
        return false;
    }

    @Override
    public boolean channelApiCanShowRewardButton() {
        return false;
    }

    @Override
    public void channelApiOnShowRewardButtonAds() {
    }

    @Override
    public int channelApiInitKg() {
        return 0;
    }

    @Override
    public int channelApiCode() {
        return 0;
    }

    @Override
    public void channelApiDoPay(String imei, int count) {
    }

    @Override
    public boolean rateShowCenter(int rate) {
        return false;
    }

    @Override
    public void channelApiGoLogin() {
    }

    @Override
    public boolean channelApiIsLoginSuccess() {
        return false;
    }

    @Override
    public void realInit() {
    }

    @Override
    public void onPrivacyPolicyAgreed(Context mContext) {
    }

    @Override
    public void vivoApiShowTqResult() {
    }

    /**
     * Asks the player to confirm: OK finishes the activity, cancel plays on.
     */
    @Override
    public void channelApiOnGameExit() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built inside runOnUiThread because a dialog needs a thread with a Looper; the
                // activity as context puts it over the game's window.
                new AlertDialog.Builder(mActivity)
                        .setMessage("确定退出游戏吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // finish closes only this activity; the cancel button has no
                                // listener, so it just dismisses the dialog.
                                mActivity.finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    @Override
    public void channelApiHandleOrderDrop() {
    }

    @Override
    public void adTriggerBanner(boolean hide) {
    }

    @Override
    public void channelPostShowInterAdsInterval() {
    }

    @Override
    public boolean checkChannel() {
        return false;
    }

    @Override
    public CheckInDialog getCheckInDialog(Activity mActivity) {
        // Each call returns a new overlay, so the dialog object carries no state over from an
        // earlier showing.
        return new YcCheckInDialog(mActivity);
    }

    @Override
    public FreeGemsDialog getFreeGemsDialog(Activity mActivity) {
        return new YcFreeGemsDialog(mActivity);
    }

    @Override
    public LotteryDialog getLotteryDialog(Activity mActivity) {
        return new YcLotteryDialog(mActivity);
    }

    @Override
    public void showNativeMoreGame() {
        // Goes through RopeUtil.showAds, so the native ad is counted by UmengUtils and shown only
        // when the channel reports it ready.
        RopeUtil.showAds(AdsType.Native);
    }

    @Override
    public void checkShimingReward() {
    }
}
