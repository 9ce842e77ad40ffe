/*
 * Renders the Video entries of a mixed item list inside a recycler adapter. isForPosition claims
 * Video instances, and createViewHolder inflates the row and sends its clicks and popup menu to a
 * VideoListAdapter.OnVideoActionListener by layout position. bindViewHolder fills cover, author
 * and counts, sets up a lock overlay, and attaches a share dialog with a report entry.
 * bindViewHolderWithPayloads handles partial updates named by string payloads: it hands the row's
 * container to EventBus subscribers for the shared player view, detaches or resizes that player,
 * restores the author views or plays a like animation, and falls back to a full bind when there
 * are no payloads.
 */
package com.teltaria.zhanqiAndroid.Adapter.delegate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.delegate.AdapterDelegate;
import app.dialog.ShareDialog;
import app.live.model.ViewContainerHolder;
import app.net.mapper.ApiSubscriber;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.esport.api.EsportApiProvider;
import app.prefs.cleanup.VideoUtils;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.VideoListAdapter;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class VideoAdapterDelegate extends AdapterDelegate {

    /**
     * Held weakly so this delegate does not keep the activity from being collected; it is read
     * when the share dialog is built.
     */
    private WeakReference<Activity> activityRef;
    private VideoListAdapter.OnVideoActionListener itemClickListener;

    public VideoAdapterDelegate(Activity activity, VideoListAdapter.OnVideoActionListener itemClickListener) {
        this.activityRef = new WeakReference<>(activity);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isForPosition(@NonNull List<Object> items, int position) {
        // instanceof is false for null, so a null entry is never claimed here.
        return getItemAt(items, position) instanceof Video;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> items, int position) {
        final Video video = (Video) getItemAt(items, position);
        if (video == null) return;
        // 绑定数据到视图
        FrescoImage fiVideoCover = holder.getView(R.id.fi_cover);
        TextView tvPlayButton = holder.getView(R.id.tv_play);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        FrescoImage fiUserAvatar = holder.getView(R.id.fi_user_avatar);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvZanCount = holder.getView(R.id.tv_zan_count);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);

        fiVideoCover.setImageURI(video.getSpic());
        tvDuration.setText(VideoUtils.formatDuration(video.getDuration()));
        // The avatar URL gets a -medium suffix before it is loaded.
        fiUserAvatar.setImageURI(video.getAvatar() + "-medium");
        tvUserName.setText(video.getNickName());
        tvTitle.setText(video.getTitle());
        tvZanCount.setText(VideoUtils.formatCount(video.getZanCnt()));

        tvZanCount.setSelected(video.isZan());
        // Both branches set visibility, so a recycled row hidden for a video without comments
        // shows its count again for one that allows them.
        if (video.isAllowComment()) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(VideoUtils.formatCount(video.getCommentCnt()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }

        // 视频锁定扩展控件数据绑定
        View videoContainer = (View) holder.itemView.getTag();
        if (videoContainer != null) {
            // do nothing
        } else {
            ViewStub vsLockLayout = holder.getView(R.id.vs_lock_layout);
            View lockLayout = vsLockLayout.inflate();
            videoContainer = lockLayout;
            holder.itemView.setTag(videoContainer);
        }

        // Playable videos show the play button and hide the overlay. Otherwise lock status 1 shows
        // the locked label and 2 the charge label, each hiding the play button; other statuses
        // change nothing here.
        if (VideoUtils.canWatchVideo(videoContainer.getContext(), video)) {
            tvPlayButton.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
        } else {
            int status = video.getLockStatus();
            switch (status) {
                case 1:
                    tvPlayButton.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.findViewById(R.id.tv_charge).setVisibility(View.GONE);
                    videoContainer.findViewById(R.id.tv_locked).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvPlayButton.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.findViewById(R.id.tv_charge).setVisibility(View.VISIBLE);
                    videoContainer.findViewById(R.id.tv_locked).setVisibility(View.GONE);
                    break;
            }
        }

        // 设置视频分享事件
        holder.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share URL is the video URL passed through VideoUtils.appendUserParam. Type 1
                // and the default content string are set on the helper that the dialog uses.
                ShareHelper shareHelper = new ShareHelper("");
                shareHelper.setDefaultTitle(video.getTitle());
                shareHelper.setImageUrl(video.getSpic());
                shareHelper.setShareUrl(VideoUtils.appendUserParam(video.getUrl()));
                shareHelper.setDefaultContent(activityRef.get().getResources().getString(R.string.video_share_default));
                shareHelper.setDefaultType(1);
                final ShareDialog shareDialog = new ShareDialog(activityRef.get());
                shareDialog.addExtItem(new ShareDialog.ShareItem(SHARE_MEDIA.MORE, "举报", R.drawable.zq_share_report), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // With an invalid token, a custody state of 1 shows the success toast
                        // without sending anything, and any other state opens the login screen.
                        // Only a valid token leads to reportMetricById, called with the video id
                        // and 2.
                        if (AppPrefs.getInstance().isUserTokenInvalid()) {
                            if (AppPrefs.getInstance().getCustodyState() == 1) {
                                Toast.makeText(v.getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                shareDialog.dismiss();
                            } else {
                                LoginActivity.launch(v.getContext());
                                shareDialog.dismiss();
                            }
                        } else {
                            // The request runs on the io scheduler and its toast on the main
                            // thread. The dialog is dismissed right after subscribing rather than
                            // when the reply arrives.
                            EsportApiProvider.getApi().reportMetricById(video.getId(), 2)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ApiSubscriber<JSONObject>() {
                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            super.onNext(jsonObject);
                                            Toast.makeText(v.getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            Toast.makeText(v.getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            shareDialog.dismiss();
                        }

                    }
                });
                shareDialog.setExtVisible(true);
                shareDialog.setShareHelper(shareHelper);
                shareDialog.showShare();

                // The double-brace map is an anonymous HashMap subclass whose initializer puts the
                // video id sent with the share event.
                ZhanqiApplication.getCountData("home_video_recommend_share", new HashMap<String, String>() {
                    {
                        put("videoId", String.valueOf(video.getId()));
                    }
                });
            }
        });
    }

    @Override
    public void bindViewHolderWithPayloads(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> items, int position, List<Object> payloads) {
        // With no payloads the row needs a full rebind, so this path reuses bindViewHolder.
        if (payloads == null || payloads.size() == 0) {
            bindViewHolder(holder, items, position);
        } else {
            Video video = (Video) getItemAt(items, position);
            if (video == null) return;

            // Payloads are treated as strings and applied in order. A payload that is not a String
            // throws ClassCastException when the loop reads it.
            for (String payload : (List<String>) (List) payloads) {
                switch (payload) {
                    case "addVideoView":
                        // A locked video does not get the player. This return ends the whole
                        // method, so any payloads after addVideoView in the same list are skipped.
                        if (video.getLockStatus() != 0) {
                            return;
                        }
                        holder.getView(R.id.fi_user_avatar).setVisibility(View.GONE);
                        holder.getView(R.id.tv_user_name).setVisibility(View.GONE);
                        // The author avatar and name are hidden, then the row's layout position
                        // and its cl_container are posted on the default EventBus for the
                        // subscriber that places the player.
                        ViewContainerHolder viewContainerHolder = new ViewContainerHolder();
                        viewContainerHolder.index = holder.getLayoutPosition();
                        viewContainerHolder.container = (ViewGroup) holder.getView(R.id.cl_container);
                        EventBus.getDefault().post(viewContainerHolder);
                        break;
                    case "zan":
                        TextView tvZanCount = (TextView) holder.getView(R.id.tv_zan_count);
                        final TextView tvPlusCount = (TextView) holder.getView(R.id.tv_plus_one);
                        // The like is applied to the model itself, so the raised count and liked
                        // state survive later full binds. The +1 view is visible only while its
                        // animation runs.
                        video.setZanCnt(video.getZanCnt() + 1);
                        video.setZan(true);
                        tvZanCount.setSelected(true);
                        tvZanCount.setText(VideoUtils.formatCount(video.getZanCnt()));

                        Animation animation = AnimationUtils.loadAnimation(tvZanCount.getContext(), R.anim.video_zan_plus_one);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                tvPlusCount.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvPlusCount.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tvPlusCount.startAnimation(animation);
                        break;
                    case "removeVideoView":
                        holder.getView(R.id.fi_user_avatar).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_user_name).setVisibility(View.VISIBLE);
                        // A view can have only one parent, so the shared player instance is taken
                        // out of whichever group holds it, if any.
                        if (ZQVideoPlayerView.getInstance().getParent() != null) {
                            ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
                        }
                        break;
                    case "resizeVideoView":
                        ViewGroup container = (ViewGroup) holder.getView(R.id.cl_container);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                        params.width = ZhanqiApplication.getRealScreenWidth();
                        // Height is 9/16 of the screen width using integer division: 1080 × 9 / 16
                        // = 607. The same params object goes to both the container and the player.
                        params.height = ZhanqiApplication.getRealScreenWidth() * 9 / 16;
                        container.setLayoutParams(params);
                        ZQVideoPlayerView.getInstance().setLayoutParams(params);
                        break;
                    case "restoreView":
                        // Unlike removeVideoView, this brings back only the author views and
                        // leaves the player attached.
                        holder.getView(R.id.fi_user_avatar).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_user_name).setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_page_item, parent, false);
        final BaseRecyclerAdapter.BaseViewHolder2 viewHolder = new BaseRecyclerAdapter.BaseViewHolder2(view);

        // Listeners are wired only when an action listener was supplied; without one the row
        // ignores clicks.
        if (itemClickListener != null) {
            // Item id 0 calls onVideoRemoved and id 1 calls onCommentClick, each with the holder's
            // layout position read at click time.
            MenuItem.OnMenuItemClickListener menuListener = new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case 0:
                            itemClickListener.onVideoRemoved(viewHolder.getLayoutPosition());
                            break;
                        case 1:
                            itemClickListener.onCommentClick(viewHolder.getLayoutPosition());
                            break;
                    }
                    return true;
                }
            };

            View tvOption = viewHolder.getView(R.id.tv_option);
            // The popup is built once per holder and reused, so its two items are the same for
            // every video the holder shows.
            final PopupMenu menu = new PopupMenu(tvOption.getContext(), tvOption);
            menu.getMenu().add(0, 0, 0, R.string.video_menu_not_interested).setOnMenuItemClickListener(menuListener);
            menu.getMenu().add(0, 1, 1, R.string.video_menu_report).setOnMenuItemClickListener(menuListener);

            // One listener serves every wired view. tv_option opens the menu and logs a count
            // event; any other view is passed with itself to onVideoViewClick, which can tell them
            // apart by id. getLayoutPosition is read on each click, so it follows the holder as it
            // is rebound.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (itemClickListener != null) {
                        if (v.getId() == R.id.tv_option) {
                            // 显示视频操作弹出菜单
                            menu.show();
                            ZhanqiApplication.getCountData("home_video_recommend_operate", null);
                        } else {
                            itemClickListener.onVideoViewClick(v, viewHolder.getLayoutPosition());
                        }
                    }
                }
            };

            viewHolder.itemView.setOnClickListener(clickListener);

            tvOption.setOnClickListener(clickListener);
            viewHolder.getView(R.id.tv_play).setOnClickListener(clickListener);
            viewHolder.getView(R.id.tv_zan_count).setOnClickListener(clickListener);
            viewHolder.getView(R.id.tv_comment_count).setOnClickListener(clickListener);
            viewHolder.getView(R.id.fi_user_avatar).setOnClickListener(clickListener);
            viewHolder.getView(R.id.tv_user_name).setOnClickListener(clickListener);
            viewHolder.getView(R.id.cl_info).setOnClickListener(clickListener);
            viewHolder.getView(R.id.fi_cover).setOnClickListener(clickListener);
        }
        return viewHolder;
    }
}
