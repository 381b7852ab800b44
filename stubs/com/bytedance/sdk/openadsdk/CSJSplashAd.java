// Stand-in for the Pangle SDK's CSJSplashAd, a bidding ad of one type.
package com.bytedance.sdk.openadsdk;

public interface CSJSplashAd extends TTClientBidding {
}
