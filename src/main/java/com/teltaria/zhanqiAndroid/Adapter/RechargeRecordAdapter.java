/*
 * Feeds a list view with recharge records. setRecords stores the record list and a fallback row
 * count. getCount returns the record count, or the fallback count when the list is empty. getView
 * builds or reuses a row whose views are cached in a holder tag, and it fills the status, amount,
 * order id and date only when records exist. setRecords must run before the list asks for its
 * count, since getCount reads the list's size.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.RechargeRecordInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

/**
 * 充值记录Adapter
 */

public class RechargeRecordAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeRecordInfo.RechargeRecordInfos> records;
    /**
     * Row count reported while the record list is empty; those rows show their layout without
     * record data.
     */
    private int placeholderCount;

    public RechargeRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Maps a numeric status to a label and a color. -1, 0 and 1 each get their own failure message
     * in the failure color, and 2 gets the fixed literal label in the normal value color. Any
     * other value changes nothing on the view.
     */
    private void setStatusText(int status, TextView statusText) {

        switch (status) {
            case -1:
                statusText.setText(context.getResources().getString(R.string.recharge_query_failure));
                statusText.setTextColor(context.getResources().getColor(R.color.recharge_failure));
                break;
            case 0:
                statusText.setText(context.getResources().getString(R.string.recharge_failure));
                statusText.setTextColor(context.getResources().getColor(R.color.recharge_failure));
                break;
            case 1:
                statusText.setText(context.getResources().getString(R.string.recharge_send_failure));
                statusText.setTextColor(context.getResources().getColor(R.color.recharge_failure));
                break;
            case 2:
                statusText.setText("已入账");
                statusText.setTextColor(context.getResources().getColor(R.color.recharge_value_unselected_color));
                break;
            default:
                break;

        }

    }

    /**
     * Does not notify the list view itself; a redraw needs notifyDataSetChanged.
     */
    public void setRecords(List<RechargeRecordInfo.RechargeRecordInfos> rechargeRecordInfos, int count) {

        this.records = rechargeRecordInfos;
        this.placeholderCount = count;

    }

    @Override
    public int getCount() {

        // For example, no records with a count of 5 gives five empty rows, and three records give
        // three rows whatever the count is.
        if (records.size() > 0) {
            return records.size();
        } else {
            return placeholderCount;
        }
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
        RechargeRecordViewHolder holder;

        // On first use of a row, inflate it and cache each child view in the holder stored as the
        // tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new RechargeRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zq_recharge_record_list_item, null);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.recharge_record_info_layout);
            holder.monetaryUnitText = (TextView) convertView.findViewById(R.id.recharge_record_monetary_unit);
            holder.rechargeText = (TextView) convertView.findViewById(R.id.recharge_record_recharge_text);
            holder.totalFeeText = (TextView) convertView.findViewById(R.id.recharge_record_totalFee);
            holder.statusText = (TextView) convertView.findViewById(R.id.recharge_record_status);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.recharge_record_orderId);
            holder.timeText = (TextView) convertView.findViewById(R.id.recharge_record_time);

            convertView.setTag(holder);
        } else {
            holder = (RechargeRecordViewHolder) convertView.getTag();
        }

        // Guard for the placeholder case, where the position has no record behind it.
        if (records.size() > 0) {
            setStatusText(records.get(position).status, holder.statusText);
            holder.totalFeeText.setText(records.get(position).totalFee);
            holder.orderIdText.setText(records.get(position).orderId);
            holder.timeText.setText(records.get(position).date);
        }

        return convertView;
    }


    public final class RechargeRecordViewHolder {

        private RelativeLayout infoLayout;
        private TextView monetaryUnitText;
        private TextView rechargeText;
        private TextView totalFeeText;
        private TextView statusText;
        private TextView orderIdText;
        private TextView timeText;
    }

}
