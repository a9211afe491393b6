/*
 * Places a FrameLayout container in its own application-level window through the WindowManager, at
 * a fixed offset from the top-left, and swaps one ad view at a time into it. Unlike the banner
 * holder, it is not attached to the decor view.
 */
package com.google.rope.api;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.rope.LayoutUtil;

public class NativeHolder {
	WindowManager.LayoutParams params;
	WindowManager windowManager;
	FrameLayout.LayoutParams ban_par;
	FrameLayout parent;
	Activity mActivity;
	public NativeHolder(Activity activity){
		mActivity = activity;
		initParams();
	}
	public void showBanner(View bannerView){
		Log.e("banner_holder_ads_","showBanner");
		parent.removeAllViews();
		parent.addView(bannerView);
	}
	public FrameLayout getParent(){
		return parent;
	}
	public void hideBanner(){
		parent.removeAllViews();
	}
	private void initParams(){
		 windowManager = (WindowManager) mActivity.getSystemService(Activity.WINDOW_SERVICE);
		 params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.TRANSPARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.flags = LayoutUtil.windowManagerFlags;
		// With LEFT|TOP gravity, x and y are offsets from the top-left corner. They are converted
		// from dp, so the container sits 200dp across and 15dp down on any screen density.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
		params.x = LayoutUtil.dip2px(mActivity, 200);
		params.y = LayoutUtil.dip2px(mActivity, 15);

		ban_par = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		ban_par.gravity = Gravity.LEFT | Gravity.TOP;
		ban_par.width = params.width;
		parent = new FrameLayout(mActivity);
		parent.setLayoutParams(ban_par);
		// The window is added in the constructor, so creating a holder shows the empty container
		// immediately.
		windowManager.addView(parent,params);
	}
}
