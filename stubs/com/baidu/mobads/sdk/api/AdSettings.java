// Stand-in for the Baidu SDK's AdSettings: the version of the SDK that BaiduGatherV9_370 reads.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        // Always 9.370 here; the Baidu SDK reports its own bundled version.
        return "9.370";
    }
}
