/*
 * Shows a list of plain strings, one per row, each in an item_account_detail_sort_list row whose
 * title TextView is bound through ButterKnife. Null or empty strings collapse their row instead of
 * showing blank text.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class AccountDetailSortAdapter extends BaseRecyclerViewAdapter<String,AccountDetailSortAdapter.ItemHolder> {
    public AccountDetailSortAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_account_detail_sort_list,parent);
        return new ItemHolder(itemView);
    }

    @Override
    public void setData(ItemHolder holder, int position, String data) {
        // A recycled row may have been hidden for an earlier empty entry, so the other branch must
        // set VISIBLE again; e.g. "" hides the row and "abc" shows it with that title.
        if(TextUtils.isEmpty(data)){
            holder.itemView.setVisibility(View.GONE);
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(data);
        }
    }
    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All rows share one listener instance, which is created with the adapter before any
            // holder exists.
            itemView.setOnClickListener(clickListener);
        }
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
        }
    };
}
