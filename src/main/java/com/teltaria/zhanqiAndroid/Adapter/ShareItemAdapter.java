/*
 * Supplies the share grid with entries that each show an icon and a label, read from maps keyed
 * "name" and "image". The constructor builds five default entries from the paired icon and name
 * arrays, and setItems can replace them. setItemSize and setTextColor2 only affect views created
 * after they are called, so they should come before the grid builds its cells.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareItemAdapter extends BaseAdapter {
    private List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Parallel to names: index i gives the icon for the entry labelled names[i].
     */
    private Integer[] icons = {
            R.drawable.zq_share_sina,
            R.drawable.zq_share_qq,
            R.drawable.zq_share_qq_zone,
            R.drawable.zq_share_pyq,
            R.drawable.zq_share_wx};
    private String[] names = {
            "新浪微博",
            "QQ好友",
            "QQ空间",
            "微信朋友圈",
            "微信好友"
    };
    private LayoutInflater inflater;
    private Context context;
    private int itemWidth;
    private int itemHeight;
    private int textColor;

    public ShareItemAdapter(Context context) {
        this.context = context;
        // The inflater is taken from the application context, not from the context passed in.
        inflater = LayoutInflater.from(ZhanqiApplication.mContext);
        initItems();
    }

    /**
     * Appends one map per icon. Calling it again adds the five defaults once more, giving ten
     * entries.
     */
    public void initItems() {
        int len = icons.length;
        for (int i = 0; i < len; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", names[i]);
            map.put("image", icons[i]);
            items.add(map);
        }
    }

    /**
     * Replaces the entries by reference and does not notify the grid.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }

    /**
     * Sizes are in dp and are converted to pixels when a cell is created. Both must be positive to
     * take effect.
     */
    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    /**
     * Takes a color resource id, resolved at view creation. 0 leaves the layout's own text color
     * and size.
     */
    public void setTextColor2(int color) {
        this.textColor = color;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareItemViewHolder holder;

        if (convertView == null) {
            holder = new ShareItemViewHolder();
            convertView = inflater.inflate(R.layout.share_item, null, false);
            ShareItemViewHolder.setIcon(holder, (ImageView) convertView.findViewById(R.id.zq_share_image));
            // Applied only when a cell is first built, so recycled cells keep their earlier
            // sizing. The cast requires the icon's layout params to be LinearLayout params.
            if (itemWidth > 0 && itemHeight > 0) {
                android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ShareItemViewHolder.getIcon(holder).getLayoutParams();
                params.width = ZhanqiApplication.dip2px(itemWidth);
                params.height = ZhanqiApplication.dip2px(itemHeight);
                ShareItemViewHolder.getIcon(holder).setLayoutParams(params);
            }
            ShareItemViewHolder.setName(holder, (TextView) convertView.findViewById(R.id.zq_share_name));
            // A positive id sets the resolved color and an 11sp text size together.
            if (textColor > 0) {
                int color = ZhanqiApplication.mContext.getResources().getColor(textColor);
                ShareItemViewHolder.getName(holder).setTextColor(color);
                ShareItemViewHolder.getName(holder).setTextSize(11);
            }
            convertView.setTag(holder);
        } else {
            holder = (ShareItemViewHolder) convertView.getTag();
        }
        // Entries passed to setItems must hold an Integer under "image" and a String under "name"
        // for these casts to succeed.
        ShareItemViewHolder.getIcon(holder).setImageResource((Integer) items.get(position).get("image"));

        ShareItemViewHolder.getName(holder).setText((String) items.get(position).get("name"));
        return convertView;
    }

    public static class ShareItemViewHolder {
        private ImageView icon;
        private TextView name;

        public static ImageView getIcon(ShareItemViewHolder holder) {
            return holder.icon;
        }

        public static ImageView setIcon(ShareItemViewHolder holder, ImageView icon) {
            holder.icon = icon;
            return icon;
        }

        public static TextView getName(ShareItemViewHolder holder) {
            return holder.name;
        }

        public static TextView setName(ShareItemViewHolder holder, TextView name) {
            holder.name = name;
            return name;
        }
    }
}
