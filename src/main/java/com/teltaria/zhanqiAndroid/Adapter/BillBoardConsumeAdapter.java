/*
 * Shows consumer ranking entries from the fourth entry onward, with rank, avatar, level medal,
 * name and score in each row. As in the anchor board, each position maps to list index position +
 * 3 and is labelled position + 4. Rows open nothing on click, because each bind clears any
 * listener on the recycled view. The medal depends on both the entry's pos and its level.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.RankConsumeInfo;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class BillBoardConsumeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference from the constructor, which always replaces this empty list. getCount
     * subtracts three, so the list needs at least three entries.
     */
    private List<RankConsumeInfo> mRankConsumeInfos = new ArrayList<>();

    public BillBoardConsumeAdapter(Context context, List<RankConsumeInfo> list) {
        this.mContext = context;
        this.mRankConsumeInfos = list;
    }

    @Override
    public int getCount() {
        // Entries 0 to 2 are not listed here, so a list of 10 gives 7 rows.
        return mRankConsumeInfos.size() - 3;
    }


    @Override
    public Object getItem(int position) {
        return mRankConsumeInfos.get(position + 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumeViewHolder holder;
        if (convertView == null) {
            holder = new ConsumeViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_board_list_item_consume, parent, false);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_bill_no);
            holder.levelView = (ImageView) convertView.findViewById(R.id.iv_bill_level);
            holder.avatarView = (FrescoImage) convertView.findViewById(R.id.iv_bill_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bill_name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_bill_score);
            convertView.setTag(holder);
        } else {
            holder = (ConsumeViewHolder) convertView.getTag();
        }
        // Clears whatever listener a recycled view carried, so no row reacts to a tap with an
        // earlier action.
        convertView.setOnClickListener(null);
        RankConsumeInfo rankConsumeInfo = mRankConsumeInfos.get(position + 3);
        holder.rankView.setText("" + (position + 4));
        holder.avatarView.setImageURI(rankConsumeInfo.getAvatar());
        holder.levelView.setImageResource(getConsumeLevelMedalResource(rankConsumeInfo.getLevel(), rankConsumeInfo.getPos()));
        holder.nameView.setText(rankConsumeInfo.getNickname());
        holder.scoreView.setText(rankConsumeInfo.getScore());
        return convertView;
    }

    /**
     * A pos of 9 or 8 takes priority over level and gives the level_37 or level_36 drawable.
     * Otherwise a level from 1 to 35 is resolved by name, so level 5 gives
     * bill_board_consume_level_5. Any other level, or a name with no matching drawable, returns 0
     * and leaves the medal empty.
     */
    private int getConsumeLevelMedalResource(int level, int pos) {
        if (pos == 9) {
            return R.drawable.bill_board_consume_level_37;

        } else if (pos == 8) {
            return R.drawable.bill_board_consume_level_36;

        } else if (level > 0 && level <= 35) {
            return mContext.getResources().getIdentifier(
                    "bill_board_consume_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        }

        return 0;
    }

    public static class ConsumeViewHolder {
        private TextView rankView;
        private FrescoImage avatarView;
        private ImageView levelView;
        private TextView nameView;
        private TextView scoreView;
    }

}
