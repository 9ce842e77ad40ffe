/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on every global layout pass, and notifies listeners on each change.
 * Registration with the view tree observer happens in the constructor.
 */
package com.teltaria.zhanqiAndroid.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View rootView;
    private int keyboardHeight;
    private boolean keyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * isOpen sets the starting state, so the first layout pass reports only a change away from it.
     */
    public SoftKeyboardStateHelper(View activityRootView, boolean isOpen) {
        rootView = activityRootView;
        keyboardOpened = isOpen;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        // The difference is the height the visible frame no longer covers; e.g. a root height of
        // 1920 with a visible frame 1100 tall gives 820, which reports an opening with height 820.
        // A difference of exactly 100 changes nothing, because both tests are strict.
        final int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!keyboardOpened && heightDiff > 100) {
            keyboardOpened = true;
            notifyOpened(heightDiff);
        } else if (keyboardOpened && heightDiff < 100) {
            keyboardOpened = false;
            notifyClosed();
        }
    }

    /**
     * Changes the tracked state without notifying listeners; the next layout pass compares against
     * it.
     */
    public void setKeyboardOpened(boolean keyboardOpened) {
        this.keyboardOpened = keyboardOpened;
    }

    public boolean isKeyboardOpened() {
        return keyboardOpened;
    }

    /**
     * Updated only when an opening is reported, so after closing it still holds the last opened
     * height, and it is 0 before any opening.
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyOpened(int height) {
        this.keyboardHeight = height;
        if (!listeners.isEmpty()){
            for (SoftKeyboardStateListener listener : listeners) {
                if (listener != null) {
                    listener.onSoftKeyboardOpened(height);
                }
            }
        }
    }

    private void notifyClosed() {
        if (!listeners.isEmpty()){
            for (SoftKeyboardStateListener listener : listeners) {
                if (listener != null) {
                    listener.onSoftKeyboardClosed();
                }
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
