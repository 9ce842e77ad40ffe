/*
 * Renders a list of orders for the player side, one row per order. Each row shows the customer's
 * avatar, name and gender, the game and quantity, the price, the times, a remark, fan badges and a
 * status line, plus connect and accept buttons. onCreateDataViewHolder inflates the row and builds
 * an ItemHolder, whose constructor binds the views and attaches the adapter's click listeners
 * once; setData then fills the holder for each position. The buttons carry the row's OrderInfoData
 * as their view tag, so one shared listener per button can tell which order was tapped. Because
 * holders are reused, setData and bindFansData reset colors, text and visibility before applying
 * values for the current status.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.OrderInfoData;

import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.util.DateUtils;
import com.teltaria.xplay.util.PriceUtils;
import com.teltaria.xplay.bean.UserLevelUtil;
import com.teltaria.xplay.util.OrderStatusUtil;

import java.util.Map;

public class PlayerOrderListAdapter extends BaseRecyclerViewAdapter<OrderInfoData, PlayerOrderListAdapter.ItemHolder> {

    /**
     * Opens a chat with the order's customer and passes the order id in the extras map under
     * "orderId". The order comes from the tag that setData put on the button.
     */
    private View.OnClickListener connectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderInfoData data = (OrderInfoData) v.getTag();
            // A button that setData has not yet bound carries no tag, so the click is ignored.
            if (data == null) {
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("orderId", data.getOrderId());
            ComponentManager.getComponent(IZhanqiComponent.class).openChat(getContext(), data.getCustomerUid(), map);
        }
    };
    /**
     * 接单的点击事件
     */
    private View.OnClickListener acceptListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public PlayerOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new PlayerOrderListAdapter.ItemHolder(inflateItemView(R.layout.item_order_list_player, parent));
    }

    /**
     * Call this before the first holder is created. Each ItemHolder puts the listener on its
     * button in its constructor, so holders that already exist keep the old listener.
     */
    public void setAcceptListener(View.OnClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public void setData(ItemHolder holder, int position, OrderInfoData data) {
        // The created time is formatted as year/month/day hour:minute and placed into the
        // order_create_time string resource.
        holder.tvOrderCreateTime.setText(getContext().getString(R.string.order_create_time, DateUtils.formatTimestamp("yyyy/MM/dd HH:mm", data.getCreatedTime())));
        holder.tvStatus.setText(OrderStatusUtil.getStatusText(data.getStatus()));
        // Asks for the larger avatar variant by appending "-big" to the avatar URL.
        holder.fiAvatar.setImageURI(data.getAvatar() + "-big");
        holder.tvNickname.setText(data.getNickname());
        holder.ivGender.setImageResource(UserLevelUtil.getGenderResId(data.getGender()));
        // Example: game name "Chess" with quantity 3 shows as "Chess x3".
        holder.tvGameName.setText(String.format("%s x%d", data.getOrderGameName(), data.getQuantity()));
        holder.tvOrderStartTime.setText(data.getOrderStartTimeString());
        // The price text is a yuan sign followed by the total as formatted by PriceUtils.
        holder.tvOrderPrice.setText(String.format("¥%s", PriceUtils.formatPrice(data.getTotalPrice())));
        // The tags are rewritten on every bind, so a recycled holder's buttons point at the order
        // it now shows, not the one it showed before.
        holder.tvConnect.setTag(data);
        holder.tvAccept.setTag(data);
        // The accept button is shown only for status 2.
        holder.tvAccept.setVisibility(data.getStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.tvRemark.setText(getContext().getString(R.string.order_list_remark, data.getRemark()));
        // The remark text is always set, but it is shown only when hasRemark is true.
        holder.tvRemark.setVisibility(data.hasRemark() ? View.VISIBLE : View.GONE);
        holder.bindFansData(data.getUserFansData());
        // These are the defaults for a reused holder: a light status color and an empty,
        // title-colored detail line. The switch below overrides only what a status needs, and a
        // status with no case, such as 5, keeps these defaults.
        holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_D_content_color_lingt));
        holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_B_title_color));
        holder.tvOrderStatus.setText("");
        // Example: status 3 leaves tvStatus light and turns tvOrderStatus red with the
        // player-canceled text. Status 8 keeps tvStatus light and the detail line title-colored,
        // and shows only the refund-refused text.
        switch (data.getStatus()) {
            case 1:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                break;
            case 2:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                break;
            case 3:
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_canceled);
                break;
            case 4:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                break;
            case 7:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_refunding);
                break;
            case 8:
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_refund_refused);
                break;
            case 9:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_refund_finished);
                break;
            case 10:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_appealing);
                break;
            case 11:
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_appeal_finished);
                break;
            case 12:
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_player_appeal_refused);
                break;
            case 13:
                holder.tvOrderStatus.setText(R.string.order_status_desc_expired);
                break;
        }
    }

    /**
     * These static accessors return the adapter's context, or the current value of a listener
     * field. The holder's constructor calls the listener ones, so each holder gets whatever
     * listener is set at the moment it is built.
     */
    public static Context contextOf(PlayerOrderListAdapter paramOuterClass) {
        return paramOuterClass.getContext();
    }

    public static Context contextForSlevel(PlayerOrderListAdapter paramOuterClass) {
        return paramOuterClass.getContext();
    }

    public static Context contextForFansLevel(PlayerOrderListAdapter paramOuterClass) {
        return paramOuterClass.getContext();
    }

    public static Context contextForGuard(PlayerOrderListAdapter paramOuterClass) {
        return paramOuterClass.getContext();
    }

    public static View.OnClickListener getConnectListener(PlayerOrderListAdapter paramOuterClass) {
        return paramOuterClass.connectListener;
    }

    public static View.OnClickListener getAcceptListener(PlayerOrderListAdapter paramOuterClass) {
        return paramOuterClass.acceptListener;
    }

    /**
     * Holds one row's views. Its fields are filled by ButterKnife.bind, and it also draws the
     * customer's fan badges.
     */
    public class ItemHolder extends BaseRecyclerViewHolder {
        @BindView(3109)
        public TextView tvOrderCreateTime;
        @BindView(3165)
        public TextView tvStatus;
        @BindView(2565)
        public FrescoImage fiAvatar;
        @BindView(3102)
        public TextView tvNickname;
        @BindView(2645)
        public ImageView ivGender;
        @BindView(3090)
        public TextView tvGameName;
        @BindView(3133)
        public TextView tvOrderPrice;
        @BindView(3070)
        public TextView tvConnect;
        @BindView(3043)
        public TextView tvAccept;
        @BindView(3155)
        public TextView tvRemark;
        @BindView(3137)
        public TextView tvOrderStatus;
        @BindView(3136)
        public TextView tvOrderStartTime;
        @BindView(2577)
        public FrescoImage fiSlevel;
        @BindView(2567)
        public FrescoImage fiFansLevel;
        @BindView(2571)
        public FrescoImage fiGuard;

        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The listeners are attached once per holder, not on every bind; the tags set in
            // setData tell them which order a tap belongs to.
            tvConnect.setOnClickListener(getConnectListener(PlayerOrderListAdapter.this));
            tvAccept.setOnClickListener(getAcceptListener(PlayerOrderListAdapter.this));
        }

        /**
         * Hides all three badges first, so a recycled row never keeps icons from a previous order;
         * with null fan data they all stay hidden. Each badge is shown only when the component
         * returns a non-null URL or drawable for it, so any subset of the three may appear.
         */
        public void bindFansData(OrderInfoData.FansData fansData) {
            fiSlevel.setVisibility(View.GONE);
            fiFansLevel.setVisibility(View.GONE);
            fiGuard.setVisibility(View.GONE);
            if (fansData == null) {
                return;
            }
            // The slevel icon URL depends on both the position value and the slevel value from the
            // fan data.
            String slevelUrl = ComponentManager.getComponent(IZhanqiComponent.class).getSlevelIconUrl(contextForSlevel(PlayerOrderListAdapter.this), fansData.getPos(), fansData.getSlevel());
            Drawable fansLevelDrawable = ComponentManager.getComponent(IZhanqiComponent.class).getFansLevelDrawable(contextForFansLevel(PlayerOrderListAdapter.this), fansData.getFansLevel(), fansData.getFansTitle());
            String guardUrl = ComponentManager.getComponent(IZhanqiComponent.class).getGuardIconUrl(contextForGuard(PlayerOrderListAdapter.this), fansData.getGuard());
            if (slevelUrl != null) {
                fiSlevel.setVisibility(View.VISIBLE);
                fiSlevel.setImageURI(slevelUrl);
            }
            if (fansLevelDrawable != null) {
                fiFansLevel.setVisibility(View.VISIBLE);
                fiFansLevel.setImageDrawable(fansLevelDrawable);
            }
            if (guardUrl != null) {
                fiGuard.setVisibility(View.VISIBLE);
                fiGuard.setImageURI(guardUrl);
            }
        }
    }
}
