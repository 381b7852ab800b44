// Stand-in for the Baidu SDK's ad type RewardVideoAd.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
}
