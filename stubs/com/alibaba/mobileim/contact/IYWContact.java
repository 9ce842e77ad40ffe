// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from this app's callers.
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getUserId();
}
