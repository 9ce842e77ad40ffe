/*
 * Shows a timed purchase panel with a countdown and one button per team. refreshSecKillInfo reads
 * the shared LiveRoomInfo singleton, fills in the description and price, and stores each team's id
 * as a String tag on its button. updateCountdown records the remaining time and switches both
 * buttons between a disabled background and their team colours. A button click proceeds only once
 * remainingTime is negative; it then parses the tag and passes the id to onTeamCommit.
 * adjustForOrientation moves the main view between a centred placement and a bottom-anchored one.
 */
package com.teltaria.zhanqiAndroid.CustomView.lpl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.MedalManager;
import app.core.ThrottledClickListener;

public class LplSpikeView extends RelativeLayout {

    private View inflatedView;
    private Unbinder unbinder;
    /**
     * Last snapshot read from LiveRoomInfo by refreshSecKillInfo; null until that call succeeds.
     */
    private LiveRoomInfo.SecKill secKillInfo;
    /**
     * Receives the parsed team id after a team button passes both the countdown check and the tag
     * check.
     */
    public void onTeamCommit(int teamId) {
    }
    /**
     * Starts at 0, which the click handlers treat as still counting down. Both buttons stay
     * blocked until updateCountdown supplies a negative value.
     */
    private long remainingTime = 0;

    public LplSpikeView(Context context) {
        super(context);
        // Every constructor runs initView, so the layout and bindings exist whichever constructor
        // inflation uses.
        initView(context);
    }

    public LplSpikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LplSpikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LplSpikeView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @BindView(R.id.main_view)
    public RelativeLayout mainView;

    @BindView(R.id.tv_spike_left_time)
    public
    TextView tvSpikeLeftTime;

    @BindView(R.id.tv_desc)
    public
    TextView tvDesc;


    @BindView(R.id.tv_gift_price)
    public
    TextView tvGiftPrice;


    @BindView(R.id.tv_red_team_commit)
    public
    TextView tvRedTeamCommit;


    @BindView(R.id.tv_blue_team_commit)
    public
    TextView tvBlueTeamCommit;

    /**
     * 获取剩余时间
     */
    public static long getRemainingTime(LplSpikeView v) {
        return v.remainingTime;
    }


