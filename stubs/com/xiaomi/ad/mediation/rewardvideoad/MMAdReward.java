/*
 * Stand-in for the Xiaomi ad service (not rebuilt here): the reward of a finished video.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
