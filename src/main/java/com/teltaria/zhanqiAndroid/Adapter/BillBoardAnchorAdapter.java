/*
 * Lists anchor ranking entries from the fourth entry onward, each row showing rank, avatar, level
 * medal, name, live marker and score. Each adapter position is offset by three into the shared
 * list, so position 0 shows list entry 3, labelled rank 4. getView stores the row's RankAnchorInfo
 * as a keyed view tag and installs a throttled click listener that forwards to onClick. onClick
 * reads that tag back and opens the anchor's room when the anchor is live.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.RankAnchorInfo;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ThrottledClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillBoardAnchorAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference from the constructor, which always replaces this initial empty list. It
     * needs at least three entries, because getCount subtracts three.
     */
    private List<RankAnchorInfo> mRankAnchorInfos = new ArrayList<>();


    public BillBoardAnchorAdapter(Context context, List<RankAnchorInfo> list) {
        this.mContext = context;
        this.mRankAnchorInfos = list;
    }

    @Override
    public int getCount() {
        // The first three entries are left out of this list. Exactly three entries gives a count
        // of 0, and ten entries give 7 rows.
        return mRankAnchorInfos.size() - 3;
    }

    @Override
    public Object getItem(int position) {
        return mRankAnchorInfos.get(position + 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnchorViewHolder holder;
        if (convertView == null) {
            holder = new AnchorViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_board_list_item_anchor, parent, false);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_bill_no);
            holder.avatarView = (FrescoImage) convertView.findViewById(R.id.iv_bill_avatar);
            holder.levelView = (ImageView) convertView.findViewById(R.id.iv_bill_level);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bill_name);
            holder.liveStatusView = (ImageView) convertView.findViewById(R.id.iv_bill_live_status);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_bill_score);
            // The holder goes under its own tag key so it does not clash with the RankAnchorInfo
            // that onClick reads under tag_item_anchor.
            convertView.setTag(R.id.tag_item_anchor_convert_view, holder);
        } else {
            holder = (AnchorViewHolder) convertView.getTag(R.id.tag_item_anchor_convert_view);
        }
        // A new listener is set on every bind, replacing the one from the row this view showed
        // before. The throttled wrapper passes clicks through to onClick.
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                BillBoardAnchorAdapter.this.onClick(view);
            }
        });
        RankAnchorInfo rankAnchorInfo = mRankAnchorInfos.get(position + 3);
        // Position 0 is list index 3, the fourth entry, so its label reads "4".
        holder.rankView.setText("" + (position + 4));
        holder.avatarView.setImageURI(rankAnchorInfo.getAvatar());
        holder.levelView.setImageResource(getAnchorLevelMedalResource(rankAnchorInfo.getLevel()));
        holder.nameView.setText(rankAnchorInfo.getNickname());
        // status 4 means the anchor is live
        if (rankAnchorInfo.getStatus() == 4) {
            holder.liveStatusView.setVisibility(View.VISIBLE);
        } else {
            holder.liveStatusView.setVisibility(View.INVISIBLE);
        }
        holder.scoreView.setText(rankAnchorInfo.getScore());

        // Refreshed on every bind so that onClick on a recycled row sees the entry it now shows,
        // not an earlier one.
        convertView.setTag(R.id.tag_item_anchor, rankAnchorInfo);
        return convertView;
    }

    public static class AnchorViewHolder {
        private TextView rankView;
        private FrescoImage avatarView;
        private ImageView levelView;
        private TextView nameView;
        private ImageView liveStatusView;
        private TextView scoreView;
    }

    /**
     * Only anchors with status 4 (live) open a room. verscr 1 opens QupaiLiveActivity and verscr 0
     * opens QupaiLiveActivity, both with the roomId extra. Any other verscr does nothing.
     */
    @Override
    public void onClick(View v) {
        Object obj = v.getTag(R.id.tag_item_anchor);
        if (obj instanceof RankAnchorInfo) {
            RankAnchorInfo info = (RankAnchorInfo) obj;
            if (info.getStatus() == 4) {
                if (info.getVerscr() == 1) {
                    Intent intentRM = new Intent();
                    intentRM.setClass(v.getContext(), QupaiLiveActivity.class);
                    intentRM.putExtra("roomId", info.getRoomid());
                    v.getContext().startActivity(intentRM);
                    ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                        put("from", "主播周榜");
                        put("type",2);
                    }});
                }
                if (info.getVerscr() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), QupaiLiveActivity.class);
                    intent.putExtra("roomId", info.getRoomid());
                    v.getContext().startActivity(intent);
                    ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                        put("from", "主播周榜");
                        put("type",1);
                    }});

                }

            }
        }
    }

    /**
     * Looks up the medal drawable by name at run time, so level 12 resolves
     * zq_video_square_user_level_12. Levels outside 1 to 35 return 0, and getIdentifier also
     * returns 0 when no drawable has that name. Passing 0 to setImageResource leaves the level
     * image empty.
     */
    private int getAnchorLevelMedalResource(int level) {
        if (level > 0 && level <= 35) {
            return mContext.getResources().getIdentifier(
                    "zq_video_square_user_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        }

        return 0;
    }
}
