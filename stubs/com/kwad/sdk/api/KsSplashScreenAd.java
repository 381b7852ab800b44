// Stand-in for the KS SDK's ad type KsSplashScreenAd.
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
}
