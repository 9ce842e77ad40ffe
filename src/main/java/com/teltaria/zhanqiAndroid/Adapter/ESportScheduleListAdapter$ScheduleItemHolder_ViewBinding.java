/*
 * Connects the six views of one schedule-day row to the holder's fields and releases them, in the
 * same way as the match-row binding. Views are found by resource id under the source view with
 * optional lookups, and a failed cast is reported by field name. unbind runs once only; a second
 * call throws because the target reference has already been cleared.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportScheduleListAdapter$ScheduleItemHolder_ViewBinding implements Unbinder {
    private ESportScheduleListAdapter.ScheduleItemHolder target;

    @UiThread
    public ESportScheduleListAdapter$ScheduleItemHolder_ViewBinding(ESportScheduleListAdapter.ScheduleItemHolder target, View source) {
        this.target = target;
        target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDayOfWeek = Utils.findOptionalViewAsType(source, R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
        target.tvMatchTitle = Utils.findOptionalViewAsType(source, R.id.tv_match_title, "field 'tvMatchTitle'", TextView.class);
        target.tvSchedule = Utils.findOptionalViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
        target.tvNoneMatch = Utils.findOptionalViewAsType(source, R.id.tv_none_match, "field 'tvNoneMatch'", TextView.class);
        // The nested list is found like the text views. The holder's constructor calls methods on
        // this field straight away, so the layout must contain the view.
        target.rcvMatchList = Utils.findOptionalViewAsType(source, R.id.rcv_match_list, "field 'rcvMatchList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ESportScheduleListAdapter.ScheduleItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDate = null;
        target.tvDayOfWeek = null;
        target.tvMatchTitle = null;
        target.tvSchedule = null;
        target.tvNoneMatch = null;
        target.rcvMatchList = null;
    }
}
