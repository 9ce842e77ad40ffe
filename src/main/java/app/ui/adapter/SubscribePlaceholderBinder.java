/*
 * Supplies an empty placeholder row: it claims SubscribePlaceholder items, inflates
 * item_subscribe_placeholder and has no data to bind.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.SubscribePlaceholder;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.delegate.AdapterDelegate;

import java.util.List;

public class SubscribePlaceholderBinder extends AdapterDelegate {

    @Override
    public boolean isForPosition(@NonNull List<Object> items, int position) {
        return getItemAt(items, position) instanceof SubscribePlaceholder;
    }

    /**
     * Nothing is bound here; the layout alone forms the placeholder, so any content in the item is
     * ignored.
     */
    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> items, int position) {

    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_placeholder, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder2(v);
    }
}
