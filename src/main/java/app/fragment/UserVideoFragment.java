/*
 * Shows a video space for one user: the signed-in user's own space when uid is -1, or another
 * user's profile when uid names someone else. For each load, one request fetches the header data
 * (own stats or the other user's profile) and another fetches a page of videos; each success sets
 * its own loaded flag, and whichever request finishes second calls updateViews. updateViews fills
 * the header views and hands the buffered page to the adapter. Scrolling near the end requests the
 * next page through the endless scroll listener, and item actions (play, share, delete) come back
 * through the adapter callbacks. Login events, resume and results from the review screens refresh
 * the counters.
 */
package app.fragment;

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

import app.base.fragment.BaseFragment;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.dialog.ShareDialog;
import app.core.EndlessScrollListener;
import app.live.model.UrlSchemeHolder;
import app.prefs.cleanup.VideoUtils;
import app.ui.adapter.VideoAdapter;
import app.video.upload.UploadManager2;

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
 * 个人空间
 */
public class UserVideoFragment extends BaseFragment implements LoadingView.OnReloadListener, View.OnClickListener, VideoAdapter.VideoItemListener {

    /**
     * Covers the content while the first load runs, shows data or network errors from any request,
     * and is hidden by updateViews.
     */
    private LoadingView loadingView;

    /**
     * Stats block for the own space; updateViews shows it only when uid is -1 and hides the
     * user-info block.
     */
    private View summaryLayout;
    private TextView worksCountView;
    private TextView playsCountView;
    private TextView zansCountView;
    private View commentsLayout;
    private TextView commentsCountView;
    private ImageView commentsIcon;

    /**
     * Profile block for another user's space; updateViews shows it only when uid is not -1, filled
     * from the user field.
     */
    private View userInfoLayout;
    private FrescoImage avatarView;
    private TextView nameView;
    private TextView followsView;
    private TextView fansView;
    private ImageView followButton;
    private TextView liveStatusView;

    /**
     * List header inflated only for the own space, so it and the failed, uploading and review
     * fields below stay null for another user's space; updateViews touches them only in its
     * own-space branch.
     */
    private View headerView;

    private View failedLayout;
    private TextView failedCountView;

    private View uploadingLayout;
    private TextView uploadingCountView;

    private View reviewLayout;
    private TextView reviewCountView;

    private RecyclerView videoList;

    /**
     * Triggers loading of the next page while scrolling; the load callbacks call finishLoading to
     * allow another page or disable once the last page is in.
     */
    private EndlessScrollListener loadMoreListener;
    private VideoAdapter videoAdapter;

    private View rootView;

    /**
     * Holds the helper of the most recent share; onShare replaces it each time.
     */
    private ShareHelper shareInfo;

    /**
     * Number of pages already loaded, which is also the zero-based index of the next page; the
     * requests send page + 1 and a success increments it.
     */
    private int page = 0;
    /**
     * Videos asked for per page request.
     */
    private int pageSize = 10;

    /**
     * Taken from the own stats; decides whether the comment count is shown in the summary.
     */
    private boolean allowComment;

    /**
     * Summary totals from the own stats request, adjusted locally after a delete so the summary
     * changes without a new request.
     */
    private int videoCount;
    private int playCount;
    private int zanCount;
    private int commentCount;
    /**
     * failedCount and reviewCount come from the stats request and drop when the review screens
     * report deletions; uploadingCount comes only from the upload manager in onResume, never from
     * the server.
     */
    private int failedCount;
    private int uploadingCount;
    private int reviewCount;

    /**
     * -1 selects the own space; onCreateView reads the value from the arguments.
     */
    private int uid = -1;
    /**
     * Buffer for the page that just arrived; updateViews passes it to the adapter and then sets it
     * back to null so each batch is added once.
     */
    private List<Video> videos;
    private User user;

    /**
     * Join flags for the two requests of a load: the stats or profile callback checks listLoaded,
     * the video callbacks check userInfoLoaded, and the view is filled only when both are true.
     */
    private boolean listLoaded;
    private boolean userInfoLoaded;

