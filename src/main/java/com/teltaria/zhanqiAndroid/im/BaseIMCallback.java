/*
 * A generic result callback where success carries a typed value and failure carries only a
 * message.
 */
package com.teltaria.zhanqiAndroid.im;

/**
 * 阿里远程服务回调
 */
public interface BaseIMCallback<T> {

    void onSuccess(T t);

    void onFailure(String errMsg);
}
