// Stand-in for the GDT SDK's splash ad.
package com.qq.e.ads.splash;

public class SplashAD {
}
