// Stand-in for the Yunfan P2P network SDK (com.dravilix.net), written from this app's callers.
package com.dravilix.net;

/** Receives the SDK's status reports: a numeric id and a text. */
public interface IYfCallBack {
    void CallBack(int id, String message);
}
