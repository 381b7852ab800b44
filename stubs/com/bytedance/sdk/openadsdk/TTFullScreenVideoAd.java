// Stand-in for the Pangle SDK's TTFullScreenVideoAd, a bidding ad of one type.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd extends TTClientBidding {
}
