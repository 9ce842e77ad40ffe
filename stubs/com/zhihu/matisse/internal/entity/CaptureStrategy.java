// Stand-in for Matisse (com.zhihu.matisse), written from this app's callers.
// Where photos taken from the picker are stored, and the file provider that shares them.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
