package com.qihoo360.replugin.model;

/**
 * Stand-in for RePlugin's description of an installed plug-in (see
 * {@link com.qihoo360.replugin.RePlugin}): handed out for each installed plug-in.
 */
public class PluginInfo {
}
