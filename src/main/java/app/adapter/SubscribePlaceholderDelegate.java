/*
 * Claims SubscribePlaceholder entries and inflates a fixed placeholder layout for them.
 * bindViewHolder is empty because the layout carries no per-item data. The ItemViewHolder here is
 * the one nested in BaseRecyclerViewAdapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.SubscribePlaceholder;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.BaseRecyclerViewAdapter.ItemViewHolder;
import app.adapter.base.AdapterDelegate;

import java.util.List;

public class SubscribePlaceholderDelegate extends AdapterDelegate {
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_placeholder, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        // getItem comes from AdapterDelegate, and a null item, like any object that is not a
        // placeholder, fails the instanceof check.
        return getItem(items, position) instanceof SubscribePlaceholder;
    }

    @Override
    public void bindViewHolder(@NonNull ItemViewHolder holder,
                               @NonNull List<Object> items,
                               int position) {
    }
}
