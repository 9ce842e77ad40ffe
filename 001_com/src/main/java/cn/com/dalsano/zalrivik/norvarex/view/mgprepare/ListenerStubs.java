package cn.com.dalsano.zalrivik.norvarex.view.mgprepare;

/**
 * No-op listener implementations.
 */
public interface ListenerStubs {

    /**
     * Ignores every state change. It serves wherever a listener is required but no reaction is
     * wanted.
     */
    class NoOpOverScrollStateListener implements IOverScrollStateListener {

        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
        }
    }

    /**
     * Ignores every offset update.
     */
    class NoOpOverScrollUpdateListener implements IOverScrollUpdateListener {

        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        }
    }
}
