package com.teltaria.xplay.helper;

/**
 * Set-up of the order messages, run before the first order message is read. The IM client of this
 * build reads custom messages as they come (IMMessageManager.parseCustomMessageContent), so there
 * is nothing to register; init only records that the set-up ran.
 */
public class MessageHelper {
    private static boolean initialized;

    public static synchronized void init() {
        initialized = true;
    }
}
