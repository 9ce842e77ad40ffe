/*
 * Single no-argument callback, onNext, for implementers to react to.
 */
package cn.com.dalsano.zalrivik.norvarex.listener;

public interface INextWedgeListener {
    void onNext();
}
