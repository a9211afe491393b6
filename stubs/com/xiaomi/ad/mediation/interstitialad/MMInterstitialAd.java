/*
 * Stand-in for the Xiaomi ad service (not rebuilt here): show opens a plain dialog marked AD;
 * closing it dismisses the ad.
 */
package com.xiaomi.ad.mediation.interstitialad;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMInterstitialAd {
    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;

    MMInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    /**
     * Only show and dismissal are reported. onAdClicked and onAdRenderFail never fire, unlike the
     * service's interstitial, where the ad can be tapped.
     */
    public void show(final AdInsertActionListener listener) {
        new AlertDialog.Builder(config.getActivity())
                .setMessage("AD")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdDismissed();
                    }
                })
                .show();
        listener.onAdShow();
    }
}
