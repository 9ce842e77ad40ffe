package com.qihoo360.replugin;

/**
 * Stand-in for the RePlugin plug-in framework (not served by any registry): only the member the
 * app calls. No plug-in is installed here, so no plug-in class loader is found.
 */
public class RePlugin {

    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }
}
