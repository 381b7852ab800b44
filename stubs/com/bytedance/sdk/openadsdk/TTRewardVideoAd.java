// Stand-in for the Pangle SDK's TTRewardVideoAd, a bidding ad of one type.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd extends TTClientBidding {
}
