/*
 * Shows a list of followed-user records, one item_prirotix_fans row each, with avatar, nickname, a
 * gender badge carrying the age, the sign and a live badge. setData also installs two click
 * listeners per row that report the row position to the single userClickListener: the avatar
 * through onItemSelected and the rest of the row through onItemRemoved.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;

import app.prirotix.api.PrirotixApi;
import app.prirotix.api.PrirotixActionListener;
import app.recycler.ItemViewHolder;

public class PrirotixFansAdapter extends BaseRecyclerViewAdapter<PrirotixFollowedInfo, PrirotixFansAdapter.FansHolder> {
    /**
     * Set directly or through setUserClickListener; while it is null, both clicks do nothing.
     */
    public PrirotixActionListener userClickListener;

    public PrirotixFansAdapter(Context context) { super(context); }

    @Override
    public FansHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new FansHolder(inflateItemView(R.layout.item_prirotix_fans, parent));
    }

    @Override
    public void setData(FansHolder holder, int position, PrirotixFollowedInfo info) {
        holder.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(info.getAvatar()));
        holder.tvNickname.setText(info.getNickname());
        // Gender 1 and 2 choose the badge background; any other value clears the background.
        if (info.getGender() == 1)
            holder.tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_male);
        else if (info.getGender() == 2)
            holder.tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_female);
        else
            holder.tvGenderAge.setBackgroundResource(0);
        holder.tvGenderAge.setText(String.valueOf(info.getAge()));
        holder.tvSign.setText(info.getSign());
        // Only the exact string "1" shows the live badge; any other value hides it with GONE, so
        // it takes no space in the row.
        if (info.getIs_in_live().equals("1"))
            holder.llLiving.setVisibility(View.VISIBLE);
        else
            holder.llLiving.setVisibility(View.GONE);

        // Both listeners are installed on every bind, so a recycled holder drops the old row's
        // position and reports the one it was last bound to.
        holder.fiAvatar.setOnClickListener(v -> onAvatarClick(position, v));
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    public class FansHolder extends ItemViewHolder {
        @BindView(R.id.ll_living) public LinearLayout llLiving;
        @BindView(R.id.fi_avatar) public FrescoImage fiAvatar;
        @BindView(R.id.tv_nickname) public TextView tvNickname;
        @BindView(R.id.tv_gender_age) public TextView tvGenderAge;
        @BindView(R.id.tv_sign) public TextView tvSign;

        public FansHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Avatar taps go to onItemSelected, separate from the row tap, so a listener can tell them
     * apart by callback.
     */
    private void onAvatarClick(final int position, View v) {
        if (userClickListener != null) {
            userClickListener.onItemSelected(position);
        }
    }

    /**
     * Does nothing while no listener is set. The row click goes to onItemRemoved, where the
     * screens open the live room of a user who is live and the home page otherwise.
     */
    private void onItemClick(final int position, View v) {
        if (userClickListener != null) {
            userClickListener.onItemRemoved(position);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns both click reports off.
     */
    public void setUserClickListener(PrirotixActionListener listener) {
        this.userClickListener = listener;
    }
}
