/*
 * Builds the lottery overlay once from a layout found by name, keeps it detached until show adds
 * it to the decor view, and turns taps into listener calls. The caller sets the listener and calls
 * setMessage before show, because setMessage fills need_vedio from today's draw count and a yes
 * tap hands the listener a random reward to pay out.
 */
package com.mellatro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.rope.LayoutUtil;

import java.util.Random;

import util.DailyCounterUtil;
import util.RopeReward;

/**
 * An overlay added to the decor view, like CheckInDialog. Each yes draws one reward from
 * RopeReward.lotteryRewardList; the first draw of a day needs no video.
 */
public class LotteryDialog implements View.OnClickListener {
    protected Activity mActivity;
    protected ViewGroup root;
    protected View dialogView;
    protected ImageView posBtn;
    protected ImageView negBtn;
    protected TextView tvTimer;
    public boolean need_vedio = false;
    private final Random random = new Random();

    public static interface LotteryDialogListener{
        void onLotteryPosBtnClicked(LotteryDialog dialog,RopeReward reward);
        void onLotteryNegBtnClicked(LotteryDialog dialog);
    }

    protected LotteryDialogListener mListener;

    public LotteryDialog(Activity activity){
        mActivity = activity;
        root = LayoutUtil.getDecorView(activity);
        // initView must run before the listeners below, since it fills the button and timer fields
        // they are set on.
        initView();
        posBtn.setOnClickListener(this);
        negBtn.setOnClickListener(this);
        // Root and timer clicks reach onClick but match neither button, so they are consumed
        // without doing anything.
        root.setOnClickListener(this);
        tvTimer.setOnClickListener(this);
        tvTimer.setVisibility(View.GONE);
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        int layout_id = LayoutUtil.getLayoutResourceId(mActivity,"stick_man_lottery_layout");
        // attachToRoot false lets the decor view supply the layout params without adding the view;
        // show adds it.
        dialogView = inflater.inflate(layout_id,LayoutUtil.getDecorView(mActivity),false);
        posBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_lottery_yes"));
        negBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_stick_man_lottery_no"));
        tvTimer = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"tv_timer"));
    }

    public void setOnclickListener(LotteryDialogListener listener){
        mListener = listener;
    }

    public void setMessage(){
        need_vedio = DailyCounterUtil.dailyLotteryTimes(mActivity) > 0;
    }

    @Override
    public void onClick(View v) {
        if(mListener == null) return;
        if(v == posBtn) {
            RopeReward[] list = RopeReward.lotteryRewardList;
            // nextInt gives every entry an equal chance; an empty list makes nextInt(0) throw
            // IllegalArgumentException.
            mListener.onLotteryPosBtnClicked(this,list[random.nextInt(list.length)]);
        }else if(v == negBtn){
            mListener.onLotteryNegBtnClicked(this);
        }
    }

    public void show(){
        // Removing first makes repeated show calls harmless and moves an overlay that is already
        // shown back to the top of the decor view.
        dismiss();
        if(dialogView.getParent() == null) {
            root.addView(dialogView);
        }
    }

    public void dismiss(){
        if(dialogView.getParent() != null) {
            root.removeView(dialogView);
        }
    }
}
