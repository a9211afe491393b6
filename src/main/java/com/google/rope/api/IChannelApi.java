package com.google.rope.api;

import android.content.Context;

/**
 * Contract for a channel-specific integration. It covers loading, showing and destroying ads per
 * AdsType, reward flows, login, payment, privacy consent, game exit and banner visibility, so
 * callers can drive any channel through one interface.
 */
public interface IChannelApi {
     boolean channelApiCanShowAds(final AdsType type);
     void channelApiInitAd(boolean portriate);

     void channelApiLoadAds(final AdsType type);
     void channelApiShowAds(final AdsType type);
     void channelApiDestroyAds(final AdsType type);
     boolean channelApiShowReward();
     boolean channelApiCanShowRewardButton();
     void channelApiOnShowRewardButtonAds();
     int channelApiInitKg();
     int channelApiCode();
     void channelApiDoPay(String imei,int count);
     boolean rateShowCenter(int rate);
     void channelApiGoLogin();
     boolean channelApiIsLoginSuccess();
     void realInit();

     void onPrivacyPolicyAgreed(Context mContext);

     void vivoApiShowTqResult();
     void channelApiOnGameExit();
     void channelApiHandleOrderDrop();
     void adTriggerBanner(boolean hide);
     void channelPostShowInterAdsInterval();

     boolean checkChannel();

}
