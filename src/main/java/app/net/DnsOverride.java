/*
 * Resolves host names for OkHttp. Any name that contains one of four fixed substrings is sent to
 * the single SERVER_IP address, and every other name goes to the system resolver. getInstance
 * creates one shared instance on first use and returns it after that.
 */
package app.net;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DnsOverride implements Dns {
    public static final Dns DEFAULT_DNS = Dns.SYSTEM;
    public static final String SERVER_IP = "203.0.113.10";
    public static DnsOverride instance;

    public static DnsOverride getInstance() {
        if (instance == null) {
            instance = new DnsOverride();
        }
        return instance;
    }
    /** 替换host为服务器IP */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = null;
        // Matching is by substring, so a name like "api.service.example.org" also matches. Every
        // check assigns the same address, so the order of the checks has no effect on the result.
        if (hostname.contains("service.example")) {
            ip = SERVER_IP;
        }
        if (hostname.contains("static.example")) {
            ip = SERVER_IP;
        }
        if (hostname.contains("portal.example")) {
            ip = SERVER_IP;
        }
        if (hostname.contains("media.example")) {
            ip = SERVER_IP;
        }
        if (ip != null) {
            // getAllByName on an IP literal only parses the address and does no network lookup.
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        } else {
            // Names that match none of the substrings resolve as they would without this class,
            // including the UnknownHostException on failure.
            return DEFAULT_DNS.lookup(hostname);
        }
    }
}
