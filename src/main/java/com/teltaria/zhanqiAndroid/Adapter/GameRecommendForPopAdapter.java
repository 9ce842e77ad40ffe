/*
 * Supplies a ListView-style adapter of live room entries for a recommend popup, showing cover,
 * title, anchor nickname and formatted online count in each row. Rows are recycled through a
 * RecommendViewHolder stored as the view's tag. The room whose roomId equals the static
 * RecommendAndHistoryPopupWindow.currentHighLightRoomId is drawn with the main accent colour and a
 * bordered cover, and every other room uses the normal colours.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RecommendAndHistoryPopupWindow;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.CountFormatter;

import java.util.ArrayList;
import java.util.List;

public class GameRecommendForPopAdapter extends BaseAdapter {

    private List<RoomListInfo> roomListInfoList = new ArrayList<>();
    private Context mContext;

    public GameRecommendForPopAdapter(Context context,List<RoomListInfo> roomListInfoList) {
        this.mContext = context;
        // The caller's list replaces the empty list built at the field; a null list makes getCount
        // return 0.
        this.roomListInfoList = roomListInfoList;
    }

    @Override
    public int getCount() {
        return roomListInfoList == null ? 0 : roomListInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return roomListInfoList == null ? null : roomListInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are only positions, so they do not follow a room when the list changes order.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        RecommendViewHolder viewHolder;
        // A new row is inflated and its four child views are looked up once. A recycled row takes
        // its holder back from the tag, which skips the findViewById calls.
        if(convertView == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pop_recommend,null);
            viewHolder = new RecommendViewHolder();
            viewHolder.image = (FrescoImage)view.findViewById(R.id.fsi_live_screen);
            viewHolder.title = (TextView)view.findViewById(R.id.tv_live_title);
            viewHolder.anchor = (TextView)view.findViewById(R.id.tv_live_anchor);
            viewHolder.watchNo = (TextView)view.findViewById(R.id.tv_live_watch_no);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (RecommendViewHolder)view.getTag();
        }
        // A position at or past the list end leaves the row with the content from its previous
        // use.
        if(position < roomListInfoList.size()) {
            RoomListInfo roomListInfo = roomListInfoList.get(position);
            viewHolder.image.setImageURI(roomListInfo.spic);
            viewHolder.anchor.setText(roomListInfo.nickName);
            viewHolder.title.setText(roomListInfo.title);
            viewHolder.watchNo.setText(CountFormatter.format(roomListInfo.online));
            // Both branches set the border, all three text colours and the watch-count icon,
            // because a recycled row may still carry the other state. Leaving out any setter in
            // one branch would carry the highlight onto plain rows, or the plain look onto the
            // highlighted one.
            if (RecommendAndHistoryPopupWindow.currentHighLightRoomId == roomListInfo.roomId) {
                viewHolder.image.setRectBorderColorAndWidth(ContextCompat.getColor(mContext, R.color.lv_A_main_color), 2);
                viewHolder.watchNo.setTextColor(ContextCompat.getColor(mContext, R.color.lv_A_main_color));
                viewHolder.title.setTextColor(ContextCompat.getColor(mContext, R.color.lv_A_main_color));
                viewHolder.anchor.setTextColor(ContextCompat.getColor(mContext, R.color.lv_A_main_color));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.live_screen_watch_no_selected);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.watchNo.setCompoundDrawables(drawable, null, null, null);
            }else {
                // A transparent border of width 0 clears any highlight border left on a recycled
                // cover.
                viewHolder.image.setRectBorderColorAndWidth(ContextCompat.getColor(mContext, android.R.color.transparent), 0);
                viewHolder.watchNo.setTextColor(ContextCompat.getColor(mContext, R.color.lv_E_content_color_auxiliary));
                viewHolder.title.setTextColor(ContextCompat.getColor(mContext, R.color.lv_G_pure_white));
                viewHolder.anchor.setTextColor(ContextCompat.getColor(mContext, R.color.lv_E_content_color_auxiliary));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.live_screen_watch_no);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.watchNo.setCompoundDrawables(drawable, null, null, null);
            }
        }
        return view;
    }

    /**
     * Caches the four child views of one row so rebinding needs no lookups.
     */
    private class RecommendViewHolder{
        private FrescoImage image;
        private TextView title;
        private TextView anchor;
        private TextView watchNo;
    }
}
