/*
 * Lottery dialog with a video-cooldown countdown that appears only when need_vedio is set. A
 * main-looper handler refreshes the timer every 500 ms until the cooldown ends and a video ad is
 * available, or until the dialog view is detached. Clicks mark this class's NextVideo as pending
 * before the superclass handles them.
 */
package xiaomi.income.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.rope.RopeUtil;
import com.google.rope.api.AdsType;
import com.mellatro.LotteryDialog;

public class YcLotteryDialog extends LotteryDialog {
    private static final int Code_Show_Timer = 0x110;
    NextVideo nextVideo = null;
    Handler mHandler;

    public YcLotteryDialog(Activity activity) {
        super(activity);
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Ticks are dropped once dialogView has no parent, so polling ends when the dialog
                // closes.
                if (msg.what == Code_Show_Timer && dialogView.getParent() != null) {
                    updateTimer();
                }
            }
        };
        nextVideo = NextVideo.getInstance(this.getClass());
    }

    private void updateTimer() {
        // When no video is needed, the timer is hidden and no tick is scheduled, so polling stops
        // here too.
        if (!need_vedio) {
            tvTimer.setVisibility(View.GONE);
            return;
        } else {
            tvTimer.setVisibility(View.VISIBLE);
        }
        tvTimer.setText(nextVideo.toString());
        // Keep polling every 500 ms until cooldown ends and a video ad can show, or the overlay closes.
        if (nextVideo.isReady()  && RopeUtil.canShowAds(AdsType.Video)) {
            tvTimer.setVisibility(View.GONE);
        } else {
            // Clearing first keeps a single pending tick, however often setMessage and clicks call
            // this.
            mHandler.removeMessages(Code_Show_Timer);
            mHandler.sendEmptyMessageDelayed(Code_Show_Timer, 500);
        }
    }

    @Override
    public void setMessage() {
        super.setMessage();
        updateTimer();
    }

    @Override
    public void onClick(View v) {
        // Lets a later setShowTimestap stamp the lottery's own cooldown rather than another
        // dialog's.
        NextVideo.currentInstance = nextVideo;
        super.onClick(v);
        // Tapping the countdown shows the remaining minutes and seconds in a toast.
        if (v == tvTimer)
            RopeUtil.showToast("请" + nextVideo.toString() + "后再试！");
        updateTimer();
    }
}
