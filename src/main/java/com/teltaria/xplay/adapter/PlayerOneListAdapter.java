/*
 * Shows game items as player cards that also carry a skill title and tag. A click on a card opens
 * the detail screen of the item at that position, by game item id. Each holder finds its eight
 * views once. setData writes the cover, nickname, price, unit, discount note, live badge, skill
 * title and tag for each row.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.GameItemDetailActivity;
import com.teltaria.xplay.bean.GameItem;

import com.teltaria.framework.list.BaseRecyclerViewHolder;

public class PlayerOneListAdapter extends BaseRecyclerViewAdapter<GameItem, PlayerOneListAdapter.PlayerOneHolder> {
    public PlayerOneListAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // The position is resolved against the current data when the click happens.
                GameItem gameItem = getFromDataSource(position);
                GameItemDetailActivity.start(getContext(), gameItem.getGameItemId());
            }
        });
    }

    @Override
    public PlayerOneHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new PlayerOneHolder(inflateItemView(R.layout.item_list_player_one, parent));
    }

    @Override
    public void setData(PlayerOneHolder holder, int position, GameItem data) {
        holder.coverImage.setImageURI(data.getRoomCover());
        holder.nickname.setText(data.getNickname());
        // With a discount price string of "18" and a unit of "game", the two views read "¥18" and
        // "/game".
        holder.price.setText(String.format("¥%s", data.getDiscountPriceString()));
        holder.unit.setText(String.format("/%s", data.getUnit()));
        // Hidden for a null or empty discount message. It is set on each bind because the holder
        // may have shown another row's message.
        holder.discountMessage.setVisibility(TextUtils.isEmpty(data.getDiscountMessage()) ? View.GONE : View.VISIBLE);
        holder.discountMessage.setText(data.getDiscountMessage());
        // The live badge follows isLive on every bind, for the same reuse reason.
        holder.liveSign.setVisibility(data.isLive() ? View.VISIBLE : View.GONE);
        holder.skillTitle.setText(data.getGameItemTitle());
        holder.skillTag.setText(data.getGameItemTag());
    }

    public class PlayerOneHolder extends BaseRecyclerViewHolder {
        public TextView skillTitle;
        public TextView skillTag;
        public TextView liveSign;
        public TextView nickname;
        public TextView price;
        public TextView unit;
        public TextView discountMessage;
        public FrescoImage coverImage;

        /**
         * Each id must exist in the row layout, since the casts apply to the views found here.
         */
        public PlayerOneHolder(View itemView) {
            super(itemView);
            skillTitle = (TextView) findView(R.id.tv_skill_title);
            skillTag = (TextView) findView(R.id.tv_skill_tag);
            liveSign = (TextView) findView(R.id.tv_live_sign);
            nickname = (TextView) findView(R.id.tv_nickname);
            price = (TextView) findView(R.id.tv_price);
            unit = (TextView) findView(R.id.tv_unit);
            discountMessage = (TextView) findView(R.id.tv_discount_message);
            coverImage = (FrescoImage) findView(R.id.fi_cover);
        }
    }
}
