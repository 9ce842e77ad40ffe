/*
 * Shows a list of fan-club memberships, one row per ClubMember, by overriding the base adapter's
 * hooks to inflate the row layout and fill a ClubHolder. setData sets the avatar, medal, anchor
 * name, live mark and membership text, and picks the in-use and expired states from the member's
 * flags. The use and renew buttons post an ActionPosition with an action code and the row position
 * on the default EventBus. Avatar and row taps go instead to the listener given through
 * setOnClickUserListener, and are dropped while none is set.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixRoomImages;

import app.live.model.ActionPosition;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.PrirotixApi;
import app.live.model2.ClubMember;
import app.recycler.ItemViewHolder;
import org.greenrobot.eventbus.EventBus;

public class PrirotixFansClubAdapter extends BaseRecyclerViewAdapter<ClubMember, PrirotixFansClubAdapter.ClubHolder> {

    public PrirotixFansClubAdapter(Context context) {
        super(context);
    }

    @Override
    public ClubHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ClubHolder(inflateItemView(R.layout.item_prirotix_fans_club, parent));
    }

    @Override
    public void setData(ClubHolder clubHolder, final int position, ClubMember clubMember) {

        // The avatar field is passed through PrirotixApi.resolveImageUrl before the image view
        // loads it.
        clubHolder.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl
                (clubMember.getFieldAvatar()));
        // The medal's background drawable is chosen from the membership level; its text is the
        // club name.
        clubHolder.tvFansMedal.setBackgroundResource(PrirotixRoomImages.fansLevelIcon(
                clubMember.getClubLevelValue()));
        clubHolder.tvFansMedal.setText(clubMember.getClubName());
        // A picked membership shows the in-use mark and turns the button label into cancel;
        // otherwise the mark is hidden and the label is use.
        if (clubMember.isPicked()) {
            clubHolder.ivUsing.setVisibility(View.VISIBLE);
            clubHolder.tvUse.setText(getContext().getResources()
                    .getString(R.string.prirotix_mine_fans_club_cancel));
        } else {
            clubHolder.ivUsing.setVisibility(View.GONE);
            clubHolder.tvUse.setText(getContext().getResources().getString
                    (R.string.prirotix_mine_fans_club_use));
        }

        // Runs after the picked branch and decides the button's visibility: an expired membership
        // hides the use/cancel button and shows the overdue mark, whatever its picked state.
        if (clubMember.isShowEnd()) {
            clubHolder.ivOverdue.setVisibility(View.VISIBLE);
            clubHolder.tvUse.setVisibility(View.GONE);
        } else {
            clubHolder.ivOverdue.setVisibility(View.GONE);
            clubHolder.tvUse.setVisibility(View.VISIBLE);
        }
        clubHolder.tvAnchorName.setText(clubMember.getNickname());
        if (clubMember.isLive())
            clubHolder.ivLiving.setVisibility(View.VISIBLE);
        else clubHolder.ivLiving.setVisibility(View.GONE);
        // The format string receives the experience value first and the end time second.
        clubHolder.tvIntimacyTime.setText(String.format(getContext().getResources()
                .getString(R.string.prirotix_fans_club_end_time), clubMember.getExp(),
                clubMember.getEndTime()));
        // Action 1: use / cancel the medal, action 2: renew the membership
        clubHolder.tvUse.setOnClickListener(v -> {
            // Only the action code and the bind-time position reach subscribers, not the
            // ClubMember itself.
            EventBus.getDefault().post(new ActionPosition(1,
                    position));
        });
        clubHolder.tvRenewal.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionPosition(2,
                    position));
        });

        // Avatar taps and whole-row taps go to two different listener methods, onItemSelected and
        // onItemRemoved, each with the row position.
        clubHolder.fiAvatar.setOnClickListener(v -> onAvatarClick(position, v));

        clubHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onAvatarClick(final int position, View v) {
        // Reads the field once so the null check and the call use the same reference.
        PrirotixActionListener onClickUserListener = this.onClickUserListener;
        if (onClickUserListener != null) {
            onClickUserListener.onItemSelected(position);
        }
    }

    private void onItemClick(final int position, View v) {
        PrirotixActionListener onClickUserListener = this.onClickUserListener;
        if (onClickUserListener != null) {
            onClickUserListener.onItemRemoved(position);
        }
    }

    /**
     * Null until setOnClickUserListener is called; while null, avatar and row taps do nothing.
     */
    public PrirotixActionListener onClickUserListener;

    public void setOnClickUserListener(PrirotixActionListener onClickListener) {
        onClickUserListener = onClickListener;

    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor, via the generated binding,
     * which looks up the id given in its annotation.
     */
    public class ClubHolder extends ItemViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.iv_using)
        public ImageView ivUsing;
        @BindView(R.id.iv_overdue)
        public ImageView ivOverdue;
        @BindView(R.id.ll_icons)
        public LinearLayout llIcons;
        @BindView(R.id.tv_anchor_name)
        public TextView tvAnchorName;
        @BindView(R.id.iv_living)
        public ImageView ivLiving;
        @BindView(R.id.tv_intimacy_time)
        public TextView tvIntimacyTime;
        @BindView(R.id.tv_use)
        public TextView tvUse;
        @BindView(R.id.tv_renewal)
        public TextView tvRenewal;
        @BindView(R.id.tv_fans_medal)
        public TextView tvFansMedal;

        public ClubHolder(View itemView) {
            super(itemView);
            // Must run before setData touches any field, since all of them start as null.
            ButterKnife.bind(this, itemView);
        }
    }

}
