/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it holds text, and
 * empties the text when a touch ends on that icon. The icon comes from an XML drawableRight or a
 * fallback resource. It is shown or hidden by putting the drawable into the right slot or taking
 * it out, and onTouchEvent checks that slot to know whether the icon is visible. The view
 * registers itself as its own focus listener, so a focus listener set from outside replaces the
 * hide-on-blur handling.
 */
package com.teltaria.framework.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.teltaria.framework.R;

/**
 * 带有清空功能的编辑框
 */

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener,
        TextWatcher {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right slot means the icon is currently shown.
        if (this.getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Checks only x, against the icon's strip from width - paddingRight - iconWidth to
                // width - paddingRight; e.g. width 300, padding 20 and icon 40 accept x in (240,
                // 280), at any y.
                boolean isInnerWidth = event.getX() > (this.getWidth()
                        - this.getPaddingRight() - this.clearDrawable.getIntrinsicWidth()) &&
                        (event.getX() < ((this.getWidth() - this.getPaddingRight())));
                if (isInnerWidth) {
                    // Clearing triggers onTextChanged with empty text, which hides the icon; the
                    // event still goes on to super for normal cursor handling.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 初始化Drawable资源
     */
    private void initClearDrawable() {
        this.clearDrawable = this.getCompoundDrawables()[2];
        if (this.clearDrawable == null) {
            this.clearDrawable = getResources().getDrawable(R.drawable.cancel_btn);
        }
        // Bounds must be set here because setClearIconVisible uses setCompoundDrawables, which
        // draws with the drawable's existing bounds.
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(),
                this.clearDrawable.getIntrinsicHeight());
        // Starts hidden even when the XML supplied the drawable.
        this.setClearIconVisible(false);
        this.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On regaining focus, the icon comes back only if there is text.
            this.setClearIconVisible(this.getText().length() > 0);
        } else {
            this.setClearIconVisible(false);
        }
    }

    /**
     * 输入内容改变时执行的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Shows the icon for any non-empty text, even without focus. Skipped while the super
        // constructor sets the initial text, before the clear drawable has been taken.
        if (this.clearDrawable != null) {
            this.setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param visible 是否显示清除图标
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? this.clearDrawable : null;
        this.setCompoundDrawables(this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1], right, this.getCompoundDrawables()[3]);
    }
}
