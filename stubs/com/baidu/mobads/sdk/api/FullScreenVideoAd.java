// Stand-in for the Baidu SDK's ad type FullScreenVideoAd.
package com.baidu.mobads.sdk.api;

public class FullScreenVideoAd {
}
