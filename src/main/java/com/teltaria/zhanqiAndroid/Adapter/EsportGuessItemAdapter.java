/*
 * Shows a mixed list of guess events, where each EsportGuessData.Event's type picks one of three
 * row layouts: 0 is a group header, 2 is a start-time line, and any other value is a guessable
 * match row. getItemViewType reads the type, onCreateDataViewHolder inflates the matching holder,
 * and setData fills it only when holder class and data type agree. Match rows keep their event in
 * the holder, so a tap on a status-1 event either opens login or posts a BetEvent to the default
 * EventBus. Rows are recycled, so setData resets visibility and drawables before applying
 * status-specific changes.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import com.teltaria.framework.account.LoginStateUtil;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.EsportGuessDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.util.DateUtils;

public class EsportGuessItemAdapter extends BaseRecyclerViewAdapter<EsportGuessData.Event, ItemViewHolder> {


    private BaseActivity activity;

    public EsportGuessItemAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Returns the event's raw type, and onCreateDataViewHolder treats any value other than 0 or 2
     * as a match row.
     */
    @Override
    public int getItemViewType(int position) {
        return getDataSource().get(position).getType();
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TitleViewHolder(inflateItemView(R.layout.item_esport_guess_title, parent));
            case 2:
                return new TimeViewHolder(inflateItemView(R.layout.item_esport_guess_time, parent));
            case 1:
            default:
                return new EsportGuessViewHolder(inflateItemView(R.layout.item_esport_guess, parent));
        }

    }

    @Override
    public void setData(ItemViewHolder holder, int position, EsportGuessData.Event data) {

        // Holder class and data type must both match. An item of type 5, for example, gets a
        // match-row holder from onCreateDataViewHolder but is filled by none of these branches.
        if (holder instanceof TitleViewHolder && data.getType() == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tvTitle.setText(data.getGroupName());
        }

        if (holder instanceof TimeViewHolder && data.getType() == 2) {
            TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
            // startTime is in seconds. The L suffix keeps the product in long arithmetic, so 90
            // becomes 90000 milliseconds with no int overflow for large values.
            timeViewHolder.tvTime.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", data.getStartTime() * 1000L) + " 开启");
        }
        if (holder instanceof EsportGuessViewHolder && data.getType() == 1) {
            EsportGuessViewHolder viewHolder = (EsportGuessViewHolder) holder;
            viewHolder.event = data;
            viewHolder.tvMatchTitle.setText(data.getEventName());
            // Index 0 of the option and odds lists fills the team-1 views and index 1 fills the
            // team-2 views, so both lists need at least two entries.
            viewHolder.tvNameTeam1.setText(data.getOption().get(0));
            viewHolder.tvNameTeam2.setText(data.getOption().get(1));
            viewHolder.tvGuessPercent1.setText("动态赔率：" + data.getOdds().get(0));
            viewHolder.tvGuessPercent2.setText("动态赔率：" + data.getOdds().get(1));
            // The time label and both team icons are reset first, because a recycled row may still
            // show a previous event. The status and bet checks below turn back on only what
            // applies.
            viewHolder.tvMatchTime.setVisibility(View.GONE);
            viewHolder.tvNameTeam1.setCompoundDrawables(null, null, null, null);
            viewHolder.tvNameTeam2.setCompoundDrawables(null, null, null, null);
            // Status 1 puts the deadline in tvBetEndTime and status 2 puts it in the time label,
            // while 3 and 4 change only the badge. Any other value changes neither the badge text
            // nor its background.
            switch (data.getStatus()) {
                case 1:
                    viewHolder.tvMatchStatus.setText("可预测");
                    viewHolder.tvMatchStatus.setBackgroundResource(R.drawable.button_esport_guess_bet_submit);
                    viewHolder.tvBetEndTime.setText(data.getDateline());
                    break;
                case 2:
                    viewHolder.tvMatchStatus.setText("未开始");
                    viewHolder.tvMatchStatus.setBackgroundResource(R.drawable.button_esport_guess_status_end);
                    viewHolder.tvMatchTime.setText(data.getDateline());
                    viewHolder.tvMatchTime.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    viewHolder.tvMatchStatus.setText("结算中");
                    viewHolder.tvMatchStatus.setBackgroundResource(R.drawable.button_esport_guess_status_end);
                    break;

            }
            // A non-negative optionIndex means a bet already exists, so the time label is
            // overwritten with the placed-bet text and the chosen team gets a marker.
            if (data.getOptionIndex() >= 0 ) {
                viewHolder.tvMatchTime.setText("已下注");
                viewHolder.tvMatchTime.setVisibility(View.VISIBLE);

                // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                // sized to its minimum width and height first.
                Drawable drawable= androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_esport_guess_target);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Index 0 marks team 1 on the right of its name and index 1 marks team 2 on the
                // left. An index above 1 shows the placed-bet label but no marker.
                if (data.getOptionIndex() == 0){
                    viewHolder.tvNameTeam1.setCompoundDrawables(null, null, drawable, null);
                } else if (data.getOptionIndex() == 1) {
                    viewHolder.tvNameTeam2.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    /**
     * Row holder for one guessable event. Its view fields are filled through ButterKnife.bind by
     * the matching binding class.
     */
    public class EsportGuessViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_match_title)
        public TextView tvMatchTitle;
        @BindView(R.id.tv_bet_end_time)
        public TextView tvBetEndTime;
        @BindView(R.id.tv_name_team_1)
        public TextView tvNameTeam1;
        @BindView(R.id.tv_guess_percent1)
        public TextView tvGuessPercent1;
        @BindView(R.id.ll_team1)
        public LinearLayout llTeam1;
        @BindView(R.id.tv_match_status)
        public TextView tvMatchStatus;
        @BindView(R.id.tv_match_time)
        public TextView tvMatchTime;
        @BindView(R.id.tv_name_team_2)
        public TextView tvNameTeam2;
        @BindView(R.id.tv_guess_percent2)
        public TextView tvGuessPercent2;
        @BindView(R.id.ll_team2)
        public LinearLayout llTeam2;

        /**
         * setData sets this on every bind of a type-1 item and the click listener reads it, so a
         * tap acts on the event currently shown.
         */
        public EsportGuessData.Event event;

        public EsportGuessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // One listener is attached per holder when it is created. It reads event at click time
            // rather than capturing an item, so it stays correct as the holder is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only status-1 events react to a tap. If login is needed the user is sent to
                    // LoginActivity; otherwise a BetEvent with index 0 and this event is posted
                    // for subscribers.
                    if (event.getStatus() == 1) {
                        if (LoginStateUtil.needsLogin()){
                            LoginActivity.launch(EsportGuessItemAdapter.this.getContext());
                        }else {

                            EsportGuessDetailActivity.BetEvent betEvent = new EsportGuessDetailActivity.BetEvent();
                            betEvent.index = 0;
                            betEvent.event = event;
                            // post the selected event to the event bus
                            org.greenrobot.eventbus.EventBus.getDefault().post(betEvent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Header holder that shows the group name of a type-0 item.
     */
    public class TitleViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a type-2 item, which shows the formatted start time followed by a fixed suffix.
     */
    public class TimeViewHolder extends ItemViewHolder {

        @BindView(R.id.tv_time)
        public TextView tvTime;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
