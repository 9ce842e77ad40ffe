/*
 * Lists spending records grouped by date. Each row shows the gift name, count, anchor name and
 * time, and shows a date header only when its date differs from the row above. Records come in
 * through setRecords and are read directly on each getView. Rows are built once and their views
 * cached in a SpendRecordViewHolder.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SpendRecordInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class SpendRecordAdapter extends BaseAdapter {
    /**
     * Null until setRecords is called. getCount reads its size, so records must be set before the
     * adapter is attached to a list.
     */
    private List<SpendRecordInfo.SpendRecordInfos> records;
    private Context context;

    public SpendRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by reference without notifying the list, so the caller triggers the refresh.
     */
    public void setRecords(List<SpendRecordInfo.SpendRecordInfos> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpendRecordViewHolder holder;

        if (convertView == null) {
            holder = new SpendRecordViewHolder();
            // Inflated from the stored context without a parent view.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.zq_spend_record_listview_item, null);
            SpendRecordViewHolder.setTitleLayout(holder, (LinearLayout) convertView.findViewById(R.id.title_layout));
            SpendRecordViewHolder.setDivider(holder, convertView.findViewById(R.id.spend_record_item_divider));
            SpendRecordViewHolder.setDate(holder, (TextView) convertView.findViewById(R.id.spend_record_date));
            SpendRecordViewHolder.setGiftName(holder, ((TextView) convertView.findViewById(R.id.spend_record_gift_name)));
            SpendRecordViewHolder.setGiftCount(holder, ((TextView) convertView.findViewById(R.id.spend_record_gift_count)));
            SpendRecordViewHolder.setAnchorName(holder, (TextView) convertView.findViewById(R.id.spend_record_anchor_name));
            SpendRecordViewHolder.setTime(holder, (TextView) convertView.findViewById(R.id.spend_record_time));
            convertView.setTag(holder);
        } else {
            holder = (SpendRecordViewHolder) convertView.getTag();
        }

        // Grouping relies on records with equal dates being next to each other. For dates A, A, B,
        // headers show at positions 0 and 2. Position 0 always gets a header.
        if (position > 0 && records.get(position).date.equals(records.get(position - 1).date)) {
            // GONE removes the header's space completely. Visibility is set in both branches
            // because recycled rows may carry either state.
            SpendRecordViewHolder.getTitleLayout(holder).setVisibility(View.GONE);
        } else {
            SpendRecordViewHolder.getTitleLayout(holder).setVisibility(View.VISIBLE);
            SpendRecordViewHolder.getDate(holder).setText(records.get(position).date);
        }

        SpendRecordViewHolder.getGiftName(holder).setText(records.get(position).giftName);
        // The count is shown after " x ", so a count of 3 reads " x 3".
        SpendRecordViewHolder.getGiftCount(holder).setText(" x " + records.get(position).count);
        SpendRecordViewHolder.getAnchorName(holder).setText(records.get(position).anchorName);
        SpendRecordViewHolder.getTime(holder).setText(records.get(position).time);

        return convertView;
    }

    /**
     * Caches the row's child views, read and written through static methods that take the holder.
     */
    public static final class SpendRecordViewHolder {
        private LinearLayout titleLayout;
        private View divider;
        private TextView date;
        private TextView giftName;
        private TextView giftCount;
        private TextView anchorName;
        private TextView time;

        public static LinearLayout getTitleLayout(SpendRecordViewHolder holder) {
            return holder.titleLayout;
        }

        public static LinearLayout setTitleLayout(SpendRecordViewHolder holder, LinearLayout titleLayout) {
            holder.titleLayout = titleLayout;
            return titleLayout;
        }

        public static View setDivider(SpendRecordViewHolder holder, View divider) {
            holder.divider = divider;
            return divider;
        }

        public static TextView getDate(SpendRecordViewHolder holder) {
            return holder.date;
        }

        public static TextView setDate(SpendRecordViewHolder holder, TextView date) {
            holder.date = date;
            return date;
        }

        public static TextView getGiftName(SpendRecordViewHolder holder) {
            return holder.giftName;
        }

        public static TextView setGiftName(SpendRecordViewHolder holder, TextView giftName) {
            holder.giftName = giftName;
            return giftName;
        }

        public static TextView getGiftCount(SpendRecordViewHolder holder) {
            return holder.giftCount;
        }

        public static TextView setGiftCount(SpendRecordViewHolder holder, TextView giftCount) {
            holder.giftCount = giftCount;
            return giftCount;
        }

        public static TextView getAnchorName(SpendRecordViewHolder holder) {
            return holder.anchorName;
        }

        public static TextView setAnchorName(SpendRecordViewHolder holder, TextView anchorName) {
            holder.anchorName = anchorName;
            return anchorName;
        }

        public static TextView getTime(SpendRecordViewHolder holder) {
            return holder.time;
        }

        public static TextView setTime(SpendRecordViewHolder holder, TextView time) {
            holder.time = time;
            return time;
        }
    }
}
