/*
 * Shows a short-video page in one of two modes, chosen by the "uid" argument: with no uid (mUid
 * stays -1) it shows a counters summary and a header of failed, uploading and under-review rows;
 * with a uid it shows that user's profile with follow and live buttons. onCreateView builds the
 * view once and calls requestData, which starts a summary-or-user-info request and a paged list
 * request at the same time. Each success sets its own loaded flag and calls initView only once the
 * other flag is also set, so header and list appear together. Later pages, deletions and results
 * from the review screens change the cached state and render again through initView.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.fragment.BaseFragment;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoReviewActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoUploadActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.VideoAdapter;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.EndlessRecyclerOnScrollListener;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.event.LoginEvent;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.UserManager;
import com.teltaria.zhanqiAndroid.common.ShareHelper2;
import app.net.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;
import com.teltaria.zhanqiAndroid.common.format.CountFormatter;
import app.upload.UploadManager2;
import com.teltaria.zhanqiAndroid.dialog.ShareDialog;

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

public class MyVideoFragment extends BaseFragment implements View.OnClickListener, LoadingView.OnReloadingListener, VideoAdapter.OnItemEventListener {
    /**
     * Cached root view; onCreateView inflates and requests data only while this is null, so a
     * recreated fragment view reuses the same widgets and loaded state.
     */
    private View view;

    private LoadingView lv_loading;

    private View ll_video_summary;
    private TextView tv_works;
    private TextView tv_plays;
    private TextView tv_zans;
    private View ll_comments;
    private TextView tv_comments;
    private ImageView iv_comments;
    /**
     * The failed, uploading and review rows live in header_view, which exists only when mUid is
     * -1; in user mode these fields stay null.
     */
    private View rl_failed;
    private TextView tv_number_failed;
    private View rl_uploading;
    private TextView tv_number_uploading;
    private View rl_review;
    private TextView tv_number_review;

    private View rl_user_info;
    private FrescoImage fi_user_avatar;
    private TextView tv_user_name;
    private TextView tv_user_follows;
    private TextView tv_user_fans;
    private ImageView iv_follow;
    private TextView tv_live_status;

    private RecyclerView rv_videos;
    private List<Video> videos;
    private VideoAdapter mVideoAdapter;
    private EndlessRecyclerOnScrollListener mLoadMoreListener;

    private View header_view;

    private ShareHelper2 mShareHelper;

    /**
     * page counts the pages already received; each list request asks for page + 1 and increments
     * page only on success, so a failed request retries the same page.
     */
    private int page = 0, pageSize = 10;
    /**
     * -1 selects own-video mode; it is replaced only when arguments exist, and newInstance always
     * stores a value.
     */
    private int mUid = -1;
    private User mUser;
    /**
     * The two loaded flags are set on first success and never cleared, so once both are true every
     * later summary, user-info or list success calls initView directly.
     */
    private boolean allowComment, mSummaryOrUserInfoLoaded, mVideoListLoaded;
    /**
     * Counters from the summary response; deletions and review-screen results change them locally,
     * and initView shows them.
     */
    private int works, plays, zans, comments, uploading, failed, review;

    /**
     * Passing -1 gives the same own-video mode as having no argument at all.
     */
    public static MyVideoFragment newInstance(int uid) {
        MyVideoFragment fragment = new MyVideoFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.video_activity, container, false);
            TextView tv_publish = (TextView) view.findViewById(R.id.tv_publish_video);
            // This first visibility is replaced below by the mode branch: always visible in own
            // mode, always gone in user mode.
            tv_publish.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

            lv_loading = (LoadingView) view.findViewById(R.id.lv_loading);

            ll_video_summary = view.findViewById(R.id.ll_video_summary);
            tv_works = (TextView) view.findViewById(R.id.tv_works);
            tv_plays = (TextView) view.findViewById(R.id.tv_plays);
            tv_zans = (TextView) view.findViewById(R.id.tv_zans);
            ll_comments = view.findViewById(R.id.ll_comments);
            tv_comments = (TextView) view.findViewById(R.id.tv_comments);
            iv_comments = (ImageView) view.findViewById(R.id.iv_comments);

            rl_user_info = view.findViewById(R.id.rl_user_info);
            fi_user_avatar = (FrescoImage) view.findViewById(R.id.fi_user_avatar);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_user_follows = (TextView) view.findViewById(R.id.tv_user_follows);
            tv_user_fans = (TextView) view.findViewById(R.id.tv_user_fans);
            iv_follow = (ImageView) view.findViewById(R.id.iv_follow);
            tv_live_status = (TextView) view.findViewById(R.id.tv_live_status);

            rv_videos = (RecyclerView) view.findViewById(R.id.rv_videos);

            tv_publish.setOnClickListener(this);
            lv_loading.setOnReloadingListener(this);
            iv_follow.setOnClickListener(this);
            tv_live_status.setOnClickListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rv_videos.setLayoutManager(layoutManager);
            // The listener is stored in mLoadMoreListener so that each list success can call
            // noMore or complete on it; loadMore reads mUid when it runs, so setting mUid after
            // this line is fine.
            rv_videos.addOnScrollListener(mLoadMoreListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void loadMore() {
                    if (mUid == -1) {
                        requestVideoList();
                    } else {
                        requestUserVideoList();
                    }
                }
            });

            if (getArguments() != null) {
                mUid = getArguments().getInt("uid");
            }

            if (mUid == -1) {
                tv_title.setText(R.string.video_title);
                // Inflated with rv_videos as parent only for its layout params and not attached
                // (false); the adapter places it as the list header in initView.
                header_view = LayoutInflater.from(getContext()).inflate(R.layout.video_header, rv_videos, false);
                rl_failed = header_view.findViewById(R.id.rl_failed);
                tv_number_failed = (TextView) header_view.findViewById(R.id.tv_number_failed);
                rl_uploading = header_view.findViewById(R.id.rl_uploading);
                tv_number_uploading = (TextView) header_view.findViewById(R.id.tv_number_uploading);
                rl_review = header_view.findViewById(R.id.rl_review);
                tv_number_review = (TextView) header_view.findViewById(R.id.tv_number_review);

                rl_failed.setOnClickListener(this);
                rl_uploading.setOnClickListener(this);
                rl_review.setOnClickListener(this);

                // When short videos are disabled, uploading is never read in onResume and stays 0,
                // so initView also keeps this row hidden.
                rl_uploading.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);
                tv_publish.setVisibility(View.VISIBLE);
            } else {
                tv_title.setText(R.string.video_title_he);
                tv_publish.setVisibility(View.GONE);
            }

            // The loading state stays until initView calls cancelLoading; request errors replace
            // it with a net-error or fail view.
            lv_loading.showLoading();
            requestData();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Login events are received from the first onStart until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here matches the registration kept across onStop.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        requestUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Own mode refreshes on every resume: the uploading count is read locally from
        // UploadManager2 and the summary is fetched again, so counts change after returning from
        // publish or upload screens. tv_number_uploading exists only in this mode, which the mUid
        // check ensures.
        if (mUid == -1) {
            if (ZhanqiApplication.isShowShortVideo()) {
                uploading = UploadManager2.getUploadingCount(UserManager.getInstance().getUid());
                tv_number_uploading.setText(String.valueOf(uploading));
            }
            requestVideoSummary();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes come from onClick: 0 for the failed row (status 2) and 1 for the review
        // row (status 0). The returned "deleted" count is subtracted, e.g. failed 5 with 2 deleted
        // gives 3, and initView hides a row once its count reaches 0. data is read without a null
        // check whenever RESULT_OK arrives.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: { //失败的视频
                    int deleted = data.getIntExtra("deleted", 0);
                    if (deleted > 0) {
                        failed = failed - deleted;
                        initView();
                    }
                    break;
                }
                case 1: {//审核中的视频
                    int deleted = data.getIntExtra("deleted", 0);
                    if (deleted > 0) {
                        review = review - deleted;
                        initView();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onReloading(LoadingView lv_loading) {
        // If the first page has arrived but is not shown yet, only the summary or user-info
        // request is repeated, so the list does not skip to the next page.
        if (mVideoListLoaded && mVideoAdapter == null) {
            if (mUid == -1) {
                requestVideoSummary();
            } else {
                requestUserInfo();
            }
        } else {
            // Otherwise both requests of the current mode are repeated; page was not advanced by a
            // failed list request, so the same page is asked for again.
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Views are told apart by id; the failed and review rows use startActivityForResult so
            // onActivityResult can apply the deletions made there.
            case R.id.tv_publish_video:
                KSYShortVideoActivity.startActivity(getContext());
                break;
            case R.id.rl_failed:
                Intent intent = new Intent(getContext(), VideoReviewActivity.class);
                intent.putExtra("status", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_review:
                Intent intent1 = new Intent(getContext(), VideoReviewActivity.class);
                intent1.putExtra("status", 0);
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_uploading:
                Intent intent2 = new Intent(getContext(), VideoUploadActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_follow:
                followUser();
                // The count is sent as soon as the follow request is issued, before its response.
                ZhanqiApplication.getCountData("android_video_click_count_production_follow", null);
                break;
            case R.id.tv_live_status:
                // mUser is filled by requestUserInfo; the live status view sits in rl_user_info,
                // which initView shows only in user mode after user info has arrived.
                if (mUser.isLive()) {
                    Intent intent3 = new Intent(getContext(), QupaiLiveActivity.class);
                    intent3.putExtra("roomId", mUser.getRoomId());
                    startActivity(intent3);
                    ZhanqiApplication.getCountData("android_video_click_count_production_live", null);
                }
                break;
        }
    }

    @Override
    public void onVideoClick(int position) {
        // The adapter resolves the position; a null item, e.g. a position with no video behind it,
        // is ignored.
        Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", video.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onVideoShare(int position) {
        // A new ShareHelper2 is built for each share so title, image, link and text always belong
        // to the tapped video.
        final Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            mShareHelper = new ShareHelper2(video.getTitle());
            mShareHelper.setImageUrl(video.getSpic());
            // The shared link carries the sharing user's uid through appendUid.
            mShareHelper.setUrl(appendUid(video.getUrl()));
            mShareHelper.setContent(getResources().getString(R.string.video_share_default));
            mShareHelper.setType(1);
            ShareDialog dialog = new ShareDialog(getActivity());
            dialog.setShareHelper(mShareHelper);
            dialog.showDefaultShare();
        }
    }

    /**
     * Adds the u parameter with "?" if the URL has no query yet, otherwise with "&"; e.g. "v?id=3"
     * becomes "v?id=3&u=42" for uid 42, and "v?id=3&u=0" when nobody is signed in.
     */
    private String appendUid(String url) {
        url += url.indexOf("?") == -1 ? "?u=" : "&u=";
        return UserManager.getInstance().isNotLogin() ? url + "0" : url + UserManager.getInstance().getUid();
    }

    @Override
    public void onVideoDelete(final int position) {
        Video video = mVideoAdapter.getItem(position);
        if (video == null) {
            Toast.makeText(getContext(), R.string.video_delete_failed,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Deletion waits for confirmation; the item is looked up again in deleteVideo, so only
            // the position is carried into the dialog.
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.video_delete_message)
                    .setPositiveButton(R.string.video_delete_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteVideo(position);
                        }
                    })
                    .setNegativeButton(R.string.video_delete_cancel, null)
                    .show();
        }
    }

    private void deleteVideo(final int position) {
        // video is final so the success callback can subtract that video's own counts after the
        // item is removed from the adapter.
        final Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            String url = ApiUrls.getVideoDeleteUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("id", video.getId());
            ApiClient.post(url, params, new SimpleJsonHttpResponseHandler(getContext()) {
                @Override
                protected void onSuccess(JSONObject response, String message) throws JSONException {
                    // The row is removed by the position captured when the dialog opened, then the
                    // counters shrink by this video's share, e.g. works 10 and plays 500 minus a
                    // video with playCnt 30 give 9 and 470, and initView shows the new totals.
                    mVideoAdapter.removeData(position);
                    Toast.makeText(MyVideoFragment.this.getContext(), R.string.video_delete_succeed,
                            Toast.LENGTH_SHORT).show();
                    works -= 1;
                    plays -= video.getPlayCnt();
                    zans -= video.getZanCnt();
                    comments -= video.getCommentCnt();
                    initView();
                }

                @Override
                protected void onFail(int code, String message) {
                    // Only a toast is shown; the list and counters stay unchanged.
                    Toast.makeText(MyVideoFragment.this.getContext(), R.string.video_delete_failed,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The two requests run in parallel; either may finish first because each success checks the
     * other loaded flag before rendering.
     */
    private void requestData() {
        if (mUid == -1) {
            requestVideoSummary();
            requestVideoList();
        } else {
            requestUserInfo();
            requestUserVideoList();
        }
    }

    /**
     * Missing fields read as 0 through optInt; allowComment is true only for the value 1. On error
     * the flags stay as they were, so onReloading can retry.
     */
    private void requestVideoSummary() {
        ApiClient.get(ApiUrls.getVideoSummaryUrl(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException {
                // initView uses this to show or hide the comments counter.
                allowComment = response.optInt("allowComment") == 1;
                works = response.optInt("videoCnt");
                plays = response.optInt("playCnt");
                zans = response.optInt("zanCnt");
                comments = response.optInt("commentCnt");
                failed = response.optInt("denyCnt", 0);
                review = response.optInt("approvingCnt", 0);
                mSummaryOrUserInfoLoaded = true;
                if (mVideoListLoaded) {
                    initView();
                }
            }

            @Override
            protected void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            protected void onFail(int code, String message) {
                lv_loading.showFail();
            }
        });
    }

    private void requestVideoList() {
        ApiClient.get(ApiUrls.getMyVideoListUrl(1, page + 1, pageSize), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException {
                // pageTotal drives the load-more state: with total 3, the first success makes page
                // 1 and calls complete, and the third makes page 3 and calls noMore; a total of 0
                // gives noMore after the first page.
                int total = response.optJSONObject("pagination").optInt("pageTotal");
                page++;

                if (page >= total) {
                    mLoadMoreListener.noMore();
                } else {
                    mLoadMoreListener.complete();
                }

                JSONArray list = response.optJSONArray("list");
                // A fresh list is built for each page, so initView appends only this page; a
                // missing or empty list leaves videos as it was, normally null after the last
                // initView.
                if (list != null && list.length() > 0) {
                    videos = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject video = list.optJSONObject(i);
                        videos.add(Video.parseVideo(video));
                    }
                }
                mVideoListLoaded = true;
                if (mSummaryOrUserInfoLoaded) {
                    initView();
                }
            }

            @Override
            protected void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            protected void onFail(int code, String message) {
                lv_loading.showFail();
            }
        });
    }

    /**
     * The uid is posted as a form parameter; the parsed User replaces any earlier one, including
     * after a login event.
     */
    private void requestUserInfo() {
        String url = ApiUrls.getVideoUserInfoUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        ApiClient.post(url, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException {
                // initView in user mode reads avatar, name, counts, follow and live state from
                // this object.
                mUser = User.parseUser(response);
                mSummaryOrUserInfoLoaded = true;
                if (mVideoListLoaded) {
                    initView();
                }
            }

            @Override
            protected void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            protected void onFail(int code, String message) {
                lv_loading.showFail();
            }
        });
    }

    private void requestUserVideoList() {
        ApiClient.get(ApiUrls.getUserVideoListUrl(mUid, page + 1, pageSize), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException {
                final int total = response.optJSONObject("pagination").optInt("pageTotal");
                page++;

                if (page >= total) {
                    mLoadMoreListener.noMore();
                } else {
                    mLoadMoreListener.complete();
                }

                JSONArray list = response.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    videos = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject video = list.optJSONObject(i);
                        Video video1 = Video.parseVideo(video);
                        // Every item of another user's list gets status -1 here, while own-mode
                        // items keep the status parsed from the response.
                        video1.setStatus(-1);
                        videos.add(video1);
                    }
                }
                mVideoListLoaded = true;
                if (mSummaryOrUserInfoLoaded) {
                    initView();
                }
            }

            @Override
            protected void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            protected void onFail(int code, String message) {
                lv_loading.showFail();
            }
        });
    }

    /**
     * Signed-out users are sent to login and nothing is posted. Otherwise the call toggles the
     * current follow state through the follow or unfollow URL, and only a success updates the
     * local state.
     */
    private void followUser() {
        if (UserManager.getInstance().isNotLogin()) {
            LoginActivity.start(getActivity());
            return;
        }
        final boolean follow = !mUser.isFollow();
        String url = follow ? ApiUrls.getFollowUrl() : ApiUrls.getUnfollowUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        ApiClient.post(url, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException {
                mUser.setFollow(follow);
                // The fans count changes locally instead of being fetched again, e.g. 99 fans with
                // follow true becomes 100, and image level 2 marks followed, 1 not followed.
                mUser.setFansCnt(mUser.getFansCnt() + (follow ? 1 : -1));
                iv_follow.setImageLevel(mUser.isFollow() ? 2 : 1);
                tv_user_fans.setText(String.format(MyVideoFragment.this.getResources().getString(R.string.video_author_fans),
                        CountFormatter.formatCount(mUser.getFansCnt())));
            }

            @Override
            protected void onFail(int code, String message) {
                // Only onFail is overridden here, so a network error gives no message from this
                // callback.
                Toast.makeText(MyVideoFragment.this.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders the mode's header area, then the list: the first call creates the adapter with the
     * first page, header and empty view, and later calls append the pending page. Clearing videos
     * afterwards keeps the same page from being appended twice, and the loading view is dismissed
     * at the end.
     */
    private void initView() {
        if (mUid == -1) {
            ll_video_summary.setVisibility(View.VISIBLE);
            rl_user_info.setVisibility(View.GONE);

            tv_works.setText(String.valueOf(works));
            tv_plays.setText(String.valueOf(plays));
            tv_zans.setText(String.valueOf(zans));

            if (allowComment) {
                ll_comments.setVisibility(View.VISIBLE);
                tv_comments.setText(String.valueOf(comments));
            } else {
                ll_comments.setVisibility(View.GONE);
            }
            // The comment icon is always hidden in this mode, whatever allowComment says.
            iv_comments.setVisibility(View.GONE);

            // Each status row is shown only with a non-zero count, so a count brought to 0 by
            // deletions hides its row.
            if (failed == 0) {
                rl_failed.setVisibility(View.GONE);
            } else {
                rl_failed.setVisibility(View.VISIBLE);
                tv_number_failed.setText(String.valueOf(failed));
            }
            if (review == 0) {
                rl_review.setVisibility(View.GONE);
            } else {
                rl_review.setVisibility(View.VISIBLE);
                tv_number_review.setText(String.valueOf(review));
            }
            if (uploading == 0) {
                rl_uploading.setVisibility(View.GONE);
            } else {
                rl_uploading.setVisibility(View.VISIBLE);
                tv_number_uploading.setText(String.valueOf(uploading));
            }
        } else {
            ll_video_summary.setVisibility(View.GONE);
            rl_user_info.setVisibility(View.VISIBLE);
            // The "-big" suffix is added to the avatar URL before loading.
            fi_user_avatar.setImageURI(mUser.getAvatar() + "-big");
            tv_user_name.setText(mUser.getName());
            tv_user_follows.setText(String.format(getResources().getString(R.string.video_author_follows),
                    CountFormatter.formatCount(mUser.getFollowCnt())));
            tv_user_fans.setText(String.format(getResources().getString(R.string.video_author_fans),
                    CountFormatter.formatCount(mUser.getFansCnt())));
            iv_follow.setImageLevel(mUser.isFollow() ? 2 : 1);
            tv_live_status.setSelected(mUser.isLive());
            // The left drawable appears only while live; the right drawable is always set.
            tv_live_status.setCompoundDrawablesWithIntrinsicBounds(mUser.isLive() ? R.drawable.live_status : 0, 0, R.drawable.ic_video_play_more, 0);
            tv_live_status.setText(mUser.isLive() ? R.string.video_living : R.string.video_not_living);
        }

        if (mVideoAdapter == null) {
            mVideoAdapter = new VideoAdapter(videos, this);
            if (mUid == -1) {
                // Only own mode has a header, and it stays visible even when the list is empty.
                mVideoAdapter.setHeaderView(header_view);
                mVideoAdapter.setAlwaysShowHeader(true);
            }
            mVideoAdapter.setEmptyView(rv_videos, R.layout.video_empty);
            rv_videos.setAdapter(mVideoAdapter);
        } else {
            mVideoAdapter.addData(videos);
        }
        videos = null;
        lv_loading.cancelLoading();
    }
}
