/*
 * Shows a video list with a header for one account, in one of two modes chosen by the "uid"
 * argument: the value -1 means the signed-in user's own videos with a statistics summary and
 * failed, review and uploading entry rows, and any other value means another user's videos with a
 * profile card, follow button and live status. Each load fetches a page of videos and, in
 * parallel, either the summary or the profile. The listReady and infoReady flags ensure the screen
 * is redrawn only after both requests have succeeded. Later pages are fetched by the endless
 * scroll listener, and follow, share and delete actions update the counters and redraw in place.
 */
package app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoReviewActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoUploadActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.share.ui.BaseLifecycleFragment;
import app.adapter.VideoAdapter;
import app.live.popup.EndlessRecyclerScrollListener;
import app.live.model.UrlSchemeHolder;
import app.util3.HttpHelper;
import app.core.HttpClient;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;
import app.core.ShareHelper;
import app.util3.ApiUrls;
import app.settings.reset.VideoUtils;
import app.upload.UploadManager2;
import app.ui.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the reload target for the loading view, the click handler for header and title views,
 * and the row action listener for the video adapter.
 */
public class UserVideoFragment extends BaseLifecycleFragment implements LoadingView.OnReloadListener, View.OnClickListener, VideoAdapter.VideoActionListener {
    /**
     * Count of pages already loaded, zero-based; requests ask for page + 1 and the count only
     * grows after a successful response.
     */
    private int page = 0;
    private int pageSize = 10;
    private View rootView;
    private View headerView;
    private LoadingView loadingView;
    private View summaryLayout;
    private TextView worksText;
    private TextView playsText;
    private TextView zansText;
    private View commentsLayout;
    private TextView commentsText;
    private ImageView commentsIcon;
    private View userInfoLayout;
    private FrescoImage avatarImage;
    private TextView userNameText;
    private TextView followsText;
    private TextView fansText;
    private ImageView followButton;
    private TextView liveStatusText;
    private View failedLayout;
    private TextView failedCountText;
    private View uploadingLayout;
    private TextView uploadingCountText;
    private View reviewLayout;
    private TextView reviewCountText;
    private RecyclerView videoList;
    private EndlessRecyclerScrollListener scrollListener;
    /**
     * Staging list for the batch just parsed; refreshViews hands it to the adapter and then clears
     * it so the same batch is never added twice.
     */
    private List<Video> videos;
    private VideoAdapter adapter;
    //我的视频信息
    private boolean allowComment; //是否允许评论
    /**
     * Counters filled from the summary response and adjusted locally after deletions or results
     * from the review screens, so they can drift from the server until the next summary load.
     */
    private int worksCount; //作品数
    private int playCount; //播放数
    private int zanCount; //点赞数
    private int commentCount; //评论数
    private int denyCount; //审核未通过数量
    /**
     * Taken from UploadManager2's cached task count in onResume, not from the server.
     */
    private int uploadingCount; //正在上传的视频数量
    private int reviewCount; //正在审核的视频数量

    //其它用户视频信息
    private int userId = -1;
    /**
     * Filled only in other-user mode by loadUserInfo; refreshViews, toggleFollow and the live
     * status click read it.
     */
    private User user;
    private ShareHelper shareInfo;

    /**
     * Together with infoReady, this lets whichever of the two parallel requests finishes last
     * perform the redraw.
     */
    private boolean listReady; //列表初始化数据是否ready
    private boolean infoReady; //用户信息初始化数据是否ready

