/*
 * Lists a user's skills, one UserSkillItemData per row, showing a game icon, a name and a price
 * per unit. setData applies the rebate percentage to the price, formats the result, and colors the
 * price portion red. The holder only stores views and reacts to no input.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.UserSkillItemData;

import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.xplay.util.PriceUtils;

public class XPlayUserSkillAdapter extends BaseRecyclerViewAdapter<UserSkillItemData, XPlayUserSkillAdapter.SkillHolder> {
    public XPlayUserSkillAdapter(Context context) {
        super(context);
    }

    @Override
    public SkillHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new SkillHolder(inflateItemView(R.layout.item_price_settings, parent));
    }

    @Override
    public void setData(SkillHolder holder, int position, UserSkillItemData item) {
        holder.fiGameIcon.setImageURI(item.getIcon());
        holder.tvGameName.setText(item.getName());
        // The price is multiplied by the rebate percentage and divided by 100, so price 2000 with
        // rebate 80 gives 1600. That result is formatted, and 元 and /unit are appended.
        String priceDesc = String.format("%s/%s", PriceUtils.formatPrice(item.getPrice() * item.getRebateNumber() / 100) + "元", item.getUnit());
        SpannableStringBuilder style = new SpannableStringBuilder(priceDesc);
        // The red span runs up to the first slash, covering the price and 元 but leaving the unit
        // uncolored.
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_red)), 0, priceDesc.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvPriceDesc.setText(style);
    }

    /**
     * Declared static, so it holds no adapter reference. It has no handler that would need one.
     */
    public static class SkillHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.fi_game_icon)
        public FrescoImage fiGameIcon;
        @BindView(R.id.tv_game_name)
        public TextView tvGameName;
        @BindView(R.id.tv_price_desc)
        public TextView tvPriceDesc;

        public SkillHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
