/*
 * Binds an ESport list item into a row of the item_esport_page layout for a delegate-based
 * RecyclerView adapter. The host adapter asks isForPosition whether this delegate owns a position,
 * calls createViewHolder to inflate the row, then calls bindViewHolder to fill it. The row shows
 * the cover, name, game with match type, date range, award, an optional entrant count and a status
 * indicator. No state is kept between calls, so every value shown comes from the item at that
 * position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESport;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.delegate.AdapterDelegate;

import java.util.List;

public class ESportItemBinder extends AdapterDelegate {
    @Override
    public boolean isForPosition(@NonNull List<Object> items, int position) {
        // Claims the row only when the item is an ESport; a null item fails instanceof and is left
        // for another delegate.
        return items.get(position) instanceof ESport;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> items, int position) {
        ESport data = (ESport) items.get(position);
        if (data == null) return;

        FrescoImage fiCover = holder.getView(R.id.fi_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvGameName = holder.getView(R.id.tv_game_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvBonus = holder.getView(R.id.tv_bonus);
        TextView tvCurrentNum = holder.getView(R.id.tv_current_num);
        TextView tvNumDiv = holder.getView(R.id.tv_num_slash);
        TextView tvTotalNum = holder.getView(R.id.tv_total_num);
        View vStatusColor = holder.getView(R.id.v_status_color);
        TextView tvStatus = holder.getView(R.id.tv_status);

        fiCover.setImageURI(data.getAppBanner());
        tvName.setText(data.getName());
        tvGameName.setText(String.format("%s-%s", data.getGameName(), data.getType() == 1 ? "个人赛" : "战队赛"));
        // Both strings are cut to characters 5 to 9, so each must be at least 10 characters long
        // or substring throws. For a value shaped like yyyy-MM-dd, this keeps the MM-dd part.
        tvTime.setText(String.format("%s~%s", data.getApplyStartTime().substring(5, 10), data.getEndTime().substring(5, 10)));
        tvBonus.setText(String.format("奖励：%s", data.getAward()));

        // The current count, the slash and the total count appear only when applyStatus is 3. The
        // else branch hides all three, which also clears them on a reused holder.
        if (data.getApplyStatus() == 3) {
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvNumDiv.setVisibility(View.VISIBLE);
            tvTotalNum.setVisibility(View.VISIBLE);
            tvCurrentNum.setText(String.valueOf(data.getCurNum()));
            tvTotalNum.setText(String.valueOf(data.getTotalNum()));
        } else {
            tvCurrentNum.setVisibility(View.GONE);
            tvNumDiv.setVisibility(View.GONE);
            tvTotalNum.setVisibility(View.GONE);
        }

        // 比赛状态
        switch (data.getStatus()) {
            // Statuses 1 to 4 share the blue indicator and differ only in their label; status 5
            // uses the gray one. Any other value changes neither view, so a reused holder keeps
            // the status it showed before.
            case 1:
                vStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                tvStatus.setText("报名准备");
                break;
            case 2:
                vStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                tvStatus.setText("正在报名");
                break;
            case 3:
                vStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                tvStatus.setText("确认对阵");
                break;
            case 4:
                vStatusColor.setBackgroundResource(R.drawable.bg_esport_status_blue);
                tvStatus.setText("正在比赛");
                break;
            case 5:
                vStatusColor.setBackgroundResource(R.drawable.bg_esport_status_gray);
                tvStatus.setText("比赛结束");
                break;
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        // Passing attachToRoot false lets the RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_esport_page, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder2(view);
    }
}
