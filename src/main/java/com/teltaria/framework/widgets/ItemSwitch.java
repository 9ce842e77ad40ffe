/*
 * A labelled on/off row that the constructor inflates into itself. It looks up the name,
 * description, check box and divider views and seeds them from XML attributes. Callers then read
 * or change the checked state and the name, and a tap anywhere on the row flips the check box.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.R;

public class ItemSwitch extends RelativeLayout {

	private TextView nameView;
	private TextView descriptionView;
	private CheckBox switchView;
	private View dividerView;

	public ItemSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_switch, this, true);
		nameView = (TextView) findViewById(R.id.item_switch_name);
		descriptionView = (TextView) findViewById(R.id.item_switch_description);
		switchView = (CheckBox) findViewById(R.id.item_switch_switch);
		dividerView = findViewById(R.id.item_switch_divider);
		// All attributes are read in one pass and the array is recycled at the end, so every
		// lookup has to happen before recycle().
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemSwitch);
		String name = array.getString(R.styleable.ItemSwitch_name);
		if (name != null) {
			nameView.setText(name);
		}
		String description = array.getString(R.styleable.ItemSwitch_description);
		// A present description forces its view visible; when the attribute is absent, the view
		// keeps whatever visibility the layout gives it.
		if (description != null) {
			descriptionView.setVisibility(VISIBLE);
			descriptionView.setText(description);
		}
		boolean checked = array.getBoolean(R.styleable.ItemSwitch_checked, false);
		switchView.setChecked(checked);
		boolean showDivider = array.getBoolean(R.styleable.ItemSwitch_divider_show, false);
		if (showDivider)
			dividerView.setVisibility(VISIBLE);
		else
			dividerView.setVisibility(GONE);
		array.recycle();
	}

	public boolean isItemChecked() {
		return switchView.isChecked();
	}

	/**
	 * Bold is only ever turned on here, so passing false keeps an earlier bold typeface. The size
	 * goes to setTextSize(float), so it is in scaled pixels.
	 */
	public void setNameTextStyle(boolean isBold, float size) {
		if (isBold)
			nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		nameView.setTextSize(size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The row toggles on every finger lift over it, even at the end of a drag, and
		// RelativeLayout still gets the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switchView.toggle();
		}
		return super.onTouchEvent(event);
	}

	public void setItemChecked(boolean checked) {
		switchView.setChecked(checked);
	}

	public void setItemName(CharSequence name) {
		nameView.setText(name);
	}
}
