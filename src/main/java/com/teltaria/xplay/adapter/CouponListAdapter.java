/*
 * Lists coupons in one of two modes chosen with setSelectMode. In select mode, rows get enabled
 * and disabled section headers, greyed text for disabled coupons, and a read-only check box that
 * is ticked when the coupon's id equals the stored selection. Otherwise, rows show a use button
 * that opens the coupon's jump URL through SchemeRouter. Both setters rebind every row with
 * notifyDataSetChanged. The holder records each text view's original colors when it is created, so
 * applyEnabledState can restore them.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.Coupon;

import com.teltaria.xplay.util.PriceUtils;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import g.i.a.navigation.SchemeRouter;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponListAdapter extends BaseRecyclerViewAdapter<Coupon, CouponListAdapter.ItemHolder> {

    private boolean selectMode = false;
    /**
     * One listener serves every row's use button. It reads the coupon from the view tag that
     * setData writes outside select mode, and does nothing when the tag is missing or the coupon
     * has no jump URL.
     */
    private View.OnClickListener useClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Coupon coupon = (Coupon) v.getTag();
            if (coupon == null) return;
            if (TextUtils.isEmpty(coupon.getUseJumpUrl())) return;
            SchemeRouter.handleUrlScheme(getContext(), coupon.getUseJumpUrl());
        }
    };
    /**
     * setData compares this value with each coupon's id, not with the row index; it starts at 0.
     */
    private int selectedPosition = 0;

    public CouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.item_coupon_list, parent));
    }

    @Override
    public void setData(ItemHolder holder, int position, Coupon data) {
        holder.tvCouponName.setText(data.getName());
        holder.tvCouponDiscount.setText(String.format("¥%s", PriceUtils.formatPrice(data.getValue())));
        holder.tvAvailableAmount.setText(data.getCondition());
        holder.tvExpiredTime.setText(getContext().getString(R.string.coupon_expired_time,
                DateUtils.formatTimestamp("yyyy/MM/dd", data.getExpiredTime())));
        holder.tvUseCondition.setText(getContext().getString(R.string.coupon_use_condition, data.getUseRange()));

        // The check box shows only in select mode. The title is hidden first, so a recycled row
        // never keeps a header from an earlier item.
        holder.cbSelected.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.tvTitle.setVisibility(View.GONE);
        if (selectMode) {
            boolean lastEnabled = true;
            // The first row has no predecessor, so lastEnabled stays true for it.
            if (position - 1 >= 0) {
                lastEnabled = getFromDataSource(position - 1).isEnabled();
            }
            holder.tvTitle.setVisibility(View.GONE);
            // Headers appear where the enabled state changes. The first row gets the enabled
            // header if it is enabled, and a disabled row gets the disabled header when the row
            // before it is enabled. For enabled, enabled, disabled, disabled, the headers land on
            // rows 0 and 2. A disabled first row gets the disabled header, because lastEnabled
            // defaults to true.
            if (position == 0 && data.isEnabled()) {
                holder.tvTitle.setText("可用红包");
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_B_title_color));
                holder.tvTitle.setVisibility(View.VISIBLE);
            } else if (lastEnabled && !data.isEnabled()) {
                holder.tvTitle.setText("不可用红包");
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_E_content_color_auxiliary));
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
            holder.applyEnabledState(data.isEnabled());
            // Only a coupon whose id equals selectedPosition is ticked, and only enabled coupons
            // show the box at all.
            holder.cbSelected.setChecked(data.getId() == selectedPosition);
            holder.cbSelected.setVisibility(data.isEnabled() ? View.VISIBLE : View.GONE);
        } else {
            // Outside select mode, setEnabled(0) is called on the coupon item itself, so the item
            // changes, not only the row's look.
            data.setEnabled(0);
            // The use button shows only for a coupon that is not expired and has a non-empty jump
            // URL. The tag lets the shared listener find this row's coupon.
            holder.tvUseCoupon.setVisibility(!data.isExpired() && !TextUtils.isEmpty(data.getUseJumpUrl()) ? View.VISIBLE : View.GONE);
            holder.tvUseCoupon.setTag(data);
        }
        // The expired mark is updated in both modes, after the mode-specific work.
        holder.ivExpired.setVisibility(data.isExpired() ? View.VISIBLE : View.GONE);
    }

    public void setSelectMode(boolean isSelect) {
        selectMode = isSelect;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPos) {
        this.selectedPosition = selectedPos;

        notifyDataSetChanged();
    }

    /**
     * An inner class, so the constructor can attach the adapter's useClickListener and
     * applyEnabledState can reach the adapter's context.
     */
    public class ItemHolder extends BaseRecyclerViewHolder {
        public List<TextView> selectableViews;
        public List<ColorStateList> colorStates = new ArrayList<>();

        @BindView(R.id.tv_title)
        public TextView tvTitle;//标题
        @BindView(R.id.tv_coupon_discount)
        public TextView tvCouponDiscount;//优惠券面额
        @BindView(R.id.tv_available_amount)
        public TextView tvAvailableAmount;//使用条件
        @BindView(R.id.tv_coupon_name)
        public TextView tvCouponName;//优惠券名称
        @BindView(R.id.tv_expired_time)
        public TextView tvExpiredTime;//过期时间
        @BindView(R.id.cb_selected)
        public CheckBox cbSelected;//是否被选择
        @BindView(R.id.tv_use_coupon)
        public TextView tvUseCoupon;//去使用
        @BindView(R.id.iv_expired)
        public ImageView ivExpired;//过期
        @BindView(R.id.tv_use_condition)
        public TextView tvUseCondition;//使用范围

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The check box is made non-interactive, so its checked state changes only through
            // setData.
            cbSelected.setEnabled(false);
            cbSelected.setClickable(false);
            cbSelected.setFocusable(false);
            // colorStates is filled in this same order, so index i of both lists refers to the
            // same view; applyEnabledState depends on that pairing.
            selectableViews = Arrays.asList(tvCouponDiscount, tvAvailableAmount, tvCouponName, cbSelected, tvUseCondition);
            for (TextView textView : selectableViews) {
                colorStates.add(textView.getTextColors());
            }
            tvUseCoupon.setOnClickListener(useClickListener);
        }

        /**
         * Enabled restores each view's recorded colors; disabled paints all five views with the
         * auxiliary color. Both branches set every view, so a recycled holder always ends with
         * colors that match the current coupon.
         */
        public void applyEnabledState(boolean enabled) {
            for (int i = 0; i < selectableViews.size(); i++) {
                if (enabled) {
                    selectableViews.get(i).setTextColor(colorStates.get(i));
                } else {
                    selectableViews.get(i).setTextColor(ContextCompat.getColor(CouponListAdapter.this.getContext(), R.color.lv_E_content_color_auxiliary));
                }
            }
        }
    }
}
