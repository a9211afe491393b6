/*
 * Inflates a free-gems panel once and shows it on the activity's decor view. setMessage reads the
 * daily free-gems counter to choose the background image and the reward amount. The yes and no
 * buttons report to the listener and then close the panel. Unlike the check-in dialog, show and
 * dismiss change the view hierarchy directly, so they must be called on the UI thread.
 */
package com.mellatro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.rope.LayoutUtil;

import util.DailyCounterUtil;
import util.RopeReward;

public class FreeGemsDialog implements View.OnClickListener {
    protected Activity mActivity;
    protected ViewGroup root;
    protected ImageView ivBg;
    protected View dialogView;
    /**
     * A single reward object whose count setMessage overwrites; the listener receives this same
     * instance.
     */
    protected RopeReward reward = new RopeReward("Gems", "100", "钻石豪礼");
    protected   ImageView posBtn;
    protected ImageView negBtn;
    protected TextView tvTimer;

    public static interface FreeGemsDialogListener{
        void onFreeGemsPosBtnClicked(FreeGemsDialog dialog,RopeReward reward);
        void onFreeGemsNegBtnClicked(FreeGemsDialog dialog);
    }

    protected FreeGemsDialogListener mListener;

    public FreeGemsDialog(Activity activity){
        mActivity = activity;
        root = LayoutUtil.getDecorView(activity);
        initView();
        posBtn.setOnClickListener(this);
        negBtn.setOnClickListener(this);
        root.setOnClickListener(this);
        tvTimer.setOnClickListener(this);
        tvTimer.setVisibility(View.GONE);
    }


    public void setMessage(){
        int free_gems_num = DailyCounterUtil.dailyFreeGemsCounter(mActivity);
        // Above 10, the yes button is hidden and the count is capped. The amount therefore tops
        // out at 100 + 10*10 = 200, and the image at "stick_man_gems_10".
        if(free_gems_num > 10) {
            posBtn.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
            free_gems_num = 10;
        }
        // For example, a counter of 3 gives "130".
        reward.count = "" + (100 + free_gems_num * 10);
        ivBg.setImageResource(LayoutUtil.getDrawableResourceId(mActivity,"stick_man_gems_"+ (free_gems_num)));
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        int layout_id = LayoutUtil.getLayoutResourceId(mActivity,"stick_man_free_gems_layout");
        dialogView = inflater.inflate(layout_id,LayoutUtil.getDecorView(mActivity),false);
        ivBg = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_free_gems_bg"));
        posBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_free_gems_yes"));
        negBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_free_gems_no"));
        tvTimer = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"tv_timer"));
    }



    public void dismiss(){
        if(dialogView.getParent() != null) {
            root.removeView(dialogView);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored and the panel stays open.
        if(mListener == null) return;
        if(v == posBtn) {
            mListener.onFreeGemsPosBtnClicked(this,reward);
            dismiss();
        }else if(v == negBtn){
            mListener.onFreeGemsNegBtnClicked(this);
            dismiss();
        }
    }

    public void setOnclickListener(FreeGemsDialogListener listener){
        mListener = listener;
    }

    public void show(){
        // Removes the panel first so it ends up attached only once.
        dismiss();
        if(dialogView.getParent() == null) {
            root.addView(dialogView);
        }
    }
}
