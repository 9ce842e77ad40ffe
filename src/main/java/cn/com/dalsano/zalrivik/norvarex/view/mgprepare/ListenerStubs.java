/*
 * Empty implementations of the overscroll library's state and update listeners, for callers that
 * must supply a listener but need no reaction to overscroll state changes or offset updates.
 */
package cn.com.dalsano.zalrivik.norvarex.view.mgprepare;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;

/**
 * No-op listener implementations.
 */
public interface ListenerStubs {

    class NoOpOverScrollStateListener implements IOverScrollStateListener {

        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
        }
    }

    class NoOpOverScrollUpdateListener implements IOverScrollUpdateListener {

        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        }
    }
}
