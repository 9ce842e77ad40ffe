/*
 * Fills one row per followed user with avatar, nickname, gender and age badge, signature and
 * wealth level icon. The base adapter's hooks inflate the row layout into a FansHolder and hand
 * each item to setData. Picking a user goes out over the default EventBus rather than through a
 * listener field, so the screen that subscribes decides what selection means.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;

import app.live.model.PrirotixFollowedHolder;
import app.prirotix.api.PrirotixApi;
import app.recycler.ItemViewHolder;
import org.greenrobot.eventbus.EventBus;

/**
 * Lists followed users to pick from. Tapping select posts the whole PrirotixFollowedInfo rather than
 * its position.
 */
public class PrirotixWardSelectUsersAdapter extends BaseRecyclerViewAdapter<PrirotixFollowedInfo, PrirotixWardSelectUsersAdapter.FansHolder> {
    public PrirotixWardSelectUsersAdapter(Context context) {
        super(context);
    }

    @Override
    public FansHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new FansHolder(inflateItemView(R.layout.item_prirotix_ward_select_users, parent));
    }

    @Override
    public void setData(FansHolder fansHolder, final int position, PrirotixFollowedInfo prirotixFollowedInfo) {
        // The avatar path is resolved through PrirotixApi.resolveImageUrl before loading.
        fansHolder.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(prirotixFollowedInfo.getAvatar()));
        fansHolder.tvNickname.setText(prirotixFollowedInfo.getNickname());
        // Gender 1 gives the male badge and 2 the female one; any other value leaves whatever
        // background the view already has.
        if (prirotixFollowedInfo.getGender() == 1) {
            fansHolder.tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_male);
        } else if (prirotixFollowedInfo.getGender() == 2) {
            fansHolder.tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_female);
        }
        // Age is shown as its decimal text on the same view that carries the gender badge.
        fansHolder.tvGenderAge.setText(String.valueOf(prirotixFollowedInfo.getAge()));
        fansHolder.tvSign.setText(prirotixFollowedInfo.getSign());
        // Wealth level icon is looked up by its drawable name
        String name = "ic_prirotix_wealth_level_" + prirotixFollowedInfo.getWealth_level();
        // For example, wealth level 3 gives "ic_prirotix_wealth_level_3". If no drawable has that
        // name, getIdentifier returns 0 and setBackgroundResource(0) clears the background.
        int iconId = getContext().getResources().getIdentifier(name, "drawable", "com.teltaria.zhanqiAndroid");
        fansHolder.ivWealthLevel.setBackgroundResource(iconId);
        // Each bind installs a new listener that wraps this row's item, so a recycled row posts
        // the user it was last bound to.
        fansHolder.tvSelect.setOnClickListener(v -> EventBus.getDefault().post(new PrirotixFollowedHolder(prirotixFollowedInfo)));
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, using the ids in their
     * annotations.
     */
    public class FansHolder extends ItemViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.tv_select)
        public TextView tvSelect;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_gender_age)
        public TextView tvGenderAge;
        @BindView(R.id.iv_wealth_level)
        public ImageView ivWealthLevel;
        @BindView(R.id.tv_sign)
        public TextView tvSign;

        public FansHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
