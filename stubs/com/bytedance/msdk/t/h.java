// Stand-in for the GroMore plugin's ad wrapper class com.bytedance.msdk.t.h (6709-6811): answers what it holds.
package com.bytedance.msdk.t;

public class h {
    private final double ecpm;
    private final String slotId;
    private final String adnName;
    private final String title;
    private final String desc;

    public h(double ecpm, String slotId, String adnName, String title, String desc) {
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.adnName = adnName;
        this.title = title;
        this.desc = desc;
    }

    public double ya() {
        return ecpm;
    }

    public String xv() {
        return slotId;
    }

    public String st() {
        return adnName;
    }

    public String oy() {
        return adnName;
    }

    public String fa() {
        return title;
    }

    public String jw() {
        return desc;
    }
}