    /**
     * Passes the uid as an argument so it survives fragment re-creation; -1 gives the own space.
     */
    public static UserVideoFragment newInstance(int uid) {
        Bundle arguments = new Bundle();
        arguments.putInt("uid", uid);

        UserVideoFragment fragment = new UserVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Starts both requests of a load for the current mode; their order does not matter because of
     * the join flags.
     */
    private void loadData() {
        if (uid == -1) {
            loadOwnStats();
            loadOwnVideos();
        } else {
            loadUserInfo();
            loadUserVideos();
        }
    }

    /**
     * Posts the uid to the profile endpoint and keeps the parsed user for updateViews and
     * toggleFollow; on a later call, such as after login, it refreshes the view right away if the
     * list is already loaded.
     */
    private void loadUserInfo() {
        String url = ApiUrls.profilePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                user = User.parseUser(json);
                userInfoLoaded = true;

                if (listLoaded) {
                    updateViews();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }
        });
    }

    /**
     * Reads the own counters from the stats response; onResume and the login event call it again,
     * and each success after the list is loaded runs updateViews to redraw the summary.
     */
    private void loadOwnStats() {
        String url = ApiUrls.myVideoStatPageUrl();
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                allowComment = json.optInt("allowComment") == 1;
                videoCount = json.optInt("videoCnt");
                playCount = json.optInt("playCnt");
                zanCount = json.optInt("zanCnt");
                commentCount = json.optInt("commentCnt");
                // Missing deny or approving counts read as 0, which hides the matching header
                // rows.
                failedCount = json.optInt("denyCnt", 0);
                reviewCount = json.optInt("approvingCnt", 0);

                userInfoLoaded = true;
                if (listLoaded) {
                    updateViews();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }
        });
    }

    /**
     * 注意：这里接口返回的页码从1开始。
     */
    private void loadUserVideos() {
        String url = ApiUrls.newVideoByUserPageUrl(uid, page + 1, pageSize);
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                JSONObject pagination = json.optJSONObject("pagination");
                int pageTotal = pagination.optInt("pageTotal");

                // Example with pageTotal 3: the first success makes page 1 and loading stays on,
                // the second makes page 2, the third makes page 3 and disables it. With pageTotal
                // 0, the first success makes page 1, which is already at least 0, so loading
                // stops.
                if (++page >= pageTotal) {
                    loadMoreListener.disable();
                } else {
                    loadMoreListener.finishLoading();
                }

                JSONArray list = json.optJSONArray("list");
                // When the list is missing or empty, videos is not replaced, so updateViews gets
                // no new items for this page.
                if (list != null && list.length() > 0) {
                    videos = new ArrayList<>();
                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        Video video = Video.parseVideo(list.optJSONObject(i));
                        // Every video from another user's list gets status -1; the own list keeps
                        // the status parsed from the server.
                        video.setStatus(-1);
                        videos.add(video);
                    }
                }

                // Set even for an empty page so the join with the profile request still completes.
                listLoaded = true;
                if (userInfoLoaded) {
                    updateViews();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }
        });
    }

    /**
     * Same paging and join as loadUserVideos, but fetches the signed-in user's list; the first url
     * argument is passed as a fixed 1.
     */
    private void loadOwnVideos() {
        String url = ApiUrls.myVideoListUrl(1, page + 1, pageSize);
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                JSONObject pagination = json.optJSONObject("pagination");
                int pageTotal = pagination.optInt("pageTotal");

                if (++page >= pageTotal) {
                    loadMoreListener.disable();
                } else {
                    loadMoreListener.finishLoading();
                }

                JSONArray list = json.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    videos = new ArrayList<>();
                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject data = list.optJSONObject(i);
                        videos.add(Video.parseVideo(data));
                    }
                }

                listLoaded = true;
                if (userInfoLoaded) {
                    updateViews();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingView.showDataError();
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
            }
        });
    }

    /**
     * Redraws the header for the current mode, then builds the adapter on the first call or
     * appends the buffered page on later calls; it expects the views from onCreateView and, for
     * another user, a loaded user.
     */
    private void updateViews() {
        if (uid == -1) {
            summaryLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);

            worksCountView.setText(String.valueOf(videoCount));
            playsCountView.setText(String.valueOf(playCount));
            zansCountView.setText(String.valueOf(zanCount));

            if (allowComment) {
                commentsLayout.setVisibility(View.VISIBLE);
                commentsCountView.setText(String.valueOf(commentCount));
            } else {
                commentsLayout.setVisibility(View.GONE);
            }

            // The comment icon is hidden in the own space whatever allowComment is.
            commentsIcon.setVisibility(View.GONE);

            // Each header row is shown only with a non-zero count, so a count brought down to 0 by
            // deletes hides its row on the next redraw.
            if (failedCount == 0) {
                failedLayout.setVisibility(View.GONE);
            } else {
                failedLayout.setVisibility(View.VISIBLE);
                failedCountView.setText(String.valueOf(failedCount));
            }

            if (reviewCount == 0) {
                reviewLayout.setVisibility(View.GONE);
            } else {
                reviewLayout.setVisibility(View.VISIBLE);
                reviewCountView.setText(String.valueOf(reviewCount));
            }

            if (uploadingCount == 0) {
                uploadingLayout.setVisibility(View.GONE);
            } else {
                uploadingLayout.setVisibility(View.VISIBLE);
                uploadingCountView.setText(String.valueOf(uploadingCount));
            }
        } else {
            summaryLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);

            // The avatar is loaded from the user's avatar address with "-big" appended.
            avatarView.setImageURI(user.getAvatar() + "-big");
            nameView.setText(user.getName());
            followsView.setText(String.format(getResources().getString(R.string.video_author_follows), VideoUtils.formatCount(user.getFollowCnt())));
            fansView.setText(String.format(getResources().getString(R.string.video_author_fans), VideoUtils.formatCount(user.getFansCnt())));
            // Image level 2 shows the followed state and level 1 the not-followed state;
            // toggleFollow uses the same mapping.
            followButton.setImageLevel(user.isFollow() ? 2 : 1);
            liveStatusView.setSelected(user.isLive());
            // The live indicator drawable sits on the left only while the user is live; the right
            // drawable is always shown.
            liveStatusView.setCompoundDrawablesWithIntrinsicBounds(user.isLive() ? R.drawable.live_status : 0, 0, R.drawable.ic_video_play_more, 0);
            liveStatusView.setText(user.isLive() ? R.string.video_living : R.string.video_not_living);
        }

        // The first call creates the adapter with the first page, adds the header only for the own
        // space and keeps it visible when the list is empty, and attaches the empty view; later
        // calls only append.
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(videos, this);

            if (uid == -1) {
                videoAdapter.setHeaderView(headerView);
                videoAdapter.setShowHeaderWhenEmpty(true);
            }
            videoAdapter.inflateEmptyView(videoList, R.layout.video_empty);

            videoList.setAdapter(videoAdapter);
        } else {
            videoAdapter.appendItems(videos);
        }

        // Clearing the buffer stops the next redraw, for example one triggered by a stats refresh,
        // from adding the same page again.
        videos = null;
        loadingView.hide();
    }

    /**
     * Adds the sharer's uid as a u parameter, using "?u=" when the url has no query and "&u="
     * otherwise; with no valid login the value is 0, so a url such as "v/5" becomes "v/5?u=0".
     */
    private String buildShareUrl(String url) {
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.indexOf("?") == -1 ? "?u=" : "&u=");
        builder.append(AppPrefs.getInstance().isUserTokenInvalid() ? 0 : AppPrefs.getInstance().getUserUid());
        return builder.toString();
    }

    /**
     * Sends the user to login when no valid token exists; otherwise posts follow or unfollow for
     * the shown uid, depending on the current state.
     */
    private void toggleFollow() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            LoginActivity.launch(getActivity());
            return;
        }
        // The target state is the opposite of the one stored in the user; the user is changed only
        // after the server confirms.
        boolean follow = !user.isFollow();
        String url = follow ? ApiUrls.followPageUrl() : ApiUrls.unfollowPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // The fan count is adjusted by one locally instead of being fetched again:
                // following 10 fans shows 11, unfollowing shows 9.
                user.setFollow(follow);
                user.setFansCnt(user.getFansCnt() + (follow ? 1 : -1));

                followButton.setImageLevel(user.isFollow() ? 2 : 1);
                fansView.setText(String.format(getResources().getString(R.string.video_author_fans), VideoUtils.formatCount(user.getFansCnt())));
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the item at the position when the dialog is confirmed, posts its id to the delete
     * endpoint and, on success, removes that same object from the adapter.
     */
    private void deleteVideo(final int position) {
        final Video video = videoAdapter.getItem(position);
        if (video != null) {
            String url = ApiUrls.myVideoDeletePageUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("id", video.getId());

            HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(getContext()) {
                @Override
                public void onSuccess(JSONObject data, String msg) throws JSONException {
                    // The video is removed wherever it sits when the server answers.
                    videoAdapter.removeItem(video);

                    Toast.makeText(getContext(), R.string.video_delete_succeed, Toast.LENGTH_SHORT).show();

                    // Subtracts the deleted video's own counts from the totals, then redraws: a
                    // video with 5 plays taken from a total of 20 leaves 15.
                    videoCount--;
                    playCount -= video.getPlayCnt();
                    zanCount -= video.getZanCnt();
                    commentCount -= video.getCommentCnt();
                    updateViews();
                }

                @Override
                public void onFail(int code, String message) {
                    Toast.makeText(getContext(), R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleting; a position with no item shows the failure toast
     * straight away.
     */
    @Override
    public void onDelete(final int position) {
        Video video = videoAdapter.getItem(position);
        if (video!= null) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.video_delete_message)
                    .setPositiveButton(R.string.video_delete_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the position is captured, so deleteVideo resolves the item
                            // again at that moment.
                            deleteVideo(position);
                        }
                    })
                    .setNegativeButton(R.string.video_delete_cancel, null)
                    .show();
        } else {
            Toast.makeText(getContext(), R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShare(int position) {
        Video video = videoAdapter.getItem(position);
        if (video != null) {
            // The helper is built for each share with the title of the shared video, then given
            // the image, url, default content and type.
            shareInfo = new ShareHelper(video.getTitle());
            shareInfo.setImageUrl(video.getSpic());
            shareInfo.setShareUrl(buildShareUrl(video.getUrl()));
            shareInfo.setDefaultContent(getResources().getString(R.string.video_share_default));
            shareInfo.setDefaultType(1);

            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.setShareHelper(shareInfo);
            shareDialog.showShare();
        }
    }

    /**
     * Opens the player for the tapped video by its id.
     */
    @Override
    public void onItemClick(int position) {
        Video video = videoAdapter.getItem(position);
        if (video != null) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", video.getId());
            startActivity(intent);
        }
    }

    /**
     * Before the adapter exists nothing was shown, so paging and the list flag restart from the
     * first page; once it exists, page is kept and the reload fetches the next page along with the
     * header data.
     */
    @Override
    public void onReload(LoadingView view) {
        if (videoAdapter == null) {
            page = 0;
            listLoaded = false;
        }
        loadData();
    }

    /**
     * Handles the publish button, follow, live status and the three header rows; the header rows
     * exist only in the own space.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_video:
                KSYShortVideoActivity.launch(getContext());
                break;
            case R.id.iv_follow:
                toggleFollow();
                // The follow tap is recorded as a count event whether or not the request succeeds.
                ZhanqiApplication.getCountData("android_video_click_count_production_follow", null);
                break;
            case R.id.tv_live_status:
                // A tap opens the live room only while the user is live; otherwise it does
                // nothing.
                if (user.isLive()) {
                    Intent intent = new Intent(getContext(), QupaiLiveActivity.class);
                    intent.putExtra("roomId", user.getRoomId());
                    startActivity(intent);
                    ZhanqiApplication.getCountData("android_video_click_count_production_live", null);
                }
                break;
            case R.id.rl_failed: {
                Intent intent = new Intent(getContext(), VideoReviewActivity.class);
                // Failed videos open the review screen with status 2 and request code 0; the
                // review row below uses status 0 and request code 1, and onActivityResult tells
                // them apart by those codes.
                intent.putExtra("status", 2); // 审核未通过
                startActivityForResult(intent, 0);
            }
            break;
            case R.id.rl_uploading: {
                Intent intent = new Intent(getContext(), VideoUploadActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rl_review: {
                Intent intent = new Intent(getContext(), VideoReviewActivity.class);
                intent.putExtra("status", 0); // 审核中
                startActivityForResult(intent, 1);
            }
            break;
        }
    }

    /**
     * For OK results, the "deleted" count returned by the review screen is subtracted from the
     * matching header count and the view redrawn; a count of 0 or less changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    int deleteCount = data.getIntExtra("deleted", 0);
                    if (deleteCount > 0) {
                        failedCount -= deleteCount;
                        updateViews();
                    }
                }
                break;
                case 1: {
                    int deleteCount = data.getIntExtra("deleted", 0);
                    if (deleteCount > 0) {
                        reviewCount -= deleteCount;
                        updateViews();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the view once and keeps it in rootView, so a later call returns the same tree and
     * does not load again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.video_activity, parent, false);

            // 发布视频
            TextView publishView = (TextView) rootView.findViewById(R.id.tv_publish_video);
            // The own/other branch below keeps this visibility for the own space and hides
            // publishing otherwise.
            publishView.setVisibility(ZhanqiApplication.isShowShortVideo()?View.VISIBLE:View.GONE);
            TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);


            loadingView = (LoadingView) rootView.findViewById(R.id.lv_loading);
            summaryLayout = rootView.findViewById(R.id.ll_video_summary);
            worksCountView = (TextView) rootView.findViewById(R.id.tv_works);
            playsCountView = (TextView) rootView.findViewById(R.id.tv_plays);
            zansCountView = (TextView) rootView.findViewById(R.id.tv_zans);
            commentsLayout = rootView.findViewById(R.id.ll_comments);
            commentsCountView = (TextView) rootView.findViewById(R.id.tv_comments);
            commentsIcon = (ImageView) rootView.findViewById(R.id.iv_comments);

            userInfoLayout = rootView.findViewById(R.id.rl_user_info);
            avatarView = (FrescoImage) rootView.findViewById(R.id.fi_user_avatar);
            nameView = (TextView) rootView.findViewById(R.id.tv_user_name);
            followsView = (TextView) rootView.findViewById(R.id.tv_user_follows);
            fansView = (TextView) rootView.findViewById(R.id.tv_user_fans);
            followButton = (ImageView) rootView.findViewById(R.id.iv_follow);
            liveStatusView = (TextView) rootView.findViewById(R.id.tv_live_status);

            videoList = (RecyclerView) rootView.findViewById(R.id.rv_videos);

            publishView.setOnClickListener(this);
            loadingView.setOnReloadingListener(this);
            followButton.setOnClickListener(this);
            liveStatusView.setOnClickListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            videoList.setLayoutManager(layoutManager);
            // The page number passed in is not used; the page field decides which page is
            // requested, and uid picks the own or other list.
            loadMoreListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int loadPage) {
                    if (uid == -1) {
                        loadOwnVideos();
                    } else {
                        loadUserVideos();
                    }
                }
            };
            videoList.addOnScrollListener(loadMoreListener);

            // Read before loading starts, so every request and the branch below see the final uid.
            if (getArguments() != null) {
                uid = getArguments().getInt("uid");
            }
            if (uid == -1) {
                titleView.setText(R.string.video_title);

                // The header is inflated against the list without being attached; the adapter adds
                // it in updateViews.
                headerView = LayoutInflater.from(getContext()).inflate(R.layout.video_header, videoList, false);
                failedLayout = headerView.findViewById(R.id.rl_failed);
                failedCountView = (TextView) headerView.findViewById(R.id.tv_number_failed);
                uploadingLayout = headerView.findViewById(R.id.rl_uploading);
                uploadingCountView = (TextView) headerView.findViewById(R.id.tv_number_uploading);
                reviewLayout = headerView.findViewById(R.id.rl_review);
                reviewCountView = (TextView) headerView.findViewById(R.id.tv_number_review);
                failedLayout.setOnClickListener(this);
                uploadingLayout.setOnClickListener(this);
                reviewLayout.setOnClickListener(this);
                // The uploading row and publish button depend on the short video feature;
                // updateViews still hides the uploading row when its count is 0.
                uploadingLayout.setVisibility(ZhanqiApplication.isShowShortVideo()?View.VISIBLE:View.GONE);
                publishView.setVisibility(ZhanqiApplication.isShowShortVideo()?View.VISIBLE:View.GONE);
            } else {
                titleView.setText(R.string.video_title_he);
                publishView.setVisibility(View.GONE);
            }

            // The first load is started only here, after all views and listeners exist, because
            // the callbacks use them.
            loadingView.showLoading();
            loadData();
        }

        return rootView;
    }


    /**
     * A login event reloads the profile, so the follow state belongs to the signed-in user. In the
     * own space it reloads the own stats instead. Events arrive only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder event) {
        if (uid == -1) {
            loadOwnStats();
        } else {
            loadUserInfo();
        }
    }

    /**
     * In the own space, each resume reads the cached upload task count for the signed-in user and
     * refreshes the stats, so changes made on other screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (uid == -1) {
            if (ZhanqiApplication.isShowShortVideo()) {
                // The count goes straight into its text view, and the stats request that follows
                // redraws the rows once the list is loaded.
                uploadingCount = UploadManager2.getCachedTaskCount(AppPrefs.getInstance().getUserUid());
                uploadingCountView.setText(String.valueOf(uploadingCount));
            }
            loadOwnStats();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits login events to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
