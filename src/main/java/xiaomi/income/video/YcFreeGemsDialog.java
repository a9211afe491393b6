/*
 * Free-gems dialog with the same 500 ms video-cooldown countdown, plus a reward that grows with
 * the daily claim count. setMessage builds the reward and image without calling the superclass
 * version, then starts the timer. Clicks register this dialog's NextVideo as pending before
 * delegating.
 */
package xiaomi.income.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.rope.LayoutUtil;
import com.google.rope.RopeUtil;
import com.google.rope.api.AdsType;
import com.mellatro.FreeGemsDialog;

import util.DailyCounterUtil;

public class YcFreeGemsDialog extends FreeGemsDialog {
    private static final int Code_Show_Timer = 0x110;
    NextVideo nextVideo;
    Handler mHandler;

    public YcFreeGemsDialog(Activity activity) {
        super(activity);
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Ticks are ignored once dialogView has no parent, which stops the polling.
                if (msg.what == Code_Show_Timer && dialogView.getParent() != null) {
                    updateTimer();
                }
            }
        };
        nextVideo = NextVideo.getInstance(this.getClass());
    }

    /**
     * This never makes the timer visible, because setMessage decides that; past the cap the timer
     * stays hidden even while polling goes on.
     */
    private void updateTimer() {
        tvTimer.setText(nextVideo.toString());
        if (nextVideo.isReady()  && RopeUtil.canShowAds(AdsType.Video)) {
            tvTimer.setVisibility(View.GONE);
        } else {
            mHandler.removeMessages(Code_Show_Timer);
            mHandler.sendEmptyMessageDelayed(Code_Show_Timer, 500);
        }
    }

    @Override
    public void setMessage() {
        // Counter plus one: a counter of 0 gives day 1 and 200 gems, and a counter of 2 gives day
        // 3 and 600.
        int days = DailyCounterUtil.dailyFreeGemsCounter(mActivity) + 1;
        // Past day three the claim button and timer are hidden, and the reward stays at day
        // three's 600.
        if (days > 3) {
            posBtn.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
            days = 3;
        } else {
            tvTimer.setVisibility(View.VISIBLE);
        }
        updateTimer();
        reward.count = "" + days * 200;
        // The image name is the prefix joined with the day, so day 2 loads "stick_man_gems_12".
        ivBg.setImageResource(LayoutUtil.getDrawableResourceId(mActivity, "stick_man_gems_1" + days));
    }

    @Override
    public void onClick(View v) {
        // Registered before delegating so the next setShowTimestap call restarts this dialog's own
        // cooldown.
        NextVideo.currentInstance = nextVideo;
        super.onClick(v);
        if (v == tvTimer)
            RopeUtil.showToast("请" + nextVideo.toString() + "后再试！");
        updateTimer();
    }
}
