// Stand-in for the Baidu SDK's ad type ExpressInterstitialAd.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
}
