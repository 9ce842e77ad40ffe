/*
 * Bottom sheet with two wheels, start and end, for choosing an hour range; both show the same list
 * from 0 to 24. Because each list index equals its hour, wheel positions serve directly as hour
 * values. newInstance sets the starting positions, and confirm passes both positions to the
 * listener only when the end comes after the start.
 */
package com.teltaria.xplay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.xplay.R;

import app.dialog.gameselect.BaseDialogFragment;
import com.teltaria.framework.widgets.wheelview.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 订单时间选择弹窗
 */
public class SelectOrderTimeDialog extends BaseDialogFragment {

    @BindView(R.id.start_time)
    public WheelView startTime;
    @BindView(R.id.end_time)
    public WheelView endTime;
    private OnTimeRangeSelectListener listener;
    /**
     * Twenty-five entries, 0 to 24, so index n shows hour n and 24 can mark the end of the day.
     */
    private final List<Integer> hours = new ArrayList<>();
    private WheelTextAdapter hourAdapter;
    private int startHour;
    private int endHour;

    public SelectOrderTimeDialog() {
        initHours();
    }

    private void initHours() {
        // The size check stops a repeated call from adding the hours twice.
        if (hours.size() == 0) {
            hours.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                    21, 22, 23, 24));
        }
    }

    /**
     * Both arguments are wheel positions, and so hours from 0 to 24; they are applied when
     * onCreateDialog runs.
     */
    public static SelectOrderTimeDialog newInstance(int startHour, int endHour) {
        SelectOrderTimeDialog dialog = new SelectOrderTimeDialog();
        dialog.startHour = startHour;
        dialog.endHour = endHour;
        return dialog;
    }

    public SelectOrderTimeDialog setOnTimeRangeSelectListener(OnTimeRangeSelectListener onTimeSelectListener) {
        listener = onTimeSelectListener;
        return this;
    }

    @OnClick({R.id.tv_cancel})
    public void onClickCancel(View view) {
        dismiss();
    }

    @OnClick({R.id.tv_confirm})
    public void onClickConfirm(View view) {
        // An end equal to or before the start is refused with a message, and the dialog stays
        // open.
        if (endTime.getCurrentItem() <= startTime.getCurrentItem()) {
            showToast("结束时间必须大于开始时间");
        } else {
            if (listener != null) {
                // The positions are passed as hours, which holds because index equals hour.
                listener.onTimeRangeSelected(startTime.getCurrentItem(), endTime.getCurrentItem());
            }
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_select_order_time);
        ButterKnife.bind(this, dialog);

        startTime.setCyclic(true);
        endTime.setCyclic(true);

        // One adapter feeds both wheels, padding to two digits, e.g. 7 shows as "07".
        hourAdapter = new WheelTextAdapter(getContext()) {
            @Override
            public int getItemsCount() {
                return hours.size();
            }

            @Override
            public CharSequence getItemText(int index) {
                return String.format(Locale.getDefault(), "%02d", hours.get(index));
            }
        };
        startTime.setViewAdapter(hourAdapter);
        endTime.setViewAdapter(hourAdapter);

        startTime.setCurrentItem(startHour);
        endTime.setCurrentItem(endHour);

        return dialog;
    }

    public interface OnTimeRangeSelectListener {
        void onTimeRangeSelected(int startHour, int endHour);
    }

}
