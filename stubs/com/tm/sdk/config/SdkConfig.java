// Stand-in for the carrier free-data proxy SDK (com.tm.sdk), written from this app's callers.
// The SDK's server settings; no proxy service is configured here, so the page host is empty.
package com.tm.sdk.config;

public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getPmsHost() {
        return "";
    }
}
