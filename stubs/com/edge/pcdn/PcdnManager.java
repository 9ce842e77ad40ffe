// Stand-in for the PCDN (peer-assisted CDN) SDK (com.edge.pcdn), written from this app's callers.
// No local PCDN proxy runs here, so the address to play is the original one.
package com.edge.pcdn;

public final class PcdnManager {

    private PcdnManager() {
    }

    public static String PCDNAddress(String type, String url) {
        return url;
    }
}
