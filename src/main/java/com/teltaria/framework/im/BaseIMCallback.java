/*
 * Callback for an IM operation that yields a result or an error message.
 */
package com.teltaria.framework.im;

public interface BaseIMCallback<T> {
    void onSuccess(T t);

    void onFailure(String error);
}
