/*
 * Builds a bottom sheet with three linked wheels (day, hour and quarter hour) for picking an order
 * start time no earlier than fifteen minutes from now, limited to an hour window. setTimeRange
 * sets the window and the earliest time and decides whether today is offered. onCreateDialog binds
 * the wheels and hooks their changes so that a new day rebuilds the hours and then the minutes,
 * and a new hour rebuilds the minutes. dayLabels, hourOptions and minuteOptions are shared by the
 * builders, the wheel adapters and updateSelectedTime, which turns the wheel positions into the
 * epoch-millisecond time given to the listener on confirm.
 */
package com.teltaria.xplay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.xplay.R;

import app.dialog.gameselect.BaseDialogFragment;
import app.util.DateUtils;
import com.teltaria.framework.widgets.wheelview.OnWheelChangedListener;
import com.teltaria.framework.widgets.wheelview.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 选择订单开始时间的弹窗
 */
public class SelectOrderStartTimeDialog extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.wheel_day)
    public WheelView wheelDay;
    @BindView(R.id.wheel_hour)
    public WheelView wheelHour;
    @BindView(R.id.wheel_minute)
    public WheelView wheelMinute;
    /**
     * Day labels in wheel order; when today has no free slot the list starts at tomorrow, so index
     * 0 then means one day ahead.
     */
    private List<String> dayLabels = new ArrayList<>();
    /**
     * The hour and minute lists the wheel adapters read; rebuilds assign new lists rather than
     * editing these in place.
     */
    private List<Integer> hourOptions = new ArrayList<>();
    private List<Integer> minuteOptions = new ArrayList<>();
    /**
     * True when the first day label is today; updateSelectedTime uses it to offset the day index.
     */
    private boolean hasToday = true;
    private OnStartTimeSelectListener listener;
    /**
     * Hour window from setTimeRange; 0 and 23 together mean the whole day.
     */
    private int startHour = 0;
    private int endHour = 23;
    /**
     * Epoch milliseconds of the chosen slot; 0 is read as not yet computed.
     */
    private long selectedTime;
    /**
     * Earliest allowed moment, fixed at the last setTimeRange call as that moment plus fifteen
     * minutes.
     */
    private long minSelectableTime;
    private int currentHour;

    /**
     * Lists the hours in the window, optionally dropping hours already past for today; the result
     * is sorted ascending.
     */
    private List<Integer> buildHourOptions(boolean filterToday) {
        List<Integer> tmp = new ArrayList<>();
        int start = startHour;
        int end = endHour;
        // Equal start and end hours mean the whole day.
        if (start == end) {
            start = 0;
            end = 23;
        }
        // An end hour of 0 runs the window to 23.
        if (end == 0) {
            end = 23;
        }
        // Overnight window, e.g. 22 to 2: end becomes 26, the loop runs 22..26 and adds 22, 23, 0,
        // 1, 2.
        if (start > end) {
            end += 24;
        }
        for (int i = start; i <= end; i++) {
            if (i >= 24) {
                tmp.add(i - 24);
            } else {
                tmp.add(i);
            }
        }
        if (filterToday) {
            int currentHour = Integer.valueOf(DateUtils.formatTimestamp("HH", minSelectableTime));
            // Comparing against midnight tonight catches an earliest time that has rolled into
            // tomorrow.
            if (minSelectableTime >= DateUtils.startOfToday() + 86400 * 1000L) {
                // The earliest time is already tomorrow, so no hour of today is left.
                currentHour = 24;
            }
            this.currentHour = currentHour;
            if (currentHour > start) {
                start = currentHour;
            }
            // If the first hour has no quarter left it is skipped, e.g. an earliest time of 10:50
            // leaves no minutes in hour 10, so start becomes 11.
            List<Integer> minuteOptions = buildMinuteOptions(true, start);
            if (minuteOptions.size() == 0) {
                start++;
            }
            // Drops every hour below start, wrapped early hours included, so a 22 to 2 window
            // filtered from start 22 keeps only 22 and 23.
            for (Iterator<Integer> it = tmp.iterator(); it.hasNext(); ) {
                if (start > it.next()) {
                    it.remove();
                }
            }
        }
        // Unfiltered wrapped hours come out as 0, 1, 2, 22, 23.
        Collections.sort(tmp);
        return tmp;
    }

    /**
     * Quarter-hour minutes, trimmed for today's earliest hour.
     */
    private List<Integer> buildMinuteOptions(boolean filterToday, int fromHour) {
        List<Integer> minutes = new ArrayList<>();
        minutes.add(0);
        minutes.add(15);
        minutes.add(30);
        minutes.add(45);
        // Trimming applies only when fromHour is not after the hour of the earliest time.
        if (filterToday && fromHour <= Integer.valueOf(DateUtils.formatTimestamp("HH", minSelectableTime))) {
            int currentMinute = Integer.valueOf(DateUtils.formatTimestamp("mm", minSelectableTime)) * 60;
            for (Iterator<Integer> it = minutes.iterator(); it.hasNext(); ) {
                int next = it.next() * 60;
                // Both sides are scaled by 60, so any quarter strictly after the earliest minute
                // passes: earliest 10:20 keeps 30 and 45, and earliest 10:30 keeps only 45.
                if (!(next >= currentMinute && next - currentMinute >= 15)) {
                    it.remove();
                }
            }
        }
        return minutes;
    }

    private void updateSelectedTime() {
        // Index 0 is used when the wheels are not bound yet, before onCreateDialog.
        int hour = hourOptions.get(wheelHour == null ? 0 : wheelHour.getCurrentItem());
        int minute = minuteOptions.get(wheelMinute == null ? 0 : wheelMinute.getCurrentItem());
        selectedTime = DateUtils.startOfToday();
        int dayIndex = wheelDay == null ? 0 : wheelDay.getCurrentItem();
        // Without a today label, wheel index 0 is tomorrow.
        if (!hasToday) {
            dayIndex++;
        }
        // Example: tomorrow at 9:30 adds 86,400,000 ms plus 570 minutes (34,200,000 ms) to
        // midnight today.
        selectedTime += dayIndex * 86400 * 1000L;
        selectedTime += (hour * 60 + minute) * 60 * 1000L;
    }

    private boolean isTodaySelected() {
        // Before binding, today counts as selected whenever it is offered.
        return wheelDay == null ? hasToday : (hasToday && wheelDay.getCurrentItem() == 0);
    }

    /**
     * Whole-day window with the earliest time taken from the moment of creation.
     */
    public static SelectOrderStartTimeDialog create() {
        SelectOrderStartTimeDialog dialog = new SelectOrderStartTimeDialog();
        dialog.setTimeRange(0, 0);
        return dialog;
    }

    /**
     * 刷新小时选择器
     */
    private void updateHourWheel() {
        boolean todaySelected = isTodaySelected();
        hourOptions = buildHourOptions(todaySelected);
        // Three zeros keep index lookups valid when no hour is left.
        if (hourOptions.size() == 0) {
            hourOptions = Arrays.asList(0, 0, 0);
        }
        if (wheelHour == null) return;
        wheelHour.setViewAdapter(new WheelTextAdapter(getContext()) {
            @Override
            public int getItemsCount() {
                return hourOptions.size();
            }

            @Override
            public CharSequence getItemText(int index) {
                return String.format(Locale.getDefault(), "%d点", hourOptions.get(index));
            }
        });
        wheelHour.setCurrentItem(0);
    }

    private void updateMinuteWheel() {
        // Minutes follow whichever hour the hour wheel shows.
        int fromHour = hourOptions.get(wheelHour == null ? 0 : wheelHour.getCurrentItem());
        minuteOptions = buildMinuteOptions(isTodaySelected(), fromHour);
        if (wheelMinute == null) return;
        wheelMinute.setViewAdapter(new WheelTextAdapter(getContext()) {
            @Override
            public int getItemsCount() {
                return minuteOptions.size();
            }

            @Override
            public CharSequence getItemText(int index) {
                return String.format(Locale.getDefault(), "%2d分", minuteOptions.get(index));
            }
        });
        wheelMinute.setCurrentItem(0);
    }

    public String formatSelection() {
        if (selectedTime == 0) {
            updateSelectedTime();
        }
        // No index shift here, since dayLabels already leaves out today when it is not offered.
        String day = dayLabels.get(wheelDay == null ? 0 : wheelDay.getCurrentItem());
        String time = DateUtils.formatTimestamp("HH:mm", selectedTime);
        return day + " " + time;
    }

    public long getSelectedTime() {
        if (selectedTime == 0) {
            updateSelectedTime();
        }
        return selectedTime;
    }

    public SelectOrderStartTimeDialog setOnTimeSelectListener(OnStartTimeSelectListener onTimeSelectListener) {
        listener = onTimeSelectListener;
        return this;
    }

    /**
     * Only the hour of each timestamp is used; 0 means no bound on that side.
     */
    public void setTimeRange(long startTime, long endTime) {
        if (startTime != 0) {
            startHour = Integer.valueOf(DateUtils.formatTimestamp("HH", startTime));
        } else {
            startHour = 0;
        }
        if (endTime != 0) {
            endHour = Integer.valueOf(DateUtils.formatTimestamp("HH", endTime));
        } else {
            endHour = 23;
        }
        dayLabels.clear();
        hourOptions.clear();
        minuteOptions.clear();
        // 最早可选时间为当前时间的15分钟后
        minSelectableTime = System.currentTimeMillis() + 15 * 60 * 1000;
        // Today is offered only if at least one hour is still left for it.
        if (buildHourOptions(true).size() > 0) {
            dayLabels.add("今天");
            hasToday = true;
        } else {
            hasToday = false;
        }

        dayLabels.add("明天");
        dayLabels.add("后天");
        // Before onCreateDialog the wheels are null, so these calls only refill the lists.
        updateHourWheel();
        updateMinuteWheel();

        updateSelectedTime();
    }

    @OnClick({R.id.tv_cancel})
    public void onClickCancel(View view) {
        dismiss();
    }

    @OnClick({R.id.tv_confirm})
    public void onClickConfirm(View view) {
        // Wheel changes do not update selectedTime, so it is read again from the wheels at click
        // time.
        updateSelectedTime();
        if (listener != null) {
            listener.onTimeSelected(selectedTime, formatSelection());
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_select_order_start_time);
        ButterKnife.bind(this, dialog);

        wheelDay.setCyclic(true);
        wheelHour.setCyclic(true);
        wheelMinute.setCyclic(true);
        wheelDay.setVisibleItems(7);
        wheelHour.setVisibleItems(7);
        wheelMinute.setVisibleItems(7);

        wheelDay.setViewAdapter(new WheelTextAdapter(getContext()) {
            @Override
            public int getItemsCount() {
                return dayLabels.size();
            }

            @Override
            public CharSequence getItemText(int index) {
                return dayLabels.get(index);
            }
        });
        // Hours must be rebuilt before minutes, since the minute list depends on the selected
        // hour.
        wheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateHourWheel();
                updateMinuteWheel();
            }
        });

        wheelHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMinuteWheel();
            }
        });

        // Fills the freshly bound wheels; setTimeRange may have run while they were still null.
        updateHourWheel();
        updateMinuteWheel();
        updateSelectedTime();
        return dialog;
    }

    /**
     * Receives the chosen time in epoch milliseconds and its day label plus HH:mm text.
     */
    public interface OnStartTimeSelectListener {

        /**
         * 时间选择监听
         *
         * @param startTime             选择开始时间
         * @param formattedStartTimeStr 格式化后的开始时间
         */
        void onTimeSelected(long startTime, String formattedStartTimeStr);
    }

}
