/*
 * Feeds a ListView of missions, building each row's description, colored reward line, status
 * button and progress bar from one Mission. getView recycles rows through a MissionHolder stored
 * as the view tag. A finished mission puts its id on the status view and routes clicks to this
 * adapter's onClick, which passes the id to the OnMissionCompletedListener given at construction.
 * An unfinished mission either stays inert or, for form 11 with a URL, opens
 * WebGameCenterActivity. setMissions swaps the list and refreshes the rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Bean.Mission;
import com.teltaria.zhanqiAndroid.R;

import app.util3.PropsManager;

import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<Mission> missions;
    private OnMissionCompletedListener listener;

    public MissionAdapter(Context context, List<Mission> missions, OnMissionCompletedListener listener) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount and getItem work on a non-null
        // list; setMissions keeps the same rule.
        this.missions = missions == null ? new ArrayList<Mission>() : missions;
        this.listener = listener;
    }

    public void setMissions(List<Mission> missions) {
        this.missions = missions == null ? new ArrayList<Mission>() : missions;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    public class MissionHolder {
        private ImageView typeIcon;
        private TextView titleView;
        private TextView rewardView;
        private TextView statusView;
        private ProgressBar progressBar;

    }

    @Override
    public int getCount() {
        return missions == null ? 0 : missions.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null, which getView treats as nothing to bind, leaving
        // the row as it was.
        if (missions != null && position >= 0 && position < missions.size()) {
            return missions.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        MissionHolder vh;
        // A fresh row is inflated and its views cached in the tag. A recycled row reuses the
        // holder from its tag, so anything set below stays until it is overwritten.
        if (convertView == null) {
            vh = new MissionHolder();
            view = LayoutInflater.from(context).inflate(R.layout.mission_item_view, parent, false);
            vh.typeIcon = view.findViewById(R.id.iv_type);
            vh.titleView = view.findViewById(R.id.tv_title);
            vh.rewardView = view.findViewById(R.id.tv_reward);
            vh.statusView = view.findViewById(R.id.iv_status);
            vh.progressBar = view.findViewById(R.id.pb_progress);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (MissionHolder) convertView.getTag();
        }
        Mission mission = (Mission) getItem(position);
        if (mission != null) {
            vh.titleView.setText(mission.getDescription());
            // Each positive reward appends a space, its number and a unit label, and only the
            // number is colored. The span starts at the length minus the digits just appended:
            // with experience 10 the builder holds " 10", so the span covers indices 1 to 3, and
            // the label is appended after it.
            SpannableStringBuilder rewardStr = new SpannableStringBuilder();
            int exp = mission.getExperience();
            if (exp > 0) {
                String _exp = String.valueOf(exp);
                rewardStr.append(" ").append(_exp);
                rewardStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), rewardStr.length() - _exp.length(), rewardStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardStr.append(" 经验");
            }
            int gold = mission.getGold();
            if (gold > 0) {
                String _gold = String.valueOf(gold);
                rewardStr.append(" ").append(_gold);
                rewardStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), rewardStr.length() - _gold.length(), rewardStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardStr.append(" 金币");
            }
            int coin = mission.getCoin();
            if (coin > 0) {
                String _coin = String.valueOf(coin);
                rewardStr.append(" ").append(_coin);
                rewardStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), rewardStr.length() - _coin.length(), rewardStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardStr.append(" 战旗币");
            }

            int bullet = mission.getBullet();
            if (bullet > 0) {
                String _bullet = String.valueOf(bullet);
                rewardStr.append(" ").append(_bullet);
                rewardStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), rewardStr.length() - _bullet.length(), rewardStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardStr.append(" 子弹");
            }

            int propsCount = mission.getPropsNumber();
            if (propsCount > 0) {
                String _propsCount = String.valueOf(propsCount);
                rewardStr.append(" ").append(_propsCount);
                rewardStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)), rewardStr.length() - _propsCount.length(), rewardStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String propsName = mission.getPropsName();

                // When the mission carries no prop name, the name is looked up by prop id in
                // PropsManager.
                if (TextUtils.isEmpty(propsName)) {
                    propsName = PropsManager.getInstance().getPropsName(mission.getPropsId());
                }

                rewardStr.append(" ").append(propsName);
            }

            // Drops the space that each segment starts with, so the text begins with the first
            // number: experience 10 and coin 5 give "10 经验 5 战旗币". If every reward is zero the
            // builder stays empty and the check skips the delete.
            if (rewardStr.length() > 0 && rewardStr.charAt(0) == ' ') {
                rewardStr.delete(0, 1);
            }

            vh.rewardView.setText(rewardStr);

            // An unfinished mission gets the processing style. Only form id 11 with a non-empty
            // URL becomes a clickable button, which opens the web game center with that URL and a
            // fixed title.
            if (mission.getProgressCurrent() < mission.getProgressTotal()) {
                vh.statusView.setBackgroundResource(R.drawable.mission_btn_processing);
                vh.statusView.setTextColor(ContextCompat.getColor(context, R.color.lv_A_main_color));
                if (mission.getFormId() == 11 && !TextUtils.isEmpty(mission.getUrl())) {
                    vh.statusView.setText("前往");
                    vh.statusView.setClickable(true);
                    vh.statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, WebGameCenterActivity.class);
                            intent.putExtra("url", mission.getUrl());
                            intent.putExtra("title", "手游中心");
                            context.startActivity(intent);
                        }
                    });
                } else {
                    vh.statusView.setText(context.getString(R.string.mission_status_processing));
                    vh.statusView.setClickable(false);
                }
            } else {
                // A finished mission stores its id as the view tag, which onClick reads back to
                // report the mission.
                vh.statusView.setTag(mission.getId());
                vh.statusView.setBackgroundResource(R.drawable.mission_btn_completed);
                vh.statusView.setTextColor(ContextCompat.getColor(context, R.color.lv_G_pure_white));
                vh.statusView.setText(context.getString(R.string.mission_status_completed));
                vh.statusView.setClickable(true);
                vh.statusView.setOnClickListener(this);
            }

            // Progress is a percentage truncated to int, so 3 of 8 gives 37.5 and the bar shows
            // 37. Reaching or passing the total forces 100. This also covers a total of 0, where
            // 0/0 would give NaN.
            double progress = 100 * ((double) mission.getProgressCurrent() / mission.getProgressTotal());
            if (mission.getProgressCurrent() >= mission.getProgressTotal()) {
                progress = 100;
            } else {
                // 进度为0时显示最小进度
                if (progress == 0) {
                    progress = 5;
                }
            }
            vh.progressBar.setProgress((int) progress);
        }

        return view;
    }

    public interface OnMissionCompletedListener {
        public void onMissionCompleted(int missionId);
    }

    @Override
    public void onClick(View v) {
        // Rows register this listener only in the completed branch, after setting an Integer tag.
        // A view without a tag is ignored, and with no listener the click does nothing.
        Object tag = v.getTag();
        if (tag == null) return;
        if (listener != null) {
            listener.onMissionCompleted((Integer) tag);
        }
    }
}
