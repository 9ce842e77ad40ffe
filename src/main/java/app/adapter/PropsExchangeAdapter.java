/*
 * Shows props that can be exchanged in a RecyclerView and reports taps on each row's exchange
 * button to a listener by position. The list is never null, since a null input becomes an empty
 * list. One global canExchange flag, together with each item's stock, decides whether a button is
 * enabled. Changing the list or the flag rebinds every row.
 */
package app.adapter;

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

public class PropsExchangeAdapter extends RecyclerView.Adapter<PropsExchangeAdapter.ExchangeHolder> {
  public List<Props> propsList;
  public boolean canExchange;
  /**
   * Handed to each holder when it is created, so replacing this field later does not reach
   * existing holders.
   */
  public ExchangeListener listener;

  public interface ExchangeListener {
    void onExchangeClick(int position);
  }

  public PropsExchangeAdapter(List<Props> propsList, ExchangeListener listener) {
    this.propsList = propsList == null ? new ArrayList<Props>() : propsList;
    this.listener = listener;
  }

  public void setProps(List<Props> propsList) {
    this.propsList = propsList == null ? new ArrayList<Props>() : propsList;
    notifyDataSetChanged();
  }

  public Props getPropsAt(int position) {
    // Out-of-range positions return null, and onBindViewHolder then leaves the row as it was.
    if (position < 0 || position > propsList.size() - 1) {
      return null;
    }
    return propsList.get(position);
  }

  @Override
  public int getItemCount() {
    return propsList.size();
  }

  @Override
  public ExchangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ExchangeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_props_exchange, parent, false), listener);
  }

  public void setCanExchange(boolean canExchange) {
    this.canExchange = canExchange;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ExchangeHolder holder, int position) {
    Props props = getPropsAt(position);
    if (props != null) {
      holder.getImage().setImageURI(props.getLargeImg());
      holder.getName().setText(props.getName());
      // Stock and charge are inserted into format strings read from the string resources.
      holder.getStock().setText(String.format(holder.getStock().getResources().getString(R.string.props_exchange_stock), props.getCount()));
      holder.getCharge().setText(String.format(holder.getCharge().getResources().getString(R.string.props_exchange_charge), props.getExCharge()));
      // The button is enabled only when exchanging is allowed globally and the item has at least
      // one unit in stock; a count of 0 disables it even when canExchange is true.
      holder.getExchangeButton().setEnabled(canExchange && props.getCount() > 0);
    }
  }

  public static class ExchangeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public FrescoImage image;
    public TextView nameView;
    public TextView stockView;
    public TextView chargeView;
    public TextView exchangeButton;
    public ExchangeListener listener;

    public ExchangeHolder(View itemView, ExchangeListener listener) {
      super(itemView);
      image = (FrescoImage) itemView.findViewById(R.id.fi_img);
      nameView = (TextView) itemView.findViewById(R.id.tv_name);
      stockView = (TextView) itemView.findViewById(R.id.tv_stock);
      chargeView = (TextView) itemView.findViewById(R.id.tv_charge);
      exchangeButton = (TextView) itemView.findViewById(R.id.tv_exchange);
      exchangeButton.setOnClickListener(this);
      this.listener = listener;
    }

    public FrescoImage getImage() {
      return image;
    }

    public TextView getName() {
      return nameView;
    }

    public TextView getStock() {
      return stockView;
    }

    public TextView getCharge() {
      return chargeView;
    }

    public TextView getExchangeButton() {
      return exchangeButton;
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        // The position is read at click time, so it follows row moves; the listener must check it
        // against the current list.
        listener.onExchangeClick(getLayoutPosition());
      }
    }
  }
}
