// Stand-in for Pangle's Plugin: a plugin's package name and versions.
package com.bytedance.pangle.plugin;

public class Plugin {
    public final String pkgName;
    public final int version;
    public final int apiVersionCode;

    public Plugin(String pkgName, int version, int apiVersionCode) {
        this.pkgName = pkgName;
        this.version = version;
        this.apiVersionCode = apiVersionCode;
    }
}
