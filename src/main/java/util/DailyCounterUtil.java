/*
 * Keeps daily and lifetime counters for free gems, check-ins, lottery draws, accumulated lottery
 * rewards, timed items and daily trial items in preferences through PrefUtil. Daily values sit
 * under keys prefixed with the current date, so a new day reads fresh defaults and nothing needs
 * clearing. That date comes from currentTimeMillis, which uses the NetTimeClient time only when
 * OtherADS.proAdSwitch is set and the client reports valid, and otherwise uses the device clock.
 * refreshTime updates that client on a background thread. Lifetime totals and reward flags use
 * plain keys with no date prefix.
 */
package util;

import android.content.Context;

import com.google.rope.OtherADS;
import com.google.rope.PrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日限定次数的处理
 */
public class DailyCounterUtil implements Runnable{
    private final static String daily_once_trial_item_available = "daily_once_trial_item_available";

    private static final String key_daily_free_gems_counter = "key_daily_free_gems_counter";
    private static final String key_check_in = "key_check_in";
    private static final String key_check_in_times = "key_check_in_times";

    private final static String key_time_limited_reward = "key_time_limited_reward";
    private final static String key_daily_lottery_times = "key_daily_lottery_times";
    private final static String key_lottery_times = "key_lottery_times";
    private final static String key_lottery_accumlative_reward_received = "key_lottery_accumlative_reward_received";

    /**
     * Shared by every static method: run() refreshes it, and currentTimeMillis reads it only once
     * isValid() reports true.
     */
    static NetTimeClient netTimeClient = new NetTimeClient();

    @Override
    public void run() {
        netTimeClient.refreshTime();
    }

    /**
     * 获取并刷新网络时间
     */
    public static void refreshTime(){
        // Each call starts a new thread with a new instance, but they all refresh the same static
        // client.
        new Thread(new DailyCounterUtil()).start();
    }

    /**
     * 获取网络时间
     */
    public static long currentTimeMillis(){
        // With the switch off, the network time is never consulted, even if it is valid.
        if(!OtherADS.proAdSwitch)
            return System.currentTimeMillis();
        if(netTimeClient.isValid()){
            return netTimeClient.getNtpTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * 每日唯一key
     */
    private static String keyOfNetToday(String key){
        // The day boundary follows the device's default time zone, because SimpleDateFormat
        // formats in that zone.
        Date date = new Date(currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
        // The date comes first, so a key such as key_check_in is stored as the formatted date
        // followed by key_check_in, and it changes when the date does.
        return format.format(date) + key;
    }

    /**
     * 获取今日领取的免费钻石次数
     */
    public static int dailyFreeGemsCounter(Context context){
        return PrefUtil.getValue(context, keyOfNetToday(key_daily_free_gems_counter), 0);
    }

    /**
     * 增加今日领取的免费钻石次数
     */
    public static void addFreeGemsCounter(Context context){
        // Reads 0 when nothing is stored for today, so the first call of a day saves 1.
        int times = PrefUtil.getValue(context, keyOfNetToday(key_daily_free_gems_counter), 0);
        PrefUtil.saveValue(context, keyOfNetToday(key_daily_free_gems_counter), times + 1);
    }

    /**
     * 今日是否签到了
     */
    public static boolean isCheckedIn(Context context){
        return PrefUtil.getValue(context, keyOfNetToday(key_check_in), false);
    }

    /**
     * 签到
     */
    public static void checkIn(Context context){
        // Nothing here checks isCheckedIn, so each call adds one to the lifetime total, even a
        // second call on the same day.
        PrefUtil.saveValue(context, keyOfNetToday(key_check_in), true);
        PrefUtil.saveValue(context, key_check_in_times, checkInTimes(context) + 1);
    }

    /**
     * 签到总次数
     */
    public static int checkInTimes(Context context){
        return PrefUtil.getValue(context, key_check_in_times, 0);
    }

    /**
     * 获取每日抽奖次数
     */
    public static int dailyLotteryTimes(Context context){
        return PrefUtil.getValue(context, keyOfNetToday(key_daily_lottery_times), 0);
    }

    /**
     * 增加抽奖次数
     */
    public static void addLotteryTimes(Context context){
        int dailyTimes = dailyLotteryTimes(context);
        // The daily count and the lifetime total are each increased by one in the same call; the
        // total's key has no date, so it keeps growing across days.
        PrefUtil.saveValue(context, keyOfNetToday(key_daily_lottery_times), dailyTimes + 1);
        PrefUtil.saveValue(context, key_lottery_times, allLotteryTimes(context) + 1);
    }

    /**
     * 获取历史累计抽奖次数
     */
    public static int allLotteryTimes(Context context){
        return PrefUtil.getValue(context, key_lottery_times, 0);
    }

    /**
     * 累积奖励是否领取过了
     */
    public static boolean isAccumulativeRewardReceived(Context context, int rewardIndex){
        // The index is appended to the key with no date, e.g. index 2 reads
        // key_lottery_accumlative_reward_received2, so a flag stays set on later days.
        return PrefUtil.getValue(context, key_lottery_accumlative_reward_received + rewardIndex, false);
    }

    /**
     * 累积奖励已经领取
     */
    public static void accumulativeRewardReceived(Context context, int rewardIndex){
        PrefUtil.saveValue(context, key_lottery_accumlative_reward_received + rewardIndex, true);
    }

    /**
     * 限时物品截至时间
     */
    public static long getItemDeadline(Context context, String itemName) {
        // Returns an absolute time in milliseconds, or 0 when none is stored.
        return PrefUtil.getValue(context, key_time_limited_reward + itemName, 0L);
    }

    public static void resetItemDeadLine(Context context, String itemName) {
        PrefUtil.saveValue(context, key_time_limited_reward + itemName, 0L);
    }

    public static void setItemDeadline(Context context, String itemName, long duration) {
        long deadLine = getItemDeadline(context, itemName);
        // Extends from the later of the stored deadline and now: stored deadline 5,000 ms ahead
        // with duration 3,600,000 saves now+3,605,000; an expired or 0 deadline saves
        // now+3,600,000.
        if(deadLine < currentTimeMillis()){
            deadLine = currentTimeMillis();
        }
        PrefUtil.saveValue(context, key_time_limited_reward + itemName, deadLine + duration);
    }

    /**
     * 每日一次的试用装备，仅限今日有效
     */
    public static boolean dailyOnceTrialItem(Context context, int position) {
        // Defaults to true, so an item counts as available until saveOnceTrialItem writes false
        // under today's key; the next day uses a new key and reads true again.
        return PrefUtil.getValue(context, keyOfNetToday(daily_once_trial_item_available + position), true);
    }

    public static void saveOnceTrialItem(Context context, int position) {
        PrefUtil.saveValue(context, keyOfNetToday(daily_once_trial_item_available + position), false);
    }

    public static boolean isTimeAvailable(){
        return true;
    }
}
