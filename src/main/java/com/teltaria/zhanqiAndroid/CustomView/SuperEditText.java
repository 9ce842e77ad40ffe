/*
 * Adds a clear button to an EditText: a drawable placed at the right edge during measure and drawn
 * over the text while the showClear flag is set. The flag is raised when the text becomes
 * non-empty or the view gains focus with text. It is lowered when the text empties or focus
 * leaves. A tap released near the drawable clears the text, and that in turn hides the button
 * through onTextChanged.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.R;

public class SuperEditText extends EditText {
  private boolean showClear;

  private final int rightInset;

  private Drawable clearDrawable;

  public SuperEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperEditText);

    clearDrawable = context.getResources().getDrawable(R.drawable.zq_clear_button);

    String name = a.getString(0);
    a.recycle();
    // Attribute index 0 names the usage; "anchor_task_add" puts the button flush with the right
    // edge, and anything else insets it by base_space_m.
    if (name != null && name.equals("anchor_task_add")) {
      rightInset = 0;
    } else {
      rightInset = context.getResources().getDimensionPixelSize(R.dimen.base_space_m);
    }

    showClear = false;
  }

  @Override public void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    if (!showClear) {
      return;
    }

    // The canvas is scrolled along with long text, so shifting by getScrollX keeps the button at
    // the visible right edge.
    canvas.translate(getScrollX(), 0);
    clearDrawable.draw(canvas);
  }

  @Override public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (focused && length() > 0) {
      showClearButton();
    } else {
      hideClearButton();
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int intrinsicWidth = clearDrawable.getIntrinsicWidth();
    int intrinsicHeight = clearDrawable.getIntrinsicHeight();
    int right = getMeasuredWidth() - rightInset;
    // Example: a measured size of 400x48, an inset of 16 and a 24x24 drawable give bounds (360,
    // 12, 384, 36).
    int top = (getMeasuredHeight() - intrinsicHeight) / 2;
    clearDrawable.setBounds(right - intrinsicWidth, top, right, top + intrinsicHeight);
  }

  @Override public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    if (TextUtils.isEmpty(text)) {
      hideClearButton();
    } else {
      showClearButton();
    }
  }

  @Override public boolean onTouchEvent(@NonNull MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // Consuming the down event is needed to receive the matching up event here.
        if (showClear && isInClearArea(event)) {
          return true;
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        if (showClear && isInClearArea(event)) {
          setText("");
          playSoundEffect(SoundEffectConstants.CLICK);
          return true;
        }
        break;
      }
    }
    return super.onTouchEvent(event);
  }

  private void hideClearButton() {
    showClear = false;
    invalidate();
  }

  private boolean isInClearArea(@NonNull MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();
    Rect r = clearDrawable.copyBounds();
    // Negative insets grow the rectangle by its own size on every side, so the example bounds
    // become (336, -12, 408, 60), a target three times as wide and as high.
    r.inset(-r.width(), -r.height());
    return r.contains(x, y);
  }

  private void showClearButton() {
    showClear = true;
    invalidate();
  }
}
