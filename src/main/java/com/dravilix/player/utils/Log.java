package com.dravilix.player.utils;

/**
 * The player's debug log: written only after setDebug(true).
 */
public class Log {

	private static boolean debug;

	public static void setDebug(boolean on) {
		debug = on;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			android.util.Log.d(tag, msg);
		}
	}
}
