/*
 * Keeps the activity, the channel and the inject implementation in static fields set by
 * onActivityCreate, which must run before any other call. The game calls showAds and the
 * show…Dialog methods; UI work is moved to the main thread, ad readiness and display go to the
 * channel, and a rewarded video parks a Runnable in pendingReward. The channel later calls
 * onRewardAdsSuccess or onRewardAdsFailed, which runs or drops that Runnable, and overlay rewards
 * then update the daily counters and reach the game as onReward.
 */
package com.google.rope;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.rope.api.AdsType;
import com.google.rope.api.IChannelApi;
import com.google.rope.api.IInjectApi;
import com.mellatro.CheckInDialog;
import com.mellatro.FreeGemsDialog;
import com.mellatro.LotteryDialog;
import com.unity3d.player.UnityPlayer;

import util.DailyCounterUtil;
import util.L;
import util.RopeReward;

/**
 * The static hub between the game, the channel (ads, exit) and the reward overlays. What the game
 * is told goes to RopeConfig.UNITY_GAME_OBJECT through UnitySendMessage.
 */
public class RopeUtil {
    private static String Tag = "RopeUtil";
    private static final String NO_VIDEO = "暂无视频，请稍后再试";
    private static final long ONE_HOUR = 60 * 60 * 1000;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * Set only by onActivityCreate; every runOnUiThread, toast and overlay goes through it, so all
     * of them need that call first.
     */
    static Activity mActivity;
    static IChannelApi channelApi;
    static IInjectApi injectApi;
    /**
     * Posts to the main looper; onActivityDestroy clears everything still queued on it, and the
     * delayed load and banner posts run on the main thread.
     */
    static Handler mHandler;
    /**
     * Runs once when the video that is showing now is watched to its end.
     */
    static Runnable pendingReward;

    public static void onActivityCreate(Activity activity, IChannelApi channel, IInjectApi inject) {
        mActivity = activity;
        channelApi = channel;
        injectApi = inject;
        mHandler = new Handler(Looper.getMainLooper());
        UmengUtils.preInit(activity);
        UmengUtils.init();
        // Any orientation other than portrait, including undefined, passes false to the channel.
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Ads are initialised before the first load and the banner show below ask for them.
        channelApi.channelApiInitAd(portrait);
        channelApi.channelApiLoadAds(AdsType.Inter);
        channelApi.channelApiLoadAds(AdsType.Video);
        channelApi.channelApiShowAds(AdsType.Banner);
        DailyCounterUtil.refreshTime();
    }

    public static void onActivityResume(Activity activity) {
        UmengUtils.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        UmengUtils.onPause(activity);
    }

