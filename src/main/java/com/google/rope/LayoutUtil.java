/*
 * Small static helpers the overlays share: the activity's decor view as the ViewGroup they attach
 * to, resource ids looked up by name and type, and dp-to-pixel conversion.
 */
package com.google.rope;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Resources are looked up by name in the app's own package.
 */
public class LayoutUtil {
    /**
     * A floating window that takes neither focus nor the touches outside it, so the game keeps both.
     */
    public static int windowManagerFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

    public static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * getIdentifier returns 0 when the package has no resource of that name and type, so a missing
     * layout, id or drawable gives 0 rather than an exception.
     */
    private static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutResourceId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getIdResourceId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getDrawableResourceId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
