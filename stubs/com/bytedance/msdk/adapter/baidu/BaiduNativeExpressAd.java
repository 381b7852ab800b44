// Stand-in for GroMore's Baidu adapter ad BaiduNativeExpressAd.
package com.bytedance.msdk.adapter.baidu;

public class BaiduNativeExpressAd {
}
