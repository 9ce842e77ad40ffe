// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// A WeChat mini program page to share, with a web page as its fallback.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String mUrl;
    private String mUserName;
    private String mPath;

    public UMMin(String url) {
        mUrl = url;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
