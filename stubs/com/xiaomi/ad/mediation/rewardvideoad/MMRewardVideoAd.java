/*
 * Stand-in for the Xiaomi ad service (not rebuilt here): showAd opens a plain dialog marked AD
 * with two buttons, Finish (the video played to its end) and Skip.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * onAdShown fires before the dialog opens. onAdClicked and onAdError never fire, unlike the
     * service's video, which can be tapped or fail to play. showAd also throws
     * NullPointerException if no listener has been set.
     */
    public void showAd(Activity activity) {
        listener.onAdShown(this);
        new AlertDialog.Builder(activity)
                .setMessage("AD video")
                .setCancelable(false)
                .setPositiveButton("Finish", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdVideoComplete(MMRewardVideoAd.this);
                        listener.onAdReward(MMRewardVideoAd.this, new MMAdReward());
                        listener.onAdClosed(MMRewardVideoAd.this);
                    }
                })
                .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAdVideoSkipped(MMRewardVideoAd.this);
                        listener.onAdClosed(MMRewardVideoAd.this);
                    }
                })
                .show();
    }
}
