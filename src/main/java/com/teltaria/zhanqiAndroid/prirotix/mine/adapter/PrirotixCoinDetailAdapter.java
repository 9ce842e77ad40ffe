/*
 * Binds coin transaction records to rows of item_prirotix_coin_detail. For each record, setData
 * fills the description template from the record's custom actions in order and then sets the time,
 * coins and remaining coins on the holder's four views.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.live.model2.TransactionRecord;
import app.recycler.ItemViewHolder;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Lists coin transactions: filled-in description, time, the record's coins amount and the coins left.
 */
public class PrirotixCoinDetailAdapter extends BaseRecyclerViewAdapter<TransactionRecord, PrirotixCoinDetailAdapter.CoinsDetailHolder> {

    public PrirotixCoinDetailAdapter(Context context) { super(context); }

    @Override
    public CoinsDetailHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new CoinsDetailHolder(inflateItemView(R.layout.item_prirotix_coin_detail, parent));
    }

    @Override
    public void setData(CoinsDetailHolder holder, int position, TransactionRecord transaction) {
        String text = transaction.getCustomText().getText();
        List<TransactionRecord.CustomText.CustomAction> actions = transaction.getCustomText().getCustom();
        // Each action title fills the next remaining placeholder in list order: "Sent [##] to
        // [##]" with titles Rose and Ann becomes "Sent Rose to Ann"; extra titles change nothing,
        // and too few leave "[##]" in the text.
        for (int i = 0; i < actions.size(); ++i) {
            text = fillName(text, actions.get(i).getTitle());
        }
        holder.tvName.setText(text);
        holder.tvTime.setText(transaction.getCreatedAtText());
        holder.tvValue.setText(transaction.getCoins());
        holder.tvRest.setText(transaction.getHasCoins());
    }

    public class CoinsDetailHolder extends ItemViewHolder {
        @BindView(R.id.tv_name) public TextView tvName;
        @BindView(R.id.tv_time) public TextView tvTime;
        @BindView(R.id.tv_value) public TextView tvValue;
        @BindView(R.id.tv_rest) public TextView tvRest;

        public CoinsDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Replaces the first "[##]" placeholder with the given name
    private String fillName(String text, String name) {
        // Skips the regex work once no placeholder is left.
        if (!text.contains("[##]"))
            return text;
        // quoteReplacement keeps a "$" or "\" in a name literal instead of being read as a group
        // reference.
        return text.replaceFirst("\\[##\\]", Matcher.quoteReplacement(name));
    }
}
