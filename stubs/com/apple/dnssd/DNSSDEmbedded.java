package com.apple.dnssd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the embedded Bonjour daemon (com.apple.dnssd, not served by any registry). This host
 * has no mDNS responder and no cast receiver: init tells each listener the daemon is up, and no
 * service is ever found.
 */
public class DNSSDEmbedded {
    public static final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onInit();
    }

    public static void init(Listener listener) {
        listeners.add(listener);
        listener.onInit();
    }

    public static void exit() {
        listeners.clear();
    }
}
