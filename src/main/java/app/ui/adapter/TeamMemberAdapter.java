/*
 * Lists the members of an esports team, showing an avatar, a name and two action views whose
 * visibility depends on whether the viewer leads the team. The constructor fixes the leader flag,
 * the kick option and the signed-in user's id, and bindDataViewHolder reads them for each row.
 * Clicks are wired once per holder and report the row position to the OnMemberActionListener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESportMember;
import com.teltaria.zhanqiAndroid.R;

import com.teltaria.framework.account.LoginStateUtil;

import java.util.List;

public class TeamMemberAdapter extends SimpleBaseAdapter<ESportMember> {

    private OnMemberActionListener listener;
    private boolean isLeader;
    private boolean showKick;
    private int currentUid;

    public TeamMemberAdapter(List<ESportMember> data,
                             OnMemberActionListener onItemClickListener,
                             boolean isLeader,
                             boolean showKick) {
        super(data);
        this.listener = onItemClickListener;
        this.isLeader = isLeader;
        this.showKick = showKick;
        // Parses the signed-in uid once. A non-numeric value makes Integer.parseInt throw, and a
        // later change of login is not seen by this adapter.
        currentUid = Integer.parseInt(LoginStateUtil.getUid());
    }

    @Override
    public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int position) {
        ESportMember member = getItem(position);
        if (member == null) return;

        FrescoImage fiAvatar = holder.getView(R.id.fi_avatar);
        TextView tvNickName = holder.getView(R.id.tv_nick_name);
        TextView tvDetail = holder.getView(R.id.tv_detail);
        TextView tvKick = holder.getView(R.id.tv_kick);

        fiAvatar.setImageURI(member.getAvatar() + "-big");
        tvNickName.setText(member.getName());

        // For a leader, every row shows the detail view. The kick view becomes a disabled captain
        // label on the member whose isLeader is 2, an enabled kick button when showKick is set,
        // and is hidden otherwise.
        if (isLeader) {
            tvDetail.setVisibility(View.VISIBLE);
            tvKick.setVisibility(View.VISIBLE);
            if (member.getIsLeader() == 2) {
                tvKick.setText("队长");
                tvKick.setEnabled(false);
            } else if (showKick) {
                tvKick.setText("清退");
                tvKick.setEnabled(true);
            } else {
                tvKick.setVisibility(View.GONE);
            }
        } else {
            // Other members see the detail view only on their own row, and the disabled captain
            // label only on the leader's row.
            if (currentUid == member.getUid()) {
                tvDetail.setVisibility(View.VISIBLE);
            } else {
                tvDetail.setVisibility(View.GONE);
            }
            if (member.getIsLeader() == 2) {
                tvKick.setVisibility(View.VISIBLE);
                tvKick.setText("队长");
                tvKick.setEnabled(false);
            } else {
                tvKick.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewHolderCreated(BaseRecyclerAdapter.BaseViewHolder2 holder) {
        // Listeners are set once per holder and read getLayoutPosition at click time, so a reused
        // holder reports the row it currently shows.
        holder.getView(R.id.tv_detail).setOnClickListener(view -> onDetailClicked(holder, view));
        holder.getView(R.id.tv_kick).setOnClickListener(view -> onKickClicked(holder, view));
    }

    private void onDetailClicked(final BaseRecyclerAdapter.BaseViewHolder2 holder, View v) {
        if (listener != null) {
            listener.onDetail(holder.getLayoutPosition());
        }
    }

    private void onKickClicked(final BaseRecyclerAdapter.BaseViewHolder2 holder, View v) {
        if (listener != null) {
            listener.onKick(holder.getLayoutPosition());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_esport_team_member;
    }


    public interface OnMemberActionListener {
        void onKick(int position);

        void onDetail(int position);
    }
}
