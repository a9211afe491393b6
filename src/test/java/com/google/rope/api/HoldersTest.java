/*
 * Checks the two ad holders on a started activity. The banner frame sits directly in the decor
 * view at the bottom centre, and a forced hide wins over ordinary toggles. The native frame lives
 * in its own window at a fixed dp offset with both floating flags, and it takes the ad view as its
 * child.
 */
package com.google.rope.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.rope.LayoutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xiaomi.income.GameStart;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

    @Test
    public void bannerHolderHidesUntilForceIsLifted() {
        Activity activity = GameStart.start();
        BannerHolder holder = new BannerHolder(activity, false);
        FrameLayout parent = holder.getParent();
        assertSame(activity.getWindow().getDecorView(), parent.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) parent.getLayoutParams()).gravity);

        holder.triggerBanner(true);
        assertEquals(View.GONE, parent.getVisibility());
        holder.triggerBanner(false);
        assertEquals(View.VISIBLE, parent.getVisibility());
        // Once the banner is forced hidden, triggerBanner(false) leaves it gone; only lifting the
        // force makes it visible again.
        holder.forceTriggerBanner(true);
        holder.triggerBanner(false);
        assertEquals(View.GONE, parent.getVisibility());
        holder.forceTriggerBanner(false);
        assertEquals(View.VISIBLE, parent.getVisibility());
    }

    @Test
    public void nativeHolderFloatsInItsOwnWindow() {
        Activity activity = GameStart.start();
        NativeHolder holder = new NativeHolder(activity);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) holder.getParent().getLayoutParams();
        // The expected positions use the same dip2px rounding, so the test holds at any screen
        // density.
        assertEquals(LayoutUtil.dip2px(activity, 200), params.x);
        assertEquals(LayoutUtil.dip2px(activity, 15), params.y);
        // The mask passes as long as both bits are set; other flags may be present too.
        assertEquals(LayoutUtil.windowManagerFlags, params.flags & LayoutUtil.windowManagerFlags);

        TextView ad = new TextView(activity);
        holder.showBanner(ad);
        assertSame(holder.getParent(), ad.getParent());
    }
}
