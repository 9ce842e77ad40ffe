/*
 * Lists the user's bet records, one EsportGuessMatchGuessData per row. setData writes the chosen
 * option, stake, event title with both team names, result and bet time, and shows the change-order
 * view only for status 1. The holder keeps the bound record, so its click handler, wired through
 * the binding class, can open ESportGuessBetModifyActivity with that record's event id.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessBetModifyActivity;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessMatchGuessData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.util.DateUtils;

public class EsportGuessMatchRecordAdapter extends BaseRecyclerViewAdapter<EsportGuessMatchGuessData, EsportGuessMatchRecordAdapter.EsportGuessViewHolder> {
    public EsportGuessMatchRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public EsportGuessViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new EsportGuessViewHolder(this.inflateItemView(R.layout.item_esport_match_guess_record, parent));
    }

    @Override
    public void setData(EsportGuessViewHolder holder, int position, EsportGuessMatchGuessData data) {
        holder.guessData = data;
        // The option is read with optString by index, which does not throw when optionIndex is
        // outside the list.
        holder.tvUserSelect.setText("预测：" + data.getOption().optString(data.getOptionIndex()));
        holder.tvBetNum.setText(data.getValue());
        // The title needs at least two teams, since it reads index 0 and index 1.
        holder.tvGuessTitle.setText(data.getEventName() + "(" + data.getTeams().get(0).getTeamName() + " VS " + data.getTeams().get(1).getTeamName() + ")");
        holder.tvGuessResult.setText(data.getResult());
        // betTime is in seconds and is scaled to milliseconds before being formatted as
        // year-month-day hour:minute.
        holder.tvGuessTime.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", data.getBetTime() * 1000L));
        // Both visibilities are set explicitly because rows are recycled, and only status-1
        // records can be edited.
        if (data.getStatus() != 1) {
            holder.tvChangeOrder.setVisibility(View.GONE);
        }else {
            holder.tvChangeOrder.setVisibility(View.VISIBLE);
        }

    }

    public class EsportGuessViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_user_select)
        public TextView tvUserSelect;
        @BindView(R.id.tv_bet_num)
        public TextView tvBetNum;
        @BindView(R.id.tv_change_order)
        public TextView tvChangeOrder;
        @BindView(R.id.tv_guess_title)
        public TextView tvGuessTitle;
        @BindView(R.id.tv_guess_result)
        public TextView tvGuessResult;
        @BindView(R.id.tv_guess_time)
        public TextView tvGuessTime;
        /**
         * The record the row currently shows. Each setData replaces it, and onModifyClick reads
         * it.
         */
        public EsportGuessMatchGuessData guessData;


        public EsportGuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        /**
         * Opens the edit screen with the record's event id under the extra key "id". Clicks reach
         * this method through the binding class's listener.
         */
        @OnClick(R.id.tv_change_order)
        public void onModifyClick(View view){
            Intent intent = new Intent(EsportGuessMatchRecordAdapter.this.getContext(), ESportGuessBetModifyActivity.class);
            intent.putExtra("id", guessData.getEventId());
            EsportGuessMatchRecordAdapter.this.getContext().startActivity(intent);

        }

    }
}
