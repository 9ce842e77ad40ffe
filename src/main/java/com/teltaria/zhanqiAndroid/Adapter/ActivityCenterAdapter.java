/*
 * Shows activity-center entries in two row styles chosen per item. getItemViewType inspects the
 * item at a position and picks TYPE_ZHEBAO only for an ActivityInfos whose type is 2.
 * onCreateDataViewHolder inflates the matching layout and holder, and setData fills whichever
 * holder it receives from the same ActivityInfos fields. The data list holds plain Objects, so
 * each step checks the item's class and falls back to the normal style or to doing nothing.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ActivityCenterInfo;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class ActivityCenterAdapter extends BaseRecyclerViewAdapter<Object, ItemViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateDataViewHolder.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ZHEBAO = 1;
    public ActivityCenterAdapter(Context context) {
        super(context);
    }
    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the data list, and null or non-ActivityInfos items, all map to
        // TYPE_NORMAL; e.g. an ActivityInfos with type 2 gives TYPE_ZHEBAO, and one with type 0 or
        // 1 gives TYPE_NORMAL.
        if (getDataSize() <= position) {
            return TYPE_NORMAL;
        } else {
            if (getDataSource().get(position) == null) {
                return TYPE_NORMAL;
            } else if (getDataSource().get(position) instanceof ActivityCenterInfo.ActivityInfos) {
                if (((ActivityCenterInfo.ActivityInfos) getDataSource().get(position)).type == 2) {
                    return TYPE_ZHEBAO;
                } else {
                    return TYPE_NORMAL;
                }
            } else {
                return TYPE_NORMAL;
            }
        }
    }
    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View itemView = inflateItemView(R.layout.activity_center_listview,parent);
            return new NoramlViewHolder(itemView);
        } else if(viewType == TYPE_ZHEBAO){
            View itemView = inflateItemView(R.layout.activity_center_listview_zhebao,parent);
            return new ZheBaoViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void setData(ItemViewHolder holder, int position, Object data) {
        // Items that are not ActivityInfos leave the holder as it was, so it keeps whatever a
        // previous bind put in it.
        if(data == null || !(data instanceof ActivityCenterInfo.ActivityInfos)) {
            return;
        }
        ActivityCenterInfo.ActivityInfos activityInfos = (ActivityCenterInfo.ActivityInfos)data;
        if(holder instanceof NoramlViewHolder){
            NoramlViewHolder holders = (NoramlViewHolder)holder;
            holders.zqActivitycenterImg.setImageURI(activityInfos.icon);
            // Only hot == 1 shows the badge and any other value hides it; both branches are needed
            // because holders are reused.
            if(activityInfos.hot == 1){
                holders.zqActivitycenterHot.setVisibility(View.VISIBLE);
            }else{
                holders.zqActivitycenterHot.setVisibility(View.GONE);
            }
            holders.zqActivityTitle.setText(activityInfos.title);
            // The end time is shown as given, with a fixed suffix label appended.
            holders.zqActivityTime.setText(activityInfos.endTime+" 结束");
        }
        if (holder instanceof ZheBaoViewHolder) {
            ZheBaoViewHolder holders = (ZheBaoViewHolder) holder;
            holders.ivMainView.setImageURI(activityInfos.icon);
            // An empty or null title hides the description rather than showing an empty line.
            if (TextUtils.isEmpty(activityInfos.title)) {
                holders.tvDescribe.setVisibility(View.GONE);
            } else {
                holders.tvDescribe.setVisibility(View.VISIBLE);
                holders.tvDescribe.setText(activityInfos.title);
            }
        }
    }
    /**
     * ivTagAd is bound but left as the layout defines it.
     */
    public class ZheBaoViewHolder extends ItemViewHolder{
        @BindView(R.id.iv_main_view)
        public FrescoImage ivMainView;
        @BindView(R.id.tv_describe)
        public TextView tvDescribe;
        @BindView(R.id.iv_tag_ad)
        public ImageView ivTagAd;

        public ZheBaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * zqActivitycenterImgLayout is bound, but setData does not change it.
     */
    public class NoramlViewHolder extends ItemViewHolder{
        @BindView(R.id.zq_activitycenter_img)
        public FrescoImage zqActivitycenterImg;
        @BindView(R.id.zq_activitycenter_hot)
        public TextView zqActivitycenterHot;
        @BindView(R.id.zq_activitycenter_img_layout)
        public FrameLayout zqActivitycenterImgLayout;
        @BindView(R.id.zq_activity_title)
        public TextView zqActivityTitle;
        @BindView(R.id.zq_activity_time)
        public TextView zqActivityTime;
        public NoramlViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
