/*
 * Shows one game cover per row. The base adapter inflates each row from the home game-list layout,
 * and setData only loads the item's cover address into the bound image view. The holder binds that
 * image through ButterKnife in its constructor.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.ApplyGameItem;

import com.teltaria.framework.list.BaseRecyclerViewHolder;

public class ApplyGameListAdapter
        extends BaseRecyclerViewAdapter<ApplyGameItem, ApplyGameListAdapter.GameItemHolder> {
    public ApplyGameListAdapter(Context context) {
        super(context);
    }

    @Override
    public GameItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Reuses the home game-list row layout, so that layout must contain the game_item_image
        // view the holder binds.
        return new GameItemHolder(inflateItemView(R.layout.item_home_game_list, parent));
    }

    @Override
    public void setData(GameItemHolder holder, int position, ApplyGameItem data) {
        holder.gameItemImage.setImageURI(data.getCover());
    }

    public static class GameItemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.game_item_image)
        public FrescoImage gameItemImage;

        public GameItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
