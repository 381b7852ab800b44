// Stand-in for the KS SDK's ad type KsInterstitialAd.
package com.kwad.sdk.api;

public interface KsInterstitialAd {
}
