/*
 * Fills a list with one row per mission, showing its description, a reward line with each positive
 * amount highlighted, a status button and a progress bar. A mission counts as finished once its
 * current progress reaches its total. A finished row reports clicks to the OnMissionClickListener
 * with the mission id, and an unfinished form-11 row that carries a URL opens that URL in
 * WebGameCenterActivity. Rows reuse their views through a MissionViewHolder stored in each row's
 * tag, and setMissions swaps the list and redraws.
 */
package app.adapter;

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

    public Context context;
    public List<Mission> missions;
    public OnMissionClickListener listener;

    public MissionAdapter(Context context, List<Mission> missions,OnMissionClickListener listener) {
        this.context = context;
        // A null list becomes an empty one, so counts and lookups start from a valid list.
        this.missions = missions == null ? new ArrayList<Mission>() : missions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return missions == null ? 0 : missions.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, and getView then skips binding for that row.
        if (missions == null || position < 0 || position >= missions.size())
            return null;
        return missions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MissionViewHolder viewHolder;
        // A new row is inflated once and its views are cached in the holder stored as the row tag;
        // a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mission_item_view, parent, false);
            viewHolder = new MissionViewHolder();
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.rewardView = (TextView) convertView.findViewById(R.id.tv_reward);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.iv_status);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MissionViewHolder) convertView.getTag();
        }
        Mission mission = (Mission) getItem(position);
        if(mission != null){
            viewHolder.titleView.setText(mission.getDescription());
            // Each reward appends a space and its amount, puts a colour span over just the amount,
            // then appends a unit label: after exp 50 the text " 50" has its span on 1..3.
            // Exclusive bounds keep the later appends outside the span.
            SpannableStringBuilder rewardBilder = new SpannableStringBuilder();

            int exp = mission.getExperience();
            if(exp > 0) {
                String strExp = String.valueOf(exp);
                rewardBilder.append(" ").append(strExp);
                rewardBilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)),
                        rewardBilder.length() - strExp.length(), rewardBilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBilder.append(" 经验");
            }
            int gold = mission.getGold();
            if(gold > 0){
                String strGold = String.valueOf(gold);
                rewardBilder.append(" ").append(strGold);
                rewardBilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)),
                        rewardBilder.length() - strGold.length(), rewardBilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBilder.append(" 金币");
            }
            int coin = mission.getCoin();
            if(coin > 0){
                String strCoin = String.valueOf(coin);
                rewardBilder.append(" ").append(strCoin);
                rewardBilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)),
                        rewardBilder.length() - strCoin.length(), rewardBilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBilder.append(" 战旗币");
            }
            int bullet = mission.getBullet();
            if(bullet > 0){
                String strBullet = String.valueOf(bullet);
                rewardBilder.append(" ").append(strBullet);
                rewardBilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)),
                        rewardBilder.length() - strBullet.length(), rewardBilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardBilder.append(" 子弹");
            }
            // Props use the mission's own name, falling back to a PropsManager lookup by props id
            // when that name is empty.
            int props = mission.getPropsNumber();
            if(props > 0){
                String strProps = String.valueOf(props);
                rewardBilder.append(" ").append(strProps);
                rewardBilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_A_main_color)),
                        rewardBilder.length() - strProps.length(), rewardBilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String propsName =  mission.getPropsName();
                if (TextUtils.isEmpty(propsName)){
                    propsName = PropsManager.getInstance().getPropsName(mission.getPropsId());
                }
                rewardBilder.append(" ").append(propsName);
            }
            // Every segment starts with a space, so only the leading one is removed, which leaves
            // no space before the first amount.
            if(rewardBilder.length() > 0 && rewardBilder.charAt(0) == ' '){
                rewardBilder.delete(0,1);
            }
            viewHolder.rewardView.setText(rewardBilder);
            // An unfinished form-11 row with a URL gets a clickable button; any other unfinished
            // row shows the processing text and is not clickable.
            if (mission.getProgressCurrent()<mission.getProgressTotal()){ // 进行中
                viewHolder.statusView.setBackgroundResource(R.drawable.mission_btn_processing);
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.lv_A_main_color));
                if (mission.getFormId() ==11&&!TextUtils.isEmpty(mission.getUrl())){// 应该展示前往
                    viewHolder.statusView.setText("前往");
                    viewHolder.statusView.setClickable(true);
                    // A new listener is set on each bind and captures this row's mission, so the
                    // URL opened matches the row being shown.
                    viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebGameCenterActivity.class);
                            intent.putExtra("url", mission.getUrl());
                            intent.putExtra("title", "手游中心");
                            context.startActivity(intent);

                        }
                    });
                }else{
                    viewHolder.statusView.setText(context.getString(R.string.mission_status_processing));
                    viewHolder.statusView.setClickable(false);
                }
            }else{// 已完成
                // A finished row carries the mission id as the button tag, and onClick reads it
                // back for the listener.
                viewHolder.statusView.setTag(mission.getId());
                viewHolder.statusView.setBackgroundResource(R.drawable.mission_btn_completed);
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                viewHolder.statusView.setText(context.getString(R.string.mission_status_completed));
                viewHolder.statusView.setClickable(true);
                viewHolder.statusView.setOnClickListener(this);
            }

            // Progress is a percentage truncated to int, so 3 of 8 gives 37. A finished mission
            // shows 100, and an unfinished one at 0 shows 5. A total of 0 with a non-negative
            // current takes the finished branch, so that case never divides by zero.
            double progress;
            if(mission.getProgressCurrent() >= mission.getProgressTotal()){
                progress = 100;
            }else{
                progress = 100 * ((double) mission.getProgressCurrent() / mission.getProgressTotal());
                progress = progress == 0 ? 5:progress;
            }
            viewHolder.progressBar.setProgress((int)progress);
        }
        return convertView;
    }

    /**
     * Ignores views without a tag; otherwise it unboxes the tag as the mission id and passes it on
     * when a listener is set.
     */
    @Override
    public void onClick(View v) {
        if(v.getTag() == null){
            return;
        }
        if(listener != null){
            listener.onMissionClick((int)v.getTag());
        }
    }

    public class MissionViewHolder {

        public ImageView typeIcon;
        public TextView titleView;
        public TextView rewardView;
        public TextView statusView;
        public ProgressBar progressBar;
    }

    /**
     * Replaces the list, turning null into an empty list, and refreshes every row.
     */
    public void setMissions(List<Mission> missions){
        this.missions = missions == null ? new ArrayList<Mission>() : missions;    
        notifyDataSetChanged();
    }
    
    public interface OnMissionClickListener{
        void onMissionClick(int missionId);
    }
}
