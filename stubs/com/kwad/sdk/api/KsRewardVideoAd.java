// Stand-in for the KS SDK's ad type KsRewardVideoAd.
package com.kwad.sdk.api;

public interface KsRewardVideoAd {
}
