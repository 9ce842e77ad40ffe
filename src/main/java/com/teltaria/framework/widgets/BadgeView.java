package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: a red pill with a count, or a plain dot when it has no text. It can sit in a layout or be
 * bound onto the corner of another view.
 */
public class BadgeView extends TextView {

    private static final int DEFAULT_COLOR = 0xFFFF3B30;

    private final GradientDrawable badgeBackground = new GradientDrawable();
    /**
     * Negative means fully rounded (half the height).
     */
    private float cornerRadius = -1;
    private int defaultBadgeSize;
    private boolean hideOnZero;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeBackground.setColor(DEFAULT_COLOR);
        setBackground(badgeBackground);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Puts this badge over target, at gravity with the given margins. The target is wrapped in a
     * FrameLayout that takes its place (and layout params) in its parent.
     */
    public void bindTarget(View target, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container;
        if (parent instanceof BadgeContainer) {
            container = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            container = new BadgeContainer(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        container.addView(this, params);
    }

    /**
     * Size of the dot shown while the badge has no text.
     */
    public void setDefaultBadgeSize(int size) {
        defaultBadgeSize = size;
        requestLayout();
    }

    public void setBorder(int width, int color) {
        badgeBackground.setStroke(width, color);
        invalidate();
    }

    public void setBadgeStyle(int cornerRadius, int color) {
        this.cornerRadius = cornerRadius;
        badgeBackground.setCornerRadius(cornerRadius);
        badgeBackground.setColor(color);
        invalidate();
    }

    public void setHideOnZero(boolean hideOnZero) {
        this.hideOnZero = hideOnZero;
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
        if (hideOnZero && number == 0) {
            hide();
        } else if (hideOnZero) {
            show();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (TextUtils.isEmpty(getText()) && defaultBadgeSize > 0) {
            setMeasuredDimension(defaultBadgeSize, defaultBadgeSize);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Never narrower than tall, so one digit is a circle.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cornerRadius < 0) {
            badgeBackground.setCornerRadius(h / 2f);
        }
    }

    /**
     * The frame that holds a bound target and its badges.
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
