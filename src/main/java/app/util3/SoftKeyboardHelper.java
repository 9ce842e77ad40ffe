/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * visible window frame on every global layout, then notifies registered listeners. The constructor
 * registers the helper with the view tree observer. keyboardOpen records the last state, so
 * listeners hear only changes.
 */
package app.util3;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardListener {

        void onSoftKeyboardClosed();

        void onSoftKeyboardOpened(int keyboardHeight);
    }

    public final View rootView;
    public boolean keyboardOpen = false;

    /**
     * Updated only on opening, so it keeps the last height after the keyboard closes.
     */
    public int keyboardHeight;
    public final List<SoftKeyboardListener> listeners = new LinkedList<SoftKeyboardListener>();

    public SoftKeyboardHelper(View rootView) {
        this(rootView, false);
    }

    public SoftKeyboardHelper(View rootView, boolean isKeyboardOpen) {
        this.rootView = rootView;
        keyboardOpen = isKeyboardOpen;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * Remove
     */
    public void removeListener(SoftKeyboardListener listener) {
        listeners.remove(listener);
    }

    public void addListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardOpened(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardListener listener: listeners) {
            if (null != listener) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardClosed() {
        for (SoftKeyboardListener listener: listeners) {
            if (null != listener) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * Changes the state without notifying anyone; the next layout pass then reports only a change
     * from this value.
     */
    public void setKeyboardOpen(boolean keyboardOpen) {
        this.keyboardOpen = keyboardOpen;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        final int screenHeight = rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        if (false == keyboardOpen && keypadHeight > 100) {
            keyboardOpen = true;
            notifyKeyboardOpened(keypadHeight);
        } else if (true == keyboardOpen && keypadHeight < 100) {
            keyboardOpen = false;
            notifyKeyboardClosed();
        }
    }
}
