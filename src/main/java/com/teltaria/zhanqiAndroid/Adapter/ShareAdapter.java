/*
 * Shows five share-target icons as checkboxes in a RecyclerView, with at most one selected.
 * selectedPosition holds the chosen index, or -1 when nothing is selected. Each click updates it,
 * asks the RecyclerView to rebind the rows it affects, and passes the new value to the optional
 * listener.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private Context context;
    /**
     * The order of this array sets the positions reported to the listener, and its length is the
     * item count.
     */
    private int[] icons = {
            R.drawable.ic_weixin_share_selector,
            R.drawable.ic_circle_of_friends_selector,
            R.drawable.ic_weibo_share_selector,
            R.drawable.ic_qq_share_selector,
            R.drawable.ic_qzone_share_selector};
    private OnShareChangeListener onShareChangeListener;

    /**
     * -1 means nothing is selected. Otherwise it is an index into icons.
     */
    private int selectedPosition = -1;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, final int position) {
        // The drawable is fetched on every bind. Its bounds are set to its minimum size because
        // setCompoundDrawables draws nothing for a drawable that has no bounds.
        Drawable drawable = context.getResources().getDrawable(icons[position]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.checkBox.setCompoundDrawables(null, drawable, null, null);
        // The checked state comes from selectedPosition on every bind, so a recycled holder shows
        // the current selection.
        holder.checkBox.setChecked(selectedPosition == position);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases. Clicking a new row with nothing selected selects it and redraws
                // that row. With row 1 selected, clicking row 3 redraws both 1 and 3. Clicking the
                // selected row clears the selection, and the listener then receives -1.
                if (selectedPosition != position) {
                    if (selectedPosition == -1) {
                        selectedPosition = position;
                        notifyItemChanged(selectedPosition);
                    } else {
                        int tmp = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(tmp);
                        notifyItemChanged(selectedPosition);
                    }
                } else {
                    // The rebind runs after this click handler returns, when selectedPosition is
                    // already -1, so the row redraws as unchecked.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = -1;
                }

                // The listener is optional and is told the new selection after every click,
                // including deselection.
                if (onShareChangeListener != null) {
                    onShareChangeListener.onSelectionChanged(selectedPosition);
                }
            }
        });
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
        ShareViewHolder holder = new ShareViewHolder(itemView);
        holder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_share_item);
        holder.rootLayout = itemView.findViewById(R.id.ll_root);
        return holder;
    }

    public void setOnShareChangeListener(OnShareChangeListener onShareChangeListener) {
        this.onShareChangeListener = onShareChangeListener;
    }

    public interface OnShareChangeListener {
        void onSelectionChanged(int selectedPosition);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public View rootLayout;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }

}
