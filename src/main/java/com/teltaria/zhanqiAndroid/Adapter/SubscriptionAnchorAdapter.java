/*
 * Feeds a grid of anchors (RoomListInfo) from a list handed in through setAnchors, reusing each
 * cell's child views through a holder kept in the view's tag. getView inflates a cell on first use
 * and caches its avatar, nickname and follower-count views. It then binds the avatar URL with a
 * "-big" suffix, the nickname, and a follower count shown in units of ten thousand (万) from 10000
 * upward. setAnchors must be called before the grid asks for its count, because getCount reads the
 * list directly.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class SubscriptionAnchorAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    public SubscriptionAnchorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Held by reference; every count, item and bind call reads this list, so it must be non-null
     * once the adapter is attached.
     */
    private List<RoomListInfo> anchors;

    /**
     * Caches the three child views of one grid cell so findViewById runs only when the cell is
     * first inflated.
     */
    public class AnchorViewHolder {
        private FrescoImage avatarView;
        private TextView nicknameView;
        private TextView countView;

        public FrescoImage getAvatarView() {
            return avatarView;
        }

        public FrescoImage setAvatarView(FrescoImage avatarView) {
            this.avatarView = avatarView;
            return avatarView;
        }

        public TextView getNicknameView() {
            return nicknameView;
        }

        public TextView setNicknameView(TextView nicknameView) {
            this.nicknameView = nicknameView;
            return nicknameView;
        }

        public TextView getCountView() {
            return countView;
        }

        public TextView setCountView(TextView countView) {
            this.countView = countView;
            return countView;
        }
    }

    /**
     * Only swaps the reference; the adapter does not notify its observers, so the caller must do
     * that for the grid to redraw.
     */
    public void setAnchors(List<RoomListInfo> anchors) {
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    private void bindAvatar(FrescoImage holder, int position) {
        // The "-big" suffix is appended to whatever avatar string the item holds, with no check
        // for null or empty.
        holder.setImageURI(anchors.get(position).avatar + "-big");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnchorViewHolder anchorViewHolder;
        if (convertView == null) {
            anchorViewHolder = new AnchorViewHolder();
            // Inflated without a parent, so the layout's root layout params are not applied
            // against the grid.
            convertView = inflater.inflate(R.layout.subscription_anchor_gridview, null, false);

            anchorViewHolder.setAvatarView((FrescoImage) convertView.findViewById(R.id.zq_subscription_usericon));
            anchorViewHolder.setNicknameView((TextView) convertView.findViewById(R.id.zq_subscription_username));
            anchorViewHolder.setCountView((TextView) convertView.findViewById(R.id.zq_subscription_usernumber));

            // The tag is what lets a recycled convertView skip the lookups on the next call.
            convertView.setTag(anchorViewHolder);
        } else {
            anchorViewHolder = (AnchorViewHolder) convertView.getTag();
        }

        bindAvatar(anchorViewHolder.getAvatarView(), position);
        anchorViewHolder.getNicknameView().setText(anchors.get(position).nickName);
        int numViewWatch = anchors.get(position).follows;
        // Counts of 10000 or more are divided by 10000 and rounded to one decimal: 12345 gives
        // 1.2345, times 10 is 12.345, Math.round gives 12, and 12/10f prints as "1.2万人关注". Exactly
        // 10000 prints "1.0万人关注".
        if (numViewWatch >= 10000) {
            anchorViewHolder.getCountView().setText(Math.round((float)numViewWatch/10000 * 10f)/10f + "万人关注");
        } else {
            // Below the threshold the raw integer is shown, e.g. 9999 gives "9999人关注".
            anchorViewHolder.getCountView().setText(numViewWatch + "人关注");
        }

        return convertView;
    }
}
