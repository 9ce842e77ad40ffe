/*
 * Shows a paged, pull-to-refresh list of videos from the server, where any row can play its video
 * inline in one shared player view that moves between rows and, for full screen, the activity's
 * content root. getVideoInfo appends each page to mList, and pull-to-refresh and load-more reset
 * or advance page before calling it. Row taps set selectPosition first, because the follow, like,
 * share, copy and result handlers all read mList at that index, while videoViewPosition tracks the
 * row holding the player. EventBus events place or resize the player. On mobile data, playback
 * waits for a free-flow check whose callbacks add the player once allowed.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.FreeFlowTMActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.ReportVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.ShareItemAdapter;
import com.teltaria.zhanqiAndroid.Adapter.VideoSquareAdapter;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.EndlessRecyclerOnScrollListener;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.CustomView.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.BroadcastManager;
import com.teltaria.zhanqiAndroid.common.ShareHelper;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import com.teltaria.framework.account.LoginStateUtil;
import app.core.ApiUrls;
import app.core.FreeFlowManager;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.live.model.BooleanHolder;
import app.prefs.cleanup.VideoUtils;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.proxy.TMCPListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
 * One object serves as share-panel click handler, share-grid item handler, adapter row listener,
 * retry listener, scroll-to-top target and scroll-offset source, so the adapter and widgets call
 * back into the methods below.
 */
public class VideoSquareFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, VideoSquareAdapter.OnVideoSquareClickListener, LoadingView.OnReloadingListener, VideoFragment.OnScrollToTopEventListener, VerticalScrollObservable {

  private Context mContext;

  private View v_share;
  private ShareHelper mShareHelper;

  private View squareFragment;
  private PullRefreshLayout refreshLayout;
  private RecyclerView videoRecyclerView;
  private VideoSquareAdapter mVideoSquareAdapter;
  private MainActivity mMainActivity;

  private EndlessRecyclerOnScrollListener mLoadMoreListener;

  /**
   * The same list instance is handed to the adapter and passed again to setData after each change;
   * every position argument in this class indexes it.
   */
  private List<Video> mList = new ArrayList<>();

  /**
   * page is 1-based and nums is the page size sent to the server; totalPage is recomputed from the
   * response count on each non-empty load.
   */
  private int page = 1;
  private int nums = 15;
  private int totalPage = 0;

  /**
   * -1 means no row holds the player; it is shifted down when a row above it is removed, so it
   * keeps pointing at the same video.
   */
  private int videoViewPosition = -1;
  /**
   * Index of the row last tapped; later async callbacks (like, follow, free-flow) read it when
   * they run, not when they were started.
   */
  private int selectPosition = 0;

  /**
   * Request code for the play screen; onActivityResult uses it to sync the follow state returned
   * from that screen.
   */
  public static final int REQUEST_CODE_PLAY = 0;

  /**
   * These two flags tell onPause to only detach the player from its row instead of releasing it,
   * so playback can resume after coming back.
   */
  private boolean isToVideoPlayActivity = false;
  private boolean isToLiveActivity = false;

  //当前点击播放的视频界面
  private ViewGroup currentFocusView;

  private LoadingView loadingView;
  private ViewGroup parentView;

  /**
   * Set by pull-to-refresh so the next successful response clears the old rows before appending;
   * they stay visible until then.
   */
  private boolean isRefresh = false;

  /**
   * Kept so a later validity change can dismiss the dialog before showing a new one.
   */
  private AlertDialog mFreeFlowDialog;
  private TMCPListener mTMCPListener;
  private BroadcastManager.OnNetChangeListener mOnNetChangeListener;
  private FreeFlowManager.FlowStatusListener mOnValidationChangeListener;
  private FreeFlowManager.FreeFlowCallback mNetChangeCallback;
  private VerticalScrollChangedListener scrollChangedListener;



  /**
   * Posted from elsewhere; its handler moves the player back into its row in portrait.
   */
  public static class VideoSmallScreenEvent {}

  /**
   * Carries the row container the player should fill, plus the title, stream URL and position
   * passed on to the player.
   */
  public static class PlayVideoEvent {
    public ViewGroup focusView;
    public String title;
    public String url;
    public int position;
  }

