/*
 * Stand-in for the Xiaomi ad service (not rebuilt here): a load answers at once with one banner.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    /**
     * Context and slot id are ignored, whereas the service requests an ad for that slot.
     */
    public MMAdBanner(Context context, String posId) {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
    }
}
