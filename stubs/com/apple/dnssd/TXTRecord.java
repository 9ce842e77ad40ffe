package com.apple.dnssd;

/**
 * Stand-in for the Bonjour DNS-SD TXT record (com.apple.dnssd, not served by any registry). The
 * app only holds it as a field type of a cast device, so it has no members.
 */
public class TXTRecord {
}
