/*
 * Estimates the soft keyboard height by showing an invisible, full-height popup window that
 * resizes with the keyboard, and reports each portrait measurement to a KeyboardListener. The
 * constructor builds the transparent content and registers a layout listener. After show()
 * attaches the popup to the activity's content view, each layout pass runs measureKeyboard(),
 * which computes the height and passes it to notifyKeyboard(). The activity is held weakly; if it
 * is gone when a layout pass runs, the popup closes itself.
 */
package app.ui.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.player.callback.KeyboardListener;

import java.lang.ref.WeakReference;

public class KeyboardPopup extends PopupWindow {

    /**
     * Weak so the popup does not keep a finished activity alive; once it is cleared, the next
     * measurement closes the popup.
     */
    private WeakReference<Activity> activityRef;
    private KeyboardListener listener;
    private View contentLayout;
    private View anchorView;
    /**
     * Last portrait height measured; it is left unchanged in other orientations.
     */
    private int keyboardHeight;
    private int windowHeight;

    public KeyboardPopup(Activity activity) {
        super(activity);
        activityRef = new WeakReference<Activity>(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout = linearLayout;
        setContentView(contentLayout);
        // Adjust-resize makes the popup window shrink when the keyboard opens, and that shrink
        // fires the layout listener below.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup invisible, while full height lets its visible frame follow
        // the top of the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentLayout != null) {
                    measureKeyboard();
                }
            }
        });
    }

    private int getOrientation() {
        Activity activity = activityRef.get();
        // Undefined when the activity is gone; that value is never portrait.
        return activity != null ? activity.getResources().getConfiguration().orientation : Configuration.ORIENTATION_UNDEFINED;
    }

    private void measureKeyboard() {
        Activity activity = activityRef.get();
        if (activity == null) {
            close();
            return;
        } else {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            Rect rect = new Rect();
            contentLayout.getWindowVisibleDisplayFrame(rect);
            int orientation = getOrientation();
            // The part of the display below the visible frame, for example a display height of
            // 1920 and a visible bottom of 1200 give 720; it can be nonzero even with no keyboard.
            int height = point.y - rect.bottom;
            // only portrait orientation is reported
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            } else {
                keyboardHeight = height;
                notifyKeyboard(height, orientation);
            }
        }

    }

    private void notifyKeyboard(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onKeyboardChanged(keyboardHeight, orientation);
        }
    }

    public void close() {
        // The listener is cleared before dismissing, so any layout pass during teardown reports
        // nothing.
        listener = null;
        dismiss();
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Skipped while already showing or before the anchor is attached to a window, because
        // showAtLocation needs the anchor's window token.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
