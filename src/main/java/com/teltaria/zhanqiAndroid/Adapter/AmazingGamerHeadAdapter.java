/*
 * Supplies rows to an AdapterView as anchor tiles, each showing an avatar, a nickname and an
 * optional system tag image for one RoomListInfo. The constructor works out a square avatar size
 * from the screen width once. getView applies that size when a row view is first inflated, then
 * reuses that view's holder on later calls. setData swaps the backing list, and getCount, getItem
 * and getView all read whichever list is current.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AmazingGamerHeadAdapter extends BaseAdapter implements Serializable {

    /**
     * Side length in pixels of each square avatar, fixed at construction.
     */
    private int size;

    private Context mContext;

    public List<RoomListInfo> meipaiRoomListInfoList = new ArrayList<>();

    /**
     * context must be an Activity, since it is cast to one to get the screen metrics.
     */
    public AmazingGamerHeadAdapter(Context context) {
        mContext = context;
        DisplayMetrics metrics = ZhanqiApplication.getScreenDen((Activity) context);
        // Screen width less four 12dp gaps, split in three and rounded up. For example, a
        // 1000-pixel screen where dip2px(12.0F) gives 36 yields ceil((1000 - 144) / 3.0) =
        // ceil(285.33) = 286.
        size = (int) Math.ceil((metrics.widthPixels - ZhanqiApplication.dip2px(12.0F) * 4) / 3.0);
    }

    @Override
    public int getCount() {
        return meipaiRoomListInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return meipaiRoomListInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stops matching its room when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GamerHeadViewHolder gamerHeadViewHolder = null;
        // A new view is inflated and its children are cached in a holder stored as its tag; a
        // recycled view just hands back that holder.
        if (convertView == null) {
            gamerHeadViewHolder = new GamerHeadViewHolder();
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.zq_amazing_gamer_head_list_item, null);
            gamerHeadViewHolder.setAnchorImage((FrescoImage) convertView.findViewById(R.id.zq_amazing_gamer_head_anchor_image));
            // The avatar size is set only at inflation, because recycled views already carry it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            gamerHeadViewHolder.getAnchorImage().setLayoutParams(layoutParams);
            gamerHeadViewHolder.setLocationView((TextView) convertView.findViewById(R.id.tv_location));
            gamerHeadViewHolder.setNickNameView((TextView) convertView.findViewById(R.id.tv_nick_name));
            gamerHeadViewHolder.setSystemTagView((FrescoImage) convertView.findViewById(R.id.tv_tag_system));
            convertView.setTag(gamerHeadViewHolder);
        } else {
            gamerHeadViewHolder = (GamerHeadViewHolder) convertView.getTag();
        }
        // Guards against a position beyond the current list; in that case the view comes back
        // showing whatever it showed last.
        if (meipaiRoomListInfoList.size() > position) {
            RoomListInfo roomListInfo = meipaiRoomListInfoList.get(position);
            gamerHeadViewHolder.getAnchorImage().setImageURI(roomListInfo.avatar + "-big");

            // fall back to a placeholder text when the location is missing or unknown
            String location = roomListInfo.location;
            if (TextUtils.isEmpty(location) || "unknown".equalsIgnoreCase(location))
                location = "火星";
            gamerHeadViewHolder.getLocationView().setText(location);
            gamerHeadViewHolder.getLocationView().setVisibility(View.GONE);
            gamerHeadViewHolder.getNickNameView().setText(roomListInfo.nickName);
            if (!TextUtils.isEmpty(roomListInfo.systemTagUrl)) {
                gamerHeadViewHolder.getSystemTagView().setVisibility(View.VISIBLE);
                // Each tag side is half of the item's systemTagWidth or systemTagHeight, converted
                // by dip2px; a width of 60 becomes dip2px(30).
                ViewGroup.LayoutParams layoutParams = gamerHeadViewHolder.getSystemTagView().getLayoutParams();
                layoutParams.width = ZhanqiApplication.dip2px(roomListInfo.systemTagWidth / 2);
                layoutParams.height = ZhanqiApplication.dip2px(roomListInfo.systemTagHeight / 2);
                gamerHeadViewHolder.getSystemTagView().setLayoutParams(layoutParams);
                gamerHeadViewHolder.getSystemTagView().setImageURI(roomListInfo.systemTagUrl);
            } else {
                // Hiding the tag when no URL is set keeps a recycled row from showing the previous
                // room's tag.
                gamerHeadViewHolder.getSystemTagView().setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Stores the given list itself rather than a copy; getCount and getView read it from then on.
     */
    public void setData(List<RoomListInfo> roomListInfoList) {
        meipaiRoomListInfoList = roomListInfoList;
    }

    /**
     * Caches the four child views of one inflated row so that getView avoids repeated findViewById
     * calls.
     */
    public class GamerHeadViewHolder {
        private FrescoImage anchorImage;
        private TextView locationView;
        private TextView nickNameView;
        private FrescoImage systemTagView;

        public FrescoImage getAnchorImage() {
            return anchorImage;
        }

        public void setAnchorImage(FrescoImage anchorImage) {
            this.anchorImage = anchorImage;
        }

        public TextView getLocationView() {
            return locationView;
        }

        public void setLocationView(TextView locationView) {
            this.locationView = locationView;
        }

        public TextView getNickNameView() {
            return nickNameView;
        }

        public void setNickNameView(TextView nickNameView) {
            this.nickNameView = nickNameView;
        }

        public FrescoImage getSystemTagView() {
            return systemTagView;
        }

        public void setSystemTagView(FrescoImage systemTagView) {
            this.systemTagView = systemTagView;
        }
    }
}
