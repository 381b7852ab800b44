// Stand-in for the GroMore plugin's ad wrapper class com.bytedance.msdk.ci.b (6811): answers what it holds.
package com.bytedance.msdk.ci;

public class b {
    private final double ecpm;
    private final String slotId;
    private final String adnName;
    private final String title;
    private final String desc;

    public b(double ecpm, String slotId, String adnName, String title, String desc) {
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.adnName = adnName;
        this.title = title;
        this.desc = desc;
    }

    public double nj() {
        return ecpm;
    }

    public String n() {
        return slotId;
    }

    public String o() {
        return adnName;
    }

    public String cf() {
        return title;
    }

    public String cb() {
        return desc;
    }
}
