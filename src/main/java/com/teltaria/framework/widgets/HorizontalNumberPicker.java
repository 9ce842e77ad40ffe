package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择: "−", the number, "+" in a row, kept within a range.
 */
public class HorizontalNumberPicker extends LinearLayout {

    public interface OnNumberChangeListener {
        void onReachMin(int min);

        void onReachMax(int max);

        void onNumberChange(int number);
    }

    private final TextView minusView;
    private final TextView numberView;
    private final TextView plusView;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int number;
    private OnNumberChangeListener listener;

    public HorizontalNumberPicker(Context context) {
        this(context, null);
    }

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addCell("−");
        numberView = addCell("0");
        plusView = addCell("+");
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(padding, 0, padding, 0);
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return cell;
    }

    private void step(int delta) {
        int next = number + delta;
        if (next < min) {
            if (listener != null) listener.onReachMin(min);
            return;
        }
        if (next > max) {
            if (listener != null) listener.onReachMax(max);
            return;
        }
        setNumber(next);
        if (listener != null) listener.onNumberChange(number);
    }

    public void setNumber(int number) {
        this.number = Math.max(min, Math.min(max, number));
        numberView.setText(String.valueOf(this.number));
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        setNumber(number);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }
}
