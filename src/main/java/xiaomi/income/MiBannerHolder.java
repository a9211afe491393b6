/*
 * Creates a FrameLayout container for banners at construction and attaches it to the activity
 * window's decor view, centred horizontally at the top or bottom. showBanner replaces whatever the
 * container holds with the given view and hideBanner empties it. getParent exposes the container
 * so other code can render into it.
 */
package xiaomi.income;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class MiBannerHolder {

    Activity mActivity;
    FrameLayout parent;
    FrameLayout.LayoutParams ban_par;

    public MiBannerHolder(Activity mActivity, boolean inTop) {
        this.mActivity = mActivity;
        // Must be set before initParams, which reads it to choose the gravity.
        this.bannerTop = inTop;
        initParams();
    }

    public void showBanner(View view) {
        Log.e("banner_holder_ads_", "showBanner");
        parent.removeAllViews();
        parent.addView(view);
    }

    public FrameLayout getParent(){
        return parent;
    }

    public void hideBanner() {
        parent.removeAllViews();
    }

    private boolean bannerTop;
    FrameLayout.LayoutParams params;
    WindowManager windowManager;

    private void initParams() {
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        if (bannerTop) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        }
        ban_par = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        if (bannerTop) {
            ban_par.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            ban_par.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // This overwrites the MATCH_PARENT width given to ban_par's constructor with params'
        // WRAP_CONTENT, so both parameter sets end up wrap-content in both directions.
        ban_par.width = params.width;
        parent = new FrameLayout(mActivity);
        parent.setLayoutParams(ban_par);

        FrameLayout decorView = getDecorView();
        decorView.addView(parent, params);
    }

    public FrameLayout getDecorView() {
        // The cast assumes the window's decor view is a FrameLayout and throws ClassCastException
        // otherwise.
        return (FrameLayout) mActivity.getWindow().getDecorView();
    }
}
