/*
 * Shows a vertically paged list of short videos, some of them ads, and plays the page in view in
 * an IjkVideoView. The list comes from the launching intent into mDatas, which the adapter shares,
 * and is later extended by loadMoreVideos and shrunk by deleteVideo. The layout manager's page
 * listener calls playVideo and stopVideoAt. playVideo sets videoView and currentVideo, which
 * startPlayback, pausePlayback and the network requests then use. The flags screenPaused,
 * userPaused and isActive decide when lifecycle and network callbacks may resume playback.
 * onCreate must bind views before init, and init must run before initPageListener, because the
 * listener is attached to the layout manager that init creates.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.V8VideoPlayListAdapter;
import com.teltaria.zhanqiAndroid.Bean.V8VideoData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ViewPagerLayoutManager;

import app.core.FreeFlowManager;
import app.util3.AutoPlayListener;
import app.core.ApiUrls;
import app.core.StatusBarUtil;

import app.esport.api.EsportApiProvider;


import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util.NetworkMonitor;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class V8VideoPlayActivity extends BaseActivity {
    private static final String TAG = "V8VideoPlayActivity";
    @BindView(R.id.rcv_video_list)
    public RecyclerView rcvVideoList;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    /**
     * Paging layout manager; its pageListener, set in initPageListener, drives which page plays
     * and which stops.
     */
    private ViewPagerLayoutManager mCenterZoomLayoutManger;
    private V8VideoPlayListAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so appends and removals here only appear after a
     * notifyDataSetChanged call.
     */
    private List<V8VideoData> mDatas = new ArrayList<>();
    private List<V8VideoData> mCacheDatas = new ArrayList<>();
    /**
     * Adapter position from the intent extra "selectPosition" (default 0); init scrolls to it.
     */
    private int selectPosition = 0;
    /**
     * Player of the current page, assigned in playVideo; it is null until the first page plays,
     * which is why every playback method checks it.
     */
    private IjkVideoView videoView;
    /**
     * userId stays 0 when no uid is stored; videoId is the id of the last non-ad video played and
     * is the anchor loadMoreVideos sends.
     */
    private int userId = 0, videoId = 0;
    private V8VideoData currentVideo;
    private NetworkMonitor.NetworkListener listener;
    private FreeFlowManager.FreeFlowCallback dlgListener;
    private AlertDialog dlgFlow;
    /**
     * True between onPause and onResume, so a Wi-Fi reconnect does not start playback while the
     * screen is away.
     */
    private boolean screenPaused = false;
    /**
     * Set when the user pauses by tapping and cleared by startPlayback and playVideo; while it is
     * set, Wi-Fi reconnects leave the video paused.
     */
    private boolean userPaused = false;

    /**
     * Sends the visit request for the current ad item and returns at once for ordinary videos; a
     * failure is shown as a long toast.
     */
    private void requestAdInfo() {
        if (!currentVideo.isAd()) {
            return;
        }
        String videoUrl = ApiUrls.adVisitUrl(userId, currentVideo.getAdId());
        EsportApiProvider.getApi().get(videoUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(throwable), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.body() == null)
                            return;
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            int code = json.optInt("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * While playing, the icon switches to pause and fades to invisible; when stopped, it switches
     * to play and fades back in.
     */
    private void updatePlayIcon(boolean playing) {
        if (playing) {
            ivPlay.setImageResource(R.drawable.ic_video_pause);
            ivPlay.animate().alpha(0.0f).start();
        } else {
            ivPlay.setImageResource(R.drawable.ic_video_play);
            ivPlay.animate().alpha(1.0f).start();
        }
    }

    /**
     * endReached becomes true once the server returns an empty list and stops further load-more
     * calls; isLoadingMore blocks overlapping requests.
     */
    private boolean endReached = false;
    private boolean isLoadingMore = false;

    /**
     * Requests the next batch keyed by userId and the last non-ad videoId, then appends it to
     * mDatas.
     */
    private void loadMoreVideos() {
        String videoUrl = ApiUrls.adVideoListUrl(userId, videoId);
        isLoadingMore = true;
        EsportApiProvider.getApi().get(videoUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // The flag is cleared on failure as well, so a later scroll to the bottom
                        // can retry.
                        isLoadingMore = false;
                        Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(throwable), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        isLoadingMore = false;
                        if (response.body() == null)
                            return;
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            JSONObject jsonObject = json.optJSONObject("data");
                            // A missing "data" or "list" field throws inside the try and is only
                            // logged, so endReached stays false and the next bottom reach retries.
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            // A non-empty list is appended; an empty one marks the end, so later
                            // bottom reaches stop requesting.
                            if (jsonArray.length() > 0) {
                                List<V8VideoData> newData = GsonHelper.parseList(jsonArray, V8VideoData.class);
                                if (newData != null) {
                                    mDatas.addAll(newData);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                endReached = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initListeners() {
        // On Wi-Fi it resumes playback; on mobile data it pauses and asks FreeFlowManager whether
        // playback may continue.
        listener = new NetworkMonitor.NetworkListener() {
            @Override
            public void onWifiConnected() {
                // Resumes only when nothing is playing and the pause came neither from leaving the
                // screen nor from the user.
                if (videoView != null && !videoView.isPlaying() && !screenPaused && !userPaused) {
                    // View.post runs startPlayback on the UI thread through the view's message
                    // queue.
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlayback();
                        }
                    });
                }
            }

            @Override
            public void onMobileConnected() {
                // Pauses only if a video is actually playing, then the flow check reports back
                // through dlgListener.
                if (videoView != null && videoView.isPlaying()) {
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            pausePlayback();
                            FreeFlowManager.getInstance().checkFlowStatus(V8VideoPlayActivity.this, dlgListener);
                        }
                    });
                }

            }

            @Override
            public void onDisconnected() {

            }
        };
        // Receives FreeFlowManager's decision: onAllowed starts playback, onStop pauses, and
        // onBlocked shows a dialog built with this same callback, so choices made in the dialog
        // come back here.
        dlgListener = new FreeFlowManager.FreeFlowCallback() {
            @Override
            public void onOpenFreeFlow() {

            }

            @Override
            public void onFreeFlowDetail() {

            }

            @Override
            public void onAudioMode() {

            }

            @Override
            public void onStop() {
                pausePlayback();
            }

            @Override
            public void onAllowed() {
                startPlayback();
            }

            @Override
            public void onBlocked(int titleId, String msgWifi, String msgAudio) {
                dlgFlow = FreeFlowManager.getInstance().createFlowDialog(V8VideoPlayActivity.this, this, titleId, msgWifi, msgAudio);
                dlgFlow.show();
            }
        };

        // Registered for the activity's lifetime and removed in onDestroy.
        NetworkMonitor.getInstance().addNetworkListener(listener);
    }

    /**
     * The adapter keeps the mDatas reference, so onCreate must already have replaced mDatas with
     * the intent list before this runs.
     */
    private void init() {
        mCenterZoomLayoutManger = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rcvVideoList.setLayoutManager(mCenterZoomLayoutManger);
        mAdapter = new V8VideoPlayListAdapter(this);
        mAdapter.setDataSource(mDatas);
        rcvVideoList.setAdapter(mAdapter);
        rcvVideoList.scrollToPosition(selectPosition);
    }


    private void initPageListener() {
        mCenterZoomLayoutManger.pageListener = new AutoPlayListener() {
            @Override
            public void onVisibilityChanged(boolean isNext, int index) {
                Log.e("V8VideoPlayActivity", "释放位置:" + index + " 下一页:" + isNext);
                // When paging forward (isNext true), child 0 is stopped; when paging back, child 1
                // is stopped.
                int position = isNext ? 0 : 1;
                stopVideoAt(position);
            }

            @Override
            public void onReset() {
                Log.e("V8VideoPlayActivity", "onInitComplete");
                // After the layout settles, the page at child 0 starts playing.
                playVideo(0);
            }

            @Override
            public void onItemChanged(int index, boolean isBottom) {
                Log.e("V8VideoPlayActivity", "选中位置:" + index + "  是否是滑动到底部:" + isBottom);
                playVideo(0);
                // More items load only when the bottom is reached, the end has not been seen, and
                // no request is in flight.
                if (isBottom && !endReached && !isLoadingMore) {
                    loadMoreVideos();
                }
            }
        };
    }

    /**
     * True from playVideo until stopVideoAt; onPause and onResume only touch playback while it is
     * set.
     */
    private boolean isActive = false;

    /**
     * Works on the item view at child index 0, makes its player and data current, and then starts
     * or holds playback depending on the network.
     */
    private void playVideo(int position) {
        View itemView = rcvVideoList.getChildAt(0);
        if (itemView == null) {
            return;
        }
        final IjkVideoView videoPlayView = itemView.findViewById(R.id.video_view);
        final ImageView thumbImage = itemView.findViewById(R.id.img_thumb);
        final IMediaPlayer[] mp = new IMediaPlayer[1];
        videoPlayView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer player, int what, int extra) {
                // On the first rendered frame, the player loops and the thumbnail fades out to
                // reveal the video.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mp[0] = player;
                    player.setLooping(true);
                    thumbImage.animate().alpha(0.0f).setDuration(200).start();
                }
                return false;
            }
        });
        videoView = videoPlayView;
        // The item's tag must be a V8VideoData; a null tag would fail at currentVideo.isAd() in
        // the checks below.
        currentVideo = (V8VideoData) itemView.getTag();
        // On Wi-Fi, or once flowPlayAllowed is set, playback starts; otherwise it stays paused
        // until dlgListener receives FreeFlowManager's answer.
        if (ZhanqiApplication.isWifi() || FreeFlowManager.flowPlayAllowed) {
            startPlayback();
        } else {
            pausePlayback();
            FreeFlowManager.getInstance().checkFlowStatus(V8VideoPlayActivity.this, dlgListener);
        }
        isActive = true;
        userPaused = false;
        // Ads do not update videoId, so the load-more anchor remains the last real video.
        if (!currentVideo.isAd()) {
            videoId = currentVideo.getId();
        }
        if (currentVideo.isAd()) {
            requestAdInfo();
        }
        updatePlayIcon(true);
        // Any touch on the page counts as a user pause, and returning true consumes the event.
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                userPaused = true;
                pausePlayback();
                return true;
            }
        });
    }

    /**
     * Posts a play report for the current video and ignores both the result and any error;
     * startPlayback calls it for non-ad videos only.
     */
    private void reportVideoWatch() {
        String reportUrl = ApiUrls.videoPlayUrl(currentVideo.getId());
        EsportApiProvider.getApi().postUrl(reportUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                    }
                });
    }

    /**
     * Stops the player in the child at the given index, brings the thumbnail back, and clears
     * isActive.
     */
    private void stopVideoAt(int position) {
        View itemView = rcvVideoList.getChildAt(position);
        if (itemView == null) {
            return;
        }
        IjkVideoView videoPlayView = itemView.findViewById(R.id.video_view);
        ImageView thumbImage = itemView.findViewById(R.id.img_thumb);
        videoPlayView.stopPlayback();
        thumbImage.animate().alpha(1.0f).start();
        isActive = false;
        updatePlayIcon(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentStatusBar(this);
        setContentView(R.layout.activity_v8_video_play);
        ButterKnife.bind(this);
        setFullScreen();
        mDatas = (List<V8VideoData>) getIntent().getSerializableExtra("videoList");
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        // With no stored uid, userId keeps 0; a non-numeric uid would make parseInt throw.
        if (!android.text.TextUtils.isEmpty(AppPrefs.getInstance().getUserUid())) {
            userId = Integer.parseInt(AppPrefs.getInstance().getUserUid());
        }
        init();
        initPageListener();
        initListeners();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void onMoreClick(View view) {
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(R.layout.dialog_v8_play_more);
        TextView btnDelete = (TextView) dialog.findViewById(R.id.tv_delete);
        TextView btnReport = (TextView) dialog.findViewById(R.id.tv_report);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteVideo();
                dialog.dismiss();
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportVideo();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * A user with an invalid token is sent to login instead; otherwise an unlike request is chosen
     * by ad id or video id.
     */
    private void deleteVideo() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            gotoLogin();
            return;
        }
        String videoUrl;
        if (currentVideo.isAd()) {
            videoUrl = ApiUrls.adUnlikeUrl(userId, currentVideo.getAdId());
        } else {
            videoUrl = ApiUrls.videoUnlikeUrl(userId, currentVideo.getId());
        }
        EsportApiProvider.getApi().get(videoUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(throwable), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.body() == null)
                            return;
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            int code = json.optInt("code");
                            if (code == 0) {
                                // On code 0, currentVideo is removed from the shared list and the
                                // adapter is refreshed.
                                mDatas.remove(currentVideo);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends a report for the ad or the video, with no login check, and shows a toast only on code
     * 0.
     */
    private void reportVideo() {
        String videoUrl;
        if (currentVideo.isAd()) {
            videoUrl = ApiUrls.adReportUrl(userId, currentVideo.getAdId());
        } else {
            videoUrl = ApiUrls.videoReportUrl(userId, currentVideo.getId());
        }
        EsportApiProvider.getApi().get(videoUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(throwable), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.body() == null)
                            return;
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            int code = json.optInt("code");
                            if (code == 0) {
                                V8VideoPlayActivity.this.showToast("举报成功");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops NetworkMonitor from calling into a finished activity.
        NetworkMonitor.getInstance().removeNetworkListener(listener);
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pausing so the Wi-Fi callback will not restart playback while the screen is
        // away.
        screenPaused = true;
        if (isActive)
            pausePlayback();
    }

    /**
     * Does nothing before the first page has played, because videoView is still null.
     */
    private void pausePlayback() {
        if (videoView == null) {
            return;
        }
        videoView.pause();
        updatePlayIcon(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        screenPaused = false;
        if (isActive)
            startPlayback();
    }

    /**
     * Every start, including a resume after a pause, logs a count event keyed by adId or videoId;
     * non-ad videos also send a watch report.
     */
    private void startPlayback() {
        if (videoView == null) {
            return;
        }
        videoView.start();
        userPaused = false;
        updatePlayIcon(true);
        // currentVideo is set together with videoView in playVideo, so it is non-null once the
        // null check above has passed.
        if(currentVideo.isAd()){
            ZhanqiApplication.getCountData("videos_v8_ad_play_count", new HashMap<String, String>(1) {
                {
                    put("adId", String.valueOf(currentVideo.getAdId()));
                }
            });
        }else {
            ZhanqiApplication.getCountData("videos_v8_video_play_count", new HashMap<String, String>(1) {
                {
                    put("videoId", String.valueOf(currentVideo.getId()));
                }
            });
            this.reportVideoWatch();
        }
    }

    @OnClick(R.id.iv_play)
    public void onVideoPlayClick(View view) {
        if (videoView == null) {
            return;
        }
        // A pause made here sets userPaused, so a later Wi-Fi reconnect will not resume on its
        // own.
        if (videoView.isPlaying()) {
            userPaused = true;
            pausePlayback();
        } else {
            startPlayback();
        }
    }
}
