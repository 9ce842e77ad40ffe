/*
 * Gives OkHttp a DNS lookup that sends a fixed group of hosts to one hard-coded address and leaves
 * every other name to the system resolver. One lazily created instance is shared through
 * getInstance.
 */
package app.net.mapper;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDnsResolver implements Dns {
    private static final Dns systemDns = Dns.SYSTEM;
    private static final String OVERRIDE_IP = "203.0.113.10";

    private static OkHttpDnsResolver instance;

    public static OkHttpDnsResolver getInstance() {
        if (instance == null) {
            instance = new OkHttpDnsResolver();
        }

        return instance;
    }

    private OkHttpDnsResolver() {
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String dnsResolverIp = null;

        // contains() is a substring test, so any host name that includes one of these strings,
        // such as a longer subdomain, also gets the override.
        if (hostname.contains("apis.streamsite.example")) {
            dnsResolverIp = OVERRIDE_IP;
        }

        if (hostname.contains("resource.streamsite.example")) {
            dnsResolverIp = OVERRIDE_IP;
        }

        if (hostname.contains("www.streamsite.example")) {
            dnsResolverIp = OVERRIDE_IP;
        }

        if (hostname.contains("videos.streamsite.example")) dnsResolverIp = OVERRIDE_IP;

        if (dnsResolverIp != null) {
            // The override is an IP literal, so getAllByName parses it without a network query and
            // returns a one-element list.
            List<InetAddress> inetAddresses = Arrays.asList((InetAddress.getAllByName(dnsResolverIp)));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        }
        return systemDns.lookup(hostname);
    }
}
