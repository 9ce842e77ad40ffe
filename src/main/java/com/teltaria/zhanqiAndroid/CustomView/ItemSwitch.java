/*
 * A settings row with a name, an optional description and a checkbox, set up from XML attributes
 * and toggled by touching anywhere on the row. The constructor inflates the layout, applies the
 * styled attributes, then recycles the array. onTouchEvent flips the checkbox each time a finger
 * lifts, before normal touch handling runs.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class ItemSwitch extends RelativeLayout {
    private TextView nameView;
    private TextView descriptionView;
    private CheckBox switchView;
    private View dividerView;

    public ItemSwitch(Context context, AttributeSet attribute) {
        super(context, attribute);
        LayoutInflater.from(context).inflate(R.layout.item_switch, this, true);
        nameView = (TextView)findViewById(R.id.item_switch_name);
        descriptionView = (TextView) findViewById(R.id.item_switch_description);
        switchView = (CheckBox)findViewById(R.id.item_switch_switch);
        dividerView = findViewById(R.id.item_switch_divider);

        TypedArray array = context.obtainStyledAttributes(attribute, R.styleable.ItemSwitch);
        // Attributes are read by index: 2 is the name, 3 the description, 0 the initial checked
        // state and 1 whether the divider shows. Both booleans default to false.
        String name = array.getString(2);
        if (name != null)
            nameView.setText(name);

        String description = array.getString(3);
        // The description view is only made visible here, so without the attribute it keeps the
        // visibility the layout gives it.
        if (description != null) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(description);
        }
        switchView.setChecked(array.getBoolean(0, false));

        boolean show = array.getBoolean(1, false);
        if (show)
            dividerView.setVisibility(VISIBLE);
        else
            dividerView.setVisibility(GONE);
        array.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Every ACTION_UP toggles the checkbox, wherever the finger was lifted, while other
            // actions leave the state alone.
            case MotionEvent.ACTION_UP:
                switchView.toggle();
                break;
        }
        return super.onTouchEvent(event);
    }
    public void setItemName(CharSequence charSequence) {
        nameView.setText(charSequence);
    }
    public void setItemChecked(boolean check) {
        switchView.setChecked(check);
    }
    public boolean isItemChecked() {
        return switchView.isChecked();
    }
}