    private void initView(Context context) {
        // Inflated with attachToRoot true, so the layout becomes a child of this view and
        // ButterKnife can find the bound ids under it.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_lpl_spike, this, true);
        unbinder = ButterKnife.bind(this, inflatedView);

        tvRedTeamCommit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // A value of 0 or more means the countdown is still running. For example, after
                // updateCountdown(1500) a click only logs and returns, while after
                // updateCountdown(-1) it proceeds.
                if (getRemainingTime(LplSpikeView.this) >= 0){
                    Log.d("LiveActivty_LplMessage", " 红 秒杀时间未到 : "+getRemainingTime(LplSpikeView.this));
                    return;
                }

                // The cast relies on refreshSecKillInfo having stored the team id as a String tag.
                String teamIdStr = (String) tvRedTeamCommit.getTag();
                if(!MedalManager.getInstance().isNumeric((teamIdStr))){
                    return;
                }
                // Turns the tag back into the int that refreshSecKillInfo concatenated into it.
                int teamId = Integer.valueOf(teamIdStr);
                onTeamCommit(teamId);
            }
        });

        tvBlueTeamCommit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Same gate and parsing as the red button, but reading the blue button's tag.
                if (getRemainingTime(LplSpikeView.this) >= 0){
                    Log.d("LiveActivty_LplMessage", " 蓝 秒杀时间未到 : "+getRemainingTime(LplSpikeView.this));
                    return;
                }
                String teamIdStr = (String) tvBlueTeamCommit.getTag();
                if(!MedalManager.getInstance().isNumeric((teamIdStr))){
                    return;
                }
                int teamId = Integer.valueOf(teamIdStr);
                onTeamCommit(teamId);
            }
        });
    }

    /**
     * 横竖屏样式
     */
    public void adjustForOrientation(int orientation) {

        // Returns early when the layout has no main_view, since the layout params below are taken
        // from it.
        if (findViewById(R.id.main_view) == null) {
            return;
        }

        // The cast requires main_view to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.main_view).getLayoutParams();

        switch (orientation) {
            // The landscape case has no break and falls through, so both landscape values get the
            // same centred placement with the bottom rule and margin cleared.
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                //横屏

            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                //反向横屏
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                layoutParams.bottomMargin = 0;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            // Portrait clears the centring rule with addRule(rule, 0) and pins the view to the
            // bottom, 100 dp up. Any other orientation value leaves the params unchanged.
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                //竖屏
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = ZhanqiApplication.dip2px(100.0F);
                break;
        }
    }


    // 更新秒杀时间 -------------------------------------------------------------------------------

    /**
     * 秒杀计时
     */
    public void updateCountdown(long millisUntilFinished){
        // Stored before the UI update, so the click gate sees the latest value, including exactly
        // 0.
        remainingTime = millisUntilFinished;

        // A value of 0 still counts as running, so the disabled background stays until a negative
        // value arrives.
        if (millisUntilFinished >= 0){
            tvSpikeLeftTime.setVisibility(VISIBLE);
            tvSpikeLeftTime.setText(""+ GoldenEggDisplayLayout.formatTime(millisUntilFinished));

            // While time remains, both buttons share the disabled background.
            Drawable unRedEnableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.live_lpl_spike_unable_btn);
            tvRedTeamCommit.setBackground(unRedEnableBg);
            tvBlueTeamCommit.setBackground(unRedEnableBg);

        }else{
            // Once time has run out, the countdown text is cleared and hidden, and each button
            // gets its team colour.
            tvSpikeLeftTime.setText("");
            tvSpikeLeftTime.setVisibility(GONE);

            Drawable redEnableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.live_lpl_spike_red_btn);
            Drawable blueEnableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.live_lpl_spike_blue_btn);

            tvRedTeamCommit.setBackground(redEnableBg);
            tvBlueTeamCommit.setBackground(blueEnableBg);

        }
    }

    //从roomInfo中获取secKill详情
    public void refreshSecKillInfo(){

        // Reads the shared LiveRoomInfo singleton. A null value shows a toast and leaves the
        // previous text and tags in place.
        secKillInfo = LiveRoomInfo.getInstance().secKillInfo;
        if (secKillInfo == null){
            Toast.makeText(getContext(),"秒杀信息错误,请重进直播间!",Toast.LENGTH_SHORT).show();
            return;
        }

        //tv_desc
        tvDesc.setText(""+secKillInfo.getGiftType());
        //tv_gift_price
        String priePre = "";
        // Price type 1 selects the first label; any other value, including 0, selects the second.
        if (secKillInfo.getPriceType() == 1){
            priePre = "64800金币";
        }else{
            priePre = "99800金币";
        }
        tvGiftPrice.setText(""+priePre);

        //team info
        if (secKillInfo.getTeam() == null){
            // Without a team list, both buttons keep whatever text and tags they already had.
            return;
        }

        //tv_red_team_commit
        tvRedTeamCommit.setText(""+(secKillInfo.getTeam().size() == 2 ? secKillInfo.getTeam().get(0).getTeamDes():""));
        // Team data is applied only when the list holds exactly two entries, index 0 for red and 1
        // for blue. Any other size sets empty text and an empty-string tag. The id is stored as a
        // String so the click handlers' cast succeeds.
        tvRedTeamCommit.setTag(""+(secKillInfo.getTeam().size() == 2 ? secKillInfo.getTeam().get(0).getTeamID():""));

        //tv_blue_team_commit
        tvBlueTeamCommit.setText(""+(secKillInfo.getTeam().size() == 2 ? secKillInfo.getTeam().get(1).getTeamDes():""));
        tvBlueTeamCommit.setTag(""+(secKillInfo.getTeam().size() == 2 ? secKillInfo.getTeam().get(1).getTeamID():""));

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
