/*
 * Shows a list of fans, each row holding an avatar, nickname, spend-level icon, pay level, time
 * and follow button. The adapter supplies the row layout and the holder finds each view by id.
 * Helpers map a level number to a drawable and format a seconds timestamp as text. Follow clicks
 * are meant to go to a FansFollowClickListener registered through setFollowListener.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class IMFansListAdapter extends BaseRecyclerViewAdapter<JSONObject, IMFansListAdapter.FansViewHolder> {

    private FansFollowClickListener followListener;

    public IMFansListAdapter(Context context) {
        super(context);
    }

    /**
     * Resolves the drawable named "bill_board_consume_level_" plus slevel; slevel 5, for example,
     * looks up "bill_board_consume_level_5". getIdentifier returns 0 if no such drawable exists. A
     * ptype of 8 or 9 overrides the level with the fixed level_36 or level_37 drawable.
     */
    private int getLevelDrawable(int slevel, int ptype){
        //资源名称
        int resId = getContext().getResources().getIdentifier("bill_board_consume_level_"+slevel, "drawable", "com.teltaria.zhanqiAndroid");

        if (ptype == 8) {
            return R.drawable.bill_board_consume_level_36;
        } else if (ptype == 9) {
            return R.drawable.bill_board_consume_level_37;
        }
        return resId;
    }

    @Override
    public FansViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FansViewHolder(layoutInflater.inflate(R.layout.item_im_fans_list, parent, false));
    }

    /**
     * Takes a timestamp in seconds as a decimal string and multiplies it by 1000 to get
     * milliseconds. It formats as month-day and 24-hour time in the device's default time zone. A
     * non-numeric string throws NumberFormatException.
     */
    public String formatTime(String createTimeMS) {
        SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd HH:mm:ss");
        long time = Long.valueOf(createTimeMS);
        time = Integer.parseInt(createTimeMS);
        Date date = new java.util.Date(time * 1000);
        return formatter.format(date);
    }

    @Override
    public void setData(final FansViewHolder holder, final int position, JSONObject model) {

    }

    /**
     * Static, so it holds no adapter reference. All views are looked up once in the constructor,
     * and rootView is the whole row.
     */
    public static class FansViewHolder extends ItemViewHolder{
        public FrescoImage avatar;
        public TextView nick;
        public ImageView spendLevelIcon;
        public TextView payLevelText;
        public TextView timeText;
        public ImageView followButton;
        public View rootView;
        public int rank;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatar = (FrescoImage) itemView.findViewById(R.id.im_fans_avatar);
            nick = (TextView) itemView.findViewById(R.id.im_fans_nick);
            spendLevelIcon = (ImageView) itemView.findViewById(R.id.im_fans_slevel);
            payLevelText = (TextView) itemView.findViewById(R.id.im_fans_plevel);
            timeText = (TextView) itemView.findViewById(R.id.im_fans_time);
            followButton = (ImageView) itemView.findViewById(R.id.im_fans_follow);
            rootView = itemView;
        }
    }

    public void setFollowListener(FansFollowClickListener listener) {
        this.followListener = listener;
    }

    public interface FansFollowClickListener {
        /**
         * Receives the clicked view, the row position and the fan's uid.
         */
        public void onFollowClick(View view, int position, int uid);
    }

}
