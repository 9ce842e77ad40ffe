/*
 * A LinearLayout that inflates the vertical vote panel, binds its child views through ButterKnife,
 * and shows three grids: red team, blue team and commentators. bindData reads the match from the
 * LiveRoomInfo singleton and turns each commentator into a PlayerInfoBean. It then calls
 * selectPlayer, which marks at most one selected item per list, records the selected team and
 * player, and refreshes the adapters; grid clicks feed the item's tag back into selectPlayer. The
 * plus and minus buttons move voteCount along a fixed ladder. The paid and free vote buttons
 * combine voteCount with the stored selection and call vote. bindData must run before a selection
 * can take effect, since selectPlayer needs both teams and the commentator list.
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
import android.widget.LinearLayout;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LplVoteVerticalView extends LinearLayout {


    @BindView(R.id.tv_red_team_name)
    public TextView tvRedTeamName;
    @BindView(R.id.tv_blue_team_name)
    public TextView tvBlueTeamName;
    @BindView(R.id.rcv_team_red)
    public RecyclerView rcvTeamRed;
    @BindView(R.id.rcv_team_blue)
    public RecyclerView rcvTeamBlue;
    @BindView(R.id.tv_user_coin_no)
    public TextView tvUserCoinNo;
    @BindView(R.id.tv_vote_reduce)
    public TextView tvVoteReduce;
    @BindView(R.id.tv_vote_no)
    public TextView tvVoteNo;
    @BindView(R.id.tv_vote_plus)
    public TextView tvVotePlus;
    @BindView(R.id.tv_lpl_bind_accout)
    public TextView tvLplBindAccout;
    @BindView(R.id.iv_lpl_vote)
    public ImageView ivLplVote;
    private LplTeamOneAdatper adapterRed; //红方队伍
    private LplTeamOneAdatper adapterBlue; //蓝方队伍
    private LplTeamOneAdatper adapterSpeaker; //解说
    /**
     * Written only by selectPlayer and read by the two vote buttons. selectedPlayerId holds either
     * a team player's ID or a commentator's ID.
     */
    private int selectedTeamId;
    private int selectedPlayerId;
    /**
     * initView and bindData both set this to 10, so the initial 1 is replaced before any click.
     */
    private int voteCount = 1;
    private LiveRoomInfo.TeamInfo.TeamBean teamRed;
    private LiveRoomInfo.TeamInfo.TeamBean teamBlue;
    private List<LiveRoomInfo.TeamInfo.PlayerInfoBean> speakers; //解说数据
    private List<LiveRoomInfo.TeamInfo.Cmt> cmts;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Set only by bindData from a non-negative value; updateUserGold changes the label but not
     * this field.
     */
    private long userGold; //用户的总金豆
    private WeakReference<Activity> activityRef;
    @BindView(R.id.tv_free_vote_num)
    public TextView tvFreeVoteNum;
    @BindView(R.id.iv_lpl_free_vote)
    public ImageView ivLplFreeVote;
    @BindView(R.id.rcv_team_speaker)
    public RecyclerView rcvTeamSpeaker;
    /**
     * Passed as the last argument of vote: the free-vote button sends VOTE_TYPE_FREE and the paid
     * button sends VOTE_TYPE_PAID.
     */
    public static final int  VOTE_TYPE_FREE = 19;
    public static final int  VOTE_TYPE_PAID = 17;
    public int freeVoteNum = 0;  // 当前用户剩余的免费票数


    public LplVoteVerticalView(Context context) {
        super(context);
        initView(context);

    }

    public LplVoteVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LplVoteVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LplVoteVerticalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // The Activity is held weakly so this view does not keep it alive; any other kind of
        // context leaves activityRef null.
        if (context instanceof Activity) {
            activityRef = new WeakReference<>(((Activity) context));
        }
        // Attaching to this makes the layout's children part of this view. The bind must follow
        // the inflate because the @BindView fields stay null until then, and they are used right
        // below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lpl_vote_vertical, this, true);
        unbinder = ButterKnife.bind(this, rootView);

        //初始化RecyclerView
        adapterRed = new LplTeamOneAdatper(context);
        // Each of the three grids shows five items per row, leaves nested scrolling to its parent,
        // and has overscroll effects turned off.
        GridLayoutManager gridLayoutManagerRed = new GridLayoutManager(context, 5);
        rcvTeamRed.setLayoutManager(gridLayoutManagerRed);

        rcvTeamRed.setAdapter(adapterRed);
        rcvTeamRed.setNestedScrollingEnabled(false);
        rcvTeamRed.setOverScrollMode(OVER_SCROLL_NEVER);
        adapterRed.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int i) {
                // The clicked item must carry an Integer tag under id_lpl_vote that holds the
                // player ID; a missing tag would throw on unboxing. The same pattern repeats for
                // the blue and commentator grids.
                int tag = (int) view.getTag(R.id.id_lpl_vote);
                selectPlayer(tag);
            }
        });


        adapterBlue = new LplTeamOneAdatper(context);
        GridLayoutManager gridLayoutManagerBlue = new GridLayoutManager(context, 5);
        rcvTeamBlue.setLayoutManager(gridLayoutManagerBlue);

        rcvTeamBlue.setAdapter(adapterBlue);
        rcvTeamBlue.setNestedScrollingEnabled(false);
        rcvTeamBlue.setOverScrollMode(OVER_SCROLL_NEVER);
        adapterBlue.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int i) {
                int tag = (int) view.getTag(R.id.id_lpl_vote);
                selectPlayer(tag);
            }
        });

        adapterSpeaker = new LplTeamOneAdatper(context);
        GridLayoutManager gridLayoutManagerSpeak = new GridLayoutManager(context, 5);
        rcvTeamSpeaker.setLayoutManager(gridLayoutManagerSpeak);

        rcvTeamSpeaker.setAdapter(adapterSpeaker);
        rcvTeamSpeaker.setNestedScrollingEnabled(false);
        rcvTeamSpeaker.setOverScrollMode(OVER_SCROLL_NEVER);
        adapterSpeaker.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int i) {
                int tag = (int) view.getTag(R.id.id_lpl_vote);
                selectPlayer(tag);
            }
        });

        // Starts the stepper at 10 with both buttons enabled, the same state bindData restores.
        voteCount = 10;
        tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
        tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);


    }

    /**
     * Shortens counts of ten thousand or more into 万 units. At or above 1,000,000, or on an exact
     * multiple of 10,000, the quotient is rounded: 1,234,567 gives 123万 and 30,000 gives 3万.
     * Otherwise the exact quotient is cut, not rounded, to one decimal: 12,345 gives 1.2万 and
     * 19,990 gives 1.9万. If the cut leaves .0, as 10,050 does with 1.0, the rounded whole number
     * 1万 is returned. Values under 10,000, negatives included, come back unchanged.
     */
    public static String formatCount(long rawCount) {
        if (rawCount < 10000)
            return String.valueOf(rawCount);
        float fvalue = (float) (rawCount / 10000.0);
        if (fvalue >= 100 || rawCount % 10000 == 0) {
            return Math.round(fvalue) + "万";
        } else {
            // valueOf(rawCount, 4) divides by 10^4 exactly in decimal, so the truncation works on
            // the true digits rather than on the float fvalue.
            String temp = "" + BigDecimal.valueOf(rawCount, 4).setScale(1, BigDecimal.ROUND_DOWN);
            if (temp.endsWith(".0")) {
                return Math.round(fvalue) + "万";
            } else {
                return temp + "万";
            }
        }
    }

    /**
     * 绑定数据，加载显示
     */
    public void bindData(long userGold) {
        // A negative value leaves both the stored gold and its label untouched.
        if (userGold >= 0) {
            this.userGold = userGold;
            tvUserCoinNo.setText("" + formatCount(userGold));
        }
        // The stepper is reset before the team check, so it returns to 10 even when no match data
        // is available.
        voteCount = 10;
        tvVoteNo.setText("10");
        tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
        tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);

        // Team data comes from the LiveRoomInfo singleton and must be filled before this call;
        // when it is null only a toast is shown.
        LiveRoomInfo.TeamInfo teamInfo = LiveRoomInfo.getInstance().teamInfo;
        if (teamInfo == null) {
            Toast.makeText(getContext(), "获取不到对战信息,请退出重进!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (LiveRoomInfo.getInstance().isBindLivePlatform) {
            tvLplBindAccout.setText("查看玩法");
        } else {
            tvLplBindAccout.setText("绑定账号");
        }

        teamRed = teamInfo.getTeam1();
        teamBlue = teamInfo.getTeam2();
        cmts = teamInfo.getCmt();
        // If either team is missing, speakers is not rebuilt and selectPlayer is not called, so
        // the grids keep whatever they showed before.
        if (teamRed == null || teamBlue == null) {
            return;
        }
        speakers = new ArrayList<>();
        if (cmts != null && cmts.size() != 0) {
            for (LiveRoomInfo.TeamInfo.Cmt cmt : cmts) {
                // Each commentator is copied into a PlayerInfoBean, built through a fresh TeamInfo
                // instance, so the commentator grid can use the same adapter and selection loop.
                // The commentator ID becomes the player ID.
                LiveRoomInfo.TeamInfo teamInfo1 = LiveRoomInfo.getInstance().new TeamInfo();
                LiveRoomInfo.TeamInfo.PlayerInfoBean playerInfoBean = teamInfo1.new PlayerInfoBean();
                playerInfoBean.setPlayerID(cmt.getCmtID());
                playerInfoBean.setPlayerAvatar(cmt.getCmtAvatar());
                playerInfoBean.setPlayerDes(cmt.getCmtDes());
                speakers.add(playerInfoBean);
            }
        }
        tvRedTeamName.setText(teamRed.getTeamDes());
        tvBlueTeamName.setText(teamBlue.getTeamDes());

        // Passing 0 clears every item's selection unless some ID equals 0. This call is also what
        // first hands the three lists to the adapters.
        selectPlayer(0);


    }

    public void updateBindText(boolean isBindLivePlatform){
        if(isBindLivePlatform)
            tvLplBindAccout.setText("查看玩法");
        else
            tvLplBindAccout.setText("绑定账号");
    }

    /**
     * Only a count of zero or less changes the image, to the gray one; a positive count leaves the
     * image as it was.
     */
    public void setFreeVoteNum(int num){
        this.freeVoteNum = num;
        tvFreeVoteNum.setText("当前剩余票数："+num);
        if(num <= 0) {
            ivLplFreeVote.setImageResource(R.drawable.live_lpl_free_vote_gray_iv);
        }
    }


    /**
     * Callers pass either a team player (playerId and teamId set, cmtId 0) or a commentator
     * (playerId and teamId 0, cmtId set), with coinType VOTE_TYPE_PAID or VOTE_TYPE_FREE.
     */
    public void vote(final int playerId, int voteNumber, final int teamId, final int cmtId, int coinType) {
    }


    public void updateUserGold(long userGold) {
        if (userGold >= 0) {
            Log.d("LiveActivty_LplMessage", "updateGoldIcon 竖" + userGold);
            tvUserCoinNo.setText("" + formatCount(userGold));
        }
    }

    public void selectPlayer(int playerId) {
        // 每次先清空选择，保证同时只有一个被选中；selectedTeamId 为 0 表示未选择，-1 表示选中的是解说
        selectedTeamId = 0;
        selectedPlayerId = 0;


        // Both team lists must be non-empty and speakers must be set, though it may be empty.
        // Otherwise it returns with both selection fields at 0 and the adapters not refreshed.
        if (teamRed == null || teamRed.getPlayerInfo() == null || teamRed.getPlayerInfo().size() == 0)
            return;
        if (teamBlue == null || teamBlue.getPlayerInfo() == null || teamBlue.getPlayerInfo().size() == 0)
            return;
        if (speakers == null)
            return;


        // Every item in all three lists is visited, so the previous selection is cleared wherever
        // it was. The lists are checked red, blue, then commentators, so when an ID appears in
        // more than one list the last match sets the team fields. For example, an ID found in both
        // blue and the commentators gives selectedTeamId -1 while both items show as selected.
        for (LiveRoomInfo.TeamInfo.PlayerInfoBean player : teamRed.getPlayerInfo()) {
            if (player.getPlayerID() == playerId) {
                player.setSelected(true);
                selectedTeamId = teamRed.getTeamID();
                selectedPlayerId = player.getPlayerID();
            } else {
                player.setSelected(false);
            }
        }
        for (LiveRoomInfo.TeamInfo.PlayerInfoBean player : teamBlue.getPlayerInfo()) {
            if (player.getPlayerID() == playerId) {
                player.setSelected(true);
                selectedTeamId = teamBlue.getTeamID();
                selectedPlayerId = player.getPlayerID();
            } else {
                player.setSelected(false);
            }
        }
        for (LiveRoomInfo.TeamInfo.PlayerInfoBean player : speakers) {
            if (player.getPlayerID() == playerId) {
                player.setSelected(true);
                selectedTeamId = -1;
                selectedPlayerId = player.getPlayerID();
            } else {
                player.setSelected(false);
            }
        }
        // Reassigning the data sources is what makes the grids redraw with the new selected flags.
        adapterRed.setDataSource(teamRed.getPlayerInfo());
        adapterBlue.setDataSource(teamBlue.getPlayerInfo());
        adapterSpeaker.setDataSource(speakers);
    }

    /**
     * Both vote buttons read selectedTeamId and selectedPlayerId, so a vote needs an earlier
     * selectPlayer call that matched an ID.
     */
    @OnClick({R.id.iv_lpl_vote, R.id.tv_vote_reduce, R.id.tv_vote_plus, R.id.tv_lpl_bind_accout,  R.id.iv_lpl_free_vote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lpl_bind_accout:
                EventBus.getDefault().post(new LiveEventAction("change_lpl_bind_account"));
                break;

            case R.id.tv_vote_reduce:
                // Minus moves down the ladder 1, 10, 66, 520, 1314, 2018 and does nothing at 1.
                // Each step sets the text and both backgrounds; only the step from 10 to 1 shows
                // minus as disabled.
                if (voteCount == 1)
                    return;
                if (voteCount == 10) {
                    voteCount = 1;
                    tvVoteNo.setText("1");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_unable);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 66) {
                    voteCount = 10;
                    tvVoteNo.setText("10");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 520) {
                    voteCount = 66;
                    tvVoteNo.setText("66");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 1314) {
                    voteCount = 520;
                    tvVoteNo.setText("520");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 2018) {
                    voteCount = 1314;
                    tvVoteNo.setText("1314");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                }
                break;

            case R.id.tv_vote_plus:
                // Plus climbs the same ladder. At 2018 no branch matches, so the count stays, and
                // only the step into 2018 shows plus as disabled.
                if (voteCount == 1) {
                    voteCount = 10;
                    tvVoteNo.setText("10");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 10) {
                    voteCount = 66;
                    tvVoteNo.setText("66");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 66) {
                    voteCount = 520;
                    tvVoteNo.setText("520");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 520) {
                    voteCount = 1314;
                    tvVoteNo.setText("1314");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_able);
                } else if (voteCount == 1314) {
                    voteCount = 2018;
                    tvVoteNo.setText("2018");
                    tvVoteReduce.setBackgroundResource(R.drawable.tv_vote_reduce_able);
                    tvVotePlus.setBackgroundResource(R.drawable.tv_vote_plus_unable);
                }
                break;

            case R.id.iv_lpl_vote:
                if (selectedTeamId == 0) {
                    Toast.makeText(getContext(), "请选择投票队员", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedTeamId == -1) {
                    // A commentator vote sends its ID as cmtId, with player and team set to 0; the
                    // team branch below sends the player and team IDs with cmtId 0.
                    vote(0, voteCount, 0, selectedPlayerId, VOTE_TYPE_PAID);
                } else {
                    vote(selectedPlayerId, voteCount, selectedTeamId, 0, VOTE_TYPE_PAID);
                }
                break;
            case R.id.iv_lpl_free_vote:
                // With no free votes left the icon is grayed and the click ends before the
                // selection check, so no selection toast appears.
                if(freeVoteNum <= 0){
                    ivLplFreeVote.setImageResource(R.drawable.live_lpl_free_vote_gray_iv);
                    return;
                }
                if (selectedTeamId == 0) {
                    Toast.makeText(getContext(), "请选择投票队员", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedTeamId == -1) {
                    // 解说选手投票  选手id传0  cmtId传入对应值
                    vote(0, voteCount, 0, selectedPlayerId, VOTE_TYPE_FREE);
                } else {
                    //cmtId 传入0, 队员的selectedPlayerId 传入对应的selectedId
                    vote(selectedPlayerId, voteCount, selectedTeamId, 0, VOTE_TYPE_FREE);
                }
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
