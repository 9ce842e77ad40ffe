/*
 * Lists props that can be exchanged, showing each one's image, name, stock and charge, and sends
 * exchange-button taps to a listener by position. Whether a button can be pressed depends on an
 * adapter-wide exchangeable flag together with that prop's stock. Changing either the list or the
 * flag redraws every row. A null list is replaced by an empty one, so counts and lookups never see
 * null.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class PropsExchangeAdapter extends RecyclerView.Adapter<PropsExchangeAdapter.ExchangeViewHolder> {

    private List<Props> props;
    private OnExchangeListener exchangeListener;
    /**
     * False by default, so every button stays disabled until setExchangeable(true) is called.
     */
    private boolean exchangeable;

    public PropsExchangeAdapter(List<Props> data, OnExchangeListener onPropsExchangeListener) {
        this.props = null != data ? data : new ArrayList<Props>();
        this.exchangeListener = onPropsExchangeListener;
    }

    @Override
    public int getItemCount() {
        return props.size();
    }

    /**
     * Returns null for any position outside the list, and onBindViewHolder then leaves the row
     * unfilled.
     */
    public Props getPropsAt(int position) {
        if (position < 0 || position > getItemCount() - 1){
            return null;
        }else {
            return props.get(position);
        }
    }

    @Override
    public void onBindViewHolder(ExchangeViewHolder holder, int position) {
        Props item = getPropsAt(position);
        if (null != item){
            holder.getIcon().setImageURI(item.getLargeImg());
            holder.getName().setText(item.getName());
            // Resource format strings are filled with the stock count and the exchange charge.
            holder.getStock().setText(String.format(holder.getStock().getResources().getString(R.string.props_exchange_stock), item.getCount()));
            holder.getCharge().setText(String.format(holder.getCharge().getResources().getString(R.string.props_exchange_charge), item.getExCharge()));
            // Example: with exchangeable true but a count of 0, the button is disabled; with a
            // count of 3 it is enabled.
            holder.getExchangeButton().setEnabled(exchangeable && item.getCount() > 0);
        }
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached. Each holder receives the
        // exchange listener when it is created.
        return new ExchangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_props_exchange, parent, false), exchangeListener);
    }

    public void setProps(List<Props> data) {
        this.props = null != data ? data : new ArrayList<Props>();
        notifyDataSetChanged();
    }

    public void setExchangeable(boolean exchangeable) {
        this.exchangeable = exchangeable;
        notifyDataSetChanged();
    }

    /**
     * Only the exchange button listens for taps, not the whole row.
     */
    public static class ExchangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnExchangeListener listener;
        private FrescoImage icon;
        private TextView name, stock, charge;
        private TextView exchangeButton;

        public ExchangeViewHolder(View itemView, OnExchangeListener onExchangeListener) {
            super(itemView);
            icon = (FrescoImage) itemView.findViewById(R.id.fi_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            stock = (TextView) itemView.findViewById(R.id.tv_stock);
            charge = (TextView) itemView.findViewById(R.id.tv_charge);
            exchangeButton = (TextView) itemView.findViewById(R.id.tv_exchange);
            exchangeButton.setOnClickListener(this);
            this.listener = onExchangeListener;
        }

        public FrescoImage getIcon() {
            return icon;
        }

        public TextView getName() {
            return name;
        }

        public TextView getStock() {
            return stock;
        }

        public TextView getCharge() {
            return charge;
        }

        public TextView getExchangeButton() {
            return exchangeButton;
        }

        @Override
        public void onClick(View v) {
            if (null != listener){
                // The layout position is read at tap time, so a recycled holder reports its
                // current row. The listener can map it back with getPropsAt.
                listener.onExchangeClick(getLayoutPosition());
            }
        }
    }

    public interface OnExchangeListener {
        void onExchangeClick(int position);
    }
}
