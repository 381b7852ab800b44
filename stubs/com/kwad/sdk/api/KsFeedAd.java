// Stand-in for the KS SDK's ad type KsFeedAd.
package com.kwad.sdk.api;

public interface KsFeedAd {
}
