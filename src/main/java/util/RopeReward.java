/*
 * Holds a reward entry, made of an item id, a count string and a display name, together with
 * static tables that are filled when the class loads. These are 15 check-in rewards, 11 lottery
 * rewards, a map of trial rewards keyed by int, and a list of three entries. Counts are kept as
 * strings: plain numbers are quantities, and a d or h suffix gives a duration in days or hours, as
 * in 5d or 1h. The tables are public and static, so every caller shares the same instances.
 */
package util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RopeReward {
    public String item;
    public String count;
    public String name;

    public RopeReward() {
    }

    public RopeReward(String item, String count, String name) {
        this.item = item;
        this.count = count;
        this.name = name;
    }

    /**
     * Has a fixed length of 15, and every slot from 0 to 14 is filled in the static block below.
     */
    public static RopeReward[] checkInRewardList = new RopeReward[15];
    /**
     * Has a fixed length of 11, and every slot from 0 to 10 is filled below.
     */
    public static RopeReward[] lotteryRewardList = new RopeReward[11];

    static {
        checkInRewardList[0] = new RopeReward("Gems", "200", "200钻石");
        checkInRewardList[1] = new RopeReward("Axe", "1", "斧子");
        checkInRewardList[2] = new RopeReward("Money", "30000", "3万金币");
        checkInRewardList[3] = new RopeReward("2LevelVIP", "5d", "VIP2体验5天");
        checkInRewardList[4] = new RopeReward("Gems", "300", "300钻石");
        checkInRewardList[5] = new RopeReward("Ninja Beard", "1", "忍者的胡子");
        checkInRewardList[6] = new RopeReward("Money", "50000", "5万金币");
        checkInRewardList[7] = new RopeReward("Gems", "500", "500钻石");
        checkInRewardList[8] = new RopeReward("RPG", "7d", "火箭筒体验7天");
        checkInRewardList[9] = new RopeReward("Steam", "1", "蒸汽朋克机车");
        checkInRewardList[10] = new RopeReward("Gems", "800", "800钻石");
        checkInRewardList[11] = new RopeReward("Money", "50000", "5万金币");
        checkInRewardList[12] = new RopeReward("4LevelVIP", "5d", "VIP4体验5天");
        checkInRewardList[13] = new RopeReward("Railgun", "7d", "磁轨炮体验7天");
        checkInRewardList[14] = new RopeReward("Tank", "1", "坦克");

        //抽奖奖励内容
        lotteryRewardList[0] = new RopeReward("Gems", "100", "100钻石");
        lotteryRewardList[1] = new RopeReward("Monster", "1h", "怪物卡车体验1小时");
        lotteryRewardList[2] = new RopeReward("4LevelVIP", "3h", "VIP4体验3小时");
        lotteryRewardList[3] = new RopeReward("Railgun", "1h", "磁轨炮体验1小时");
        lotteryRewardList[4] = new RopeReward("Gems", "300", "300钻石");
        lotteryRewardList[5] = new RopeReward("2LevelVIP", "1h", "VIP2体验1小时");
        lotteryRewardList[6] = new RopeReward("Gems", "300", "300钻石");
        lotteryRewardList[7] = new RopeReward("CasualCostume", "1", "日常服装");
        lotteryRewardList[8] = new RopeReward("Railgun", "7d", "磁轨炮体验7天");
        lotteryRewardList[9] = new RopeReward("Steam", "1", "蒸汽朋克摩托车");
        lotteryRewardList[10] = new RopeReward("Monster", "1", "怪物卡车");

    }

    /**
     * Maps an int key to a trial reward of one hour; it has two entries.
     */
    public static Map<Integer, RopeReward> trailRewards;

    static {
        trailRewards  = new HashMap<>();
        RopeReward reward = new RopeReward();
        reward.item = "Pregunta";
        reward.count = "1h";
        reward.name = "普雷塔试用1小时";
        trailRewards.put(0xffbf1ee6, reward);
        // A new instance is made before reuse, so the two map entries stay separate objects.
        reward = new RopeReward();
        reward.item = "Shotgun";
        reward.count = "1h";
        reward.name = "散弹猎枪试用1小时";
        trailRewards.put(0xfffd0f00, reward);
    }

    /**
     * Entries are added in this order, so index 0 is the gems entry, 1 the costume and 2 the
     * weapon.
     */
    public static ArrayList<RopeReward> vivoVipList = new ArrayList<>();

    static {
        vivoVipList.add(new RopeReward("Gems", "200", "特权3 200钻石"));
        vivoVipList.add(new RopeReward("BusinesCostume", "1", "特权1 职业套装"));
        vivoVipList.add(new RopeReward("DesertEagle", "1", "特权2 沙漠之鹰"));
    }
}