  @Override
  public void onAttach(Activity activity) {
    mContext = activity;
    mMainActivity = (MainActivity) activity;
    parentView = (ViewGroup)mMainActivity.findViewById(android.R.id.content);
    super.onAttach(activity);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate and unregistered in onDestroy, so events still arrive while the view
    // is detached between onDestroyView and the next onCreateView.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Removes the free-flow listeners added on the first view creation so the singletons stop
    // calling into this fragment.
    destroyFreeFlowListeners();
  }

  @Override
  public void onScrollToTop() {
    // The view may not be built yet, so the scroll is skipped until the list exists.
    if (isAdded() && videoRecyclerView != null) {
      videoRecyclerView.scrollToPosition(0);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The root view is inflated only once and returned again on later calls, so the setup,
    // listener registration and first request below run once per fragment instance.
    if (squareFragment == null) {
      squareFragment = inflater.inflate(R.layout.video_square_fragment_layout, container, false);

      refreshLayout = (PullRefreshLayout) squareFragment.findViewById(R.id.refresh_layout);
      videoRecyclerView = (RecyclerView) squareFragment.findViewById(R.id.video_square_list);

      loadingView = (LoadingView) squareFragment.findViewById(R.id.video_square_loading_view);
      loadingView.setOnReloadingListener(this);

      v_share = squareFragment.findViewById(R.id.v_share);
      HorizontalListView zqmShareItem = (HorizontalListView) v_share.findViewById(R.id.zqm_share_item);
      View zqmShareItem1 = v_share.findViewById(R.id.zqm_share_item_more);
      View zqmShareCopy = v_share.findViewById(R.id.zqm_share_copy);
      View zqmShareCancel = v_share.findViewById(R.id.zqm_share_cancel);

      ShareItemAdapter shareItemAdapter = new ShareItemAdapter(getContext());
      // The order of these five entries must match the positions handled in
      // onItemClick(AdapterView): 0 Sina Weibo, 1 QQ, 2 QZone, 3 WeChat Moments, 4 WeChat.
      shareItemAdapter.setItems(new ArrayList<Map<String, Object>>() {
        {
          this.add(new HashMap<String, Object>() {{
            put("name", "新浪微博");
            put("image", R.drawable.zq_share_sina);
          }});
          this.add(new HashMap<String, Object>() {{
            put("name", "QQ好友");
            put("image", R.drawable.zq_share_qq);
          }});
          this.add(new HashMap<String, Object>() {{
            put("name", "QQ空间");
            put("image", R.drawable.zq_share_qq_zone);
          }});
          this.add(new HashMap<String, Object>() {{
            put("name", "微信朋友圈");
            put("image", R.drawable.zq_share_pyq);
          }});
          this.add(new HashMap<String, Object>() {{
            put("name", "微信好友");
            put("image", R.drawable.zq_share_wx);
          }});
        }
      });
      zqmShareItem.setAdapter(shareItemAdapter);
      v_share.setOnClickListener(this);
      zqmShareItem.setOnItemClickListener(this);
      zqmShareItem1.setVisibility(View.VISIBLE);
      zqmShareCopy.setVisibility(View.VISIBLE);
      zqmShareCopy.setOnClickListener(this);
      zqmShareCancel.setVisibility(View.VISIBLE);
      zqmShareCancel.setOnClickListener(this);


      LinearLayoutManager layoutManager =
          new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      videoRecyclerView.setLayoutManager(layoutManager);

      //解决notifyItemChanged(pos)会出现第一次闪烁的bug
      RecyclerView.ItemAnimator animator = videoRecyclerView.getItemAnimator();
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);


      // loadMore advances page before requesting, and the response then calls noMore or complete
      // on this listener to set the load-more state.
      mLoadMoreListener = new EndlessRecyclerOnScrollListener(layoutManager) {
        @Override
        public void loadMore() {
          page++;
          getVideoInfo();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);

          //手指向上滑动，屏幕向下移动
          if (dy > 0) {
            //当滑动屏幕在正在有播放的视频item时，如果滑动的 到当前视频底部位置小于1/3屏幕底部位置，则stop当前视频播放
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Example: with a fragment 900 px tall, scrolling up while the top visible row holds a
            // playing video releases it once that row's bottom is above 300 px.
            if (firstVisibleItem == videoViewPosition) {
              View videoView = layoutManager.findViewByPosition(firstVisibleItem);
              if (videoView.getBottom() < squareFragment.getHeight() / 3 && ZQVideoPlayerView.getInstance().isPlaying()) {
                removeVideoView();
              }
            }
          }else if (dy < 0) {
            //当滑动屏幕在正在有播放的视频item时，如果滑动的 到当前视频顶部位置大于2/3屏幕高度，则stop当前视频播放
            int lastVisibleItem =  layoutManager.findLastVisibleItemPosition();
            if(lastVisibleItem == videoViewPosition){
              View videoView = layoutManager.findViewByPosition(lastVisibleItem);
              // Integer division runs first: for a height of 1000 the limit is 333*2 = 666 px, so
              // a playing row whose top drops below that is released.
              if(videoView.getTop() > squareFragment.getHeight()/3 * 2 && ZQVideoPlayerView.getInstance().isPlaying()){
                removeVideoView();
              }
            }
          }
          // Reports the list's total scroll offset and this step's delta to whichever observer
          // registered through setOnScrollChangedListener.
          if (scrollChangedListener != null){
            scrollChangedListener.onScrollChanged(VideoSquareFragment.this,videoRecyclerView.computeVerticalScrollOffset(),dy);
          }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
        }

      };

      videoRecyclerView.addOnScrollListener(mLoadMoreListener);

      ADRefreshView refreshView = new ADRefreshView(getContext());
      refreshLayout.setRefreshView(refreshView);

      refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          // The player is released at once, while the reload waits one second on the main thread.
          removeVideoView();
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              // page, isRefresh and the load-more state are reset together so the response
              // replaces the list from page one.
              page = 1;
              isRefresh = true;
              mLoadMoreListener.reset();
              getVideoInfo();
            }
          }, 1000);
        }
      });

      // Runs only on first inflation; destroyFreeFlowListeners undoes it in onDestroy.
      initFreeFlowListeners();

      // The first load starts with the loading view shown; the response hides it, shows the empty
      // view, or shows an error with retry.
      loadingView.showLoading();
      getVideoInfo();
    }

    return squareFragment;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The kept root view is detached from its old container so the next onCreateView can return
    // it; a view that still has a parent cannot be added to another.
    if (squareFragment != null) {
      ((ViewGroup) (squareFragment.getParent())).removeView(squareFragment);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_PLAY:
          if (data != null && data.hasExtra("follow")) {
            boolean followResult = data.getBooleanExtra("follow", false);
            // selectPosition still names the row that opened the play screen, so the follow state
            // returned from there is applied to that video and only its row is redrawn.
            Video video = mList.get(selectPosition);
            if (video != null && followResult != video.isFollow()) {
              video.setFollow(followResult);
              mVideoSquareAdapter.updateFollow(selectPosition);
            }
          }
          break;
        // Request code used by enterTMFreeFlow.
        case 5397:
          // 从免流开通页面返回
          if (getUserVisibleHint() && !ZQVideoPlayerView.getInstance().isPlaying()) {
            // On mobile data the flow status is checked again and its callback decides whether to
            // add the player; on Wi-Fi the player goes straight into the selected row.
            if (!ZhanqiApplication.isWifi()) {
              FreeFlowManager.getInstance().checkFlowStatus(getContext(), mNetChangeCallback);
            } else {
              mVideoSquareAdapter.addVideoView(selectPosition);
              videoViewPosition = selectPosition;
            }
          }
          break;
      }
    }
  }

  @Override
  public void onReloading(LoadingView loadingView) {
      loadingView.showLoading();
      getVideoInfo();
  }

  /**
   * Requests the current page and nums; the response's cnt is the total count across all pages,
   * and videos holds this page's items.
   */
  public void getVideoInfo(){
    String urlString = ApiUrls.videoSquarePageUrl(page, nums);

    HttpClient.get(urlString, new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject responseData, String msg) throws JSONException {
        int count = responseData.optInt("cnt");

        // A count of 0 shows the empty view and ends a pending refresh; nothing below runs.
        if(count == 0){
          loadingView.showNone();
          if (isRefresh) {
            mList.clear();
            refreshLayout.setRefreshing(false);
            isRefresh = false;
            if (mVideoSquareAdapter != null) {
              mVideoSquareAdapter.setData(mList);
              mVideoSquareAdapter.notifyDataSetChanged();
            }
          }
        }else{
          loadingView.cancelLoading();
          loadingView.setVisibility(View.GONE);
          // Example: cnt 31 with nums 15 gives ceil(2.07) = 3 pages; at page 3 load-more is
          // switched off, below it load-more is re-armed.
          totalPage = (int) Math.ceil(count * 1.0 / nums);

          if (page >= totalPage) {
            mLoadMoreListener.noMore();
          } else {
            mLoadMoreListener.complete();
          }

          if (isRefresh) {
            mList.clear();
            refreshLayout.setRefreshing(false);
            isRefresh = false;
          }

          JSONArray videos = responseData.optJSONArray("videos");

          // Videos the user marked as not interested are filtered out, so a page can add fewer
          // than nums rows.
          List<Video> videoList = Video.parseVideoExcept(videos, VideoUtils.getNotInterestedIds(getContext()));
          mList.addAll(videoList);

          // The adapter is created on the first non-empty response; until then mVideoSquareAdapter
          // is null, which is why removeVideoView and the empty branch check it.
          if (mVideoSquareAdapter == null) {
            mVideoSquareAdapter = new VideoSquareAdapter(mList);
            setVideoItemClickListener();
            videoRecyclerView.setAdapter(mVideoSquareAdapter);
          } else {
            mVideoSquareAdapter.setData(mList);
            mVideoSquareAdapter.notifyDataSetChanged();
          }
        }

      }

      @Override
      public void onFail(int statusCode, String msg) {
        super.onFail(statusCode, msg);
        loadingView.showFail();
        finishLoading();
      }

      @Override
      public void onNetError(int statusCode) {
        super.onNetError(statusCode);
        loadingView.showNetError();
        finishLoading();
      }
    });

  }

  // The error view covers the list and its retry repeats the same request, so page and isRefresh
  // are kept; only the spinner and the load-more state end here.
  private void finishLoading() {
    refreshLayout.setRefreshing(false);
    mLoadMoreListener.complete();
  }

  @Override
  public void onItemClick(View view, final int position) {
    selectPosition = position;

    final Video video = mList.get(position);

    switch (view.getId()) {
      case R.id.square_main_view:
        entryVideoPlayActivity(false);
        ZhanqiApplication.getCountData("video_square_video", new HashMap<String, String>(1) {{
          put("videoId", String.valueOf(video.getId()));
        }});
        break;
      case R.id.square_video_play_button:
        // Tapping play on the row that is already playing does nothing.
        if (ZQVideoPlayerView.getInstance().isPlaying() && position == videoViewPosition) {

        } else {
          // Any other playback is released first. On mobile data the player is added later by the
          // free-flow callback's onAllowed, which uses selectPosition, already set to this row.
          ZQVideoPlayerView.getInstance().release();
          if (!ZhanqiApplication.isWifi()) {
            FreeFlowManager.getInstance().checkFlowStatus(getContext(), mNetChangeCallback);
          } else {
            mVideoSquareAdapter.addVideoView(position);
            videoViewPosition = position;
          }

        }

        break;
      case R.id.square_usericon_view:
      // Both the avatar and the name open the author's home page, passing the uid as a string.
      case R.id.square_user_name:
        Intent intentUser = new Intent(getActivity(), UserHomePageActivity.class);
        intentUser.putExtra("uid",video.getUid()+"");
        startActivity(intentUser);
        break;
      case R.id.square_reply:
        // Commenting opens the play screen with the keyboard requested, but only when logged in;
        // otherwise isLogin has already launched the login screen.
        if(isLogin()){
          entryVideoPlayActivity(true);
          ZhanqiApplication.getCountData("video_square_comment", new HashMap<String, String>(1) {{
            put("videoId", String.valueOf(video.getId()));
          }});
        }
        break;
      case R.id.square_share:
        showShare();
        ZhanqiApplication.getCountData("video_square_share", new HashMap<String, String>(1) {{
          put("videoId", String.valueOf(video.getId()));
        }});
        break;
      case R.id.square_zan:
        zanVideo();
        ZhanqiApplication.getCountData("video_square_support", new HashMap<String, String>(1) {{
          put("videoId", String.valueOf(video.getId()));
        }});
        break;

      case R.id.square_follow_button:
        // Depending on the video's live status this either opens a live room or toggles following
        // its author.
        followOrToLive();
        break;
    }
  }

  @Override
  public void onOptionNotInterestedClick(int position) {
    Video video = mList.get(position);
    if (video != null) {
      VideoUtils.addNotInterested(getContext(), video.getId());
    }
    mList.remove(position);
    mVideoSquareAdapter.setData(mList);
    mVideoSquareAdapter.notifyDataSetChanged();

    // If the removed row held a playing video, the player is detached from its row and released.
    if (videoViewPosition == position && ZQVideoPlayerView.getInstance().isPlaying()) {
      if (ZQVideoPlayerView.getInstance().getParent() != null) {
        ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
      }
      ZQVideoPlayerView.getInstance().release();
    }
    if (videoViewPosition > position) {
      videoViewPosition--;
    }
    if (selectPosition > position) {
      selectPosition--;
    }
    // The empty view appears only when the list is empty and no more pages remain; otherwise
    // scrolling can still load more rows.
    if (mVideoSquareAdapter.getItemCount() == 0 && mLoadMoreListener.isNoMore()) {
      loadingView.showNone();
    }

    // When the video is null the statistics event is sent with null parameters.
    ZhanqiApplication.getCountData("video_channel_dislike", video == null ? null : new HashMap<String, String>(1) {{
      put("videoId", String.valueOf(video.getId()));
    }});
  }

  @Override
  public void onOptionReportClick(int position) {
    // Reporting needs a login; when logged out only the login screen is launched and nothing is
    // reported.
    if (LoginStateUtil.isLoggedOut()) {
      //未登陆显示登陆dialog
      LoginActivity.launch(getActivity());
    } else {
      Video video = mList.get(position);
      if (video != null) {
        Intent intent = new Intent(getActivity(), ReportVideoActivity.class);
        intent.putExtra("room_id", String.valueOf(video.getId()));
        intent.putExtra("room_name", video.getTitle());
        startActivity(intent);
        ZhanqiApplication.getCountData("video_channel_report", new HashMap<String, String>(1) {{
          put("videoId", String.valueOf(video.getId()));
        }});
      }
    }
  }

  /**
   * Opens the play screen for the selected row. The current player is kept only when that row is
   * the one already playing, so the play screen can continue the same playback.
   */
  private void entryVideoPlayActivity(boolean showSoftKeyboard) {
    if (selectPosition != videoViewPosition) {
      ZQVideoPlayerView.getInstance().release();
    }
    isToVideoPlayActivity = true;
    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
    intent.putExtra("videoId", mList.get(selectPosition).getId());
    intent.putExtra("showSoftKeyboard", showSoftKeyboard);
    getActivity().startActivityForResult(intent, REQUEST_CODE_PLAY);
    // Recorded as the player row so onPause detaches the player from this row without releasing
    // it.
    videoViewPosition = selectPosition;
  }

  private void showMessage(String errorMessage) {
    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
  }



  @Override
  public void onPause() {
    super.onPause();

    // Leaving for the play or live screen only detaches the player from its row; any other pause
    // releases it.
    if (isToVideoPlayActivity || isToLiveActivity) {
      mVideoSquareAdapter.removeVideoView(videoViewPosition);
    } else {
      removeVideoView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Returning from the live room re-attaches the player to the same row and resumes it, but only
    // if that index is still in range and the player reports playing.
    isToVideoPlayActivity = false;
    if (isToLiveActivity) {
      if(videoViewPosition >=0 && videoViewPosition < mList.size() && ZQVideoPlayerView.getInstance().isPlaying()){
        mVideoSquareAdapter.addVideoView(videoViewPosition);
        ZQVideoPlayerView.getInstance().startPlayback();
      }
      isToLiveActivity = false;
    }
  }

  @Override
  public void onStop() {
    super.onStop();

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming hidden releases the player unless the fragment is handing it to the play screen.
    if (!getUserVisibleHint() && !isToVideoPlayActivity) {
      removeVideoView();
    }
  }

  private void showShare() {
    v_share.setVisibility(View.VISIBLE);
  }

  private void hideShare() {
    v_share.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.zqm_share_copy:
        // Copies the selected video's link and confirms with a toast.
        Video video = mList.get(selectPosition);
        //复制到剪切板
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(video.getUrl());
        showMessage("链接已经复制到剪切板!");
        break;
      case R.id.zqm_share_cancel:
        hideShare();
        break;

    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions follow the share item order built in onCreateView; an unknown position leaves
    // share_media null, so nothing is shared and the panel stays open.
    SHARE_MEDIA share_media = null;
    switch (position) {
      case 0:
        share_media = SHARE_MEDIA.SINA;
        break;
      case 1:
        share_media = SHARE_MEDIA.QQ;
        break;
      case 2:
        share_media = SHARE_MEDIA.QZONE;
        break;
      case 3:
        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        break;
      case 4:
        share_media = SHARE_MEDIA.WEIXIN;
        break;
    }
    if (share_media != null) {
      share(share_media);
      hideShare();
    }
  }

  private void share(SHARE_MEDIA share_media) {
    Video video = mList.get(selectPosition);
    if (video != null) {
      // The helper is created on the first share and reused; all arguments come from the selected
      // video plus a default text string.
      if (mShareHelper == null) {
        mShareHelper = new ShareHelper("");
      }
      mShareHelper.shareCustom(share_media, getActivity(), video.getSpic(), video.getUrl(),
          video.getTitle(), getResources().getString(R.string.video_share_default), 2);
    }
  }

  //判断是否正常登陆,未登陆时显示登陆对话框
  private boolean isLogin(){
    // Returns false and launches the login screen as a side effect when logged out, so callers
    // only need to check the result.
    if (LoginStateUtil.isLoggedOut()) {
      //未登陆显示登陆dialog
      LoginActivity.launch(getActivity());
      return false;
    }
    return true;
  }

  private void zanVideo(){
    // Sends the selected video's id as vodId; on success only that row's like state is redrawn,
    // and on failure the server message is shown.
    if(isLogin()){
      String zanUrl = ApiUrls.zanPageUrl();//赞接口
      Map<String, Object> requestParams = new HashMap<>();//赞接口:vodId
      requestParams.put("vodId",mList.get(selectPosition).getId());
      HttpClient.fetchWithParams(zanUrl, requestParams, new HttpResponseHandler() {
        @Override
        public void onSuccess(JSONObject responseData, String msg) throws JSONException {
          mVideoSquareAdapter.updateZan(selectPosition);
        }
        @Override
        public void onFail(int statusCode, String msg) {
          //点赞失败
          showMessage(msg);
        }
      });
    }
  }

  //判断是否开播，如果开播则进入相应的直播间
  private void followOrToLive(){
    final Video video = mList.get(selectPosition);

    // A live status of 4 opens the live room with the video's roomId and gameId; any other value
    // falls through to follow.
    if(video.getLiveStatus() == 4){
      // Playback is paused and isToLiveActivity is set so onPause keeps the player and onResume
      // puts it back in its row.
      ZQVideoPlayerView.getInstance().pausePlayback();
      isToLiveActivity = true;
      Intent intent = new Intent();
      intent.setClass(mContext, QupaiLiveActivity.class);
      intent.putExtra("roomId", video.getRoomId());
      intent.putExtra("gameId", video.getGameId());
      mContext.startActivity(intent);
      ZhanqiApplication.getCountData("video_square_live", new HashMap<String, String>(1) {{
        put("videoId", String.valueOf(video.getId()));
      }});

      ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
        put("from", "视频广场");
        put("type", 1);
      }});
    }else{
      follow();
    }

  }
  //关注或取消关注
  private void follow(){
    if(isLogin()){
      final Video video = mList.get(selectPosition);
      if (video != null) {
        // The current state is captured before the request: it picks the unfollow or follow URL,
        // and success sets the opposite of that captured value.
        final boolean followedState = video.isFollow();
        String followUrl = followedState ? ApiUrls.unfollowPageUrl() : ApiUrls.followPageUrl();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("uid", video.getUid());
        HttpClient.fetchWithParams(followUrl, requestParams, new HttpResponseHandler() {
          @Override
          public void onSuccess(JSONObject responseData, String msg) throws JSONException {
            video.setFollow(!followedState);
            mVideoSquareAdapter.updateFollow(selectPosition);
          }

          @Override
          public void onFail(int statusCode, String msg) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
          }
        });
      }
    }
  }

  public void removeVideoView() {
    // Does nothing before the adapter exists; otherwise the player is detached from the tracked
    // row and released.
    if(mVideoSquareAdapter != null){
      mVideoSquareAdapter.removeVideoView(videoViewPosition);
      ZQVideoPlayerView.getInstance().release();
    }
  }

  private void setVideoItemClickListener() {
    mVideoSquareAdapter.setVideoSquareClickListener(this);
  }

  @Override
  public void setOnScrollChangedListener(VerticalScrollChangedListener listener) {
    scrollChangedListener = listener;
  }


  @Override
  public int getScrolledY() {
    // Before the list is built the offset is reported as 0.
    if (videoRecyclerView ==null){
      return 0;
    }
    return videoRecyclerView.computeVerticalScrollOffset();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PlayVideoEvent event) {
    // The row container is stored first because playVideo sizes the player to it, and later
    // full-screen and small-screen switches return the player to it.
    currentFocusView = event.focusView;
    playVideo(event.title, event.url, event.position);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VideoSmallScreenEvent event) {
    setVideoSmallScreenPlay();
  }

  private void playVideo(String title, String url, final int position) {
    // The shared player can have only one parent, so it is detached from any previous row or
    // full-screen container before being added here.
    if (ZQVideoPlayerView.getInstance().getParent() != null) {
      ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
    }
    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(currentFocusView.getWidth(), currentFocusView.getHeight());
    ZQVideoPlayerView.getInstance().setLayoutParams(layoutParams);
    ZQVideoPlayerView.getInstance().showPortraitControls();
    ZQVideoPlayerView.getInstance().setTitle(title);
    currentFocusView.addView(ZQVideoPlayerView.getInstance());

    // Playback starts only if the player is not already playing, so moving a running stream into a
    // row does not restart it.
    if (!ZQVideoPlayerView.getInstance().isPlaying()) {
      ZQVideoPlayerView.getInstance().playVideo(url, position);
      ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
    }

  }

  /** The player's full-screen and back buttons post this; it is acted on once this page has put the player in a row. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BooleanHolder holder) {
    // Ignored until a PlayVideoEvent has set a row, since small-screen mode needs that row's size.
    if (currentFocusView == null) {
      return;
    }
    if (holder.flag) {
      setVideoFullScreenPlay();
    } else {
      setVideoSmallScreenPlay();
    }
  }

  private void setVideoFullScreenPlay() {
    // Switches to landscape, then attaches the player to the content root filling it, over the
    // whole list.
    mMainActivity.switchOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    if (ZQVideoPlayerView.getInstance().getParent() != null) {
      ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
    }
    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ZQVideoPlayerView.getInstance().setLayoutParams(layoutParams);
    ZQVideoPlayerView.getInstance().showFullScreenControls();
    parentView.addView(ZQVideoPlayerView.getInstance());
  }

  public void setVideoSmallScreenPlay() {
    // Back in portrait, the player returns to the stored row at that row's current width and
    // height.
    mMainActivity.switchOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    if (ZQVideoPlayerView.getInstance().getParent() != null) {
      ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
    }
    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(currentFocusView.getWidth(), currentFocusView.getHeight());
    ZQVideoPlayerView.getInstance().setLayoutParams(layoutParams);
    ZQVideoPlayerView.getInstance().showPortraitControls();
    currentFocusView.addView(ZQVideoPlayerView.getInstance());
  }



  /**
   * The callbacks below read mNetChangeCallback when they run, not when they are created, so
   * assigning it last in this method still works once registration is done.
   */
  private void initFreeFlowListeners() {
    // 监控tm运营商定向服务状态码
    mTMCPListener = new TMCPListener() {
      @Override
      public void onWspxEventCallback(String s) {
      }

      @Override
      public void onServiceStatusChanged(boolean b) {
      }

      @Override
      public void onQueryRealTimeTrafficCallBack(String s) {
      }

      @Override
      public void onProxyDetected(boolean b) {
        // When the proxy is reported as not detected, a blocking warning dialog offers feedback.
        if (!b) {
          mNetChangeCallback.onBlocked(R.string.title_warning, getResources().getString(R.string.content_service_error),
              getResources().getString(R.string.button_feedback_now));
        }
      }

      @Override
      public void onRealtimeTrafficAlert(String s) {
      }

      @Override
      public void onCheckPrivilegeCallback(String s) {
      }
    };

    // 监控网络改变事件
    mOnNetChangeListener = new BroadcastManager.OnNetChangeListener() {
      @Override
      public void onWifi() {
        // Wi-Fi and mobile changes only matter while this page is visible and playing; the work is
        // posted to the list's queue so it runs on the main thread.
        if (getUserVisibleHint() && ZQVideoPlayerView.getInstance().isPlaying()) {
          videoRecyclerView.post(new Runnable() {
            @Override
            public void run() {
              ZQVideoPlayerView.getInstance().updateFreeFlowVisibility();
            }
          });
        }
      }

      @Override
      public void onMobile() {
        if (getUserVisibleHint() && ZQVideoPlayerView.getInstance().isPlaying()) {
          videoRecyclerView.post(new Runnable() {
            @Override
            public void run() {
              // Switching to mobile data re-runs the flow check, whose callback can block, stop or
              // allow playback.
              FreeFlowManager.getInstance().checkFlowStatus(getContext(), mNetChangeCallback);
              ZQVideoPlayerView.getInstance().updateFreeFlowVisibility();
            }
          });
        }
      }

      @Override
      public void onNoNetwork() {
      }
    };

    // 监控免流服务是否可用
    mOnValidationChangeListener = new FreeFlowManager.FlowStatusListener() {
      @Override
      public void onValidChanged(boolean canUse) {
        // Only acts while visible and playing. Any open dialog is closed; an unusable service
        // shows an info dialog, and a usable one with a line restarts the selected video from the
        // current position.
        if (getUserVisibleHint() && ZQVideoPlayerView.getInstance().isPlaying()) {
          if (mFreeFlowDialog != null) {
            mFreeFlowDialog.dismiss();
            mFreeFlowDialog = null;
          }

          if (!canUse) {
            mNetChangeCallback.onBlocked(R.string.title_info, getResources().getString(R.string.content_activate_failed), null);
          } else if (!TextUtils.isEmpty(FreeFlowManager.getInstance().getLine())) {
            videoRecyclerView.post(new Runnable() {
              @Override
              public void run() {
                Video video = mList.get(selectPosition);
                // The stream is reopened at the player's current position so switching networks
                // continues rather than restarting the video.
                ZQVideoPlayerView.getInstance().playVideo(video.getPlayUrl(), video.getId(), ZQVideoPlayerView.getInstance().getCurrentPosition(), false);
                ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
                videoViewPosition = selectPosition;
                Toast.makeText(getContext(), String.format(
                    getResources().getString(R.string.content_activate_success), FreeFlowManager.getInstance().getPackageName()), Toast.LENGTH_SHORT)
                    .show();
              }
            });
          }
        }
      }
    };

    // 监控网络改变弹窗
    mNetChangeCallback = new FreeFlowManager.FreeFlowCallback() {
      @Override
      public void onBlocked(int titleStringId, String content, String buttonStr) {
        // The dialog is stored so the validity listener can dismiss it before showing another.
        mFreeFlowDialog = FreeFlowManager.getInstance().createFlowDialog(mContext, this, titleStringId, content, buttonStr);
        mFreeFlowDialog.show();
      }

      @Override
      public void onFreeFlowDetail() {
        enterTMFreeFlow();
      }

      @Override
      public void onOpenFreeFlow() {
        enterTMFreeFlow();
      }

      @Override
      public void onAudioMode() {
      }

      @Override
      public void onStop() {
        // Stopping from the dialog releases the player and removes it from its row.
        removeVideoView();
      }

      @Override
      public void onAllowed() {
        // The path that finally adds the player after the play button or the free-flow result on
        // mobile data; it is skipped when hidden or already playing.
        if (getUserVisibleHint() && !ZQVideoPlayerView.getInstance().isPlaying()) {
          mVideoSquareAdapter.addVideoView(selectPosition);
          videoViewPosition = selectPosition;
        }
      }
    };

    // The proxy listener is set rather than added, and destroyFreeFlowListeners clears it with
    // null, while the network and validity listeners are added to and removed from shared lists.
    Proxy.setTMCPListener(mTMCPListener);
    BroadcastManager.getInstance().addNetListener(mOnNetChangeListener);
    FreeFlowManager.getInstance().addListener(mOnValidationChangeListener);
  }

  private void destroyFreeFlowListeners() {
    Proxy.setTMCPListener(null);
    BroadcastManager.getInstance().removeNetListener(mOnNetChangeListener);
    FreeFlowManager.getInstance().removeListener(mOnValidationChangeListener);
  }

  private void enterTMFreeFlow() {

    // Started from this fragment with request code 5397 so the result comes back to case 5397 in
    // onActivityResult.
    Intent intent = new Intent(getContext(), FreeFlowTMActivity.class);
    startActivityForResult(intent, 5397);
  }
}
