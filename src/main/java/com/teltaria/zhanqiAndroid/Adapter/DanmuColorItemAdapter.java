/*
 * Feeds a grid of seven danmu colour swatches, each cell showing the swatch, a lock image and a
 * selection mark. getView picks the swatch from colorResIds by position. It hides the lock when
 * the viewer's fansLevel in LiveRoomInfo, or the manager flag, unlocks that colour, and it shows
 * the mark only on the cell at selectedPosition. setSelectedPosition redraws at once.
 * setDisplayOptions only stores values, so they appear at the next getView pass.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class DanmuColorItemAdapter extends BaseAdapter {

    private Context context;
    //记录gridview中包含多少项的数目
    private int count;
    private LayoutInflater inflater;
    //选中项的位置
    private int selectedPosition = 0;
    //是否是周星榜
    private boolean inWeekList;

    /**
     * Unlocks the red swatch at position 6 and is set only through setDisplayOptions.
     */
    private boolean isManager = false;
    /**
     * The order fixes the positions, from 0 for white to 6 for red, and getView's unlock rules are
     * keyed to these indexes, so reordering changes which fans level unlocks which colour.
     */
    private Integer[] colorResIds = {
            R.drawable.zq_danmu_color_white,
            R.drawable.zq_danmu_color_blue,
            R.drawable.zq_danmu_color_orage,
            R.drawable.zq_danmu_color_green,
            R.drawable.zq_danmu_color_pink,
            R.drawable.zq_danmu_color_purple,
            R.drawable.zq_danmu_color_red
    };

    /**
     * Stores the options without calling notifyDataSetChanged, so cells already on screen keep
     * their old lock state until the grid redraws.
     */
    public void setDisplayOptions(int count, boolean inWeekList, boolean isManager, int sLevelPos) {
        this.count = count;
        this.inWeekList = inWeekList;
        this.isManager = isManager;
        this.sLevelPos = sLevelPos;
    }

    public DanmuColorItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(ZhanqiApplication.mContext);
    }

    /**
     * No range check; a position outside 0..6 leaves no cell marked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    private int sLevelPos;

    @Override
    public int getCount() {
        // The grid always has seven cells, the length of colorResIds, whatever count was set.
        return colorResIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id as an Integer.
        return colorResIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColorViewHolder colorViewHolder;
        // Reuses a recycled cell's holder from its tag and inflates a new layout only when there
        // is nothing to recycle.
        if (convertView == null) {
            colorViewHolder = new ColorViewHolder();
            convertView = inflater.inflate(R.layout.danmu_color_item, null, false);
            colorViewHolder.setColorImage((ImageView) convertView.findViewById(R.id.zq_danmu_color_item));
            colorViewHolder.setClockImage((ImageView) convertView.findViewById(R.id.zq_danmu_color_clock));
            colorViewHolder.setChoseImage((ImageView) convertView.findViewById(R.id.zq_danmu_color_chose));
            convertView.setTag(colorViewHolder);
        } else {
            colorViewHolder = (ColorViewHolder) convertView.getTag();
        }
        colorViewHolder.getColorImage().setImageResource(colorResIds[position]);
        // Resets to visible first because a recycled cell may still carry GONE from an unlocked
        // colour at another position.
        colorViewHolder.getClockImage().setVisibility(View.VISIBLE);

        if (position == 0) {
            // 白色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }
        // Each colour past white unlocks at three fans levels per step. For example, fansLevel 7
        // passes the 3 and 6 checks, so blue and orange are unlocked while green to purple stay
        // locked.
        if (LiveRoomInfo.getInstance().fansLevel >= 3 && position == 1) {
            // 蓝色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }
        if (LiveRoomInfo.getInstance().fansLevel >= 6 && position == 2) {
            // 橙色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }
        if (LiveRoomInfo.getInstance().fansLevel >= 9 && position == 3) {
            // 绿色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }
        if (LiveRoomInfo.getInstance().fansLevel >= 12 && position == 4) {
            // 粉色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }
        if (LiveRoomInfo.getInstance().fansLevel >= 15 && position == 5) {
            // 紫色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }
        if (isManager && position == 6) {
            // 红色
            colorViewHolder.getClockImage().setVisibility(View.GONE);
        }

        // Both branches are set so a recycled cell never keeps a stale selection mark.
        if (selectedPosition == position) {
            colorViewHolder.getChoseImage().setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.getChoseImage().setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the three image views of one cell; each setter returns the view it was given.
     */
    public class ColorViewHolder {
        private ImageView colorImage;
        private ImageView clockImage;
        private ImageView choseImage;

        public ImageView getColorImage() {
            return colorImage;
        }

        public ImageView setColorImage(ImageView colorImage) {
            this.colorImage = colorImage;
            return colorImage;
        }

        public ImageView getClockImage() {
            return clockImage;
        }

        public ImageView setClockImage(ImageView clockImage) {
            this.clockImage = clockImage;
            return clockImage;
        }

        public ImageView getChoseImage() {
            return choseImage;
        }

        public ImageView setChoseImage(ImageView choseImage) {
            this.choseImage = choseImage;
            return choseImage;
        }
    }

}
