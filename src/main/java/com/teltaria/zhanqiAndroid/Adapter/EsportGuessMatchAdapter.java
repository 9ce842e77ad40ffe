/*
 * Lists guessable matches with one row per EsportGuessMatchData, all in a single layout. setData
 * copies the match name, the first two teams' logos and names, a state badge and the match
 * dateline into the holder, whose views are bound in its constructor.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessMatchData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class EsportGuessMatchAdapter extends BaseRecyclerViewAdapter<EsportGuessMatchData, EsportGuessMatchAdapter.EsportGuessViewHolder> {

    public EsportGuessMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public EsportGuessViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new EsportGuessViewHolder(inflateItemView(R.layout.item_esport_guess_match, parent));
    }

    @Override
    public void setData(EsportGuessViewHolder holder, int position, EsportGuessMatchData data) {

        holder.tvMatchTitle.setText(data.getName());
        // Teams at index 0 and 1 fill the team-1 and team-2 views, so the list must hold at least
        // two teams.
        holder.fiIconTeam1.setImageURI(data.getTeams().get(0).getLogo());
        holder.tvNameTeam1.setText(data.getTeams().get(0).getTeamName());
        holder.fiIconTeam2.setImageURI(data.getTeams().get(1).getLogo());
        holder.tvNameTeam2.setText(data.getTeams().get(1).getTeamName());
        // Both branches set the badge text and background, so a recycled row never keeps the
        // previous match's badge. A started match is labelled as open for prediction.
        if (!data.isStart()) {
            holder.tvOngoing.setText("未开始");
            holder.tvOngoing.setBackgroundResource(R.drawable.button_esport_guess_status_end);

        } else {
            holder.tvOngoing.setText("可预测");
            holder.tvOngoing.setBackgroundResource(R.drawable.search_tab_selected_bg);

        }

        // The dateline string is shown as received, with no formatting.
        holder.tvMatchTime.setText(data.getDateline());


    }

    public class EsportGuessViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_match_title)
        public TextView tvMatchTitle;
        @BindView(R.id.tv_name_team_2)
        public TextView tvNameTeam2;
        @BindView(R.id.tv_name_team_1)
        public TextView tvNameTeam1;
        @BindView(R.id.fi_icon_team_1)
        public FrescoImage fiIconTeam1;
        @BindView(R.id.fi_icon_team_2)
        public FrescoImage fiIconTeam2;
        @BindView(R.id.ll_team1)
        public LinearLayout llTeam1;
        @BindView(R.id.ll_team2)
        public LinearLayout llTeam2;
        @BindView(R.id.tv_match_score)
        public TextView tvMatchScore;
        @BindView(R.id.tv_ongoing)
        public TextView tvOngoing;
        @BindView(R.id.tv_match_time)
        public TextView tvMatchTime;

        public EsportGuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
