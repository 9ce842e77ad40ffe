package com.apple.dnssd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Bonjour DNS-SD TXT record (com.apple.dnssd, not served by any registry): the
 * key/value pairs a service advertises.
 */
public class TXTRecord {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void set(String key, String value) {
        values.put(key, value);
    }
}
