/*
 * Presents a horizontal row of share targets and shares a web page to whichever one is tapped.
 * Construction inflates the layout, binds the recycler view and fills it with five default
 * platforms. setActivity, setUrl, setTitle and setImageUrl supply what a share sends, and setData
 * can replace the targets. The view registers itself as the adapter's listener, so a tap reaches
 * onItemClick3, which calls doShare and, for video pages, records counters.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ShareHelper;
import app.prefs.cleanup.VideoUtils;
import app.linemenu.LinearSpacingItemDecoration;
import app.live.bean2.ShareEvent;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.SimpleBaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShareView extends ConstraintLayout implements
        BaseRecyclerAdapter.OnItemClickListener {
    public static final int VIEW_TYPE_VIDEO = 1;
    @BindView(R.id.rv_share)
    public RecyclerView rv_share;

    private ShareItemAdapter adapter;
    private String title;
    private String imageUrl;
    private WeakReference<Activity> activityRef;
    private ShareHelper shareHelper;

    private String url;
    private int viewType = 0;

    public ShareView(Context context) {
        super(context);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_view, this, true);
        ButterKnife.bind(this, view);

        rv_share.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_share.addItemDecoration(new LinearSpacingItemDecoration(getContext(),6));

        List<ShareItem> list = new ArrayList<>();
        list.add(new ShareItem(SHARE_MEDIA.SINA, R.drawable.zq_share_sina));
        list.add(new ShareItem(SHARE_MEDIA.QQ, R.drawable.zq_share_qq));
        list.add(new ShareItem(SHARE_MEDIA.QZONE, R.drawable.zq_share_qq_zone));
        list.add(new ShareItem(SHARE_MEDIA.WEIXIN, R.drawable.zq_share_wx));
        list.add(new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.zq_share_pyq));

        adapter = new ShareItemAdapter(list, this);
        rv_share.setAdapter(adapter);
    }

    /**
     * activityRef is dereferenced without a null check, so setActivity must run before any item
     * can be tapped. The helper is created lazily on the first share and reused after that. The
     * link goes through VideoUtils.appendUserParam, and the description is a fixed string
     * resource.
     */
    private void doShare(SHARE_MEDIA shareMedia) {
        if (shareHelper == null) {
            shareHelper = new ShareHelper("");
        }
        shareHelper.shareWebWithType(shareMedia,
                activityRef.get(),imageUrl, VideoUtils.appendUserParam(url),title,getResources().getString(R.string.video_share_default),1);

        // A ShareEvent is posted on the default EventBus each time a share is started from this
        // view.
        EventBus.getDefault().post(new ShareEvent());

    }

    /**
     * list适配器.
     */
    public static class ShareItemAdapter extends SimpleBaseAdapter<ShareItem> {

        public ShareItemAdapter(List<ShareItem> list, BaseRecyclerAdapter.OnItemClickListener listener) {
            super(list, listener);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_share_view;
        }

        @Override
        public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int position) {
            // Each row's icon is set as the background of its tv_item view. A null item leaves the
            // recycled view as it was bound before.
            ShareItem item = getItem(position);
            if (item!=null){
                holder.getView(R.id.tv_item).setBackgroundResource(item.iconRes);
            }

        }
    }

    @Override
    public void onItemClick3(int position) {
        // The position maps straight into the adapter's list. Only when viewType is
        // VIEW_TYPE_VIDEO are the two counters and videoInteract called, so other screens share
        // without recording statistics.
        ShareItem item = adapter.getItem(position);
        if (item != null){
            doShare(item.shareMedia);
            //视频播布统计分享次数
            if (viewType == VIEW_TYPE_VIDEO){
                ZhanqiApplication.getCountData("android_video_click_count_outer_share", null);
                ZhanqiApplication.getCountData("android_video_user_count_home_video_relay", null);
                ZhanqiApplication.videoInteract();
            }
        }
    }

    public void setActivity(Activity activity) {
        // The Activity is held weakly so this view does not keep it alive. If it has been
        // collected, doShare passes null to the share helper.
        this.activityRef = new WeakReference<>(activity);
    }

    public void setData(List<ShareItem> list){
        // Replaces the five default targets built in initView.
        adapter.replaceItems(list);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Defaults to 0; only VIEW_TYPE_VIDEO changes what a tap records.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Pairs a share platform with the drawable shown for it in the row.
     */
    public static class ShareItem{
        public SHARE_MEDIA shareMedia;
        public int iconRes;

        public ShareItem(SHARE_MEDIA shareMedia, int iconRes) {
            this.shareMedia = shareMedia;
            this.iconRes = iconRes;
        }
    }
}
