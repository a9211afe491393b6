/*
 * Wraps the analytics SDK. preInit stores the application context and configures logging, the key
 * and the channel. init must come after it, because init reads that stored context. The show and
 * click counters turn an ad type into an event id and send it through onEvent.
 */
package com.google.rope;

import android.content.Context;

import com.google.rope.api.AdsType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {


    /**
     * Filled with the channel and then the ad type name, so channel "abc" with Banner gives
     * "abc_Banner_show".
     */
    public static String key_formate_show = "%s_%s_show";

    public static String key_formate_click = "%s_%s_click";
    static Context mContext;

    static void preInit(Context context) {
        // Keeps the application context rather than the passed one, so the static field does not
        // hold on to an activity.
        mContext = context.getApplicationContext();
        UMConfigure.setLogEnabled(RopeConfig.isDebug);
        UMConfigure.preInit(context, RopeConfig.UMENG_KEY, RopeConfig.UMENG_CHANNEL);
    }

    static void init() {
        UMConfigure.init(mContext, RopeConfig.UMENG_KEY, RopeConfig.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    static void onResume(Context mContext) {
        MobclickAgent.onResume(mContext);
    }

    static void onPause(Context mContext) {
        MobclickAgent.onPause(mContext);
    }

    static void onEvent(Context mContext, String eventId) {
        MobclickAgent.onEvent(mContext, eventId);
    }

    /**
     * The body is empty, so calls to this send no event.
     */
    static void onEvent2(Context mContext, String eventId, String labelKey,
                         String label) {
    }

    public static void countShow(Context mContext, AdsType adsType) {
        onEvent(mContext, String.format(key_formate_show, RopeConfig.UMENG_CHANNEL, adsType.name()));
    }

    public static void countClick(Context mContext, AdsType adsType) {
        onEvent(mContext, String.format(key_formate_click, RopeConfig.UMENG_CHANNEL, adsType.name()));
    }
}
