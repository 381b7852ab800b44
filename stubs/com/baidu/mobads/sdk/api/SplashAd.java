// Stand-in for the Baidu SDK's ad type SplashAd.
package com.baidu.mobads.sdk.api;

public class SplashAd {
}
