/*
 * Feeds a grid of hot live rooms, each cell showing a cover image, the room title and the anchor
 * nickname. The cell size is computed once from the screen size and applied to every cell. Views
 * are recycled through a holder kept in the view tag. setHotLives must be called before the grid
 * asks for its count, since getCount reads the list's size.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.List;

public class HomePageHotGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RoomListInfo> hotLives;

    /**
     * A single instance shared by all cells, so every cover frame gets the same size.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public HomePageHotGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Width is 528/1080 of the screen width and height 296/1920 of the screen height,
        // multiplied before dividing so integer division truncates only once. A 1080x1920 screen
        // gives 528x296; 720x1280 gives 352x197.
        itemLayoutParams = new LinearLayout.LayoutParams(ZhanqiApplication.getScreenDen((Activity) context).widthPixels*528/1080,
                ZhanqiApplication.getScreenDen((Activity) context).heightPixels*296/1920);
    }

    /**
     * Stored by reference; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setHotLives(List<RoomListInfo> hotLives) {
        this.hotLives = hotLives;
    }

    @Override
    public int getCount() {
        return hotLives.size();
    }

    @Override
    public Object getItem(int position) {
        return hotLives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotGridViewHolder viewHolder;
        // A new cell gets its holder stored as the tag; a recycled cell reuses the holder and is
        // rebound below.
        if(convertView == null) {
            viewHolder = new HotGridViewHolder();
            convertView = inflater.inflate(R.layout.home_page_hot_gv_item, null, false);
            viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.home_page_hot_live_fly);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.home_page_hot_live_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.home_page_hot_live_room_title);
            viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.home_page_hot_live_anchor_nickname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotGridViewHolder) convertView.getTag();
        }

        // Params are reapplied on every bind, whether or not the cell was recycled.
        viewHolder.frame.setLayoutParams(itemLayoutParams);
        viewHolder.titleView.setText(hotLives.get(position).title);
        viewHolder.nicknameView.setText(hotLives.get(position).nickName);
        loadCover(viewHolder.cover, position);

        return convertView;
    }

    /**
     * Shows the default image at once and replaces it with the room's spic bitmap only when the
     * load returns one.
     */
    private void loadCover(final ImageView imageView, int position) {
        com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(imageView, hotLives.get(position).spic, R.drawable.zq_default_image, new com.koushikdutta.urlimageviewhelper.UrlImageViewCallback() {
            @Override
            public void onLoaded(ImageView iv, Bitmap bitmap, String picUrl, boolean isLoadSuccess) {
                if (bitmap != null) {
                    iv.setImageBitmap(bitmap);
                }
            }
        });
    }

    private class HotGridViewHolder {
        private FrameLayout frame;
        private ImageView cover;
        private TextView titleView;
        private TextView nicknameView;
    }
}
