/*
 * Shows a list of room entry effects, one row per RoomEntryEffect, using the base adapter's hooks
 * to inflate and fill LimoHolder rows. setData sets the icon, name and end time, then styles the
 * use button by whether the effect is the default one. Tapping the button posts a DrivePosition on
 * the default EventBus carrying a use or cancel flag and the row position; the adapter keeps no
 * selection state of its own, so the list changes only when its data is replaced and rebound.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.live.model.DrivePosition;
import app.prirotix.api.PrirotixApi;
import app.live.model2.RoomEntryEffect;
import app.recycler.ItemViewHolder;
import org.greenrobot.eventbus.EventBus;

public class PrirotixLimoAdapter extends BaseRecyclerViewAdapter<RoomEntryEffect, PrirotixLimoAdapter.LimoHolder> {

    public PrirotixLimoAdapter(Context context) {
        super(context);
    }

    @Override
    public LimoHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new LimoHolder(inflateItemView(R.layout.item_prirotix_limo, parent));
    }

    @Override
    public void setData(LimoHolder limoHolder, final int position, RoomEntryEffect roomEntryEffect) {

        // The image path goes through PrirotixApi.resolveImageUrl before the icon loads it.
        limoHolder.fiLimoIcon.setImageURI(PrirotixApi.resolveImageUrl(roomEntryEffect.getImage()));
        limoHolder.tvLimoName.setText(roomEntryEffect.getName());
        // The end time is shown as the text the effect returns, with no formatting.
        limoHolder.tvLimoTime.setText(roomEntryEffect.getEndAt());
        // The default effect shows the in-use label and a cancel button with blue text; any other
        // shows a use button with pink text and its own background.
        if (roomEntryEffect.isDefault()) {
            limoHolder.tvUsing.setVisibility(View.VISIBLE);
            limoHolder.tvUse.setText(getContext().getResources().getString(R.string.prirotix_limo_cancel_use));
            limoHolder.tvUse.setBackgroundResource(R.drawable.bg_prirotix_limo_can_not_use);
            limoHolder.tvUse.setTextColor(Color.parseColor("#2E77FF"));
        } else {
            limoHolder.tvUsing.setVisibility(View.GONE);
            limoHolder.tvUse.setText(getContext().getResources().getString(R.string.prirotix_limo_use));
            limoHolder.tvUse.setBackgroundResource(R.drawable.bg_prirotix_ward_select_user_open_button);
            limoHolder.tvUse.setTextColor(Color.parseColor("#FF4D81"));
        }
        // The flag is read from the effect when the button is clicked, not at bind time.
        limoHolder.tvUse.setOnClickListener(v -> {
            // 0: cancel the limo in use, 1: use this limo
            int flag = roomEntryEffect.isDefault() ? 0 : 1;
            // Subscribers receive only the flag and the bind-time position.
            EventBus.getDefault().post(new DrivePosition(flag, position));
        });
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, from the ids in their annotations.
     */
    public class LimoHolder extends ItemViewHolder {
        @BindView(R.id.fi_limo_icon)
        public FrescoImage fiLimoIcon;
        @BindView(R.id.tv_limo_name)
        public TextView tvLimoName;
        @BindView(R.id.tv_limo_time)
        public TextView tvLimoTime;
        @BindView(R.id.tv_use)
        public TextView tvUse;
        @BindView(R.id.tv_using)
        public TextView tvUsing;

        public LimoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
