/*
 * Shows bullet recharge and spend records, each row with an optional date header, channel text, a
 * signed and colored count, order id and the balance after the change. setRecords must be called
 * before the list asks for its count, because getCount reads records directly. When the record
 * list is empty the adapter reports defaultCount rows instead, and getItem returns null for those
 * positions, so getView inflates them but binds nothing. Each row compares its record with the one
 * before it to decide whether to show the date.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.BulletRecordInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;
import java.util.Locale;

public class BulletRecordAdapter extends BaseAdapter {
    private Context context;
    private List<BulletRecordInfo.BulletRecordInfos> records;
    private int defaultCount;

    public BulletRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Action 0 renders a debit, so count 30 gives "-30" in black. Action 1 renders a credit, so
     * count 50 gives "+50" in the main accent color. Any other action leaves the view's earlier
     * text and color, which on a recycled row belong to a previous record.
     */
    private void setCountText(int action, int count, TextView mRechargeCountText) {
        switch (action) {
            case 0:
                mRechargeCountText.setText(String.format(Locale.getDefault(),"-%d", count));
                mRechargeCountText.setTextColor(context.getResources().getColor(R.color.base_black));
                break;
            case 1:
                mRechargeCountText.setText(String.format(Locale.getDefault(),"+%d", count));
                mRechargeCountText.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
                break;
        }
    }

    /**
     * Stores both values without notifying. defaultCount sets how many placeholder rows appear
     * while records is empty.
     */
    public void setRecords(List<BulletRecordInfo.BulletRecordInfos> records, int defaultCount) {
        this.records = records;
        this.defaultCount = defaultCount;
    }

    @Override
    public int getCount() {
        // Example: three records give 3 rows, while an empty list with defaultCount 5 gives 5
        // rows, all of which getItem maps to null.
        if (records.size() > 0) {
            return records.size();
        }
        return defaultCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns null outside 0..size-1. getView relies on this both for placeholder rows and for
        // position 0, whose previous index is -1.
        if (position >= 0 && position <= records.size() - 1) {
            return records.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zq_recharge_bullet_record_list_item, null);
            ViewHolder.setDateView(holder, (TextView) convertView.findViewById(R.id.recharge_record_time));
            ViewHolder.setChannelView(holder, (TextView) convertView.findViewById(R.id.recharge_record_recharge_text));
            ViewHolder.setCountView(holder, (TextView) convertView.findViewById(R.id.recharge_record_count));
            ViewHolder.setOrderIdView(holder, (TextView) convertView.findViewById(R.id.recharge_record_orderId));
            ViewHolder.setAfterView(holder, (TextView) convertView.findViewById(R.id.recharge_record_after));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BulletRecordInfo.BulletRecordInfos bean = (BulletRecordInfo.BulletRecordInfos) this.getItem(position);
        // Holds the previous record, or null for the first row, so the first row always shows its
        // date.
        BulletRecordInfo.BulletRecordInfos preBean = (BulletRecordInfo.BulletRecordInfos) this.getItem(position - 1);
        if (bean != null) {
            // The date header is shown only for the first record of each date
            if (preBean != null && TextUtils.equals(bean.date, preBean.date)) {
                ViewHolder.getDateView(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getDateView(holder).setText(bean.date);
                ViewHolder.getDateView(holder).setVisibility(View.VISIBLE);
            }
            ViewHolder.getChannelView(holder).setText(bean.channelDesc);
            setCountText(bean.action, bean.count, ViewHolder.getCountView(holder));
            ViewHolder.getOrderIdView(holder).setText(bean.orderId);
            // Puts a fixed label in front of the balance after this change. %s prints after
            // through its string form whatever its type.
            ViewHolder.getAfterView(holder).setText(String.format("余额：%s",bean.after));
        }

        return convertView;
    }

    /**
     * Caches the five row views looked up once at inflation. The holder is kept as the convertView
     * tag and read back when the list recycles the row.
     */
    public static final class ViewHolder {
        private TextView dateView;
        private TextView channelView;
        private TextView countView;
        private TextView orderIdView;
        private TextView afterView;

        public static TextView getDateView(ViewHolder holder) {
            return holder.dateView;
        }

        public static TextView setDateView(ViewHolder holder, TextView dateView) {
            holder.dateView = dateView;
            return dateView;
        }

        public static TextView getChannelView(ViewHolder holder) {
            return holder.channelView;
        }

        public static TextView setChannelView(ViewHolder holder, TextView channelView) {
            holder.channelView = channelView;
            return channelView;
        }

        public static TextView getCountView(ViewHolder holder) {
            return holder.countView;
        }

        public static TextView setCountView(ViewHolder holder, TextView countView) {
            holder.countView = countView;
            return countView;
        }

        public static TextView getOrderIdView(ViewHolder holder) {
            return holder.orderIdView;
        }

        public static TextView setOrderIdView(ViewHolder holder, TextView orderIdView) {
            holder.orderIdView = orderIdView;
            return orderIdView;
        }

        public static TextView getAfterView(ViewHolder holder) {
            return holder.afterView;
        }

        public static TextView setAfterView(ViewHolder holder, TextView afterView) {
            holder.afterView = afterView;
            return afterView;
        }
    }
}
