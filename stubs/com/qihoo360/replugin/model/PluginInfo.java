package com.qihoo360.replugin.model;

/**
 * Stand-in for RePlugin's description of an installed plug-in (see
 * {@link com.qihoo360.replugin.RePlugin}); no plug-in is installed here, so none is handed out.
 */
public class PluginInfo {
}
