/*
 * Builds a 15-day check-in panel from resources looked up by name, inflates it once and shows it
 * by adding it to the activity's decor view. setMessage reads the check-in count, marks the days
 * already checked and picks the reward for the next day. It must run before a yes click carries a
 * reward. Clicks on the yes and no buttons go to the listener. The static isShowing records
 * whether the last call on any instance was show or dismiss.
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

public class CheckInDialog implements View.OnClickListener {
    protected Activity mActivity;
    protected ViewGroup root;
    protected View dialogView;
    protected    ImageView posBtn;
    protected ImageView negBtn;
    protected TextView tvTimer;
    /**
     * Both arrays are indexed by day minus one and run parallel to checkedDayImgs.
     */
    protected ImageView ivTags[],ivDays[];
    protected RopeReward thisReward;
    /**
     * Cleared once all 15 days are checked; after that, show does nothing.
     */
    private  boolean needCheckIn = true;

    public static interface CheckInDialogListener{
        void onCheckInPosBtnClicked(CheckInDialog dialog,RopeReward reward);
        void onCheckInNegBtnClicked(CheckInDialog dialog);

    }

    protected CheckInDialogListener mListener;

    @Override
    public void onClick(View v) {
        // The root and the timer also send clicks here, but they match neither button, so those
        // clicks are ignored.
        if(mListener == null) return;
        if(v == posBtn) {
            // thisReward stays null until setMessage finds fewer than 15 check-ins.
            mListener.onCheckInPosBtnClicked(this,thisReward);
        }else if(v == negBtn){
            mListener.onCheckInNegBtnClicked(this);
        }
    }

    public CheckInDialog(Activity activity){
        mActivity = activity;
        root = LayoutUtil.getDecorView(activity);
        // Must be sized before initView, because initView uses its length to size the view arrays
        // and to fill the drawable ids.
        checkedDayImgs = new int[15];
        initView();
        posBtn.setOnClickListener(this);
        negBtn.setOnClickListener(this);
        root.setOnClickListener(this);
        tvTimer.setOnClickListener(this);
        tvTimer.setVisibility(View.GONE);
    }



    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        int layout_id = LayoutUtil.getLayoutResourceId(mActivity,"stick_man_check_in_layout");
        dialogView = inflater.inflate(layout_id,LayoutUtil.getDecorView(mActivity),false);
        posBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_check_in_yes"));
        negBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_check_in_no"));
        tvTimer = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"tv_timer"));
        ivTags = new ImageView[checkedDayImgs.length];
        ivDays = new ImageView[checkedDayImgs.length];
        for(int i=0;i<checkedDayImgs.length;i++){
            // Ids are found by name with a 1-based day suffix, so slot 0 maps to the "_day_1"
            // resources.
            ivTags[i] =  dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_check_in_tag_day_" + (i + 1)));
            ivDays[i] =  dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_check_in_day_" + (i + 1)));
            checkedDayImgs[i] = LayoutUtil.getDrawableResourceId(mActivity,"stick_man_checked_in_day_" + (i + 1));
        }
    }

    int[] checkedDayImgs;

    public void setOnclickListener(CheckInDialogListener listener){
        mListener = listener;
    }

    public void setMessage(){
        int checkin = DailyCounterUtil.checkInTimes(mActivity);
        // Caps the count so the loop below never goes past the 15 slots.
        if(checkin >= 15){
            needCheckIn = false;
            checkin = 15;
        }
        for(int i=0;i<checkin;i++){
            ivTags[i].setVisibility(View.VISIBLE);
            ivDays[i].setImageResource(checkedDayImgs[i]);
        }
        // Index checkin is the next unchecked day. With 3 check-ins, days 1 to 3 get tags, and
        // slot 3 (day 4) gets its checked image and supplies thisReward.
        if(checkin < 15){
            thisReward = RopeReward.checkInRewardList[checkin];
            ivDays[checkin].setImageResource(checkedDayImgs[checkin]);
        }
    }

    public static boolean isShowing = false;
    public void show(){
        // The removal is posted to the UI thread before the add below, so the two run in order and
        // the view is re-added rather than duplicated.
        dismiss();
        if(!needCheckIn) return;
        isShowing = true;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parent check stops a repeated show from adding the view twice, which would
                // throw.
                if(dialogView.getParent() == null) {
                    root.addView(dialogView);
                }
            }
        });
    }

    public void dismiss(){
        isShowing = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialogView.getParent() != null) {
                    root.removeView(dialogView);
                }
            }
        });
    }

}
