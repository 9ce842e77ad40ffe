// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The share and sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA, MORE
}
