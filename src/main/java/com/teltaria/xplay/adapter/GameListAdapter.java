/*
 * Shows game items as clickable player cards. The constructor registers an item-click handler that
 * reads the item at the clicked position and opens its detail screen by game item id. Each card's
 * views are looked up once, when its holder is created. setData then fills them with the cover,
 * nickname, price, unit, discount note, live badge and last-active text.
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

public class GameListAdapter extends BaseRecyclerViewAdapter<GameItem, GameListAdapter.GameItemHolder> {
    public GameListAdapter(Context context) {
        super(context);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // getFromDataSource resolves the position when the click happens, so the handler
                // follows the adapter's current data rather than what was bound earlier.
                GameItemDetailActivity.start(getContext(), getFromDataSource(position).getGameItemId());
            }
        });
    }

    @Override
    public GameItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new GameItemHolder(inflateItemView(R.layout.item_game_player, parent));
    }

    @Override
    public void setData(GameItemHolder holder, int position, GameItem data) {
        holder.coverImage.setImageURI(data.getRoomCover());
        holder.nickname.setText(data.getNickname());
        // Price and unit go in separate views: a discount price string of "25" and a unit of
        // "hour" show as "¥25" and "/hour".
        holder.price.setText(String.format("¥%s", data.getDiscountPriceString()));
        holder.unit.setText(String.format("/%s", data.getUnit()));
        // Visibility is set on every bind because holders are reused. A row whose discount text is
        // null or empty hides the view; any other row shows it.
        holder.discountMessage.setVisibility(TextUtils.isEmpty(data.getDiscountMessage()) ? View.GONE : View.VISIBLE);
        holder.discountMessage.setText(data.getDiscountMessage());
        holder.liveSign.setVisibility(data.isLive() ? View.VISIBLE : View.GONE);
        holder.lastActiveTime.setText(data.getLastActiveTimeString());
    }

    public class GameItemHolder extends BaseRecyclerViewHolder {
        public TextView liveSign;
        public TextView nickname;
        public TextView lastActiveTime;
        public TextView price;
        public TextView unit;
        public TextView discountMessage;
        public FrescoImage coverImage;

        /**
         * The views are found once per holder, so setData only changes their content.
         */
        public GameItemHolder(View itemView) {
            super(itemView);
            liveSign = (TextView) findView(R.id.tv_live_sign);
            nickname = (TextView) findView(R.id.tv_nickname);
            lastActiveTime = (TextView) findView(R.id.tv_last_active_time);
            price = (TextView) findView(R.id.tv_price);
            unit = (TextView) findView(R.id.tv_unit);
            discountMessage = (TextView) findView(R.id.tv_discount_message);
            coverImage = (FrescoImage) findView(R.id.fi_cover);
        }
    }
}
