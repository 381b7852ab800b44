// Stand-in for the GDT SDK's SDKStatus: the version of the SDK that GDTGatherV4_611_1481_0 reads.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        // Fixed answers here; the GDT SDK reports the version it actually ships.
        return "4.611.1481";
    }

    public static int getBuildInPluginVersion() {
        return 1481;
    }
}
