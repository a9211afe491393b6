/*
 * Creates a FrameLayout container on the activity's decor view, pinned to the top or bottom, and
 * places one banner view at a time in it. Visibility depends on two flags: a forced hide that
 * blocks showing, and an ordinary hide that triggerBanner toggles.
 */
package com.google.rope.api;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BannerHolder {
	FrameLayout.LayoutParams params;
	FrameLayout.LayoutParams ban_par;
	FrameLayout parent;
	Activity mActivity;
	public BannerHolder(Activity activity,boolean topOrBottom){
		mActivity = activity;
		this.bannerTop = topOrBottom;
		// bannerTop must be set before initParams runs, because initParams reads it to choose the
		// gravity.
		initParams();
	}
	public void showBanner(View bannerView){
		Log.e("banner_holder_ads_","showBanner");
		// Clears the previous banner so the container holds at most one child.
		parent.removeAllViews();
		parent.addView(bannerView);
	}

	boolean forceHide = false;
	boolean hide = false;
	public boolean canShowBanner(){
		return !forceHide && !hide;
	}

	public void forceTriggerBanner(boolean force){
		forceHide = force;
		triggerBanner(force);
	}
	public void triggerBanner(boolean hide){
		Log.e("BannerHolder","triggerBanner " + hide + forceHide);
		this.hide = hide;
		if(parent != null){
			if(hide){
				parent.setVisibility(View.GONE);
			}else if(!forceHide){
				parent.setVisibility(View.VISIBLE);
			}
		}
	}

	public FrameLayout getParent(){
		return parent;
	}

	public void hideBanner(){
		parent.removeAllViews();
	}

	private boolean bannerTop;
	private void initParams(){
		WindowManager windowManager = (WindowManager) mActivity.getSystemService(Activity.WINDOW_SERVICE);
		params	= new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		// Uses the shorter screen side as the width, so a 1920x1080 landscape screen gives a
		// 1080-wide banner, the same as in portrait.
		if(height < width){
			params.width = height;
		}else{
			params.width = width;
		}
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		if(bannerTop) {
			params.gravity = Gravity.TOP | Gravity.CENTER;
		}else{
			params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		}
		ban_par = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		if(bannerTop) {
			ban_par.gravity = Gravity.TOP | Gravity.CENTER;
		}else{
			ban_par.gravity = Gravity.BOTTOM | Gravity.CENTER;
		}
		ban_par.width = params.width;
		parent = new FrameLayout(mActivity);
		parent.setLayoutParams(ban_par);
		// The container is attached during construction, so creating a holder puts it on screen at
		// once.
		getDecorView().addView(parent,params);
	}
	public FrameLayout getDecorView(){
		return  (FrameLayout) mActivity.getWindow().getDecorView();
	}
}
