/*
 * Detects the soft keyboard's height by showing an invisible popup over the activity and measuring
 * how far the keyboard pushes up the bottom of the popup's visible frame. The popup is zero wide
 * and full height, and it resizes for the input method, so each layout pass of its content
 * reflects where the keyboard currently starts. The layout listener calls checkKeyboard, which
 * sends the height to the SizeListener. show must be called only once the activity's content view
 * is attached. release drops the listener and dismisses the popup.
 */
package app.popup;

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

import player.listener.SizeListener;

import java.lang.ref.WeakReference;

public class SoftInputPopup extends PopupWindow {
	public SizeListener listener;

	/**
	 * Held weakly so the popup does not keep a finished activity alive; checkKeyboard releases the
	 * popup once it is gone.
	 */
	public WeakReference<Activity> activityRef;
	public View contentLayout;
	public View anchorView;
	public int keyboardHeight;
	public int lastOffset;

	public SoftInputPopup(Activity activity) {
		super(activity);

		activityRef = new WeakReference<Activity>(activity);

		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setBackgroundColor(Color.TRANSPARENT);

		contentLayout = linearLayout;
		setContentView(contentLayout);

		// ADJUST_RESIZE makes the popup's window shrink above the keyboard, which is what lets the
		// bottom of its visible frame track the keyboard's top edge.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		anchorView = activity.findViewById(android.R.id.content);
		// Zero width stops the popup from covering the content, while full height lets its frame
		// reach the bottom of the screen for the measurement.
		setWidth(0);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// Runs on every layout of the popup's content, including the relayout that happens when
		// the keyboard opens or closes.
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (contentLayout == null) {
					return;
				}
				checkKeyboard();
			}
		});
	}

	private int getOrientation() {
		Activity activity = activityRef.get();
		if (activity != null) {
			return activity.getResources().getConfiguration().orientation;
		} else {
			return Configuration.ORIENTATION_UNDEFINED;
		}
	}

	private void checkKeyboard() {
		Activity activity = activityRef.get();
		if (activity == null) {
			release();
			return;
		}

		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		Rect rect = new Rect();
		contentLayout.getWindowVisibleDisplayFrame(rect);
		int orientation = getOrientation();
		// Example: with a display height of 1920 and a visible frame bottom of 1120, the offset is
		// 800. With the keyboard hidden, the bottom equals the display height and the offset is 0.
		int offset = size.y - rect.bottom;

		// Landscape and undefined orientations report nothing, so keyboardHeight keeps the last
		// portrait value.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			//底部偏移量
			keyboardHeight = offset;
			notifyKeyboard(keyboardHeight, orientation);
		}
	}

	public void release() {
		listener = null;
		dismiss();
	}

	public void show() {
		// Repeated calls while showing are ignored, and so are calls made before the anchor has a
		// window token, because showAtLocation needs an attached window.
		if (isShowing() || anchorView.getWindowToken() == null)
			return;

		ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
		setBackgroundDrawable(colorDrawable);
		showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
	}

	public void setListener(SizeListener listener) {
		this.listener = listener;
	}

	private void notifyKeyboard(int sizeChanged, int orientation) {
		if (listener != null) {
			listener.onSizeChanged(sizeChanged, orientation);
		}
	}

}
