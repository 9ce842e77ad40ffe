/*
 * A ListView adapter for missions. Each row shows the mission description, a reward line whose
 * amounts are coloured, a status button and a progress bar. A completed mission's status button
 * carries the mission id as its tag and routes clicks to this adapter's onClick, which passes the
 * id to OnMissionCompletedListener. An unfinished mission with form id 11 and a URL instead gets a
 * "前往" button that opens the web game centre. setData swaps in the list and refreshes the view.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Bean.Mission;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PropsManager;

import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<Mission> mMissionList;
    /**
     * May be null, in which case taps on completed buttons are ignored.
     */
    private OnMissionCompletedListener mOnMissionCompletedListener;

    /**
     * Receives the id of a mission whose completed button was tapped.
     */
    public interface OnMissionCompletedListener {
        void onMissionCompleted(int id);
    }

    public MissionAdapter(Context context, List<Mission> missionList, OnMissionCompletedListener onMissionCompletedListener) {
        mContext = context;
        // A null list becomes an empty one, so getCount reports 0 rather than failing.
        mMissionList = missionList == null ? new ArrayList<>() : missionList;
        mOnMissionCompletedListener = onMissionCompletedListener;
    }

    public void setData(List<Mission> missionList) {
        mMissionList = missionList == null ? new ArrayList<>() : missionList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMissionList == null ? 0 : mMissionList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions outside the list. getView then leaves the row unbound.
        return (mMissionList != null
                && position >= 0
                && position < mMissionList.size())
                ? mMissionList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MissionViewHolder missionViewHolder;
        View missionView;

        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            missionView = LayoutInflater.from(mContext).inflate(R.layout.mission_item_view, parent, false);
            missionViewHolder = new MissionViewHolder();

            missionViewHolder.iconView = (ImageView) missionView.findViewById(R.id.iv_type);
            missionViewHolder.titleView = (TextView) missionView.findViewById(R.id.tv_title);
            missionViewHolder.rewardView = (TextView) missionView.findViewById(R.id.tv_reward);
            missionViewHolder.statusView = (TextView) missionView.findViewById(R.id.iv_status);
            missionViewHolder.progressBar = (ProgressBar) missionView.findViewById(R.id.pb_progress);

            missionView.setTag(missionViewHolder);
        } else {
            missionView = convertView;
            missionViewHolder = (MissionViewHolder) missionView.getTag();
        }

        // A null mission skips all binding, so the row keeps what a recycled view last showed.
        Mission mission = (Mission) getItem(position);
        if (mission != null) {
            missionViewHolder.titleView.setText(mission.getDescription());

            // Each positive reward amount is appended as " <number> <unit>", with only the number
            // coloured.
            SpannableStringBuilder rewardBuilder = new SpannableStringBuilder();

            int experience = mission.getExperience();
            if (experience > 0) {
                String valueStr = String.valueOf(experience);
                rewardBuilder.append(" ").append(valueStr);
                // Example: with experience 50 on an empty builder, the text is " 50" (length 3),
                // so the span covers 1..3, which is just "50". SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                // " 经验" appended next from being coloured.
                rewardBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), rewardBuilder.length() - valueStr.length(), rewardBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBuilder.append(" 经验");
            }

            int gold = mission.getGold();
            if (gold > 0) {
                String valueStr = String.valueOf(gold);
                rewardBuilder.append(" ").append(valueStr);
                rewardBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), rewardBuilder.length() - valueStr.length(), rewardBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBuilder.append(" 金币");
            }

            int coin = mission.getCoin();
            if (coin > 0) {
                String valueStr = String.valueOf(coin);
                rewardBuilder.append(" ").append(valueStr);
                rewardBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), rewardBuilder.length() - valueStr.length(), rewardBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBuilder.append(" 战旗币");
            }

            int bullet = mission.getBullet();
            if (bullet > 0) {
                String valueStr = String.valueOf(bullet);
                rewardBuilder.append(" ").append(valueStr);
                rewardBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), rewardBuilder.length() - valueStr.length(), rewardBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBuilder.append(" 子弹");
            }

            int propsNumber = mission.getPropsNumber();
            if (propsNumber > 0) {
                String valueStr = String.valueOf(propsNumber);
                rewardBuilder.append(" ").append(valueStr);
                rewardBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color)), rewardBuilder.length() - valueStr.length(), rewardBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                String propsName = mission.getPropsName();
                // The prop name comes from the mission if it is present; otherwise it is looked up
                // by prop id in PropsManager.
                rewardBuilder.append(" ").append(TextUtils.isEmpty(propsName) ? PropsManager.getInstance().getPropsName(mission.getPropsId()) : propsName);
            }

            // Drops the separator in front of the first reward, so " 50 经验 20 金币" becomes "50 经验
            // 20 金币". A mission with no positive rewards leaves the text empty.
            if (rewardBuilder.length() > 0 && rewardBuilder.charAt(0) == ' ') {
                rewardBuilder.delete(0, 1);
            }
            missionViewHolder.rewardView.setText(rewardBuilder);

            // A mission counts as completed once current progress reaches or passes the total.
            if (mission.getProgressCurrent() >= mission.getProgressTotal()) {
                // The tag carries the mission id that onClick reads back and passes to the
                // listener.
                missionViewHolder.statusView.setTag(mission.getId());
                missionViewHolder.statusView.setBackgroundResource(R.drawable.mission_btn_completed);
                missionViewHolder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.lv_G_pure_white));
                missionViewHolder.statusView.setText(mContext.getString(R.string.mission_status_completed));
                missionViewHolder.statusView.setClickable(true);
                missionViewHolder.statusView.setOnClickListener(this);
            } else {
                missionViewHolder.statusView.setBackgroundResource(R.drawable.mission_btn_processing);
                missionViewHolder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.lv_A_main_color));

                // This branch needs form id 11 and a non-empty URL. The activity receives the URL
                // and a fixed title as extras.
                if (mission.getFormId() == 11 && !TextUtils.isEmpty(mission.getUrl())) {
                    missionViewHolder.statusView.setText("前往");
                    missionViewHolder.statusView.setClickable(true);
                    missionViewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent webViewIntent = new Intent(mContext, WebGameCenterActivity.class);
                            webViewIntent.putExtra("url", mission.getUrl());
                            webViewIntent.putExtra("title", "手游中心");
                            mContext.startActivity(webViewIntent);
                        }
                    });
                } else {
                    missionViewHolder.statusView.setText(mContext.getString(R.string.mission_status_processing));
                    missionViewHolder.statusView.setClickable(false);
                }
            }

            int progress;
            // With a total of 0 and a current of 0 or more, this branch applies, so the division
            // below never divides by zero.
            if (mission.getProgressCurrent() >= mission.getProgressTotal()) {
                progress = 100;
            } else {
                // Example: current 3 of 8 gives 37.5, which truncates to 37. Current 0 of 8 gives
                // 0.0 and is shown as 5.
                double progressPercent = 100 * ((double) mission.getProgressCurrent() / (double) mission.getProgressTotal());
                // an exactly zero progress still shows a small bar
                progress = (int) (progressPercent == 0.0 ? 5.0 : progressPercent);
            }
            missionViewHolder.progressBar.setProgress(progress);
        }

        return missionView;
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    private class MissionViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView rewardView;
        private TextView statusView;
        private ProgressBar progressBar;
    }

    /**
     * Handles only completed-mission buttons. A view without a tag is ignored, and the tag is cast
     * to Integer as the mission id.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }

        if (mOnMissionCompletedListener != null) {
            mOnMissionCompletedListener.onMissionCompleted((Integer) v.getTag());
        }
    }
}
