/*
 * Renders one ESport item in a delegate-based list: it claims any list entry that is an ESport,
 * inflates the match card layout and fills cover, name, game-type label, date span, award, entry
 * counts and a status badge. The holder built by createViewHolder is later passed to
 * bindViewHolder together with the shared item list and the position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESport;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.adapter.base.AdapterDelegate;

import java.util.List;

public class EsportDelegate extends AdapterDelegate {

    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_esport_page, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof ESport;
    }

    @Override
    public void bindViewHolder(@NonNull ItemViewHolder holder, @NonNull List<Object> items, int position) {
        ESport model = (ESport) items.get(position);
        if (model == null) {
            return;
        }

        SimpleDraweeView mSdvCover = (FrescoImage) holder.findView(R.id.fi_cover);
        TextView mTvName = holder.findView(R.id.tv_name);
        TextView mTvMatchName = holder.findView(R.id.tv_game_name);
        TextView mTvTime = holder.findView(R.id.tv_time);
        TextView mTvBonus = holder.findView(R.id.tv_bonus);
        TextView mTvCurrentNum = holder.findView(R.id.tv_current_num);
        TextView mTvNumSlash = holder.findView(R.id.tv_num_slash);
        TextView mTvTotalNum = holder.findView(R.id.tv_total_num);
        View mVStatusColor = holder.findView(R.id.v_status_color);
        TextView mTvStatus = holder.findView(R.id.tv_status);

        mSdvCover.setImageURI(model.getAppBanner());
        mTvName.setText(model.getName());
        // Type 1 selects the individual-match label; every other type value selects the team-match
        // label.
        mTvMatchName.setText(String.format("%s-%s",
                model.getGameName(),
                model.getType() == 1 ? "个人赛" : "战队赛"));
        // Characters 5 to 9 of each time string are shown, joined by "~". Both strings must be at
        // least 10 characters long, or substring throws StringIndexOutOfBoundsException.
        mTvTime.setText(String.format("%s~%s",
                model.getApplyStartTime().substring(5, 10),
                model.getEndTime().substring(5, 10)));
        mTvBonus.setText(String.format("奖励：%s", model.getAward()));

        // Entry counts show only when applyStatus is 3, as current, slash, total. For example,
        // curNum 12 and totalNum 16 give "12", "/", "16". Any other status hides all three views.
        if (model.getApplyStatus() == 3) {
            mTvCurrentNum.setVisibility(View.VISIBLE);
            mTvNumSlash.setVisibility(View.VISIBLE);
            mTvTotalNum.setVisibility(View.VISIBLE);

            mTvCurrentNum.setText(String.valueOf(model.getCurNum()));
            mTvTotalNum.setText(String.valueOf(model.getTotalNum()));
        } else {
            mTvCurrentNum.setVisibility(View.GONE);
            mTvNumSlash.setVisibility(View.GONE);
            mTvTotalNum.setVisibility(View.GONE);
        }

        // Statuses 1 to 4 share the blue badge background and status 5 uses the gray one; each
        // status sets its own label.
        switch (model.getStatus()) {
            case 1:
                mVStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                mTvStatus.setText("报名准备");
                break;
            case 2:
                mVStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                mTvStatus.setText("正在报名");
                break;
            case 3:
                mVStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                mTvStatus.setText("确认对阵");
                break;
            case 4:
                mVStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                mTvStatus.setText("正在比赛");
                break;
            case 5:
                mVStatusColor.setBackgroundResource(R.drawable.bg_esport_status_gray);
                mTvStatus.setText("比赛结束");
                break;
        }
    }
}
