package cn.com.dalsano.zalrivik.norvarex.entry.listeners;

/**
 * A listener the host hands to the entry layout; the overlay calls none of its members yet.
 */
public interface DownLoadWedgeConcatListener {
}
