/*
 * Runs a co-hosting session on the Zego live room SDK. initLive sets the user, starts the SDK with
 * the app id and key parsed from a JSON payload, builds the encode config and logs into a room
 * named by the channel id. startPreview and startPublish then send the local camera.
 * onStreamUpdate plays or drops remote streams in the first registered ViewLive and keeps a mix
 * layout of up to two entries. SDK callbacks announce a started stream to the chat client and
 * report publish latency to the log reporter. Call addPlayView and initLive before any stream
 * work, because avConfig, lmInfo, publishStreamId and playViews.get(0) are read without null or
 * size checks.
 */
package app.live;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.live.bean.LmInfoBean;
import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;
import com.google.gson.Gson;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import app.core.AppLog;
import app.core.AppLogReporter;
import app.core.AppPrefs;
import app.framework.FrameworkConfig;
import app.live.constants.BeautyFilter;
import live.chat.ChatClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LivePublisher extends BaseStreamer {
    /**
     * Room settings parsed from the JSON given to initLive, null until then; loginRoom and
     * initLive read the channel id, app id and key from it.
     */
    private LmInfoBean lmInfo;
    /**
     * Holds the result of initSDK, so a failed init leaves it false and a later initLive call
     * tries again.
     */
    private boolean initialized = false;
    /**
     * Written only by the login callback and cleared by stopPublish; it is public, so callers can
     * also read it without isLoggedIn.
     */
    public boolean loggedIn = false;
    /**
     * The camera and torch choices are kept here so startPreview reapplies them to the SDK each
     * time the preview starts.
     */
    private boolean frontCamera = true;
    private boolean torchOn = false;
    public int lastSignalLevel = -1;

    /**
     * Only the element at index 0 is ever used to play, hide or resize, so one remote stream is
     * shown at a time.
     */
    public LinkedList<ViewLive> playViews = new LinkedList<>();
    /**
     * Entry 0 is the local stream over the whole frame and entry 1 is the first remote stream in a
     * corner box.
     */
    public List<ZegoMixStreamInfo> mixStreamInfos = new ArrayList<>();

    private ZegoLiveRoom zegoRoom = new ZegoLiveRoom();

    /**
     * Holds the start time in milliseconds while a publish is pending. The callback turns it into
     * the elapsed time and then resets it to 0, so only the first state update after each
     * startPublish is reported.
     */
    private long publishStartTime;

    /**
     * MODE_TWO is the publish flag passed to startPublishing, while MODE_ZERO and MODE_ONE are
     * compared with list sizes when the mix layout is built.
     */
    public static final class ModeConstants {
        public static final int MODE_ZERO = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
    }

    /**
     * The own stream id, set from the id given to initLive; remote updates that carry this id are
     * ignored.
     */
    private String publishStreamId;
    private ZegoAvConfig avConfig;
    private String mixStreamUrl;
    private int publishMode;

    public LivePublisher(StreamConfig config, Context context, View previewRoot, Handler handler) {
        super(config, context, previewRoot, handler);

        zegoRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> hashMap) {
                // Both ids are parsed as ints before the state code is checked, so a non-numeric
                // uid or room id throws NumberFormatException on success and failure alike.
                int userId = Integer.valueOf(AppPrefs.getInstance().getUserUid());
                int roomId = Integer.valueOf(LiveRoomInfo.getInstance().roomID);

                if (stateCode == 0) {
                    //推流开始
                    AppLog.debugFormat("LM_TAG", "onPublishSuccess streamID" + streamID);

                    ChatClient.getInstance().setOrientation(0);
                    String oid = AppPrefs.getInstance().getUserNickname();
                    int width = avConfig.getVideoEncodeResolutionWidth();
                    int height = avConfig.getVideoEncodeResolutionHeight();
                    // The announcement carries the encoded size, so avConfig must already be set
                    // by initAvConfig.
                    ChatClient.getInstance().showMessage("startlive", userId, oid, streamID, width, height, lmInfo.getChannelId());
                    // Example: startPublish at 10000 ms and this callback at 11500 ms report a
                    // latency of 1500 ms.
                    if (publishStartTime != 0) {
                        publishStartTime = System.currentTimeMillis() - publishStartTime;
                        AppLogReporter.reportVchatResult(AppPrefs.getInstance().getLmSdkType(), true, roomId, userId, 0, "", (int) publishStartTime);
                        publishStartTime = 0;
                    }

                } else {
                    //推流失败
                    if (publishStartTime != 0) {
                        // A failure is reported with the state code as its reason text, where a
                        // success passes an empty string.
                        publishStartTime = System.currentTimeMillis() - publishStartTime;
                        AppLogReporter.reportVchatResult(AppPrefs.getInstance().getLmSdkType(), false, roomId, userId, 0, stateCode + "", (int) publishStartTime);
                        AppLog.debugFormat("LM_TAG", "onPublishStop retCode:" + stateCode);
                        publishStartTime = 0;
                    }
                }

            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }
        });

        zegoRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {

            @Override
            public void onPlayStateUpdate(int errorCode, String streamID) {
                if (errorCode == 0) {
                    AppLog.debugFormat("LM_TAG", "play success :" + errorCode + " error msg:" + streamID);
                } else {
                    AppLog.debugFormat("LM_TAG", "play failed code :" + errorCode + " error msg:" + streamID);
                }
            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
                AppLog.debugFormat("LM_TAG", "onVideoSizeChanged streamID:" + streamID);
                // This assumes a view was registered; LinkedList.get(0) throws
                // IndexOutOfBoundsException on an empty list.
                ViewLive live = playViews.get(0);
                live.onVideoSizeChanged();
            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {

            }
        });
    }

    /**
     * Records the stream id, publish mode and RTMP address that startPublish uses, and logs the
     * encode size for the mix; it reads avConfig, so initAvConfig must run first.
     */
    private void configureMixStream(String mPublishStreamID, String rtmpUrl) {
        publishStreamId = mPublishStreamID;
        publishMode = ModeConstants.MODE_TWO;
        mixStreamUrl = rtmpUrl;

        Map<String, Object> config = new HashMap<>();
        config.put("mixStreamID", mixStreamUrl);

        final int width = avConfig.getVideoEncodeResolutionWidth();
        final int height = avConfig.getVideoEncodeResolutionHeight();

        config.put("mixStreamWidth", width);
        config.put("mixStreamHeight", height);
        AppLog.debugFormat("LM_TAG", "mix - width:" + width);
        AppLog.debugFormat("LM_TAG", "mix - height:" + height);
    }


    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void loginRoom() {
        // The channel id serves as the room id. lmInfo must have been set by initLive, and
        // loggedIn changes only when the SDK calls back.
        zegoRoom.loginRoom(String.valueOf(lmInfo.getChannelId()), 1, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                AppLog.debugFormat("LM_TAG", "loginLmRoom errorCode:" + errorCode);
                if (errorCode == 0) {
                    loggedIn = true;
                } else {
                    loggedIn = false;
                }
            }
        });
    }

    /**
     * Type 0 adds a remote stream, type 1 removes one, and any other type does nothing.
     * publishStreamId must be non-null, or equalsIgnoreCase throws.
     */
    public void onStreamUpdate(int type, JSONObject message) {
        String streamId = message.optString("streamid");
        if (publishStreamId.equalsIgnoreCase(streamId)) {
            return;
        }

        if (type == 0) {
            int width = avConfig.getVideoEncodeResolutionWidth();
            int height = avConfig.getVideoEncodeResolutionHeight();
            AppLog.debugFormat("LM_TAG", "onStreamUpdate - width:" + width);
            AppLog.debugFormat("LM_TAG", "onStreamUpdate - height:" + height);
            streamId = message.optString("streamid");
            String userName = message.optString("name");
            AppLog.debugFormat("LM_TAG", "onStreamAdd streamId" + streamId);
            if (!TextUtils.isEmpty(streamId)) {
                startPlayStream(streamId, userName, message);
                ZegoMixStreamInfo streamInfo;
                // The first added stream seeds the layout with the local stream over the whole
                // frame. The list then holds one entry, so the next block runs in the same call
                // and adds this remote stream as well.
                if (mixStreamInfos.size() == ModeConstants.MODE_ZERO) {
                    streamInfo = new ZegoMixStreamInfo();
                    streamInfo.streamID = publishStreamId;
                    streamInfo.top = 0;
                    streamInfo.bottom = height;
                    streamInfo.left = 0;
                    streamInfo.right = width;
                    mixStreamInfos.add(streamInfo);
                    AppLog.debugFormat("LM_TAG", "onStreamAdd size = 0 streamId:" + publishStreamId);

                }
                if (mixStreamInfos.size() == ModeConstants.MODE_ONE) {
                    streamInfo = new ZegoMixStreamInfo();
                    streamInfo.streamID = streamId;
                    // The remote stream gets a 120 by 120 box in the bottom-right corner. With a
                    // 540 by 960 encode size, the box spans left 420 to right 540 and top 840 to
                    // bottom 960. Once two entries exist, later remote streams still play but get
                    // no box.
                    streamInfo.top = height - 120;
                    streamInfo.bottom = height;
                    streamInfo.left = width - 120;
                    streamInfo.right = width;
                    mixStreamInfos.add(streamInfo);
                    AppLog.debugFormat("LM_TAG", "onStreamAdd size = 1 streamId:" + streamId);

                }
            }
            toMixArray();

        } else if (type == 1) {
            streamId = message.optString("streamid");
            if (!TextUtils.isEmpty(streamId)) {
                // Breaking right after the remove keeps the for-each iterator from throwing
                // ConcurrentModificationException. The local entry is never matched, because its
                // own id returned early above.
                for (ZegoMixStreamInfo streamInfo : this.mixStreamInfos) {
                    if (streamId.equals(streamInfo.streamID)) {
                        mixStreamInfos.remove(streamInfo);
                        break;
                    }
                }
                //取消拉流。
                stopPlayStream(streamId);

            }
            toMixArray();
        }
    }

    /**
     * Called from onDestroy after the base class cleanup.
     */
    public void destroySdk() {
        zegoRoom.unInitSDK();
    }

    public void addPlayView(final ViewLive viewLive) {
        playViews.add(viewLive);
    }

    public void initAvConfig() {
        // Must run before startPublish, onStreamUpdate or the publish callback, since all of them
        // read the encode width and height from this object.
        avConfig = new ZegoAvConfig(3);
        avConfig.setVideoBitrate(800000); // 800kbps
    }

    public void startPlayStream(String mStreamID, String mUserName, JSONObject message) {

        // The first view is made visible, tagged with the stream id, nickname and user JSON, and
        // then handed to the SDK as the render target.
        final ViewLive curPlayView = getCurrentPlayView();
        if (curPlayView == null) {
            return;
        }
        curPlayView.setStreamId(mStreamID);
        curPlayView.setNickName(mUserName);

        curPlayView.setLmUserInfo(message);

        AppLog.debugFormat("LM_TAG", "startPlay streamID :" + mStreamID);
        curPlayView.prepareToPlay();
        zegoRoom.startPlayingStream(mStreamID, curPlayView.getTextureView());
        zegoRoom.setViewMode(1, mStreamID);
    }

    public void startPreview(TextureView textureView) {
        // The beauty filter is picked from a stored user preference each time the preview starts.
        if (AppPrefs.getInstance().isMeipaiBeauty()) {
            zegoRoom.enableBeautifying(BeautyFilter.create(4));
        } else {
            zegoRoom.enableBeautifying(BeautyFilter.create(0));
        }

        zegoRoom.setFrontCam(frontCamera);
        zegoRoom.enableTorch(torchOn);
        zegoRoom.setPreviewView(textureView);
        zegoRoom.setPreviewViewMode(1);
        zegoRoom.startPreview();

    }

    public void startPublish(String rtmpUrl) {
        AppLog.debugFormat("LM_TAG", "startPublishStream rtmpUrl:" + rtmpUrl);
        // Passing the current id back in keeps the one set by initLive, while the RTMP address and
        // publish mode are recorded before publishing begins.
        configureMixStream(publishStreamId, rtmpUrl);
        zegoRoom.startPreview();
        // Taken just before startPublishing, so the publish callback measures the time until the
        // SDK reports a state.
        publishStartTime = System.currentTimeMillis();

        zegoRoom.startPublishing(publishStreamId, "", publishMode);
        zegoRoom.setPreviewViewMode(1);

    }

    public void stopPlayStream(String streamID) {
        AppLog.debugFormat("LM_TAG", "stopPlay streamID:" + streamID);
        // Hides the first view whatever stream id is given, to match getCurrentPlayView, which
        // always plays into that view.
        final ViewLive viewLive = playViews.get(0);
        viewLive.setVisibility(View.GONE);
        zegoRoom.stopPlayingStream(streamID);

    }

    public void takeSnapshot(IZegoSnapshotCompletionCallback mSnapshotCompletionCallback) {
        // A null callback makes this a no-op instead of passing null to the SDK.
        if (mSnapshotCompletionCallback != null) {
            zegoRoom.takePreviewSnapshot(mSnapshotCompletionCallback);
        }
    }

    public void toMixArray() {
        ZegoMixStreamInfo[] infos = new ZegoMixStreamInfo[mixStreamInfos.size()];
        mixStreamInfos.toArray(infos);
    }

    @Override
    public void switchCamera() {
        frontCamera = !frontCamera;
        zegoRoom.setFrontCam(frontCamera);
    }

    @Override
    public void setTorch(boolean torch) {
        super.setTorch(torch);
        // The new state is stored so that a later startPreview restores it.
        torchOn = torch;
        zegoRoom.enableTorch(torch);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroySdk();
    }

    public void stopPublish() {
        // Stops preview and publishing and leaves the room, which also ends the login.
        AppLog.debugFormat("LM_TAG", "stopPublish");
        zegoRoom.stopPreview();
        zegoRoom.stopPublishing();
        zegoRoom.setPreviewView(null);
        zegoRoom.logoutRoom();
        loggedIn = false;
    }

    /**
     * Always returns the first registered view and makes it visible; with no views registered,
     * get(0) throws instead of returning null.
     */
    public ViewLive getCurrentPlayView() {
        ViewLive live = playViews.get(0);
        live.setVisibility(View.VISIBLE);
        return live;
    }

    /**
     * Returns at most two addresses, HLS first and then RTMP, each the first of its array. A
     * missing or empty array is skipped, so a two-element result means both were present. The map
     * values must be String arrays, or the casts throw ClassCastException.
     */
    public List<String> extractStreamUrls(HashMap<String, Object> streamInfo) {
        List<String> list = new ArrayList<>();
        if (streamInfo == null) return list;

        String[] hlsList = (String[]) streamInfo.get("hlsList");
        if (hlsList != null && hlsList.length > 0) {
            list.add(hlsList[0]);
        }

        String[] rtmpList = (String[]) streamInfo.get("rtmpList");
        if (rtmpList != null && rtmpList.length > 0) {
            list.add(rtmpList[0]);
        }

        return list;
    }

    /**
     * A success with no addresses is logged as a failure. The RTMP address is logged only when
     * both kinds are present, so an RTMP-only result logs nothing.
     */
    public void onMixStreamResult(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo) {

        if (errorCode == 0) {
            List<String> resultlisturl = extractStreamUrls(streamInfo);
            if (resultlisturl.size() == 0) {
                AppLog.debugFormat("LM_TAG", "混流失败...errorCode:" + errorCode);
            }
            if (resultlisturl.size() == 2) {
                String rtmplisturl = resultlisturl.get(1);
                AppLog.debugFormat("LM_TAG", "混流地址:" + rtmplisturl);
            }
        } else {
            AppLog.debugFormat("LM_TAG", "混流失败...errorCode:" + errorCode);
        }

    }

    public void initLive(String id, String name, Context context, JSONObject data) {
        // Calls after a successful init are ignored, and so is a null payload.
        if (initialized || data == null) return;
        this.publishStreamId = id;
        lmInfo = new Gson().fromJson(data.toString(), LmInfoBean.class);
        // The user identity, test mode and verbose logging are set on the static SDK state before
        // initSDK is called.
        ZegoLiveRoom.setUser(id, name);
        ZegoLiveRoom.setTestEnv(FrameworkConfig.isDebug());
        ZegoLiveRoom.setVerbose(true);

        initialized = zegoRoom.initSDK(lmInfo.getAppId(), lmInfo.getKey(), context.getApplicationContext());
        AppLog.debugFormat("LM_TAG", "isInit :" + initialized);
        // initAvConfig and loginRoom run even when initSDK returned false.
        initAvConfig();
        loginRoom();
    }

    @Override
    public int[] getStats() {
        // No statistics are gathered here, so callers get an empty array.
        return new int[0];
    }
}
