/*
 * Lists an esports team's members with avatar, name, a registration-detail button and a kick
 * button. The buttons are hidden or relabelled depending on whether the viewing user leads the
 * team. Both flags are fixed at construction, and the viewer's uid is read once there to find
 * their own row. Button taps reach the listener as the row's position.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESportMember;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class ESportTeamMemberAdapter extends SimpleRecyclerViewAdapter<ESportMember>{

    private OnItemClickListener mOnItemClickListener;
    private boolean isLeader;
    private boolean showKick;
    private int uid;

    public ESportTeamMemberAdapter(List<ESportMember> data,
                                   OnItemClickListener onItemClickListener,
                                   boolean isLeader,
                                   boolean showKick) {
        super(data);
        mOnItemClickListener = onItemClickListener;
        this.isLeader = isLeader;
        this.showKick = showKick;
        // Integer.parseInt throws NumberFormatException if the uid string is null or not a number,
        // so the adapter can only be built when the uid is numeric.
        uid = Integer.parseInt(LoginStateUtil.getUid());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_esport_team_member;
    }

    @Override
    protected void onItemViewHolderCreated(BaseRecycleViewHolder holder) {
        // Handlers are attached to every holder; the listener is checked at click time, and
        // getLayoutPosition gives the row's current index.
        holder.getView(R.id.tv_detail).setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onRegistrationDetailClick(holder.getLayoutPosition());
        });
        holder.getView(R.id.tv_kick).setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onKickClick(holder.getLayoutPosition());
        });
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        ESportMember member = getItem(position);
        if (member != null) {
            FrescoImage fiAvatar = (FrescoImage) holder.getView(R.id.fi_avatar);
            TextView tvNickName = (TextView) holder.getView(R.id.tv_nick_name);
            TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
            TextView tvKick = (TextView) holder.getView(R.id.tv_kick);


            // The "-big" suffix is added to the avatar address before loading.
            fiAvatar.setImageURI(member.getAvatar() + "-big");
            tvNickName.setText(member.getName());

            // Each branch sets the visibility of both buttons, because recycled holders keep
            // whatever state an earlier row left.
            if (isLeader){ // 当前用户为队长
                tvDetail.setVisibility(View.VISIBLE);
                tvKick.setVisibility(View.VISIBLE);

                // An isLeader value of 2 marks the team leader's row, which shows the leader label
                // as a disabled button instead of a kick action.
                if (member.getIsLeader() == 2){
                    tvKick.setText("队长");
                    tvKick.setEnabled(false);
                } else if (showKick) {
                    tvKick.setText("清退");
                    tvKick.setEnabled(true);
                } else {
                    tvKick.setVisibility(View.GONE);
                }
            } else {          // 当前用户为队员
                // A regular member sees the detail button only on the row whose uid matches their
                // own.
                if (uid == member.getUid()){
                    tvDetail.setVisibility(View.VISIBLE);
                } else {
                    tvDetail.setVisibility(View.GONE);
                }

                if (member.getIsLeader() == 2){
                    tvKick.setVisibility(View.VISIBLE);
                    tvKick.setText("队长");
                    tvKick.setEnabled(false);
                } else {
                    tvKick.setVisibility(View.GONE);
                }
            }
        }
    }


    public interface OnItemClickListener {
        void onKickClick(int pos);

        void onRegistrationDetailClick(int pos);
    }
}
