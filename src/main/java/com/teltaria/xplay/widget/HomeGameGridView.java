/*
 * Shows up to four game entries in a two-column RecyclerView, using one of two card layouts.
 * setData trims the incoming list to 0, 2 or 4 entries and copies them into the items list that
 * both inner adapters read. It then refreshes the current adapter, or installs a new adapter of
 * the kind that matches isLive. Each bound card carries its GameItem as its tag, and this view is
 * the click listener for every card, passing the tagged item on to OnItemClickListener.
 */
package com.teltaria.xplay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.GameItem;

import app.util.DisplayUtil;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeGameGridView extends RecyclerView implements View.OnClickListener {

    /**
     * Owned by this view and shared by both adapters; setData clears and refills it.
     */
    private List<GameItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    /**
     * Null until setData first receives two or more entries; afterwards it is whichever adapter
     * was installed last.
     */
    private RecyclerView.Adapter adapter;

    public HomeGameGridView(Context context) {
        super(context);
        setupLayout();
    }

    public HomeGameGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    /**
     * Runs from both constructors. It sets up two columns with 6 dp of spacing converted to
     * pixels, and prefetches 4 items to match the most setData will show.
     */
    public void setupLayout() {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setInitialPrefetchItemCount(4);
        setLayoutManager(layoutManager);
        addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dpToPx(6f)));
        // With nested scrolling off, the grid does not take part in nested scrolls and moves with
        // any scrolling parent.
        setNestedScrollingEnabled(false);
    }

    /**
     * itemList must not be null, because its size is read before any check.
     */
    public void setData(List<GameItem> itemList, boolean isLive) {
        items.clear();
        int size = itemList.size();
        // Trims the count so rows are always full: 0 or 1 gives 0, 2 gives 2, 3 gives 2, 4 gives
        // 4, and 5 or more gives 4.
        if (size < 2)  size = 0;
        if (size == 3) size = 2;
        if (size > 4) size = 4;
        // items is already cleared, so refreshing an existing adapter empties the grid; the
        // adapter type stays as it was.
        if (size <= 0) {
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }

        // addAll copies the element references, so later changes to itemList's contents do not
        // change what the grid holds.
        items.addAll(itemList.subList(0, size));
        // An adapter of the right kind is only refreshed. Switching kinds installs a new adapter,
        // and RecyclerView rebuilds its views for it.
        if (isLive) {
            if (adapter instanceof LivePlayerAdapter) adapter.notifyDataSetChanged();
            else setAdapter(adapter = new LivePlayerAdapter());
        } else {
            if (adapter instanceof GamePlayerAdapter) adapter.notifyDataSetChanged();
            else setAdapter(adapter = new GamePlayerAdapter());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when the tag is not a GameItem or no listener is set.
        if (view.getTag() instanceof GameItem && itemClickListener != null) {
            itemClickListener.onItemClick(view, (GameItem) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GameItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Builds live-room cards with the host avatar, nickname, room title and cover, order text,
     * viewer count and an optional on-board tag.
     */
    public class LivePlayerAdapter extends RecyclerView.Adapter<LivePlayerAdapter.LivePlayerViewHolder> {

        private LivePlayerAdapter() {}

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LivePlayerViewHolder holder, int position) {
            GameItem item = items.get(position);
            holder.fiAvatar.setImageURI(item.getAvatar());
            holder.tvNickname.setText(item.getNickname());
            holder.tvRoomTitle.setText(item.getRoomTitle());
            holder.fiCover.setImageURI(item.getRoomCover());
            holder.tvOrdersDesc.setText(item.getOrdersDesc());
            holder.tvViewers.setText(item.getRoomViewers());
            // The tag is hidden when its text is null or empty, so a recycled card does not keep
            // an old tag.
            holder.tvOnBoardTag.setVisibility(TextUtils.isEmpty(item.getOnBoardTag()) ? GONE : View.VISIBLE);
            holder.tvOnBoardTag.setText(item.getOnBoardTag());
            // onClick reads this tag to find which item was tapped.
            holder.itemView.setTag(item);
        }

        @NonNull
        @Override
        public LivePlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LivePlayerViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_live_player, parent, false));
        }

        /**
         * The child views are looked up by id when the holder is created, and each card sends its
         * clicks to the enclosing grid.
         */
        public class LivePlayerViewHolder extends BaseRecyclerViewHolder {

            public TextView tvNickname;
            public TextView tvOnBoardTag;
            public FrescoImage fiAvatar;

            public TextView tvRoomTitle;
            public TextView tvOrdersDesc;
            public TextView tvViewers;
            public FrescoImage fiCover;

            public LivePlayerViewHolder(View itemView) {
                super(itemView);
                fiAvatar = (FrescoImage) findView(R.id.fi_avatar);
                tvNickname = (TextView) findView(R.id.tv_nickname);
                tvRoomTitle = (TextView) findView(R.id.tv_room_title);
                tvOrdersDesc = (TextView) findView(R.id.tv_orders_desc);
                tvViewers = (TextView) findView(R.id.tv_viewers);
                tvOnBoardTag = (TextView) findView(R.id.tv_on_board_tag);
                fiCover = (FrescoImage) findView(R.id.fi_cover);
                itemView.setOnClickListener(HomeGameGridView.this);
            }
        }
    }

    /**
     * Builds player cards with a cover, nickname, discounted price per unit, an optional discount
     * message, a live badge and last-active text.
     */
    public class GamePlayerAdapter extends RecyclerView.Adapter<GamePlayerAdapter.GamePlayerViewHolder> {

        private GamePlayerAdapter() {}

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull GamePlayerViewHolder holder, int position) {
            GameItem item = items.get(position);
            holder.fiCover.setImageURI(item.getRoomCover());
            holder.tvNickname.setText(item.getNickname());
            // The price gets a ¥ prefix and the unit a slash, so "30" and "hour" show as "¥30" and
            // "/hour".
            holder.tvPrice.setText(String.format("¥%s", item.getDiscountPriceString()));
            holder.tvUnit.setText(String.format("/%s", item.getUnit()));
            holder.tvDiscountMessage.setVisibility(TextUtils.isEmpty(item.getDiscountMessage()) ? GONE : VISIBLE);
            holder.tvDiscountMessage.setText(item.getDiscountMessage());
            // The live badge is set on every bind, so recycled cards do not keep the previous
            // item's visibility.
            holder.tvLiveSign.setVisibility(item.isLive() ? View.VISIBLE : GONE);
            holder.itemView.setTag(item);
            holder.tvLastActiveTime.setText(item.getLastActiveTimeString());
        }

        @NonNull
        @Override
        public GamePlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GamePlayerViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_game_player, parent, false));
        }

        /**
         * The child views are looked up by id when the holder is created, and each card sends its
         * clicks to the enclosing grid.
         */
        public class GamePlayerViewHolder extends BaseRecyclerViewHolder {

            public TextView tvLiveSign;
            public TextView tvNickname;
            public TextView tvPrice;
            public TextView tvUnit;
            public TextView tvDiscountMessage; // 折扣信息
            public TextView tvLastActiveTime; // 最后在线时间
            public FrescoImage fiCover;

            public GamePlayerViewHolder(View itemView) {
                super(itemView);
                tvLiveSign = (TextView) findView(R.id.tv_live_sign);
                tvNickname = (TextView) findView(R.id.tv_nickname);
                tvPrice = (TextView) findView(R.id.tv_price);
                tvUnit = (TextView) findView(R.id.tv_unit);
                tvDiscountMessage = (TextView) findView(R.id.tv_discount_message);
                tvLastActiveTime = (TextView) findView(R.id.tv_last_active_time);
                fiCover = (FrescoImage) findView(R.id.fi_cover);
                itemView.setOnClickListener(HomeGameGridView.this);
            }
        }
    }
}
