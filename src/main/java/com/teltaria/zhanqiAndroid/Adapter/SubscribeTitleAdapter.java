/*
 * Renders SubscribeTitle items as section headers in a delegate-based recycler list. The delegate
 * claims a position when the item there is a SubscribeTitle. It inflates a header layout whose
 * root must be a FirstLevelTitleLayout, because binding casts the item view to that type. Binding
 * sets the title text and a background chosen from the list position by a color helper that is
 * built once from the constructor's context.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.SubscribeTitle;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

import app.ui.adapter.BaseRecyclerAdapter;
import app.adapter.delegate.AdapterDelegate;

import java.util.List;

public class SubscribeTitleAdapter extends AdapterDelegate {
    /**
     * Created once per delegate and shared by every header it binds.
     */
    private FirstLevelTitleLayout.TitleColorHelper titleColorHelper;

    public SubscribeTitleAdapter(Context context) {
        titleColorHelper = new FirstLevelTitleLayout.TitleColorHelper(context);
    }

    @Override
    public boolean isForPosition(@NonNull List<Object> items, int position) {
        return getItemAt(items, position) instanceof SubscribeTitle;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> items, int position) {
        SubscribeTitle title = (SubscribeTitle) getItemAt(items, position);
        // A null item skips binding, so a recycled header keeps whatever text and background it
        // last showed.
        if (title != null) {
            FirstLevelTitleLayout itemView = (FirstLevelTitleLayout) holder.itemView;
            itemView.getText().setText(title.getTitle());
            // The background depends only on the adapter position, not on the title, so the same
            // title can get a different background if it moves in the list.
            itemView.getTitleBg().setBackgroundResource(titleColorHelper.getColorForPosition(position));
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribe_title, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder2(view);
    }
}
