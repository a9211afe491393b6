/*
 * In tests that use this shadow, Robolectric swaps these static MobclickAgent methods for the ones
 * below, so each event id, resume and pause is appended to calls.
 */
package com.google.rope;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the app hands to Umeng's MobclickAgent, in place of sending it.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    /**
     * Static and never cleared here, so a test that reads it must clear it first or expect entries
     * left by earlier calls.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        calls.add(eventId);
    }

    @Implementation
    protected static void onResume(Context context) {
        calls.add("onResume");
    }

    @Implementation
    protected static void onPause(Context context) {
        calls.add("onPause");
    }
}
