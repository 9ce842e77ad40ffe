/*
 * Lists subscribed game channels in a RecyclerView built on the shared base adapter, with drag to
 * reorder, swipe to remove and an edit mode that shows a remove icon on every row. onItemMove
 * swaps the two data items at each step, so the list follows the screen during a drag rather than
 * being reordered at its end. Taps go to an optional OnItemClickListener, with the position
 * translated through getDataPosition.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import com.teltaria.framework.list.BaseRecyclerViewHolder;

import ui.touch.ItemTouchViewHolder;
import ui.touch.SwipeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelSubscribedAdapter
        extends BaseRecyclerViewAdapter<GameListInfo, ChannelSubscribedAdapter.SubscribedHolder>
        implements SwipeAdapter {

    private boolean editMode = false;
    /**
     * Collects from and to pairs during a drag and is cleared when a new drag starts.
     */
    private List<Integer> moves = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ChannelSubscribedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onItemDismiss(int position) {
        // Converts the adapter position to a data index with getDataPosition before removing and
        // notifying the base adapter.
        getDataSource().remove(getDataPosition(position));
        notifyDataRemoved(getDataPosition(position));
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
        moves.add(fromPosition);
        moves.add(toPosition);
        // Swapping at each step keeps the order in line with the screen. A drag from 0 to 2
        // arrives as moves 0 to 1, then 1 to 2, and the two swaps leave the dragged item at index
        // 2.
        Collections.swap(getDataSource(), fromPosition, toPosition);
        return true;
    }

    @Override
    public SubscribedHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new SubscribedHolder(inflateItemView(R.layout.channel_subscribed_item_layout, null));
    }

    @Override
    public void setData(SubscribedHolder holder, int position, GameListInfo data) {
        holder.tvGameName.setText(data.gameName);
        // Both branches set visibility, so a recycled row does not keep the state of an earlier
        // mode.
        if (editMode) {
            holder.ivRemove.setVisibility(View.VISIBLE);
        } else {
            holder.ivRemove.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row so that setData shows or hides each remove icon.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class SubscribedHolder extends BaseRecyclerViewHolder implements ItemTouchViewHolder {
        @BindView(R.id.tv_game_name)
        public TextView tvGameName;
        @BindView(R.id.iv_remove)
        public ImageView ivRemove;

        public SubscribedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reads the layout position at click time, so a row moved by a drag reports where it
            // sits now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ChannelSubscribedAdapter.this.getDataPosition(getLayoutPosition()));
                    }
                }
            });
        }

        @Override
        public void onItemClear() {
            itemView.clearAnimation();
        }

        @Override
        public void onItemSelected() {
            Animation animation = AnimationUtils.loadAnimation(ChannelSubscribedAdapter.this.getContext(), R.anim.item_pop_up);
            itemView.startAnimation(animation);
            moves.clear();
        }
    }
}
