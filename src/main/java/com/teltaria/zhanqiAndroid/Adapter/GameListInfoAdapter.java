/*
 * Lists game categories, each row holding a title and a four-column grid driven by its own
 * GameInfoAdapter. Binding a row first pushes this adapter's edit mode and that category's
 * subscribed game ids down to the inner adapter, then hands it the category's games. It also
 * records the position the category was bound at. refreshCategory uses that record to redraw one
 * category after a subscription change.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameListBean;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GameListInfoAdapter extends BaseRecyclerViewAdapter<GameListBean, GameListInfoAdapter.GameListInfoHolder> {

    /**
     * Maps a category id to the last position it was bound at. It is filled only in setData, so a
     * category that has not been bound yet has no entry.
     */
    private SparseIntArray positionByCategoryId;
    private RecyclerView.RecycledViewPool sharedViewPool;
    private List<GameListInfo> subscribedList = new ArrayList<>();
    private boolean editMode;

    public GameListInfoAdapter(Context context) {
        super(context);
        positionByCategoryId = new SparseIntArray();
    }

    /**
     * Filters subscribedList by category id. For example, entries (cid 2, game 5), (cid 3, game 8)
     * and (cid 2, game 9) give [5, 9] for cid 2, and an unknown cid gives an empty list.
     */
    private List<Integer> getSubscribedGameIds(int cid) {
        List<Integer> result = new ArrayList<>();
        for (GameListInfo info : subscribedList) {
            if (cid == info.cid)
                result.add(info.gameId);
        }
        return result;
    }

    public void refreshCategory(GameListInfo info) {

        // -1 marks a category that was never bound, and in that case nothing is redrawn.
        int position = this.positionByCategoryId.get(info.cid, -1);
        if (position != -1)
            notifyItemChanged(position);
    }

    @Override
    public GameListInfoHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new GameListInfoHolder(inflateItemView(R.layout.game_list_info_item_layout, parent));
    }

    @Override
    public void setData(GameListInfoHolder holder, int position, GameListBean data) {

        holder.tvGameCategory.setText(data.getName());
        // The inner adapter only stores these two values, so they are set before it receives the
        // new games.
        holder.gameInfoAdapter.setEditMode(editMode);
        List<Integer> subscribedIds = getSubscribedGameIds(data.getId());
        holder.gameInfoAdapter.setSubscribedIds(subscribedIds);
        holder.gameInfoAdapter.setDataSource(data.getGameList());

        // Clears the bottom padding when a holder that has padding, or that last sat at the final
        // position, is now bound somewhere else. With 5 items, a holder moved from position 4 to 2
        // loses its padding, while one bound at 4 keeps it.
        if ((holder.itemView.getPaddingBottom() != 0 || holder.getOldPosition() == getItemCount() - 1)
                && holder.getLayoutPosition() != getItemCount() - 1) {

            holder.itemView.setPadding(0, 0, 0, 0);
        }

        holder.setItemPosition(position);

        positionByCategoryId.put(data.getId(), position);
    }

    /**
     * Unlike setSubscribedList, this redraws every row, which pushes the new mode into each inner
     * grid.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Stores the list without notifying; the rows read it only when they are next bound.
     */
    public void setSubscribedList(List<GameListInfo> subscribedList) {
        this.subscribedList = subscribedList;
    }


    public class GameListInfoHolder extends ItemViewHolder {
        public GameInfoAdapter gameInfoAdapter;
        @BindView(R.id.tv_game_category)
        public TextView tvGameCategory;
        @BindView(R.id.rcv_game_list)
        public RecyclerView rcvGameList;

        public GameListInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupGameList();
        }

        private void setupGameList() {
            // Each row holder builds its grid and inner adapter once, so recycled rows reuse them
            // and setData only swaps their data.
            GridLayoutManager layoutManager = new GridLayoutManager(GameListInfoAdapter.this.getContext(), 4);
            this.rcvGameList.setLayoutManager(layoutManager);
            gameInfoAdapter = new GameInfoAdapter(GameListInfoAdapter.this.getContext());
            rcvGameList.setAdapter(gameInfoAdapter);
        }
    }

}
