/*
 * Renders a list of orders for the user side, one row per order. Each row shows the player's
 * avatar, name and gender, the game and quantity, the price, the times, a remark and a status
 * line, with connect, cancel, confirm-completion and review buttons. onCreateDataViewHolder builds
 * an ItemHolder that binds its views and attaches the adapter's listeners once, and setData fills
 * it for each position. Each button is tagged with the row's OrderInfoData so a shared listener
 * can find its order, and the status decides which single action button, if any, is visible.
 * Styles are reset before the status switch because holders are reused.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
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

public class UserOrderListAdapter extends BaseRecyclerViewAdapter<OrderInfoData, UserOrderListAdapter.ItemHolder> {

    /**
     * Opens a chat with the order's player, not the customer, and passes the order id under
     * "orderId". The order is read from the tag set in setData.
     */
    private View.OnClickListener connectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderInfoData data = (OrderInfoData) v.getTag();
            // No tag means setData has not yet bound this button, so the click is ignored.
            if (data == null) {
                return;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put("orderId", data.getOrderId());
            ComponentManager.getComponent(IZhanqiComponent.class).openChat(getContext(), data.getPlayerUid(), map);
        }
    };
    /**
     * 取消订单的点击事件
     */
    private View.OnClickListener cancelOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * 完成确认的点击事件
     */
    private View.OnClickListener completeConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * 点评的点击事件
     */
    private View.OnClickListener reviewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public UserOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new UserOrderListAdapter.ItemHolder(inflateItemView(R.layout.item_order_list_user, parent));
    }

    /**
     * These setters affect only holders created afterwards, because each ItemHolder reads the
     * listener once in its constructor. Set them before the list is first shown.
     */
    public void setCancelOrderListener(View.OnClickListener cancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener;
    }

    public void setCompleteConfirmListener(View.OnClickListener completeConfirmListener) {
        this.completeConfirmListener = completeConfirmListener;
    }

    public void setReviewListener(View.OnClickListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    @Override
    public void setData(ItemHolder holder, int position, OrderInfoData data) {
        // Uses the same create-time format as the player list: year/month/day hour:minute inside
        // the order_create_time string.
        holder.tvOrderCreateTime.setText(getContext().getString(R.string.order_create_time, DateUtils.formatTimestamp("yyyy/MM/dd HH:mm", data.getCreatedTime())));
        holder.tvStatus.setText(OrderStatusUtil.getStatusText(data.getStatus()));
        holder.fiAvatar.setImageURI(data.getAvatar() + "-big");
        holder.tvNickname.setText(data.getNickname());
        holder.ivGender.setImageResource(UserLevelUtil.getGenderResId(data.getGender()));
        // Example: "Chess" with quantity 2 gives "Chess x2". The price line below is a yuan sign
        // before the total as formatted by PriceUtils.
        holder.tvGameName.setText(String.format("%s x%d", data.getOrderGameName(), data.getQuantity()));
        holder.tvOrderStartTime.setText(data.getOrderStartTimeString());
        holder.tvOrderPrice.setText(String.format("¥%s", PriceUtils.formatPrice(data.getTotalPrice())));
        // Each button gets the current order as its tag on every bind, so a recycled holder acts
        // on the order it now shows.
        holder.tvConnect.setTag(data);
        holder.tvCancelOrder.setTag(data);
        // Visibility follows the status: cancel for 2, complete-confirm for 4, review for 5. Every
        // other status hides all three, and no status shows two at once.
        holder.tvCancelOrder.setVisibility(data.getStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.tvCompleteConfirm.setTag(data);
        holder.tvCompleteConfirm.setVisibility(data.getStatus() == 4 ? View.VISIBLE : View.GONE);
        holder.tvReview.setTag(data);
        holder.tvReview.setVisibility(data.getStatus() == 5 ? View.VISIBLE : View.GONE);
        holder.tvRemark.setText(getContext().getString(R.string.order_list_remark, data.getRemark()));
        holder.tvRemark.setVisibility(data.hasRemark() ? View.VISIBLE : View.GONE);
        // These are the defaults for a reused holder. A status with no case below, such as 2 or 5,
        // keeps a light status color and an empty, title-colored detail line.
        holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_D_content_color_lingt));
        holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_B_title_color));
        holder.tvOrderStatus.setText("");
        // Example: status 8 leaves tvStatus light and shows the refund-finished text in red.
        // Status 13 sets the detail color back to the light color and shows the expired text. The
        // order of the cases does not matter, since every case ends with break.
        switch (data.getStatus()) {
            case 1:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                break;
            case 3:
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_canceled);
                break;
            case 7:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_refunding);
                break;
            case 8:
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_refund_finished);
                break;
            case 9:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.xplay_error_red));
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_refund_refused);
                break;
            case 10:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_appealing);
                break;
            case 11:
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_appeal_finished);
                break;
            case 12:
                holder.tvOrderStatus.setText(R.string.order_status_desc_user_appeal_refused);
                break;
            case 13:
                holder.tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_D_content_color_lingt));
                holder.tvOrderStatus.setText(R.string.order_status_desc_expired);
                break;
            case 4:
                holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                break;
        }
    }

    /**
     * These static accessors read the adapter's context or the current listener fields; the
     * holder's constructor calls the listener ones.
     */
    public static Context contextOf(UserOrderListAdapter paramOuterClass) {
        return paramOuterClass.getContext();
    }

    public static View.OnClickListener getConnectListener(UserOrderListAdapter paramOuterClass) {
        return paramOuterClass.connectListener;
    }

    public static View.OnClickListener getCancelOrderListener(UserOrderListAdapter paramOuterClass) {
        return paramOuterClass.cancelOrderListener;
    }

    public static View.OnClickListener getCompleteConfirmListener(UserOrderListAdapter paramOuterClass) {
        return paramOuterClass.completeConfirmListener;
    }

    public static View.OnClickListener getReviewListener(UserOrderListAdapter paramOuterClass) {
        return paramOuterClass.reviewListener;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind; unlike the player-side holder, it has no
     * fan badges.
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
        @BindView(3057)
        public TextView tvCancelOrder;
        @BindView(3068)
        public TextView tvCompleteConfirm;
        @BindView(3156)
        public TextView tvReview;
        @BindView(3155)
        public TextView tvRemark;
        @BindView(3137)
        public TextView tvOrderStatus;
        @BindView(3136)
        public TextView tvOrderStartTime;

        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // All four listeners are attached once per holder. The tags set in setData decide
            // which order they act on.
            tvConnect.setOnClickListener(getConnectListener(UserOrderListAdapter.this));
            tvCancelOrder.setOnClickListener(getCancelOrderListener(UserOrderListAdapter.this));
            tvCompleteConfirm.setOnClickListener(getCompleteConfirmListener(UserOrderListAdapter.this));
            tvReview.setOnClickListener(getReviewListener(UserOrderListAdapter.this));
        }
    }
}