    public static void onActivityDestroy(Activity activity) {
        // Drops pending postLoadAds and banner posts so none fires after the activity is gone; the
        // static fields keep their values.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Back asks the channel to exit and is consumed; every other key goes on to the game.
     */
    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGameExit();
            // Returning true tells Android the key was handled, so the default back action of
            // finishing the activity does not also run and the channel's exit flow decides.
            return true;
        }
        return false;
    }

    public static void onGameExit() {
        channelApi.channelApiOnGameExit();
    }

    public static boolean canShowAds(AdsType type) {
        return channelApi.channelApiCanShowAds(type);
    }

    public static void postLoadAds(final AdsType type, long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                channelApi.channelApiLoadAds(type);
            }
        }, delayMillis);
    }

    public static void postShowBannerWithTimeMillis(long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                channelApi.channelApiShowAds(AdsType.Banner);
            }
        }, delayMillis);
    }

    /**
     * Called by the game. A video's end is told to the game: onVideoSuccess, or onVideoFailed.
     */
    public static void showAds(final AdsType type) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == AdsType.Video) {
                    boolean shown = playRewardVideo(new Runnable() {
                        @Override
                        public void run() {
                            sendToGame("onVideoSuccess", "");
                        }
                    });
                    if (!shown) {
                        // playRewardVideo has already shown the toast; the game gets the same text
                        // as the failure message.
                        sendToGame("onVideoFailed", NO_VIDEO);
                    }
                } else if (canShowAds(type)) {
                    UmengUtils.countShow(mActivity, type);
                    channelApi.channelApiShowAds(type);
                }
            }
        });
    }

    /**
     * Shows a rewarded video whose end runs reward; with no video ready, only a toast.
     */
    static boolean playRewardVideo(Runnable reward) {
        if (!canShowAds(AdsType.Video)) {
            showToast(NO_VIDEO);
            return false;
        }
        // A single slot: a new video replaces any reward still waiting from an earlier one, and
        // that earlier reward then never runs.
        pendingReward = reward;
        UmengUtils.countShow(mActivity, AdsType.Video);
        channelApi.channelApiShowAds(AdsType.Video);
        return true;
    }

    public static void onRewardAdsSuccess() {
        // Taking and clearing the slot before running means a repeated success callback runs
        // nothing, and a reward that starts another video can set a new one.
        Runnable reward = pendingReward;
        pendingReward = null;
        if (reward != null) {
            reward.run();
        }
    }

    /**
     * Nothing is pending after a finished video, so its close tells the game nothing more.
     */
    public static void onRewardAdsFailed(String message) {
        if (pendingReward == null) {
            return;
        }
        pendingReward = null;
        sendToGame("onVideoFailed", message);
    }

    public static void showToast(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    static void sendToGame(String method, String message) {
        L.e(Tag, "sendToGame " + method + " " + message);
        // UnitySendMessage takes only string arguments, so every message, even an empty one, is
        // passed as a String.
        UnityPlayer.UnitySendMessage(RopeConfig.UNITY_GAME_OBJECT, method, message);
    }

    /**
     * A count ending in d or h (days, hours) first extends the item's deadline.
     */
    static void giveReward(RopeReward reward) {
        String count = reward.count;
        // Example: "3d" gives unit ONE_DAY and amount 3, so the deadline moves by 259,200,000 ms;
        // "12h" moves it by 43,200,000 ms; a plain "50" skips this block.
        if (count.endsWith("d") || count.endsWith("h")) {
            long unit = count.endsWith("d") ? ONE_DAY : ONE_HOUR;
            // Everything before the last letter must be a number: "d" alone or "xd" makes
            // Long.parseLong throw NumberFormatException before the game hears anything.
            long amount = Long.parseLong(count.substring(0, count.length() - 1));
            DailyCounterUtil.setItemDeadline(mActivity, reward.item, amount * unit);
        }
        // The game receives item and count joined by a comma, e.g. "RPG,3d", with the count text
        // unchanged.
        sendToGame("onReward", reward.item + "," + reward.count);
    }

    public static void showCheckInDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With MiApi each call returns a new overlay, so every show builds and attaches a
                // fresh view.
                CheckInDialog dialog = injectApi.getCheckInDialog(mActivity);
                dialog.setOnclickListener(checkInListener);
                dialog.setMessage();
                dialog.show();
            }
        });
    }

    public static void showFreeGemsDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FreeGemsDialog dialog = injectApi.getFreeGemsDialog(mActivity);
                dialog.setOnclickListener(freeGemsListener);
                dialog.setMessage();
                dialog.show();
            }
        });
    }

    public static void showLotteryDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LotteryDialog dialog = injectApi.getLotteryDialog(mActivity);
                dialog.setOnclickListener(lotteryListener);
                // setMessage comes before show: for the lottery it sets need_vedio from today's
                // draw count, which the yes handler reads.
                dialog.setMessage();
                dialog.show();
            }
        });
    }

    static CheckInDialog.CheckInDialogListener checkInListener = new CheckInDialog.CheckInDialogListener() {
        @Override
        public void onCheckInPosBtnClicked(final CheckInDialog dialog, final RopeReward reward) {
            // A check-in already made today ends here with a toast, before any video is asked for.
            if (DailyCounterUtil.isCheckedIn(mActivity)) {
                showToast("今日已签到，明天再来吧");
                return;
            }
            playRewardVideo(new Runnable() {
                @Override
                public void run() {
                    // The check-in is recorded only when the video finishes, so a skipped video
                    // leaves today's check-in open.
                    DailyCounterUtil.checkIn(mActivity);
                    giveReward(reward);
                    // Only a rewarded check-in closes the overlay; when no video is ready it stays
                    // open.
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void onCheckInNegBtnClicked(CheckInDialog dialog) {
            dialog.dismiss();
        }
    };

    static FreeGemsDialog.FreeGemsDialogListener freeGemsListener = new FreeGemsDialog.FreeGemsDialogListener() {
        @Override
        public void onFreeGemsPosBtnClicked(FreeGemsDialog dialog, final RopeReward reward) {
            // No daily limit is checked here; each finished video adds one to the free-gems
            // counter and pays out, and the overlay stays open.
            playRewardVideo(new Runnable() {
                @Override
                public void run() {
                    DailyCounterUtil.addFreeGemsCounter(mActivity);
                    giveReward(reward);
                }
            });
        }

        @Override
        public void onFreeGemsNegBtnClicked(FreeGemsDialog dialog) {
            dialog.dismiss();
        }
    };

    static LotteryDialog.LotteryDialogListener lotteryListener = new LotteryDialog.LotteryDialogListener() {
        @Override
        public void onLotteryPosBtnClicked(final LotteryDialog dialog, final RopeReward reward) {
            // After the draw setMessage runs again, so need_vedio turns true once today's count is
            // above 0 and the next draw needs a video.
            Runnable draw = new Runnable() {
                @Override
                public void run() {
                    DailyCounterUtil.addLotteryTimes(mActivity);
                    giveReward(reward);
                    dialog.setMessage();
                }
            };
            // The first draw of a day is free: LotteryDialog.setMessage sets need_vedio.
            if (dialog.need_vedio) {
                playRewardVideo(draw);
            } else {
                draw.run();
            }
        }

        @Override
        public void onLotteryNegBtnClicked(LotteryDialog dialog) {
            dialog.dismiss();
        }
    };
}
