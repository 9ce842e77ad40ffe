/*
 * Shows a recycler list of recharge promotions, with one picture per row. The base adapter calls
 * onCreateDataViewHolder to build a row holder from the reward item layout, and setData to load
 * the bean's picture address into that holder's image. The holder's view field is filled through
 * ButterKnife when the holder is built.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.RechargeDetailActivity;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

/**
 * 充值页面活动adapter
 */
public class RechargeActivityAdapter extends BaseRecyclerViewAdapter<RechargeDetailActivity.ActivityInfoBean, RechargeActivityAdapter.ActivityHolder> {

    public RechargeActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public ActivityHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new ActivityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_reward_layout, parent, false));
    }

    @Override
    public void setData(final ActivityHolder holder, int position, RechargeDetailActivity.ActivityInfoBean data) {
        holder.activityPic.setImageURI(data.getPicUrl());
    }

    public class ActivityHolder extends ItemViewHolder {

        @BindView(R.id.activity_pic)
        public FrescoImage activityPic;

        public ActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
