/*
 * An EditText that drops emoji-like input and lets a listener intercept the Back key and finger-up
 * touches before default handling. A GestureDetector only records whether the current touch became
 * a long press, so a long-press release is never passed to onImeTargetTouched. Listener methods
 * return true to consume the event.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

public class CommentEditText extends EditText {
    /**
     * Rejects the whole inserted chunk if any char is a surrogate or an other-symbol, so pasting
     * "ab" plus a surrogate-pair emoji inserts nothing. Returning null keeps the input unchanged.
     */
    public class EmojiFilter implements InputFilter
    {
        private EmojiFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }

    public static interface ImeEventListener {
        public boolean onImeBackPressed(TextView view);

        public boolean onImeTargetTouched(TextView view);

        public boolean onImeTouchUp(TextView view);
    }

    private boolean longPressed;

    private GestureDetector gestureDetector;

    private ImeEventListener imeListener;


    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only onLongPress is overridden, so the detector just sets longPressed, which is cleared
        // again on release or cancel.
        this.gestureDetector = new GestureDetector(null, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                CommentEditText.this.longPressed = true;
            }
        }, null);
        // This replaces any filters set from XML, such as a maxLength limit.
        setFilters(new InputFilter[]{new EmojiFilter()});
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed only when a listener exists and returns true; otherwise default
        // handling runs.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.imeListener == null || !this.imeListener.onImeBackPressed(this)) {
            return super.onKeyPreIme(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The detector sees every event first, so longPressed is already set when ACTION_UP is
        // checked.
        this.gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.longPressed = false;
        }
        // When onImeTouchUp returns true, the default touch handling is skipped entirely.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.imeListener != null && this.imeListener.onImeTouchUp(this)) {
                return true;
            }
            // Default handling runs before the long-press check, so cursor placement still happens
            // on a normal release.
            boolean ret = super.onTouchEvent(event);
            if (this.longPressed) {
                this.longPressed = false;
                return ret;
            } else if (!isInputMethodTarget() || this.imeListener == null || !this.imeListener.onImeTargetTouched(this)) {
                return ret;
            } else {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnImeEventListener(ImeEventListener listener) {
        this.imeListener = listener;
    }
}
