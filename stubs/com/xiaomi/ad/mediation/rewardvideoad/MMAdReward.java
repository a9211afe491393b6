package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi ad service (not rebuilt here): the reward of a finished video.
 */
public class MMAdReward {
}
