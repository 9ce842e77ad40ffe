package com.teltaria.framework.im;

/** The end of an IM request that brings no value: done, or failed with a message. */
public interface IMCallback {
    void onSuccess();

    void onFailure(String errMsg);
}
