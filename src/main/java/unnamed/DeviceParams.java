/*
 * Immutable holder of an app ID and a device ID that exposes them as request parameters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DeviceParams implements ParamsSource {

    public final String appId;
    public final String deviceId;

    public DeviceParams(String appId, String deviceId) {
        this.appId = appId;
        this.deviceId = deviceId;
    }

    /**
     * Builds a new map on each call. The keys are aid, device_id and device_platform, and
     * device_platform is fixed to "android".
     */
    public Map<String, String> getParams() {
        Map<String, String> result = new HashMap<>();
        result.put("aid", appId);
        result.put("device_id", deviceId);
        result.put("device_platform","android");
        return result;
    }
}
