/*
 * Shows a room's live stream and, during a PK, a second stream of the opposing room beside it.
 * Each pane has its own cover image, not-started label and loading indicator. bindRoomInfo resets
 * both players, reads the room's play URL, stream id and cover, starts the main stream, then
 * replays any embedded pk_info. Later pk_info and room_end_live messages for the same room arrive
 * through onTalkUserList. liveStarted is set true only by a live_start RoomEvent from EventBus,
 * and a PK can start only while it is true. Player callbacks hide covers and loading views once
 * rendering starts or buffering ends.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

import app.live.model.UidPkFlag;
import app.prirotix.api.PrirotixApi;
import app.live.player.RoomEvent;
import app.live.player.RoomInfoListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PrirotixVideoView extends LinearLayout implements RoomInfoListener {

    @BindView(R.id.prirotix_video_view_main)
    public PLVideoView prirotixVideoViewMain;
    @BindView(R.id.loading_view_main)
    public LoadingView loadingViewMain;
    @BindView(R.id.fl_main_video_layout)
    public FrameLayout flMainVideoLayout;
    @BindView(R.id.prirotix_video_view_pk)
    public PLVideoView prirotixVideoViewPk;
    @BindView(R.id.loading_view_pk)
    public LoadingView loadingViewPk;
    @BindView(R.id.fl_pk_video_layout)
    public FrameLayout flPkVideoLayout;

    @BindView(R.id.ll_video_layout)
    public LinearLayout llVideoLayout;

    /**
     * Main stream URL. The PK URL is built from it by swapping streamId for the opponent's stream
     * id.
     */
    private String playUrl;
    /**
     * This room's stream id, the text replaced in playUrl to form the PK URL.
     */
    private String streamId;
    /**
     * This room's resolved cover, reused for the blurred not-started cover.
     */
    private String coverUrl;

    @BindView(R.id.fi_cover_main)
    public FrescoImage fiCoverMain;

    @BindView(R.id.tv_not_start_main)
    public TextView tvNotStartMain;

    @BindView(R.id.fi_cover_pk)
    public FrescoImage fiCoverPk;

    @BindView(R.id.tv_not_start_pk)
    public TextView tvNotStartPk;
    private static final String TAG = PrirotixVideoView.class.getSimpleName();


    /**
     * Kept as a string; onTalkUserList drops messages whose room_id differs. It is null before
     * bindRoomInfo, so every message is dropped until then.
     */
    private String roomId;
    /**
     * True from a PK start (stage 1 or 2) until its end (stage 0) or the next bindRoomInfo.
     * Repeated stage 1 or 2 messages are ignored while it is set.
     */
    private boolean pkStarted = false;
    /**
     * Starts false, so PK messages that arrive before a live_start event only get the not-started
     * cover.
     */
    private boolean liveStarted = false;
    /**
     * The opposing user's id from the last PK start, 0 before any PK; it is sent when the PK pane
     * is clicked.
     */
    private int anchorId;

    public PrirotixVideoView(Context context) {
        super(context);
        initView();
    }

    public PrirotixVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrirotixVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PrirotixVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.prirotix_video_view, this);
        ButterKnife.bind(this);
        // onAttachedToWindow registers again only if needed; onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this);
        setupPlayerListeners();
    }

    private void setupPlayerListeners() {
        prirotixVideoViewMain.setDisplayAspectRatio(1);
        prirotixVideoViewMain.setOnErrorListener(i -> onMainError(i));
        prirotixVideoViewMain.setOnInfoListener((i, i1) -> {
            onMainInfo(i, i1);

        });

        prirotixVideoViewPk.setDisplayAspectRatio(1);
        prirotixVideoViewPk.setOnErrorListener(i -> onPkError(i));
        prirotixVideoViewPk.setOnInfoListener((i, i1) -> onPkInfo(i, i1));
    }

    private boolean onMainError(int i) {
        // Codes -3 and -2 show the loading hint on the main pane; other codes change nothing here.
        if (i == -3 || i == -2) {
            showLoading(false);
        }
        return false;
    }

    private void onMainInfo(int i, int i1) {
        switch (i) {
            // Rendering start hides both the cover and the loading view; buffering end hides only
            // the loading view.
            case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                fiCoverMain.setVisibility(GONE);
                loadingViewMain.setVisibility(GONE);
                break;
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                loadingViewMain.setVisibility(GONE);
                break;
        }
    }

    private boolean onPkError(int i) {
        // Same rule as onMainError, applied to the PK pane.
        if (i == -3 || i == -2) {
            showLoading(true);
        }
        return false;
    }


    private void onPkInfo(int i, int i1) {
        switch (i) {
            case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                fiCoverPk.setVisibility(GONE);
                loadingViewPk.setVisibility(GONE);
                break;
            case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                loadingViewPk.setVisibility(GONE);
                break;
        }
    }

    public void stopAllPlayers() {
        stopMainPlayer();
        stopPkPlayer();
    }

    /**
     * Does the same as stopAllPlayers; it is called when the view leaves the window.
     */
    public void releasePlayers() {
        stopMainPlayer();
        stopPkPlayer();
    }

    @Override
    public void onTalkUserList(JSONObject msg) {
        if( !msg.optString( "room_id", "" ).equals( this.roomId ) ) {
            return;
        }
        switch (msg.optString("type","")){
            case "pk_info":
                // Before the live stream starts, a pk_info only shows the label over a blurred
                // cover. pkStarted stays false, so a later pk_info can still start the PK.
                if (!liveStarted) {
                    tvNotStartMain.setVisibility(VISIBLE);
                    FrescoUtil.loadBlurImage(fiCoverMain, coverUrl, 4, 20);
                    return;
                }
                // Stage 0 ends the PK and stages 1 and 2 start it. A missing stage reads as 0 and
                // ends it; any other value is ignored.
                int stage = msg.optInt( "stage", 0 );
                if (stage == 0) {//end of pk
                    stopPkPlayer();
                    layoutMainFull();
                    pkStarted = false;
                } else if (stage == 1 || stage == 2) {//start pk
                    if (pkStarted) {
                        return;
                    }

                    // The two sides may come in either order; if info1 is this room, info2 is
                    // taken as the opponent. Both info objects and their user objects must be
                    // present.
                    JSONObject info1 = msg.optJSONObject("info1");
                    JSONObject info2 = msg.optJSONObject("info2");
                    if (info1.optJSONObject("user").optString("id").equals(String.valueOf(roomId))) {
                        info1 = info2;
                    }
                    JSONObject userJson = info1.optJSONObject("user");
                    // These locals shadow the streamId and coverUrl fields, which keep this room's
                    // values.
                    String streamId = userJson.optString("live_code");
                    anchorId = userJson.optInt("id");
                    String coverUrl = PrirotixApi.resolveImageUrl(userJson.optString("room_cover"));
                    fiCoverPk.setImageURI(coverUrl);
                    fiCoverPk.setVisibility(VISIBLE);
                    // With streamId "abc", a main URL ending in "abc.flv" and opponent live_code
                    // "xyz", the PK URL ends in "xyz.flv". Every occurrence of the stream id is
                    // replaced.
                    playVideo(playUrl.replace(this.streamId, streamId), true);
                    layoutPkSplit();
                    pkStarted = true;
                }
                break;
            case "room_end_live":
                // The main player stops and the blurred cover with its label returns. While this
                // view is registered, its own onEvent also receives the posted live_stop and
                // repeats the label and blur.
                stopMainPlayer();
                tvNotStartMain.setVisibility(VISIBLE);
                fiCoverMain.setVisibility(VISIBLE);
                FrescoUtil.loadBlurImage(fiCoverMain, coverUrl, 4, 20);
                liveStarted = false;
                EventBus.getDefault().post(new RoomEvent("live_stop"));
                break;
        }
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        Log.d(TAG, "onLoadLiveRoom: " + roomInfo);
        // Set first, because the pk_info replay at the end has to pass onTalkUserList's room
        // check.
        this.roomId=roomInfo.optString("id");
        // Both players stop and the split layout is undone before the new room's stream starts, so
        // nothing from the previous room keeps playing.
        stopMainPlayer();
        stopPkPlayer();
        layoutMainFull();

        playUrl = roomInfo.optString("live_play_url");
        streamId = roomInfo.optString("room_stream_id");
        coverUrl = PrirotixApi.resolveImageUrl( roomInfo.optString("room_cover"));
        fiCoverMain.setImageURI(coverUrl);
        playVideo(playUrl, false);
        // Reset before the replay so that a stage 1 or 2 pk_info in roomInfo can start the PK
        // again.
        pkStarted=false;
        JSONObject pk_info=roomInfo.optJSONObject("pk_info");
        // The embedded pk_info must carry room_id and type pk_info itself to get past
        // onTalkUserList's filters. liveStarted then decides whether it starts a PK or only shows
        // the cover.
        if (pk_info != null) {
            onTalkUserList(pk_info);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView has already registered, and EventBus throws when the same subscriber registers
        // twice, so the first attach skips this; after a detach it registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both players and undoes the EventBus registration.
        releasePlayers();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEvent event) {
        if (TextUtils.equals(event.getName(), "live_stop")) {
            liveStarted = false;
            tvNotStartMain.setVisibility(VISIBLE);
            FrescoUtil.loadBlurImage(fiCoverMain, coverUrl, 4, 20);
        } else if (TextUtils.equals(event.getName(), "live_start")) {
            liveStarted = true;
            tvNotStartMain.setVisibility(GONE);
            fiCoverMain.setImageURI(coverUrl);
        }
    }


    @OnClick(R.id.fl_pk_video_layout)
    public void onPkClick() {
        // Posts the opponent id from the last PK start (0 if none has started) and reports a click
        // event with the same id.
        EventBus.getDefault().post(new UidPkFlag(anchorId, true));
        ZhanqiApplication.getCountData("prirotix_room_pkAnchor_livearea_click", new HashMap<String, String>() {
            {
                put("uid", String.valueOf(anchorId));
            }
        });

    }

    public void layoutMainFull() {
        // The constraint fields set below decide the extent. The PK pane is hidden.
        ConstraintLayout.LayoutParams mainLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // Pinning all four edges to the parent with MATCH_CONSTRAINT makes the pane fill its
        // parent. These params only take effect if llVideoLayout's parent is a ConstraintLayout.
        mainLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mainLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mainLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        mainLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        llVideoLayout.setLayoutParams(mainLayoutParams);
        flPkVideoLayout.setVisibility(GONE);
    }

    public void layoutPkSplit() {
        ConstraintLayout.LayoutParams mainLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // "H,10:7" makes the height follow the width at 10:7, so a width of 1080 gives a height of
        // 756.
        mainLayoutParams.dimensionRatio = "H,10:7";
        // 28% of the spare height goes above the pane: a parent 1756 tall holding a pane 756 tall
        // leaves 1000 spare, 280 of it above.
        mainLayoutParams.verticalBias = 0.28f;

        mainLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mainLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mainLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        mainLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

        llVideoLayout.setLayoutParams(mainLayoutParams);
        flPkVideoLayout.setVisibility(VISIBLE);
    }

    /**
     * Hides the label and shows the unblurred cover. coverUrl must already be set by bindRoomInfo
     * or setCover.
     */
    public void showMainCover() {
        tvNotStartMain.setVisibility(GONE);
        fiCoverMain.setImageURI(coverUrl);
    }

    public void playVideo(String url, boolean isPk) {
        if (isPk) {
            prirotixVideoViewPk.setVideoPath(url);
            prirotixVideoViewPk.start();
        } else {
            prirotixVideoViewMain.setVideoPath(url);
            prirotixVideoViewMain.start();
        }
    }

    /**
     * A null or empty cover leaves the current one unchanged. Otherwise the new value becomes
     * coverUrl, which later blurred and not-started covers also use.
     */
    public void setCover(String cover) {
        if( TextUtils.isEmpty( cover ) ) {
            return;
        }
        coverUrl = PrirotixApi.resolveImageUrl(cover) ;
        fiCoverMain.setImageURI(coverUrl);
        fiCoverMain.setVisibility(VISIBLE);
    }

    public void showLoading(boolean isPk) {
        if (isPk) {
            loadingViewPk.showLoadingWithHint(getContext().getResources().getString(R.string.prirotix_room_video_loading));
        } else {
            loadingViewMain.showLoadingWithHint(getContext().getResources().getString(R.string.prirotix_room_video_loading));
        }
    }

    public void stopMainPlayer() {
        // The player is stopped whether it is playing, preparing, buffering or paused.
        prirotixVideoViewMain.stopPlayback();
    }

    public void stopPkPlayer() {
        prirotixVideoViewPk.stopPlayback();
    }

    public void setPkMuted( boolean shouldMuted ) {
        // Volume 0 on both channels silences only the PK stream, and 1 restores it; the main
        // player is left alone.
        if (shouldMuted) {
            prirotixVideoViewPk.setVolume(0, 0);
        } else {
            prirotixVideoViewPk.setVolume(1, 1);
        }
    }

    public void setPkCoverVisible( boolean shouldShow ) {
        if (shouldShow) {
            fiCoverPk.setVisibility(VISIBLE);
        } else {
            fiCoverPk.setVisibility(GONE);
        }

    }

}
