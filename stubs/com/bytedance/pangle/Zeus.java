// Stand-in for Pangle's Zeus plugin host: keeps the plugins that the host side hands it.
package com.bytedance.pangle;

import com.bytedance.pangle.plugin.Plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Zeus {
    private static final Map<String, Plugin> plugins = new HashMap<>();
    private static final Set<String> installed = new HashSet<>();

    /** Registers a plugin, installed or only known. */
    public static synchronized void putPlugin(Plugin plugin, boolean isInstalled) {
        plugins.put(plugin.pkgName, plugin);
        if (isInstalled) {
            installed.add(plugin.pkgName);
        } else {
            installed.remove(plugin.pkgName);
        }
    }

    public static synchronized void removePlugin(String pkgName) {
        plugins.remove(pkgName);
        installed.remove(pkgName);
    }

    public static synchronized Plugin getPlugin(String pkgName) {
        return plugins.get(pkgName);
    }

    public static synchronized boolean isPluginInstalled(String pkgName) {
        return installed.contains(pkgName);
    }
}
