/*
 * Delegate that claims SubscribeEmpty entries in a mixed item list and shows them with a fixed
 * empty-state layout wrapped in a plain BaseViewHolder. Binding is empty because the inflated
 * layout shows no per-item data.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.SubscribeEmpty;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.base.AdapterDelegate;

import java.util.List;

public class EmptySubscribeAdapter extends AdapterDelegate {

    @NonNull
    @Override
    public HeaderFooterAdapter.BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_live_empty, parent,
                false);
        return new HeaderFooterAdapter.BaseViewHolder(v);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        Object item = getItem(items, position);
        return item instanceof SubscribeEmpty;
    }

    @Override
    public void bindViewHolder(@NonNull HeaderFooterAdapter.BaseViewHolder holder, @NonNull List<Object> items, int position) {

    }
}
