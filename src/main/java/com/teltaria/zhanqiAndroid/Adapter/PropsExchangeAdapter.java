/*
 * Lists props that can be exchanged in a RecyclerView, where each row shows the large image, name,
 * stock and charge formatted through string resources. A row's exchange button is enabled only
 * while the adapter-wide exchangeable flag is on and that prop's stock is above zero. A tap on the
 * button reports only the row's layout position to OnPropsExchangeListener, and the caller can map
 * that index back with the bounds-checked getItem.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class PropsExchangeAdapter extends RecyclerView.Adapter<PropsExchangeAdapter.PropsExchangeViewHolder> {
    private List<Props> mData;
    private OnPropsExchangeListener mOnPropsExchangeListener;
    private boolean mExchangeable;

    public PropsExchangeAdapter(List<Props> list, OnPropsExchangeListener listener) {
        // A null list is replaced by an empty one, so getItemCount and getItem never need a null
        // check.
        mData = list == null ? new ArrayList<Props>() : list;
        mOnPropsExchangeListener = listener;
    }

    public void setData(List<Props> list) {
        mData = list == null ? new ArrayList<Props>() : list;
        notifyDataSetChanged();
    }

    /**
     * Every row is rebound so that each exchange button's enabled state follows the new flag.
     */
    public void setExchangeable(boolean exchangeable) {
        mExchangeable = exchangeable;
        notifyDataSetChanged();
    }

    @Override
    public PropsExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PropsExchangeViewHolder(inflater.inflate(R.layout.item_props_exchange, parent, false), mOnPropsExchangeListener);
    }

    @Override
    public void onBindViewHolder(PropsExchangeViewHolder holder, int position) {
        Props props = getItem(position);
        if (props != null) {
            holder.fi_img.setImageURI(props.getLargeImg());
            holder.tv_name.setText(props.getName());
            // The stock count and the exchange charge are substituted into format strings from
            // resources.
            holder.tv_stock.setText(String.format(holder.tv_stock.getResources().getString(R.string.props_exchange_stock), props.getCount()));
            holder.tv_charge.setText(String.format(holder.tv_charge.getResources().getString(R.string.props_exchange_charge), props.getExCharge()));
            // The button is disabled when the adapter is not exchangeable or when stock is 0 or
            // below.
            holder.tv_exchange.setEnabled(mExchangeable && props.getCount() > 0);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Props getItem(int index) {
        // Returns null for an index outside 0..size-1, so onBindViewHolder skips rows with no
        // backing prop.
        return index >= 0 && index <= mData.size() - 1 ? mData.get(index) : null;
    }

    public interface OnPropsExchangeListener {
        void onPropsExchange(int position);
    }

    static class PropsExchangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrescoImage fi_img;
        private TextView tv_name, tv_stock, tv_charge, tv_exchange;
        private OnPropsExchangeListener mOnPropsExchangeListener;

        PropsExchangeViewHolder(View itemView, OnPropsExchangeListener listener) {
            super(itemView);
            fi_img = (FrescoImage) itemView.findViewById(R.id.fi_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_charge = (TextView) itemView.findViewById(R.id.tv_charge);
            tv_exchange = (TextView) itemView.findViewById(R.id.tv_exchange);
            // Only the exchange text is clickable, not the whole row.
            tv_exchange.setOnClickListener(this);
            mOnPropsExchangeListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The listener receives the row's current layout position, not a Props object, and
            // nothing is reported when no listener was given.
            if (mOnPropsExchangeListener != null) mOnPropsExchangeListener.onPropsExchange(getLayoutPosition());
        }
    }
}
