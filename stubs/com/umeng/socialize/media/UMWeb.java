// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// A web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }
}
