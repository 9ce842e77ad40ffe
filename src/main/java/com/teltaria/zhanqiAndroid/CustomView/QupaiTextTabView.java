/*
 * Builds a tab from a text label and a divider inflated into this LinearLayout. When a selected
 * state is dispatched, the divider takes the on or off tab colour so the selected tab is marked.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class QupaiTextTabView extends LinearLayout {
    private TextView tabView;
    private View dividerView;

    public QupaiTextTabView(Context context, String desc) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qupai_text_tab_view, this, true);
        tabView = (TextView) findViewById(R.id.zq_text_tab);
        tabView.setText(desc);
        dividerView = findViewById(R.id.zq_text_tab_divider);
    }

    @Override
    public void dispatchSetSelected(boolean pressed) {
        super.dispatchSetSelected(pressed);
        if (pressed) {
            dividerView.setBackgroundResource(R.color.room_qupai_tab_on);
        } else {
            dividerView.setBackgroundResource(R.color.room_qupai_tab_off);
        }
    }
}