    /**
     * The id is stored in arguments so onCreateView can read it back after the fragment is
     * recreated.
     */
    public static UserVideoFragment newInstance(int id) {
        UserVideoFragment instance = new UserVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("uid", id);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Read only after RESULT_OK, so data is expected to be present here.
                    int deleted = data.getIntExtra("deleted", 0);
                    if(deleted > 0){
                        this.denyCount -= deleted;
                        refreshViews();
                    }
                    break;
                case 1:
                    deleted = data.getIntExtra("deleted", 0);
                    if(deleted > 0){
                        this.reviewCount -= deleted;
                        refreshViews();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_video:
                KSYShortVideoActivity.launch(getContext());
                break;
            case R.id.iv_follow:
                toggleFollow();
                ZhanqiApplication.getCountData("android_video_click_count_production_follow", null);
                break;
            case R.id.rl_failed: {
                Intent intent = new Intent(getContext(), VideoReviewActivity.class);
                // Status 2 opens the failed list and status 0 the in-review list; the request
                // codes match the cases in onActivityResult.
                intent.putExtra("status", 2);
                startActivityForResult(intent, 0);
            }
            break;
            case R.id.rl_review: {
                Intent intent = new Intent(getContext(), VideoReviewActivity.class);
                intent.putExtra("status", 0);
                startActivityForResult(intent, 1);
            }
                break;
            case R.id.rl_uploading: {
                startActivity(new Intent(getContext(), VideoUploadActivity.class));
            }
            break;
            case R.id.tv_live_status: {
                // The live room opens only when the loaded profile reports the user is live;
                // otherwise the tap does nothing.
                if(user.isLive()) {
                    Intent intent = new Intent(getContext(), QupaiLiveActivity.class);
                    intent.putExtra("roomId", user.getRoomId());
                    startActivity(intent);
                    ZhanqiApplication.getCountData("android_video_click_count_production_live", null);
                }
            }
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.video_activity, container, false);
            TextView publishButton = (TextView) rootView.findViewById(R.id.tv_publish_video);
            //是否显示发布短视频按钮
            publishButton.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);

            TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
            loadingView = (LoadingView) rootView.findViewById(R.id.lv_loading);
            summaryLayout = rootView.findViewById(R.id.ll_video_summary);
            worksText = (TextView) rootView.findViewById(R.id.tv_works);
            playsText = (TextView) rootView.findViewById(R.id.tv_plays);
            zansText = (TextView) rootView.findViewById(R.id.tv_zans);
            commentsLayout = rootView.findViewById(R.id.ll_comments);
            commentsText = (TextView) rootView.findViewById(R.id.tv_comments);
            commentsIcon = (ImageView) rootView.findViewById(R.id.iv_comments);
            userInfoLayout = rootView.findViewById(R.id.rl_user_info);
            avatarImage = (FrescoImage) rootView.findViewById(R.id.fi_user_avatar);
            userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
            followsText = (TextView) rootView.findViewById(R.id.tv_user_follows);
            fansText = (TextView) rootView.findViewById(R.id.tv_user_fans);
            followButton = (ImageView) rootView.findViewById(R.id.iv_follow);
            liveStatusText = (TextView) rootView.findViewById(R.id.tv_live_status);
            videoList = (RecyclerView) rootView.findViewById(R.id.rv_videos);

            publishButton.setOnClickListener(this);
            loadingView.setOnReloadingListener(this);
            followButton.setOnClickListener(this);
            liveStatusText.setOnClickListener(this);

