// Stand-in for the GDT SDK's interstitial ad.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
