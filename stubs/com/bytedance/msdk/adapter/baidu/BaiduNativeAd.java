// Stand-in for GroMore's Baidu adapter ad BaiduNativeAd.
package com.bytedance.msdk.adapter.baidu;

public class BaiduNativeAd {
}
