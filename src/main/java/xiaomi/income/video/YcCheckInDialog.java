/*
 * Adds a video cooldown countdown to the check-in dialog. The constructor binds a main-thread
 * handler and this class's NextVideo. setMessage and each click refresh the timer text, which then
 * reschedules itself every 500 ms while the dialog view stays attached.
 */
package xiaomi.income.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.rope.RopeUtil;
import com.google.rope.api.AdsType;
import com.mellatro.CheckInDialog;

public class YcCheckInDialog extends CheckInDialog {
    NextVideo nextVideo;
    private static final int Code_Show_Timer = 0x110;
    Handler mHandler;

    public YcCheckInDialog(Activity activity) {
        super(activity);
        // Bound to the activity's main looper so updateTimer changes views on the UI thread; ticks
        // that arrive after dialogView loses its parent are dropped, which ends the loop.
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Code_Show_Timer && dialogView.getParent() != null) {
                    updateTimer();
                }
            }
        };
        nextVideo = NextVideo.getInstance(this.getClass());
    }

    private void updateTimer() {
        // Shown on every refresh, so a timer hidden while ready reappears once a new cooldown
        // starts.
        tvTimer.setVisibility(View.VISIBLE);
        tvTimer.setText(nextVideo.toString());
        // Polling stops once both the cooldown and ad availability allow a video, or the overlay closes.
        if (nextVideo.isReady() && RopeUtil.canShowAds(AdsType.Video)) {
            tvTimer.setVisibility(View.GONE);
        } else {
            // Removing first keeps at most one pending tick, even when clicks and setMessage call
            // this repeatedly.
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
        // Set before delegating so that a later NextVideo.setShowTimestap stamps this dialog's
        // cooldown.
        NextVideo.currentInstance = nextVideo;
        super.onClick(v);
        // A tap on the timer itself also shows the remaining time in a toast.
        if (v == tvTimer)
            RopeUtil.showToast("请" + nextVideo.toString() + "后再试！");
        updateTimer();
    }
}
