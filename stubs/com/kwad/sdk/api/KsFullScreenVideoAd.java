// Stand-in for the KS SDK's ad type KsFullScreenVideoAd.
package com.kwad.sdk.api;

public interface KsFullScreenVideoAd {
}
