/*
 * Feeds a list with recommended live rooms, inflating item_pop_recommend rows and caching their
 * views in a RoomViewHolder stored as each row's tag. Every row shows a cover, the anchor name, a
 * title and a formatted viewer count. The room whose id equals RecommendHistoryPopup.currentRoomId
 * is drawn in the main accent colour, with a bordered cover and a selected watch icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util3.ListViewUtils;
import app.linemenu.RecommendHistoryPopup;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial empty list is replaced by whatever the constructor receives, which may be null;
     * getCount and getItem guard that case.
     */
    private List<RoomListInfo> rooms = new ArrayList<>();

    public RoomListAdapter(Context context, List<RoomListInfo> roomListInfos) {
        this.context = context;
        this.rooms = roomListInfos;
    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms == null ? null : rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with a room when the list changes.
        return position;
    }

    /**
     * Cached on the row view's tag, so findViewById runs only when a new row is inflated.
     */
    public class RoomViewHolder{
        private FrescoImage cover;

        private RoomViewHolder() {}

        public FrescoImage getCover() {
            return cover;
        }

        public void setCover(FrescoImage cover) {
            this.cover = cover;
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public TextView getAnchor() {
            return anchor;
        }

        public void setAnchor(TextView anchor) {
            this.anchor = anchor;
        }

        public TextView getWatchNo() {
            return watchNo;
        }

        public void setWatchNo(TextView watchNo) {
            this.watchNo = watchNo;
        }

        private TextView title;
        private TextView anchor;
        private TextView watchNo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RoomViewHolder roomViewHolder;

        // A null convertView means a new row must be inflated and its views looked up; otherwise
        // the holder comes back from the tag.
        if (convertView == null)
        {
            roomViewHolder = new RoomViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_recommend, null);
            roomViewHolder.setCover((FrescoImage) convertView.findViewById(R.id.fsi_live_screen));
            roomViewHolder.setTitle((TextView) convertView.findViewById(R.id.tv_live_title));
            roomViewHolder.setAnchor((TextView) convertView.findViewById(R.id.tv_live_anchor));
            roomViewHolder.setWatchNo((TextView) convertView.findViewById(R.id.tv_live_watch_no));
            convertView.setTag(roomViewHolder);

            view = convertView;
        } else {
            roomViewHolder = (RoomViewHolder) convertView.getTag();
            view = convertView;
        }

        // Rows past the end of the list are returned without being rebound.
        if(position < rooms.size()) {
            RoomListInfo roomListInfo = rooms.get(position);
            roomViewHolder.getCover().setImageURI(roomListInfo.spic);
            roomViewHolder.getAnchor().setText(roomListInfo.nickName);
            roomViewHolder.getTitle().setText(roomListInfo.title);
            roomViewHolder.getWatchNo().setText(ListViewUtils.formatCount(roomListInfo.online));

            // Both branches set the border, every text colour and the icon, because rows are
            // reused. Skipping one would let a recycled row keep the current room's highlight.
            if (RecommendHistoryPopup.currentRoomId == roomListInfo.roomId) {
                roomViewHolder.getCover().setBorder(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_A_main_color), 2);
                roomViewHolder.getWatchNo().setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_A_main_color));
                roomViewHolder.getTitle().setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_A_main_color));
                roomViewHolder.getAnchor().setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_A_main_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.live_screen_watch_no_selected);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without them the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                roomViewHolder.getWatchNo().setCompoundDrawables(drawable, null, null, null);
            }else{
                // A width of 0 with a transparent colour removes the highlight border.
                roomViewHolder.getCover().setBorder(ContextCompat.getColor(context, android.R.color.transparent), 0);
                roomViewHolder.getWatchNo().setTextColor(ContextCompat.getColor(context, com.teltaria.framework.R.color.lv_E_content_color_auxiliary));
                roomViewHolder.getTitle().setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                roomViewHolder.getAnchor().setTextColor(ContextCompat.getColor(context, com.teltaria.framework.R.color.lv_E_content_color_auxiliary));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.live_screen_watch_no);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                roomViewHolder.getWatchNo().setCompoundDrawables(drawable, null, null, null);
            }
        }
        return view;
    }
}
