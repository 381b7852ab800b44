// Stand-in for the Pangle SDK's TTFeedAd, a bidding ad of one type.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTClientBidding {
}
