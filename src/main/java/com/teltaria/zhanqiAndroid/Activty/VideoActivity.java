/*
 * Shows a scrolling list of short videos in one of two modes, chosen by the "uid" Intent extra.
 * With -1 it shows the signed-in user's own videos, with a stats summary and a header of failed,
 * uploading and in-review counts. With any other uid it shows that user's profile card and public
 * videos. Two requests run side by side, one for the summary or user info and one for a page of
 * videos; whichever finishes second calls initView, which builds the adapter on first use and
 * appends pages after that. A share panel keeps the chosen row's position in its tag for the copy
 * and share handlers, and deletes or results from the review screens adjust the local counters and
 * redraw.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Adapter.ShareItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.VideoAdapter;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.EndlessRecyclerOnScrollListener;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.LoginDialog;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ShareHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.prefs.cleanup.VideoUtils;
import app.core.HttpResponseHandler;
import app.video.upload.UploadManager2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        VideoAdapter.OnItemEventListener, LoadingView.OnReloadListener, LoginDialog.LoginListener {
    /**
     * Covers the screen until initView hides it, and switches to a network or data error state
     * when any request fails; its reload button calls onReload.
     */
    private LoadingView lv_loading;
    private View ll_video_summary;
    private TextView tv_works;
    private TextView tv_plays;
    private TextView tv_zans;
    private View ll_comments;
    private TextView tv_comments;
    private ImageView iv_comments;
    private View rl_user_info;
    private FrescoImage fi_user_avatar;
    private TextView tv_user_name;
    private TextView tv_user_follows;
    private TextView tv_user_fans;
    private ImageView iv_follow;
    private TextView tv_live_status;
    private RecyclerView rv_videos;
    private RelativeLayout rl_share;

    /**
     * Inflated only in own-videos mode, so it and the header fields below stay null for another
     * user's page; every use of them sits behind a mUid == -1 check.
     */
    private View header_view;
    private View rl_failed;
    private TextView tv_number_failed;
    private View rl_uploading;
    private TextView tv_number_uploading;
    private View rl_review;
    private TextView tv_number_review;
    private View v_sep;

    /**
     * Told after each page response whether more pages exist (complete) or not (noMore), which
     * decides whether further scrolling triggers loadMore.
     */
    private EndlessRecyclerOnScrollListener mLoadMoreListener;
    /**
     * Created the first time a follow is attempted without a valid token; onActivityResult also
     * forwards results to it.
     */
    private LoginDialog mLoginDialog;

    /**
     * These two flags pair the parallel requests: each success handler sets its own flag and calls
     * initView only if the other is already set, so the view is first filled once both answers are
     * in.
     */
    private boolean mVideoListLoaded;
    private boolean mSummaryOrUserInfoLoaded;
    /**
     * Count of pages already received; requests ask for page + 1, so the first request asks for
     * page 1 and each success advances the counter.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * -1 selects own-videos mode; any other value is the uid whose profile and videos are shown.
     */
    private int mUid;
    private VideoAdapter mVideoAdapter;
    /**
     * The counters below copy the summary response and are then changed locally by deletes and
     * review-screen results, so the header can redraw without another request.
     */
    private boolean allowComment;
    private int works;
    private int plays;
    private int zans;
    private int comments;
    private int failed;
    private int uploading;
    private int review;
    /**
     * Set only by requestUserInfo; followUser, the live-status click and initView's other-user
     * branch all read it.
     */
    private User mUser;
    /**
     * Holds the page just parsed until initView hands it to the adapter and clears it; it stays
     * null when a response list is empty.
     */
    private List<Video> videos;
    /**
     * Built lazily on the first share.
     */
    private ShareHelper mShareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        TextView tv_publish_video = (TextView) findView(R.id.tv_publish_video);
        // The publish entry and, later, the uploading row are hidden when the short-video feature
        // flag is off.
        tv_publish_video.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        lv_loading = (LoadingView) findViewById(R.id.lv_loading);
        ll_video_summary = findViewById(R.id.ll_video_summary);
        tv_works = (TextView) findViewById(R.id.tv_works);
        tv_plays = (TextView) findViewById(R.id.tv_plays);
        tv_zans = (TextView) findViewById(R.id.tv_zans);
        ll_comments = findViewById(R.id.ll_comments);
        tv_comments = (TextView) findViewById(R.id.tv_comments);
        iv_comments = (ImageView) findViewById(R.id.iv_comments);
        rl_user_info = findViewById(R.id.rl_user_info);
        fi_user_avatar = (FrescoImage) findViewById(R.id.fi_user_avatar);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_follows = (TextView) findViewById(R.id.tv_user_follows);
        tv_user_fans = (TextView) findViewById(R.id.tv_user_fans);
        iv_follow = (ImageView) findViewById(R.id.iv_follow);
        tv_live_status = (TextView) findViewById(R.id.tv_live_status);
        rv_videos = (RecyclerView) findViewById(R.id.rv_videos);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        View v_share = findViewById(R.id.v_share);
        // The share panel's children are looked up inside rl_share, so they belong to the panel
        // shown by onVideoShare.
        HorizontalListView lhlv_share = (HorizontalListView) rl_share.findViewById(R.id.zqm_share_item);
        View zqm_share_item_more = rl_share.findViewById(R.id.zqm_share_item_more);
        View zqm_share_copy = rl_share.findViewById(R.id.zqm_share_copy);
        View zqm_share_cancel = rl_share.findViewById(R.id.zqm_share_cancel);

        tv_publish_video.setOnClickListener(this);
        lv_loading.setOnReloadingListener(this);
        iv_follow.setOnClickListener(this);
        tv_live_status.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        v_share.setOnClickListener(this);
        lhlv_share.setOnItemClickListener(this);
        zqm_share_item_more.setVisibility(View.VISIBLE);
        zqm_share_copy.setVisibility(View.VISIBLE);
        zqm_share_copy.setOnClickListener(this);
        zqm_share_cancel.setVisibility(View.VISIBLE);
        zqm_share_cancel.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_videos.setLayoutManager(layoutManager);
        // loadMore reads mUid when the scroll happens, not now, so setting mUid a few lines later
        // is enough for it to pick the right endpoint.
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

        mUid = getIntent().getIntExtra("uid", -1);
        if (mUid == -1) {
            tv_title.setText(R.string.video_title);

            // Inflated against rv_videos without attaching, so it gets RecyclerView layout params;
            // initView hands it to the adapter as the list header.
            header_view = LayoutInflater.from(this).inflate(R.layout.video_header, rv_videos, false);
            rl_failed = header_view.findViewById(R.id.rl_failed);
            tv_number_failed = (TextView) header_view.findViewById(R.id.tv_number_failed);
            rl_uploading = header_view.findViewById(R.id.rl_uploading);
            tv_number_uploading = (TextView) header_view.findViewById(R.id.tv_number_uploading);
            rl_review = header_view.findViewById(R.id.rl_review);
            tv_number_review = (TextView) header_view.findViewById(R.id.tv_number_review);
            v_sep = header_view.findViewById(R.id.v_sep);
            rl_failed.setOnClickListener(this);
            rl_uploading.setOnClickListener(this);
            rl_review.setOnClickListener(this);
            rl_uploading.setVisibility(ZhanqiApplication.isShowShortVideo() ? View.VISIBLE : View.GONE);

        } else {
            tv_title.setText(R.string.video_title_he);
        }

        // The order of these five entries must match the position switch in onItemClick: 0 SINA, 1
        // QQ, 2 QZONE, 3 WEIXIN_CIRCLE, 4 WEIXIN.
        ShareItemAdapter sia = new ShareItemAdapter(this);
        sia.setItems(new ArrayList<Map<String, Object>>() {{
            add(new HashMap<String, Object>() {{
                put("name", "新浪微博");
                put("image", R.drawable.zq_share_sina);
            }});
            add(new HashMap<String, Object>() {{
                put("name", "QQ好友");
                put("image", R.drawable.zq_share_qq);
            }});
            add(new HashMap<String, Object>() {{
                put("name", "QQ空间");
                put("image", R.drawable.zq_share_qq_zone);
            }});
            add(new HashMap<String, Object>() {{
                put("name", "微信朋友圈");
                put("image", R.drawable.zq_share_pyq);
            }});
            add(new HashMap<String, Object>() {{
                put("name", "微信好友");
                put("image", R.drawable.zq_share_wx);
            }});

        }});
        lhlv_share.setAdapter(sia);

        // The loading state stays until initView hides it or a request failure replaces it with an
        // error state.
        lv_loading.showLoading();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Own-videos mode refreshes its counts each time the screen returns to the foreground: the
        // uploading number comes from the upload manager's cached tasks for the current user, and
        // the summary is fetched again.
        if (mUid == -1) {
            if (ZhanqiApplication.isShowShortVideo()) {
                uploading = UploadManager2.getCachedTaskCount(AppPrefs.getInstance().getUserUid());
                tv_number_uploading.setText(String.valueOf(uploading));
            }
            requestVideoSummary();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; the login dialog sees them first, in case it started the
        // login screen.
        if (resultCode == RESULT_OK) {
            if (mLoginDialog != null) {
                mLoginDialog.handleActivityResult(requestCode, resultCode, data);
            }

            // Code 0 comes from the failed row (status 2) and code 1 from the in-review row
            // (status 0), both set in onClick. Example: failed is 3 and the screen reports 2
            // deleted, so failed becomes 1 and initView shows 1; at 0 the row is hidden. Both
            // cases read the "deleted" extra from data, so these screens must return an Intent
            // with RESULT_OK.
            switch (requestCode) {
                case 0:
                    int deleted = data.getIntExtra("deleted", 0);
                    if (deleted > 0) {
                        failed = failed - deleted;
                        initView();
                    }
                    break;
                case 1:
                    deleted = data.getIntExtra("deleted", 0);
                    if (deleted > 0) {
                        review = review - deleted;
                        initView();
                    }
                    break;
            }
        }
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Reload repeats both requests for the current mode; page is left unchanged, so the list
        // continues from the next page. If the first page has arrived but is not shown yet, only
        // the summary or user-info request is repeated.
        if (mVideoListLoaded && mVideoAdapter == null) {
            if (mUid == -1) {
                requestVideoSummary();
            } else {
                requestUserInfo();
            }
        } else {
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        // Each view registered in onCreate routes here; a tap on the panel's dimmed background
        // (rl_share itself) closes it the same way as cancel.
        switch (v.getId()) {
            case R.id.iv_follow:
                followUser();
                break;
            case R.id.rl_share:
            case R.id.zqm_share_cancel:
                rl_share.setVisibility(View.GONE);
                break;
            case R.id.tv_publish_video:
                KSYShortVideoActivity.launch(this);
                break;
            case R.id.tv_live_status:
                // This label is visible only in the other-user mode, after initView has filled
                // mUser; tapping opens the room only while the user is live.
                if (mUser.isLive()) {
                    Intent intent = new Intent(this, QupaiLiveActivity.class);
                    intent.putExtra("roomId", mUser.getRoomId());
                    startActivity(intent);
                }
                break;
            case R.id.rl_failed:
                // Opened for a result so onActivityResult can subtract deleted videos from the
                // failed count.
                Intent intent = new Intent(this, VideoReviewActivity.class);
                intent.putExtra("status", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_uploading:
                startActivity(new Intent(this, VideoUploadActivity.class));
                break;
            case R.id.rl_review:
                intent = new Intent(this, VideoReviewActivity.class);
                intent.putExtra("status", 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.zqm_share_copy:
                // The tag is the adapter position stored by onVideoShare; the panel only becomes
                // visible after that call, so the tag is set whenever copy can be tapped.
                int idx = (int) rl_share.getTag();
                Video video = mVideoAdapter.getItem(idx);
                if (video != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The video's URL is copied as plain text with no label.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, video.getUrl()));
                    Toast.makeText(this, R.string.video_copy_succeed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.video_copy_failed, Toast.LENGTH_SHORT).show();
                }
                rl_share.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the item order built in onCreate; any other position shares nothing,
        // and the panel closes in every case.
        switch (position) {
            case 0:
                share((int) rl_share.getTag(), SHARE_MEDIA.SINA);
                break;
            case 1:
                share((int) rl_share.getTag(), SHARE_MEDIA.QQ);
                break;
            case 2:
                share((int) rl_share.getTag(), SHARE_MEDIA.QZONE);
                break;
            case 3:
                share((int) rl_share.getTag(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 4:
                share((int) rl_share.getTag(), SHARE_MEDIA.WEIXIN);
                break;
        }

        rl_share.setVisibility(View.GONE);
    }

    @Override
    public void onVideoClick(int position) {
        // A null item, such as a header or an out-of-range position, is ignored.
        Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("videoId", video.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onVideoShare(int position) {
        Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            // The position is kept on the panel so copy and share, which run later, know which
            // video was picked.
            rl_share.setVisibility(View.VISIBLE);
            rl_share.setTag(position);
        }
    }

    @Override
    public void onVideoDelete(final int position) {
        Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            // Deletion waits for confirmation; the position captured here is looked up again in
            // deleteVideo when the user confirms.
            new AlertDialog.Builder(this).setMessage(R.string.video_delete_message).setPositiveButton(R.string.video_delete_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteVideo(position);
                }
            }).setNegativeButton(R.string.video_delete_cancel, null).show();
        } else {
            Toast.makeText(this, R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Fetching the profile again after login brings the follow state up to date for the new
        // account; its success handler redraws if the list has loaded.
        requestUserInfo();
    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open share panel before it leaves the screen.
        if (rl_share.getVisibility() == View.VISIBLE) {
            rl_share.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The row and the totals change only after the server accepts the delete. Example: works 5,
     * plays 120, and the removed video has 30 plays, giving works 4 and plays 90; zans and
     * comments drop by that video's counts in the same way.
     */
    private void deleteVideo(final int position) {
        final Video video = mVideoAdapter.getItem(position);
        if (video != null) {
            String url = ApiUrls.myVideoDeletePageUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("id", video.getId());
            HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(VideoActivity.this) {
                @Override
                public void onSuccess(JSONObject result, String subErrors) throws JSONException {
                    // The position is the one captured when the dialog opened, so the row removed
                    // is the one at that index now.
                    mVideoAdapter.removeData(position);
                    Toast.makeText(VideoActivity.this, R.string.video_delete_succeed, Toast.LENGTH_SHORT).show();
                    works = works - 1;
                    plays = plays - video.getPlayCnt();
                    zans = zans - video.getZanCnt();
                    comments = comments - video.getCommentCnt();
                    initView();
                }

                @Override
                public void onFail(int statusCode, String errorMessage) {
                    Toast.makeText(VideoActivity.this, R.string.video_delete_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each mode starts its two requests together; the flags decide which response triggers
     * initView.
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

    private void requestVideoSummary() {
        HttpClient.get(ApiUrls.myVideoStatPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {
                // optInt yields 0 for missing keys, so absent counts show as 0 and comments are
                // allowed only when the value is exactly 1.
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
            public void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            public void onFail(int code, String msg) {
                lv_loading.showDataError();
            }
        });
    }

    private void requestVideoList() {
        // The page is 1-based: page + 1 turns page 0 into a request for page 1.
        HttpClient.get(ApiUrls.myVideoListUrl(1, page + 1, pageSize), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {
                JSONObject pagination = response.optJSONObject("pagination");
                int pageTotal = pagination.optInt("pageTotal");
                // page is advanced before the comparison. Example with pageTotal 3: after the
                // first response page is 1 (< 3, complete); after the third it is 3 (>= 3,
                // noMore). With pageTotal 0 the first response already reaches noMore.
                if (++page >= pageTotal) {
                    mLoadMoreListener.noMore();
                } else {
                    mLoadMoreListener.complete();
                }

                JSONArray list = response.optJSONArray("list");
                // An empty or absent list leaves videos null, and initView still runs so the empty
                // view can appear.
                if (list != null && list.length() > 0) {
                    videos = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsonObject = list.optJSONObject(i);
                        videos.add(Video.parseVideo(jsonObject));
                    }
                }

                mVideoListLoaded = true;
                if (mSummaryOrUserInfoLoaded) {
                    initView();
                }
            }

            @Override
            public void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            public void onFail(int code, String msg) {
                lv_loading.showDataError();
            }
        });
    }

    private void requestUserInfo() {
        String url = ApiUrls.profilePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        // The profile is fetched for mUid, the uid whose page this is.
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {

                mUser = User.parseUser(response);

                mSummaryOrUserInfoLoaded = true;
                if (mVideoListLoaded) {
                    initView();
                }
            }

            @Override
            public void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            public void onFail(int code, String msg) {
                lv_loading.showDataError();
            }
        });
    }

    private void requestUserVideoList() {
        HttpClient.get(ApiUrls.newVideoByUserPageUrl(mUid, page + 1, pageSize), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {
                JSONObject pagination = response.optJSONObject("pagination");
                int pageTotal = pagination.optInt("pageTotal");
                if (++page >= pageTotal) {
                    mLoadMoreListener.noMore();
                } else {
                    mLoadMoreListener.complete();
                }

                JSONArray list = response.optJSONArray("list");
                if (list != null && list.length() > 0) {
                    videos = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsonObject = list.optJSONObject(i);
                        Video video = Video.parseVideo(jsonObject);
                        // Every video in another user's list gets status -1, while the own-videos
                        // list keeps the status parsed from the response.
                        video.setStatus(-1);
                        videos.add(video);
                    }
                }

                mVideoListLoaded = true;
                if (mSummaryOrUserInfoLoaded) {
                    initView();
                }
            }

            @Override
            public void onNetError(int code) {
                lv_loading.showNetError();
            }

            @Override
            public void onFail(int code, String msg) {
                lv_loading.showDataError();
            }
        });
    }

    private void followUser() {
        // Without a valid token the login dialog opens instead; onLoginSuccess then reloads the
        // user info rather than repeating the follow.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            if (mLoginDialog == null) {
                mLoginDialog = new LoginDialog.Builder(this).setListener(this).build();
            }
            mLoginDialog.show();
        } else {
            // The request sent is the opposite of the current state: follow when not following,
            // unfollow when following.
            final boolean finalFollow = !mUser.isFollow();
            String url = finalFollow ? ApiUrls.followPageUrl() : ApiUrls.unfollowPageUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("uid", mUid);
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response, String msg) throws JSONException {
                    // Local state changes only on success. Example: 10 fans and a follow give 11;
                    // an unfollow from 10 gives 9. Image level 2 marks followed and 1 not
                    // followed, the same mapping initView uses.
                    mUser.setFollow(finalFollow);
                    mUser.setFansCnt(mUser.getFansCnt() + (finalFollow ? 1 : -1));
                    iv_follow.setImageLevel(mUser.isFollow() ? 2 : 1);
                    tv_user_fans.setText(String.format(getResources().getString(R.string.video_author_fans), VideoUtils.formatCount(mUser.getFansCnt())));
                }

                @Override
                public void onFail(int code, String msg) {
                    Toast.makeText(VideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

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
            // The comments icon is hidden in every own-mode redraw, while the count itself depends
            // on allowComment.
            iv_comments.setVisibility(View.GONE);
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

            // The separator depends only on the failed and review rows; the uploading count does
            // not affect it.
            if (failed == 0 && review == 0) {
                v_sep.setVisibility(View.GONE);
            } else {
                v_sep.setVisibility(View.VISIBLE);
            }

        } else {
            ll_video_summary.setVisibility(View.GONE);
            rl_user_info.setVisibility(View.VISIBLE);
            // The "-big" suffix is added to the avatar URL the profile returned.
            fi_user_avatar.setImageURI(mUser.getAvatar() + "-big");
            tv_user_name.setText(mUser.getName());
            tv_user_follows.setText(String.format(getResources().getString(R.string.video_author_follows), VideoUtils.formatCount(mUser.getFollowCnt())));
            tv_user_fans.setText(String.format(getResources().getString(R.string.video_author_fans), VideoUtils.formatCount(mUser.getFansCnt())));
            iv_follow.setImageLevel(mUser.isFollow() ? 2 : 1);
            tv_live_status.setSelected(mUser.isLive());
            // The left live indicator appears only while live; the right arrow is always present.
            tv_live_status.setCompoundDrawablesWithIntrinsicBounds(mUser.isLive() ? R.drawable.live_status : 0, 0, R.drawable.ic_video_play_more, 0);
            tv_live_status.setText(mUser.isLive() ? R.string.video_living : R.string.video_not_living);
        }

        // The first call creates the adapter with the current page, plus the always-shown header
        // in own mode, and attaches it; later calls append the newest page instead.
        if (mVideoAdapter == null) {
            mVideoAdapter = new VideoAdapter(videos, this);
            if (mUid == -1) {
                mVideoAdapter.setHeaderView(header_view);
                mVideoAdapter.setAlwaysShowHeader(true);
            }
            mVideoAdapter.setEmptyView(rv_videos, R.layout.video_empty);
            rv_videos.setAdapter(mVideoAdapter);
        } else {
            mVideoAdapter.addData(videos);
        }
        // Clearing it stops the same page from being appended again when initView runs later for
        // summary refreshes, deletes or review results.
        videos = null;

        lv_loading.hide();
    }

    /**
     * index is the adapter position kept in the share panel's tag; a null item means nothing is
     * shared.
     */
    private void share(int index, SHARE_MEDIA media) {
        Video video = mVideoAdapter.getItem(index);
        if (video != null) {
            if (mShareHelper == null) {
                mShareHelper = new ShareHelper("");
            }

            // The video's thumbnail, URL and title are passed along with the default share text
            // resource.
            mShareHelper.shareCustom(media, this, video.getSpic(), video.getUrl(), video.getTitle(), getResources().getString(R.string.video_share_default), 2);
        }
    }

    /**
     * Public with a single View parameter, the form a layout onClick attribute calls; it simply
     * closes the screen.
     */
    public void onBack(View v) {
        finish();
    }
}
