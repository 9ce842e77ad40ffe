/*
 * Plays one video, whose address and title come from the launching intent, in a full-screen
 * activity that keeps the screen on. init sizes the videoView container to a 16:9 box, moves the
 * player view returned by ZQVideoPlayerView.getInstance() into it and starts playback. While the
 * activity is started, a BooleanHolder posted on the EventBus moves that same player view between
 * videoView, with portrait controls, and the whole parentView, with full-screen controls. An
 * Android view can have only one parent, so every move first detaches the player from wherever it
 * sits. onDestroy stops playback and detaches it again.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;
import app.live.model.BooleanHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态播放视频页面
 */

public class CommonMomentVideoPlayActivity extends BaseActivity {
    //返回按钮
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.video_view)
    public FrameLayout videoView;

    @BindView(R.id.parent_view)
    public RelativeLayout parentView;

    //播放地址
    private String videoUrl;

    /**
     * Passed to the player as its title; it is null if the intent has no "title" extra.
     */
    private String videoTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_moment_video_play);
        //隐藏状态栏等
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come after setContentView, because binding looks up views in the inflated layout,
        // and before init, which uses videoView.
        ButterKnife.bind(this);
        videoUrl = getIntent().getStringExtra("url");
        videoTitle = getIntent().getStringExtra("title");
        init();
    }

    private void init() {
        //视频的尺寸 视频都是摄影角度是16：9的
        int realWidth = DisplayUtil.getScreenWidth();
        // Integer division rounds down: a screen 1080 pixels wide gives 1080 * 9 / 16 = 607
        // pixels.
        int realHeight = realWidth * 9 / 16;

        // The box spans the width and is centred vertically.
        RelativeLayout.LayoutParams normalLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, realHeight);
        normalLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(normalLayoutParams);

        //重置一下
        ZQVideoPlayerView.getInstance().stopPlayback();
        //加入自己的布局
        if (ZQVideoPlayerView.getInstance().getParent() != null) {
            ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
        }
        videoView.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ZQVideoPlayerView.getInstance().setSeekBarThumb(R.drawable.ic_common_moment_video_play_thumb);
        //非全屏状态视频播放
        ZQVideoPlayerView.getInstance().showPortraitControls();
        ZQVideoPlayerView.getInstance().setTitle(videoTitle);
        ZQVideoPlayerView.getInstance().playVideo(videoUrl,0);
        ZQVideoPlayerView.getInstance().setControlsVisible(true);
    }

    @OnClick({R.id.iv_back})
    public void onBackClick(View view){
        finish();
    }

    private void enterFullScreen() {
        switchOrientation(0);
        //加入自己的布局
        if (ZQVideoPlayerView.getInstance().getParent() != null) {
            ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
        }
        ZQVideoPlayerView.getInstance().showFullScreenControls();
        // Filling parentView lets the player cover the whole screen instead of the 16:9 box.
        parentView.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void exitFullScreen() {
        switchOrientation(1);

        //加入自己的布局
        if (ZQVideoPlayerView.getInstance().getParent() != null) {
            ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
        }
        ZQVideoPlayerView.getInstance().showPortraitControls();
        videoView.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view moves require. Events
     * arrive only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder event) {
        if (event.flag) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and detaches it so it is not left in the layout of this finished
        // activity.
        ZQVideoPlayerView.getInstance().stopPlayback();
        if (ZQVideoPlayerView.getInstance().getParent() != null) {
            ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so full-screen events are not handled while the
        // activity is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
