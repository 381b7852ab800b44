// Stand-in for Pangle's PluginClassLoader, the loader of the plugin that the ad objects hold.
package com.bytedance.pangle;

public class PluginClassLoader extends ClassLoader {
    public PluginClassLoader(ClassLoader parent) {
        super(parent);
    }
}
