/*
 * Binds each billing entry to a list row. The base adapter calls onCreateDataViewHolder to inflate
 * a row, then setData for each position. setData picks the amount's color and sign, then chooses
 * the icon and title text from the entry's type. The context kept from the constructor supplies
 * the tint for the refund prefix, and the holder gets its views through ButterKnife.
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

import app.bean.BillAccount;
import com.teltaria.xplay.util.PriceUtils;
import com.teltaria.framework.list.BaseRecyclerViewHolder;

public class AccountDetailListAdapter
        extends BaseRecyclerViewAdapter<BillAccount.BillItem, AccountDetailListAdapter.AccountItemHolder> {
    private Context context;

    public AccountDetailListAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public AccountItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new AccountItemHolder(inflateItemView(R.layout.item_account_detail, parent));
    }

    @Override
    public void setData(AccountItemHolder holder, int position, BillAccount.BillItem data) {
        holder.tvCreatTime.setText(data.getCreateTime());
        holder.tvGameName.setText(data.getGameName());
        // Only strictly positive amounts get the main color; zero and negative amounts share the
        // title color.
        if (data.getAmount() > 0) {
            holder.tvUserTotalPrice.setTextColor(
                    getContext().getResources().getColor(R.color.lv_A_main_color));
        } else {
            holder.tvUserTotalPrice.setTextColor(
                    getContext().getResources().getColor(R.color.lv_B_title_color));
        }
        String price;
        // A positive amount gets an explicit plus sign, so an amount that formats as 12.50 shows
        // +12.50; any other amount is shown exactly as PriceUtils formats it.
        if (data.getAmount() > 0) {
            price = "+" + PriceUtils.formatPrice(data.getAmount());
        } else {
            price = PriceUtils.formatPrice(data.getAmount());
        }
        // A zero amount still shows whether it was an expense or an income
        if (price.equals("0.00")) {
            // Only text that is exactly 0.00 reaches this branch, which a positive amount never
            // does because it already carries a plus. The expense flag then decides between -0.00
            // and +0.00.
            if (data.isExpense()) {
                price = "-" + price;
            } else {
                price = "+" + price;
            }
        }
        holder.tvUserTotalPrice.setText(price);

        // The type is compared by calling equals on the returned value, so every entry must carry
        // a non-null type. A value matching none of the four known types falls through to the
        // user's avatar and name.
        if (data.getType().equals("refund")) {
            holder.fiAvatar.setImageResource(R.drawable.ic_refund);
            String name = "[退款]" + data.getUserName();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
            // The span covers indices 0 to 4, exactly the four-character bracketed prefix, so only
            // the prefix is tinted and the user name keeps its normal color.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.lv_D_content_color_lingt)),
                    0,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvUserName.setText(spannableStringBuilder);

        } else if (data.getType().equals("cash")) {
            holder.fiAvatar.setImageResource(R.drawable.ic_withdrawal);
            holder.tvUserName.setText("余额提现");
        } else if (data.getType().equals("cash_failed")) {
            holder.fiAvatar.setImageResource(R.drawable.ic_withdrawal);
            holder.tvUserName.setText("提现失败");
        } else if (data.getType().equals("pay")) {
            holder.fiAvatar.setImageResource(R.drawable.ic_recharge);
            holder.tvUserName.setText("下单充值");
        } else {
            // The -big suffix is appended to the avatar address, so an avatar value x loads x-big.
            holder.fiAvatar.setImageURI(data.getAvatar()+"-big");
            holder.tvUserName.setText(data.getUserName());
        }

    }

    /**
     * A static holder, so it holds no adapter reference; its constructor binds the annotated
     * fields through ButterKnife before setData touches them.
     */
    public static class AccountItemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_user_total_price)
        public TextView tvUserTotalPrice;
        @BindView(R.id.tv_game_name)
        public TextView tvGameName;
        @BindView(R.id.tv_creat_time)
        public TextView tvCreatTime;

        public AccountItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
