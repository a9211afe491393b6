/*
 * Stand-in for the Xiaomi ad service (not rebuilt here): a load answers at once with one
 * interstitial.
 */
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> list);

        void onInsertAdLoadError(MMAdError error);
    }

    /**
     * Context and slot id are ignored, whereas the service loads the ad for that slot.
     */
    public MMAdInterstitial(Context context, String posId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config)));
    }
}
