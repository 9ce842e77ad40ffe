/*
 * Shows a team's players as avatar-and-name cells built from PlayerInfoBean items. setData loads
 * each avatar from its URL and colors the avatar border and the name by the item's selected flag.
 * It also tags the row view with the player id under R.id.id_lpl_vote, so the id can be read back
 * from the row view itself.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import androidx.core.content.ContextCompat;

public class LplTeamOneAdatper extends BaseRecyclerViewAdapter<LiveRoomInfo.TeamInfo.PlayerInfoBean, LplTeamOneAdatper.ItemViewHolder> {

    public LplTeamOneAdatper(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_lpl_vote, parent);
        return new ItemViewHolder(view);
    }

    @Override
    public void setData(ItemViewHolder holder, int position, LiveRoomInfo.TeamInfo.PlayerInfoBean data) {
        // A null entry returns before any view is touched, so the holder's views are left
        // unchanged.
        if (data == null) {
            return;
        }
        holder.ivAvator.setImageURI(data.getPlayerAvatar());
        // Both branches draw the border 1dp wide, converted to pixels, so only the colors depend
        // on selection. A selected item uses the selected color for the border and the name;
        // otherwise the border uses the unselected color and the name turns gray.
        if (data.isSelected()) {
            holder.ivAvator.setBorder(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_vote_selected), ZhanqiApplication.dip2px(1f));
            holder.tvName.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_vote_selected));
        } else {
            holder.ivAvator.setBorder(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_vote_unselected), ZhanqiApplication.dip2px(1f));
            holder.tvName.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.live_lpl_gray));
        }
        // Adding the empty string first turns a null description into the text "null" instead of
        // passing null to setText.
        holder.tvName.setText("" + data.getPlayerDes());
        // The id is stored under a specific key on itemView, so it does not replace the view's
        // plain tag.
        holder.itemView.setTag(R.id.id_lpl_vote,data.getPlayerID());
    }

    /**
     * The views are filled by ButterKnife.bind in the constructor, which goes through
     * LplTeamOneAdatper$ItemViewHolder_ViewBinding.
     */
    public class ItemViewHolder extends app.recycler.ItemViewHolder {
        @BindView(R.id.iv_avator)
        public FrescoImage ivAvator;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
