package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.SubscribeEmpty;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.delegate.AdapterDelegate;

import java.util.List;

/**
 * Full-width row shown for SubscribeEmpty items, when the user follows no live anchor. It has no
 * data to bind.
 */
public class MemberBinder extends AdapterDelegate {

    @Override
    public boolean isForPosition(@NonNull List<Object> data, int position) {
        return getItemAt(data, position) instanceof SubscribeEmpty;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position) {
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_live_empty, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder2(v);
    }
}
