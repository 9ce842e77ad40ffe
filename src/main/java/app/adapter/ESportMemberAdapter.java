/*
 * Binds each ESportMember row of a team roster: avatar, name, a detail button and a kick button
 * whose visibility and text depend on the viewer's role. Click listeners are attached once per
 * holder in initViews and report the holder's layout position to a MemberActionListener, so the
 * owner maps the position back to its own list. The current user's uid is parsed once in the
 * constructor and compared against each member in bindItem.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESportMember;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.core.account.UserManager;

import java.util.List;

public class ESportMemberAdapter extends SingleTypeAdapter<ESportMember> {

    private MemberActionListener listener;
    /**
     * Parsed from UserManager.getUid() at construction; Integer.parseInt throws
     * NumberFormatException if that string is not a decimal integer.
     */
    private int currentUid;
    private boolean isManager;
    private boolean canKick;

    public ESportMemberAdapter(List<ESportMember> items, MemberActionListener listener, boolean isManager, boolean canKick) {
        super(items);
        this.listener = listener;
        this.isManager = isManager;
        this.canKick = canKick;
        currentUid = Integer.parseInt(UserManager.getUid());
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        ESportMember model = getItem(position);
        if (model == null) {
            return;
        }
        FrescoImage mFiAvatar = holder.findView(R.id.fi_avatar);
        TextView mTvNickName = holder.findView(R.id.tv_nick_name);
        TextView mTvDetail = holder.findView(R.id.tv_detail);
        TextView mTvKick = holder.findView(R.id.tv_kick);

        mFiAvatar.setImageURI(model.getAvatar() + "-big");
        mTvNickName.setText(model.getName());

        // Managers see the detail button on every row. A member with isLeader 2 gets a disabled
        // kick button showing the leader label; other members get an enabled kick button only when
        // canKick is set, and otherwise it is hidden.
        if (isManager) {
            mTvDetail.setVisibility(View.VISIBLE);
            mTvKick.setVisibility(View.VISIBLE);
            if (model.getIsLeader() == 2) {
                mTvKick.setText("队长");
                mTvKick.setEnabled(false);
            } else {
                if (canKick) {
                    mTvKick.setText("清退");
                    mTvKick.setEnabled(true);
                } else {
                    mTvKick.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-managers see the detail button only on their own row, matched by uid, and see
            // the kick button only as the disabled leader label.
            if (currentUid == model.getUid()) {
                mTvDetail.setVisibility(View.VISIBLE);
            } else {
                mTvDetail.setVisibility(View.GONE);
            }
            if (model.getIsLeader() == 2) {
                mTvKick.setVisibility(View.VISIBLE);
                mTvKick.setText("队长");
                mTvKick.setEnabled(false);
            } else {
                mTvKick.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews(ItemViewHolder holder) {
        holder.findView(R.id.tv_detail).setOnClickListener(v -> {
            if (listener != null) {
                // holder.getLayoutPosition() is read at click time rather than captured at bind
                // time, so the index reported is the row's current one.
                listener.onDetail(holder.getLayoutPosition());
            }
        });
        holder.findView(R.id.tv_kick).setOnClickListener(v -> {
            if (listener != null) {
                listener.onKick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_esport_team_member;
    }

    public interface MemberActionListener {
        void onDetail(int position);

        void onKick(int position);
    }
}
