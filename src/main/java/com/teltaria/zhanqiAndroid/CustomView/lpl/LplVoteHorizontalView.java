/*
 * Shows a horizontal voting panel for two teams, each team's players laid out in a five-column
 * grid. The user picks one player, steps the vote count through 1, 5 and 10, and presses the vote
 * button. updateVoteInfo reads the shared LiveRoomInfo singleton, caches both teams in team1 and
 * team2, and selects player id 0. selectPlayer then marks the matching player in both lists,
 * records selectedTeamId and selectedPlayerId, and pushes the lists back into the two adapters.
 * The vote button reads those fields and voteCount, so no vote can pass until updateVoteInfo has
 * loaded both teams and a matching player is selected.
 */
package com.teltaria.zhanqiAndroid.CustomView.lpl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.LplTeamOneAdatper;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;

import app.live.model.LiveEventAction;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LplVoteHorizontalView extends RelativeLayout {

    private View rootView;
    private Unbinder unbinder;
    /**
     * Set only when the constructor receives an Activity, and null otherwise. It is held weakly so
     * this view does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Always 1, 5 or 10; only the minus and plus buttons change it.
     */
    private int voteCount = 1;

    /**
     * Updated by updateVoteInfo for non-negative values only; updateGoldIcon leaves it alone.
     */
    private long userGoldNum;

    private LplTeamOneAdatper redTeamAdapter;
    private LplTeamOneAdatper blueTeamAdapter;

    /**
     * Cached by updateVoteInfo. selectPlayer does nothing while either team is null or has no
     * players.
     */
    private LiveRoomInfo.TeamInfo.TeamBean team1,team2;

    /**
     * Receives the selected player id, the vote count and that player's team id once the vote
     * button passes its check.
     */
    public void submitVote(int playerId, int voteNumber, int teamId){}

    /**
     * Every constructor calls initView, so bindings and adapters exist before any update method is
     * used.
     */
    public LplVoteHorizontalView(Context context) {
        super(context);
        initView(context);
    }

    public LplVoteHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LplVoteHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LplVoteHorizontalView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @BindView(R.id.tv_user_coin_no)
    public TextView tvUserCoinNo;

    @BindView(R.id.tv_lpl_bind_accout)
    public TextView tvLplBindAccout;

    @BindView(R.id.tv_red_team_name)
    public TextView tvRedTeamName;

    @BindView(R.id.rcv_team_red)
    public RecyclerView rcvTeamRed;

    @BindView(R.id.tv_blue_team_name)
    public TextView tvBlueTeamName;

    @BindView(R.id.rcv_team_blue)
    public RecyclerView rcvTeamBlue;

    @BindView(R.id.tv_vote_reduce)
    public TextView tvVoteReduce;

    @BindView(R.id.tv_vote_no)
    public TextView tvVoteNo;

    @BindView(R.id.tv_vote_plus)
    public TextView tvVotePlus;

    @BindView(R.id.iv_lpl_vote)
    public ImageView ivLplVote;

    private void initView(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<Activity>((Activity) context);
        }

        // Binding has to happen before the RecyclerView setup below, which uses the bound fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lpl_vote_horizontal, this, true);
        unbinder = ButterKnife.bind(this, rootView);

        //创建adapter
        redTeamAdapter = new LplTeamOneAdatper(context);
        // Five columns per row, so a five-player team fills exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,5);
        rcvTeamRed.setLayoutManager(layoutManager);
        rcvTeamRed.setAdapter(redTeamAdapter);
        rcvTeamRed.setNestedScrollingEnabled(false);
        rcvTeamRed.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除上下阴影

        //给红队各个item设置点击事件，从tag中获取对应的球员id
        redTeamAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View v, int position) {

                // Each item view must carry an Integer tag under id_lpl_vote; a missing tag fails
                // when it is unboxed here. selectPlayer searches both teams, so the same handling
                // serves both grids.
                int playerId = (int) v.getTag(R.id.id_lpl_vote);
                LplVoteHorizontalView.this.selectPlayer(playerId);
            }
        });


        blueTeamAdapter = new LplTeamOneAdatper(context);
        layoutManager = new GridLayoutManager(context,5);
        rcvTeamBlue.setLayoutManager(layoutManager);
        rcvTeamBlue.setAdapter(blueTeamAdapter);
        rcvTeamBlue.setNestedScrollingEnabled(false);
        rcvTeamBlue.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除上下阴影

        blueTeamAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View v, int position) {
                int playerId = (int) v.getTag(R.id.id_lpl_vote);
                LplVoteHorizontalView.this.selectPlayer(playerId);
            }
        });


    }

    /**
     * 投票界面刷新
     */
    public void updateVoteInfo(long coinNo){

        //更新coin图标
        if (coinNo >= 0){
            // A negative coinNo skips only this block. For example, -1 leaves the coin text and
            // userGoldNum unchanged while the team data still refreshes.
            userGoldNum = coinNo;
            tvUserCoinNo.setText(""+LplVoteVerticalView.formatCount(coinNo));
        }


        LiveRoomInfo.TeamInfo teamInfo = LiveRoomInfo.getInstance().teamInfo;
        if (teamInfo == null){
            // Without team info, a toast is shown and team1, team2 and the current selection keep
            // their previous values.
            Toast.makeText(getContext(),"获取不到对战信息,请退出重进!",Toast.LENGTH_SHORT).show();
            return;
        }

        //更新lpl账号绑定
        if (LiveRoomInfo.getInstance().isBindLivePlatform){
            tvLplBindAccout.setText("查看玩法");
        }else{
            tvLplBindAccout.setText("绑定账号");
        }


        // If either team comes back null, the names and the selection are not refreshed.
        // selectPlayer will then do nothing until both teams are present.
        team1 = teamInfo.getTeam1();
        team2 = teamInfo.getTeam2();
        if (team1 == null || team2 == null){
            return;
        }

        //更新team name
        tvRedTeamName.setText(team1.getTeamDes());
        tvBlueTeamName.setText(team2.getTeamDes());

        //默认选中第0号球员
        selectPlayer(0);
    }

    /**
     * 根据绑定状态更新按钮文字
     */
    public void setBindAccountText(boolean isBindLivePlatform){
        // Applies the same wording rule as updateVoteInfo, for callers that only change the
        // binding state.
        if (isBindLivePlatform){
            tvLplBindAccout.setText("查看玩法");
        }else{
            tvLplBindAccout.setText("绑定账号");
        }
    }


    /**
     * 投票界面: 更新coin图标
     */
    public void updateGoldIcon(long coinNo){
        // Negative values are ignored.
        if (coinNo >= 0){
            Log.d("LiveActivty_LplMessage", "updateGoldIcon 横"+coinNo);
            tvUserCoinNo.setText(""+LplVoteVerticalView.formatCount(coinNo));
        }
    }

    // 当前选中的队伍和球员
    private int selectedTeamId = 0;
    /**
     * Both stay 0 when no player matches. The vote button treats a team id of 0 as no selection.
     */
    private int selectedPlayerId = 0;

    //点击修改data中的某一个模块的状态
    public void selectPlayer(int playerId){

        // Reset first, so a failed lookup or an early return below leaves no stale selection from
        // an earlier call.
        selectedTeamId = 0; //重置
        selectedPlayerId = 0; //重置

        //数据需要update成功
        if (team1 == null || team1.getPlayerInfo() == null || team1.getPlayerInfo().size() == 0){
            return;
        }
        if (team2 == null || team2.getPlayerInfo() == null || team2.getPlayerInfo().size() == 0){
            return;
        }

        //RED
        for (LiveRoomInfo.TeamInfo.PlayerInfoBean item : team1.getPlayerInfo()) {

            //球员id对应
            if (item.getPlayerID() == playerId){
                // Every non-matching player is unset. For example, selectPlayer(7) with player 7
                // on blue clears all red flags and sets selectedTeamId to blue's team id.
                item.setSelected(true);
                selectedTeamId = team1.getTeamID();
                selectedPlayerId = item.getPlayerID();
            }else{
                item.setSelected(false);
            }
        }

        //BLUE
        for (LiveRoomInfo.TeamInfo.PlayerInfoBean item : team2.getPlayerInfo()) {

            //球员id对应
            if (item.getPlayerID() == playerId){
                // Blue is scanned after red, so if both teams held the same id, blue's team id and
                // player would be the ones kept.
                item.setSelected(true);
                selectedTeamId = team2.getTeamID();
                selectedPlayerId = item.getPlayerID();
            }else{
                item.setSelected(false);
            }
        }

        // Handing the lists back makes both grids redraw with the new selected flags.
        redTeamAdapter.setDataSource(team1.getPlayerInfo());
        blueTeamAdapter.setDataSource(team2.getPlayerInfo());

    }


    //clickView
    @OnClick({R.id.tv_lpl_bind_accout, R.id.tv_vote_reduce, R.id.tv_vote_plus,R.id.iv_lpl_vote})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_lpl_bind_accout:
                // Posts an event for another component to act on; this view does nothing else
                // here.
                EventBus.getDefault().post(new LiveEventAction("change_lpl_bind_account"));
                break;


            case R.id.tv_vote_reduce:
                // At 1, minus does nothing. At 5 it drops to 1 and greys out minus; at 10 it drops
                // to 5 with both buttons enabled.
                if (voteCount == 1){
                    return;
                }

                if (voteCount == 5){
                    voteCount = 1;
                    tvVoteNo.setText("1");

                    //设置选票数
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_unable);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);

                }else if (voteCount == 10){
                    voteCount = 5;
                    tvVoteNo.setText("5");

                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                }

                break;

            case R.id.tv_vote_plus:
                // Plus steps 1 to 5 and 5 to 10, greying out plus at 10. At 10 no branch matches
                // and nothing changes.
                if (voteCount == 1){
                    voteCount = 5;
                    tvVoteNo.setText("5");

                    //设置选票数
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);

                }else if (voteCount == 5){
                    voteCount = 10;
                    tvVoteNo.setText("10");

                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_unable);

                }
                break;

            case R.id.iv_lpl_vote:

                // A team id of 0 means selectPlayer found no matching player, so no vote is sent.
                if (selectedTeamId == 0 || selectedTeamId == 0){
                    return;
                }
                // For example, after selecting player 7 on team 3 and pressing plus twice, this
                // calls submitVote(7, 10, 3).
                submitVote(selectedPlayerId,voteCount,selectedTeamId);
                break;

        }
    }
}
