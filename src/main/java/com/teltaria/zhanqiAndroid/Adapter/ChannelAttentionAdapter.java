/*
 * Drives a RecyclerView of game channels that can be reordered by drag, removed by swipe and
 * switched into an edit mode with add or remove badges on each item. Drag callbacks only move rows
 * on screen and record positions in moves. The stored list is reordered once, when the drag ends,
 * from the first recorded start to the last recorded target, and is then saved if the adapter was
 * built with change rights. Clicks go to the abstract onItemClick and onRemoveClick that
 * subclasses implement. isAttentionBar picks the remove badge and themed title color, or the add
 * badge and a black title.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.GameChannelCache;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import ui.touch.ItemTouchViewHolder;
import ui.touch.SwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelAttentionAdapter extends RecyclerView.Adapter<ChannelAttentionAdapter.ItemViewHolder> implements SwipeAdapter {
    /**
     * Held by reference, so dismissals, moves and addGame all change the list that was passed to
     * the constructor.
     */
    private  List<GameListInfo> gameList;
    /**
     * Flat pairs of from and to positions from onItemMove during the current drag. The list is
     * cleared when a drag starts and read when it ends.
     */
    private List<Integer> moves = new ArrayList<>();
    private Context context;
    private boolean isAttentionBar;

    public ChannelAttentionAdapter(Context context, List<GameListInfo> gameList, boolean hasChangeableRight, boolean isAttentionBar) {
        this.gameList = gameList;
        this.context = context;
        this.hasChangeableRight = hasChangeableRight;
        this.isAttentionBar = isAttentionBar;
    }

    /**
     * A null or empty url leaves the image view untouched, so a recycled row keeps its previous
     * icon.
     */
    private void loadImage(FrescoImage view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setImageURI(url);
    }

    // Moves the dragged item from the first recorded position to the last one
    private void applyMove() {
        int len = moves.size();
        if (len < 2) {
            return;
        }
        // Example: dragging from 1 past 2 to 3 records [1, 2, 2, 3], so the item at 1 is removed
        // and reinserted at 3. Removing first shifts later items left by one, which is why
        // endSelected indexes the shortened list.
        int startSelected = moves.get(0);
        int endSelected = moves.get(len - 1);
        GameListInfo gameListInfo = gameList.get(startSelected);
        gameList.remove(startSelected);
        gameList.add(endSelected, gameListInfo);
        saveChannels();
    }

    /**
     * Sets couldBeRemoved on every item and rebinds all rows, so onBindViewHolder shows or hides
     * each badge.
     */
    public void setEditMode(boolean enable) {
        if (enable) {
            for (GameListInfo info : gameList) {
                info.couldBeRemoved = true;
            }
        } else {
            for (GameListInfo info : gameList) {
                info.couldBeRemoved = false;
            }
        }
        notifyDataSetChanged();
    }

    public abstract void onRemoveClick(GameListInfo gameListInfo, int position, final int gamePosition);
    public abstract void onItemClick(GameListInfo gameListInfo, int position, final int gamePosition);
    /**
     * Set once in the constructor; it decides whether saveChannels writes anything.
     */
    private boolean hasChangeableRight;

    /**
     * Writes the current order to the local channel cache only when the adapter has change rights.
     * Otherwise changes stay in memory.
     */
    public void saveChannels() {
        if (hasChangeableRight) {
            GameChannelCache.saveLocalChannels(gameList);
        }
    }



    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_attention, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder vh, final int position) {
        final GameListInfo info = gameList.get(position);
        vh.itemTitle.setText(info.gameName);
        loadImage(vh.itemImage, info.gameIcon);
        // Both click handlers pass 0 as gamePosition and the holder's position at click time.
        vh.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(info,vh.getAdapterPosition(), 0);
            }
        });
        vh.itemRemoveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemoveClick(info,vh.getAdapterPosition(), 0);
            }
        });
        // Exactly one of the three badge branches applies to each row. A removable item on the
        // attention bar gets the remove image, a removable item elsewhere gets the add image, and
        // any other item has its badge hidden. Each state is set explicitly because rows are
        // recycled.
        if (info.couldBeRemoved && isAttentionBar) {
            vh.itemRemoveImage.setVisibility(View.VISIBLE);
            vh.itemRemoveImage.setImageResource(R.drawable.channel_attention_item_remove_selector);
        }
        if (info.couldBeRemoved && !isAttentionBar) {
            vh.itemRemoveImage.setVisibility(View.VISIBLE);
            vh.itemRemoveImage.setImageResource(R.drawable.channel_attention_item_add_selector);
        }
        if (!info.couldBeRemoved) {
            vh.itemRemoveImage.setVisibility(View.GONE);
        }
        if (!isAttentionBar) {
            vh.itemTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        } else {
            vh.itemTitle.setTextColor(ContextCompat.getColor(context, R.color.channel_attention_game_name));

        }
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    /**
     * Removes the item from the backing list at once, unlike moves, which reach the list only when
     * the drag is cleared.
     */
    @Override
    public void onItemDismiss(int position) {
        gameList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
        moves.add(fromPosition);
        moves.add(toPosition);
        return true;
    }

    /**
     * Appends the item and rebinds all rows without calling saveChannels, so the cache changes
     * only on the next finished drag or an explicit save.
     */
    public void addGame(GameListInfo gameListInfo) {
        gameList.add(gameListInfo);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @BindView(R.id.iv_channel_attention_item_image)
        public FrescoImage itemImage;
        @BindView(R.id.tv_channel_attention_item_title)
        public TextView itemTitle;
        @BindView(R.id.iv_channel_attention_item_remove)
        public ImageView itemRemoveImage;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClear() {
            itemView.clearAnimation();
            applyMove();
        }

        @Override
        public void onItemSelected() {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_pop_up);
            itemView.startAnimation(animation);
            moves.clear();
        }
    }

}
