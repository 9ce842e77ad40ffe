/*
 * Flat button whose background is a two-layer rounded rectangle: a shadow layer underneath and the
 * face on top, inset at the bottom by shadowHeight so a strip of shadow shows below it.
 * refreshStyle() rebuilds both the normal and pressed drawables from buttonColor, cornerRadius,
 * shadowHeight and the shadow flag, and every setter calls it. The view is its own touch listener,
 * swapping between the two drawables and shifting padding so the face looks pressed down. Padding
 * must be set through setPaddings(), because refreshStyle() and onTouch() overwrite the view
 * padding from the stored values.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class FButton extends Button implements View.OnTouchListener {

	private int shadowHeight;
	private int cornerRadius;
	private int buttonColor;
	private int shadowColor;
	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;
	private boolean shadowEnabled = true;
	private Drawable normalBackground;
	private Drawable pressedBackground;
	public boolean shadowColorSet = false;

	@SuppressLint("ClickableViewAccessibility")
	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setOnTouchListener(this);
	}

	@SuppressLint("ClickableViewAccessibility")
	public FButton(Context context) {
		super(context);
		init();
		setOnTouchListener(this);
	}

	@SuppressLint("ClickableViewAccessibility")
	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		setOnTouchListener(this);
	}

	private LayerDrawable buildBackground(int cornerRadius, int upperColor, int shadowColor) {
		float r = (float) cornerRadius;
		float[] radii = new float[] { r, r, r, r, r, r, r, r };

		RoundRectShape roundRect = new RoundRectShape(radii, null, null);
		ShapeDrawable colored = new ShapeDrawable(roundRect);
		colored.getPaint().setColor(upperColor);

		RoundRectShape shadowRoundRect = new RoundRectShape(radii, null, null);
		ShapeDrawable shadow = new ShapeDrawable(shadowRoundRect);
		shadow.getPaint().setColor(shadowColor);

		Drawable[] layers = { shadow, colored };
		LayerDrawable ld = new LayerDrawable(layers);
		// For the pressed drawable upperColor is 0, so the face is transparent and the shadow
		// layer, painted in the button colour, is pushed down by shadowHeight; the face thus
		// appears moved down onto the shadow strip. With a visible face, the shadow layer fills
		// the whole bounds and only its bottom strip shows.
		if (shadowEnabled && upperColor != 0) {
			ld.setLayerInset(0, 0, 0, 0, 0);
		} else {
			ld.setLayerInset(0, 0, shadowHeight, 0, 0);
		}
		ld.setLayerInset(1, 0, 0, 0, shadowHeight);
		return ld;
	}

	@SuppressLint("NewApi")
	private void applyBackground(Drawable background) {
		if (background == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackground(background);
		} else {
			this.setBackgroundDrawable(background);
		}
	}

	private void init() {
		shadowEnabled = true;
		if (getResources() == null){}
	}

	public boolean getShadowEnabled() {
		return shadowEnabled;
	}

	public void refreshStyle() {
		// Alpha is kept from buttonColor while the HSV value is scaled to 80 %. Example: opaque
		// 0xFFFF0000 has value 1.0, which becomes 0.8 and gives a default shadow of 0xFFCC0000.
		int a = Color.alpha(buttonColor);
		float[] hsv = new float[3];
		Color.colorToHSV(buttonColor, hsv);
		hsv[2] *= 0.8f; // value component
		// An explicit colour from setShadowColor() is kept instead of the derived one.
		if (!shadowColorSet) {
			this.shadowColor = Color.HSVToColor(a, hsv);
		}
		if (isEnabled()) {
			if (shadowEnabled) {
				pressedBackground = buildBackground(cornerRadius, 0, buttonColor);
				normalBackground = buildBackground(cornerRadius, buttonColor, shadowColor);
			} else {
				// Turning the shadow off forces shadowHeight to 0, so later padding carries no
				// shadow offset.
				shadowHeight = 0;
				pressedBackground = buildBackground(cornerRadius, shadowColor, 0);
				normalBackground = buildBackground(cornerRadius, buttonColor, 0);
			}
		} else {
			// Disabled buttons use one colour for both states: the button colour re-read from
			// scratch with its saturation cut to a quarter. That colour is also written into
			// shadowColor, and the shadow layer is painted transparent.
			Color.colorToHSV(buttonColor, hsv);
			hsv[1] *= 0.25f;
			int disabledColorShadow = Color.HSVToColor(a, hsv);
			shadowColor = disabledColorShadow;
			pressedBackground = buildBackground(cornerRadius, disabledColorShadow, 0);
			normalBackground = buildBackground(cornerRadius, disabledColorShadow, 0);
		}
		applyBackground(normalBackground);

		// The normal state adds shadowHeight to both the top and bottom stored padding, which
		// keeps content off the shadow strip.
		setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
	}

	public void setPaddings(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
		this.paddingTop = paddingTop;
		this.paddingBottom = paddingBottom;
		refreshStyle();
	}

	public int getButtonColor() {
		return buttonColor;
	}

	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Overrides TextView.getShadowColor(), so it returns the button's shadow colour rather than
	 * the text shadow colour.
	 */
	@Override
	public int getShadowColor() {
		return shadowColor;
	}

	public int getShadowHeight() {
		return shadowHeight;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// Styles are first built after XML inflation, and until a colour setter runs, buttonColor
		// is 0.
		refreshStyle();
	}

	@SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			applyBackground(pressedBackground);
			// The pressed state drops shadowHeight from the bottom padding, giving content the
			// bottom strip as the face moves down.
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom);
			break;
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			applyBackground(normalBackground);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			break;
		case MotionEvent.ACTION_MOVE:
			final Rect rect = new Rect();
			v.getLocalVisibleRect(rect);
			// The touch counts as having left only when the point, shifted by 3 × shadowHeight
			// both down and up, lies outside the visible rect; there is no horizontal tolerance.
			// Example: with shadowHeight 4 in a view 100 px high, a move to y = 110 still counts
			// as inside, because 110 − 12 = 98 lies in the rect.
			if (!rect.contains((int) event.getX(), (int) (event.getY()) + 3*shadowHeight)
                && !rect.contains((int) event.getX(), (int) (event.getY()) - 3*shadowHeight)
                ){
                applyBackground(normalBackground);
                setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
            }
			break;
		default:
			break;
		}
		// Returning false lets the Button's own touch handling, including click, go on.
		return false;
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		refreshStyle();
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		refreshStyle();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		refreshStyle();
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		shadowColorSet = true;
		refreshStyle();
	}

	/**
	 * Enabling the shadow also resets shadowHeight to 0, so a height has to be set again with
	 * setShadowHeight() after this call.
	 */
	public void setShadowEnabled(boolean enabled) {
		this.shadowEnabled = enabled;
		setShadowHeight(0);
		refreshStyle();
	}
	

	public void setShadowHeight(int shadowHeight) {
		this.shadowHeight = shadowHeight;
		refreshStyle();
	}

}
