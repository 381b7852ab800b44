// Stand-in for the GDT SDK's native express (feed) ad view.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
