/*
 * Supplies the check-in, free-gems and lottery dialogs built for a given activity, plus a native
 * more-games action and a reward check.
 */
package com.google.rope.api;

import android.app.Activity;

import com.mellatro.CheckInDialog;
import com.mellatro.FreeGemsDialog;
import com.mellatro.LotteryDialog;

public interface IInjectApi {
    public CheckInDialog getCheckInDialog(Activity mActivity);
    public FreeGemsDialog getFreeGemsDialog(Activity mActivity);
    public LotteryDialog getLotteryDialog(Activity mActivity);
    public void showNativeMoreGame();
    public void checkShimingReward();
}
