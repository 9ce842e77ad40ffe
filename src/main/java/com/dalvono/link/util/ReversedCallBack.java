package com.dalvono.link.util;

/** Events the receiver sends back over the reversed channel. */
public interface ReversedCallBack {
}
