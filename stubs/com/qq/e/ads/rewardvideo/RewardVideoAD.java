// Stand-in for the GDT SDK's reward video ad.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
