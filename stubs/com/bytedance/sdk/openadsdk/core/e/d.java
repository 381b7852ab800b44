// Stand-in for the Pangle plugin's ad details class com.bytedance.sdk.openadsdk.core.e.d: answers what it holds.
package com.bytedance.sdk.openadsdk.core.e;

public class d {
    private final String title;
    private final String desc;
    private final String appJson;

    public d(String title, String desc, String appJson) {
        this.title = title;
        this.desc = desc;
        this.appJson = appJson;
    }

    public String fa() {
        return title;
    }

    public String us() {
        return desc;
    }

    public String on() {
        return appJson;
    }
}