            // The endless scroll listener needs the same LinearLayoutManager to detect when the
            // end of the list is reached.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            videoList.setLayoutManager(layoutManager);
            videoList.addOnScrollListener(scrollListener = new EndlessRecyclerScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore() {
                    // Loads the next page in the current mode; the success handlers re-arm or
                    // disable this listener.
                    if(userId == -1) {
                        loadMyVideos();
                    } else{
                        loadUserVideos();
                    }
                }
            });

            if (getArguments() != null) {
                // If arguments exist but lack "uid", getInt returns 0, which selects other-user
                // mode.
                userId = getArguments().getInt("uid");
            }

            if (userId == -1) {
                //我的视频，需要显示头部
                titleText.setText(R.string.video_title);

                // The header is inflated against the RecyclerView but not attached; it is handed
                // to the adapter on the first refresh.
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.video_header, videoList, false);
                failedLayout = headerView.findViewById(R.id.rl_failed);
                failedCountText = (TextView) headerView.findViewById(R.id.tv_number_failed);
                uploadingLayout = headerView.findViewById(R.id.rl_uploading);
                uploadingCountText = (TextView) headerView.findViewById(R.id.tv_number_uploading);
                reviewLayout = headerView.findViewById(R.id.rl_review);
                reviewCountText = (TextView) headerView.findViewById(R.id.tv_number_review);

                failedLayout.setOnClickListener(this);
                uploadingLayout.setOnClickListener(this);
                reviewLayout.setOnClickListener(this);

                //是否显示正在上传入口
                uploadingLayout.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);
                publishButton.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);
            } else {
                //其他用户的视频，不显示头部
                titleText.setText(R.string.video_title_he);
                publishButton.setVisibility(View.GONE);
            }

            loadingView.showLoading();
            // Starts both requests for the current mode behind a loading indicator that
            // refreshViews hides.
            loadData();
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder e) {
        if (userId == -1) {
            loadUserSummary();
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userId == -1) {
            if (ZhanqiApplication.isShowShortVideo()) {
                uploadingCount = UploadManager2.getCachedTaskCount(SettingsStore.getInstance().getUserUid());
                // uploadingCountText exists only in own-video mode, which this branch guarantees.
                uploadingCountText.setText(String.valueOf(uploadingCount));
            }
            // refreshViews runs from this call only if listReady is already true, which holds
            // after the first list load.
            loadUserSummary();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events are delivered only while the fragment is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        if (adapter == null) {
            page = 0;
            listReady = false;
        }
        loadData();
    }

    private void loadData() {
        // Both requests go out together, and their success handlers coordinate through listReady
        // and infoReady.
        if (userId == -1) {
            loadUserSummary();
            loadMyVideos();
        } else {
            loadUserInfo();
            loadUserVideos();
        }
    }

    //加载我的视频
    private void loadMyVideos() {
        // Requests the next page of the user's own videos; any network or data error replaces the
        // content with the matching error state.
        HttpHelper.getUrl(ApiUrls.getBuyRecords(1, page + 1, pageSize), new HttpResponseHandler() {

            @Override
            public void onNetError(int i) {
                loadingView.showNetError();
            }

            @Override
            public void onFail(int i, String s) {
                loadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String s) throws JSONException {
                JSONObject pagination = jsonObject.optJSONObject("pagination");
                int pageTotal = pagination.optInt("pageTotal");
                // page is incremented before comparing; with pageTotal 3, the first response makes
                // page 1 and re-arms loading, and the third makes page 3 and disables further
                // loads.
                if (++page >= pageTotal) {
                    scrollListener.disable();
                } else {
                    scrollListener.resetLoading();
                }

                JSONArray array = jsonObject.optJSONArray("list");
                // An empty or missing list leaves videos unchanged, so no new batch is staged.
                if (array != null && array.length() > 0) {
                    videos = new ArrayList<>();
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject videoObj = array.optJSONObject(index);
                        Video video = Video.parseVideo(videoObj);
                        videos.add(video);
                    }
                }
                listReady = true;
                if (infoReady) {
                    // Redraws only if the summary has already arrived; otherwise loadUserSummary
                    // will do so.
                    refreshViews();
                }
            }
        });
    }

    //加载其他人视频
    private void loadUserVideos() {
        // Same paging scheme as loadMyVideos, but for the chosen user's public list.
        HttpHelper.getUrl(ApiUrls.getNewVideosList(userId, page + 1, pageSize), new HttpResponseHandler() {

            @Override
            public void onNetError(int code) {
                loadingView.showNetError();
            }

            @Override
            public void onFail(int code, String message) {
                loadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONObject obj, String message) throws JSONException {
                JSONObject pagination = obj.optJSONObject("pagination");
                int pageTotal = pagination.optInt("pageTotal");
                if (++page >= pageTotal) {
                    scrollListener.disable();
                } else {
                    scrollListener.resetLoading();
                }
                JSONArray array = obj.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    videos = new ArrayList<>();
                    for (int index = 0; index < array.length(); index++) {
                        Video video = Video.parseVideo(array.optJSONObject(index));
                        // Status -1 is applied to every video from this list, unlike own videos,
                        // which keep the status parsed from the server.
                        video.setStatus(-1);
                        videos.add(video);
                    }
                }
                listReady = true;
                if (infoReady) {
                    refreshViews();
                }
            }
        });
    }

    private void loadUserSummary() {
        // Fetches the signed-in user's totals; it is also called from onResume and on bus events,
        // so it may run while a list load is still pending.
        HttpHelper.getUrl(ApiUrls.getMyVideoStat(), new HttpResponseHandler() {

            @Override
            public void onNetError(int code) {
                loadingView.showNetError();
            }

            @Override
            public void onFail(int code, String message) {
                loadingView.showDataError();
            }

            @Override
            public void onSuccess(JSONObject obj, String message) throws JSONException {
                // Only the value 1 enables comments; a missing field reads as 0 and hides the
                // comment count.
                allowComment = obj.optInt("allowComment") == 1;
                worksCount = obj.optInt("videoCnt");
                playCount = obj.optInt("playCnt");
                zanCount = obj.optInt("zanCnt");
                commentCount = obj.optInt("commentCnt");

                //审核未通过和审核中的数量
                denyCount = obj.optInt("denyCnt", 0);
                reviewCount = obj.optInt("approvingCnt", 0);

                infoReady = true;

                if (listReady) {
                    refreshViews();
                }
            }
        });
    }

    //加载用户信息
    private void loadUserInfo() {
        // Posts the target uid to the profile endpoint and parses the response into user.
        String url = ApiUrls.getProfile();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int code) {
                loadingView.showNetError();
            }

            @Override
            public void onSuccess(JSONObject obj, String message) throws JSONException {
                user = User.parseUser(obj);
                infoReady = true;
                if (listReady) {
                    refreshViews();
                }
            }
        });
    }

    /**
     * Fills the header for the current mode, then either creates the adapter with the staged
     * videos or appends them to the existing one, and finally hides the loading view.
     */
    private void refreshViews() {
        if (userId == -1) {
            summaryLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);

            worksText.setText(String.valueOf(worksCount));
            playsText.setText(String.valueOf(playCount));
            zansText.setText(String.valueOf(zanCount));
            if (allowComment) {
                commentsLayout.setVisibility(View.VISIBLE);
                commentsText.setText(String.valueOf(commentCount));
            } else {
                commentsLayout.setVisibility(View.GONE);
            }
            // The comment icon is hidden in every case, even when comment counts are shown.
            commentsIcon.setVisibility(View.GONE);
            //审核未通过/审核中/正在上传数量
            if (denyCount == 0) {
                failedLayout.setVisibility(View.GONE);
            } else {
                failedLayout.setVisibility(View.VISIBLE);
                failedCountText.setText(String.valueOf(denyCount));
            }
            if (reviewCount == 0) {
                reviewLayout.setVisibility(View.GONE);
            } else {
                reviewLayout.setVisibility(View.VISIBLE);
                reviewCountText.setText(String.valueOf(reviewCount));
            }
            if (uploadingCount == 0) {
                uploadingLayout.setVisibility(View.GONE);
            } else {
                uploadingLayout.setVisibility(View.VISIBLE);
                uploadingCountText.setText(String.valueOf(uploadingCount));
            }
        } else {
            summaryLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            // The avatar URL gets the "-big" suffix appended before loading.
            avatarImage.setImageURI(user.getAvatar() + "-big");
            userNameText.setText(user.getName());
            followsText.setText(String.format(getResources().getString(R.string.video_author_follows), VideoUtils.formatCount(user.getFollowCnt())));
            fansText.setText(String.format(getResources().getString(R.string.video_author_fans), VideoUtils.formatCount(user.getFansCnt())));
            // Image level 2 draws the followed state and level 1 the not-followed state;
            // toggleFollow uses the same mapping.
            followButton.setImageLevel(user.isFollow() ? 2 : 1);
            //房间状态信息
            liveStatusText.setSelected(user.isLive());
            // The live icon on the left appears only while live, and the right arrow is always
            // shown.
            liveStatusText.setCompoundDrawablesWithIntrinsicBounds(user.isLive() ? R.drawable.live_status : 0, 0, R.drawable.ic_video_play_more, 0);
            liveStatusText.setText(user.isLive() ? R.string.video_living : R.string.video_not_living);
        }

        // The header is attached only in own-video mode, and the empty view is inflated once when
        // the adapter is created.
        if (adapter == null) {
            adapter = new VideoAdapter(videos, this);
            if (userId == -1) {
                adapter.setHeaderView(headerView);
                adapter.setHeaderShown(true);
            }
            adapter.inflateEmptyView(videoList, R.layout.video_empty);
            videoList.setAdapter(adapter);
        } else {
            adapter.addAll(videos);
        }
        // Clearing the staged batch means later refreshes, such as those after a delete, do not
        // add the same batch again.
        videos = null;
        loadingView.hide();
    }

    /**
     * 关注/取消关注
     */
    private void toggleFollow() {
        if(SettingsStore.getInstance().isTokenMissing()) {
            LoginActivity.launch(getActivity());
            return;
        }
        // The target state is captured before the request so the success handler applies exactly
        // what was sent.
        final boolean follow = !user.isFollow();
        String url = follow ? ApiUrls.getFollow() : ApiUrls.getUnfollow();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                Toast.makeText(UserVideoFragment.this.getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject obj, String message) throws JSONException {
                user.setFollow(follow);
                // The fan count is adjusted locally by one instead of refetching; a user with 10
                // fans shows 11 after following.
                user.setFansCnt(user.getFansCnt() + (follow ? 1 : -1));
                followButton.setImageLevel(user.isFollow() ? 2 : 1);
                fansText.setText(String.format(UserVideoFragment.this.getResources().getString(R.string.video_author_fans), VideoUtils.formatCount(user.getFansCnt())));
            }
        });
    }

    /**
     * Adds the viewer's uid as the "u" query parameter, choosing "?" or "&" depending on whether a
     * query already exists: "a/b" becomes "a/b?u=42", and "a/b?x=1" becomes "a/b?x=1&u=42".
     * Without a token, the value is 0.
     */
    private String appendUserParam(String url) {
        String result;
        if (url.indexOf("?") == -1) {
            result = url + "?u=";
        } else {
            result = url + "&u=";
        }

        if(SettingsStore.getInstance().isTokenMissing()){
            result += "0";
        }else{
            result += SettingsStore.getInstance().getUserUid();
        }

        return result;
    }

    @Override
    public void onItemClick(int index) {
        // The adapter returns null for an index with no video, and in that case the tap is
        // ignored.
        Video video = adapter.getItem(index);
        if (video != null) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", video.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onShareClick(int index) {
        Video video = adapter.getItem(index);
        if (video != null) {
            // Builds the share payload from the video's title, image and URL tagged with the
            // viewer uid, then opens the share dialog.
            shareInfo = new ShareHelper(video.getTitle());
            shareInfo.setImageUrl(video.getSpic());
            shareInfo.setShareUrl(appendUserParam(video.getUrl()));
            shareInfo.setDefaultContent(getResources().getString(R.string.video_share_default));
            shareInfo.setDefaultType(1);

            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.setShareContent(shareInfo);
            shareDialog.showSaveDialog();
        }
    }

    //删除我的视频
    @Override
    public void onDeleteClick(int index) {
        // Asks for confirmation first; the index is passed on unchanged, and the item is looked up
        // again when the deletion starts.
        Video video = adapter.getItem(index);
        if (video != null) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.video_delete_message)
                    .setPositiveButton(R.string.video_delete_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteVideoById(index);
                        }
                    })
                    .setNegativeButton(R.string.video_delete_cancel, null)
                    .show();
        } else {
            Toast.makeText(getContext(), R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteVideoById(final int index) {
        // The video is resolved by position when the user confirms, so the removal targets
        // whatever item is at that index at that moment.
        final Video video = adapter.getItem(index);
        if (video != null) {
            String url = ApiUrls.getMyVideoDelete();
            Map<String, Object> params = new HashMap<>();
            params.put("id", video.getId());
            HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(getContext()) {
                @Override
                public void onFail(int errno, String error) {
                    Toast.makeText(UserVideoFragment.this.getContext(), R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(JSONObject obj, String error) throws JSONException {
                    // On success, the row is removed and the summary totals drop by that video's
                    // counts; a video with 50 plays and 3 likes lowers playCount by 50 and
                    // zanCount by 3 before the redraw.
                    adapter.remove(video);
                    Toast.makeText(UserVideoFragment.this.getContext(), R.string.video_delete_succeed, Toast.LENGTH_SHORT).show();
                    worksCount--;
                    playCount -= video.getPlayCnt();
                    zanCount -= video.getZanCnt();
                    commentCount -= video.getCommentCnt();
                    refreshViews();
                }
            });
        }
    }
}
