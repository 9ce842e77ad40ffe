/*
 * Runs an interactive overlay layer inside a root layout that the host supplies during live
 * playback. The constructor wires up a main-looper message handler, a BoundsHost holding layout
 * and identity values, a data dispatcher and an MQTT client. start() then runs the user loader,
 * and the tag list it returns decides which ad, lottery, mission and vote features start before
 * the platform flags are set and the MQTT topics are subscribed. Messages from MQTT or from the
 * host arrive in notifyChanged and are either queued to the handler or shown as links. pause,
 * resume, stop and destroy hide, restore and tear down the views and subscriptions, while the
 * platform and stat helper are static and shared by every instance.
 */
package cn.com.norvarex.keep;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.dalsano.zalrivik.norvarex.view.LandscapeWebViewWindow;
import cn.com.dalsano.zalrivik.norvarex.view.SideBarView;
import cn.com.dalsano.zalrivik.norvarex.view.votes.VoteParentBaseView;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.utils.NorvarexDebug;

import app.base.AdTagLoader;
import app.base.DefaultOverlayListener;
import app.base.LotteryLoader;
import app.base.MissionLoader;
import app.base.UserInfoLoader;
import app.ads.model.RoomInfo;
import app.ads.model.LotteryTimeSlot;
import app.ads.model.link.LinkInfo;
import app.view.layout.BoundsHost;
import sdk.lib.live.os.app.data.LiveDataDispatcher;
import app.view.listener.ItemFinishListener;
import app.view.listener.LinkClickListener;
import app.view.listener.VideoViewHost;
import app.view.listener.WidgetClickAdapter;
import app.ads.overlay.LiveMessageHandler;
import norvarex.live.storage.LotteryPrefs;
import norvarex.live.storage.UserPrefs;
import norvarex.live.storage.VideoPrefs;
import live.wedge.view.WedgeView;
import sdk.lib.live.os.app.cache.TagCache;
import sdk.lib.core.common.view.ViewOverlay;
import cn.com.norvarex.NorvarexConfig;
import cn.com.norvarex.Platform;
import cn.com.norvarex.common.bean.LoginUser;
import player.listener.LongClickListener;
import player.listener.InfoListener;
import player.listener.LoadCallback;
import cn.com.norvarex.common.interf.IPubLiveController;
import player.listener.ClickListener;
import player.listener.WidgetClickListener;
import player.listener.WidgetCloseListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.ITagController;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.ShoppingChartListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeConcatListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.DownLoadWedgeListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.DownLoadWedgeConcatListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeCompletionListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.BuildVoteListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.UpdateVoteListener;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import player.listener.RootLayoutProvider;
import player.listener.WidgetEmptyListener;
import app.mqtt.MqttClientManager;
import sdk.lib.common.core.event.EventBus;
import sdk.lib.common.core.event.EventSource;
import sdk.lib.common.core.event.EventListener;
import app.tracking.StatHelper;
import app.ad.core.util.AppUtils;
import app.core.AppConfig;
import app.core.system.StorageUtils;
import sdk.common.device.DeviceInfo;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import sdk.lib.common.core.motion.MotionConfig;
import cn.com.norvarex.common.http.base.IRequestConnect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveOsManager implements ItemFinishListener, VideoViewHost, EventListener, WidgetClickListener<WidgetInfo>, IPubLiveController {

    /**
     * Event name under which notifyChanged reposts, on the global EventBus, each bundle that
     * carries "msgInfo", before it queues the message locally.
     */
    public static final String LIVE_MESSAGE_TO_HUYU = "LIVE_MESSAGE_TO_HUYU";
    private static final String reportTag = "LiveOsManager";

    private LiveMessageHandler mHandler;
    /**
     * Holds sizes, orientation and identity values (user, platform, room, category, topic, keys)
     * that the loaders, the MQTT topic builder and the overlay windows read.
     */
    private BoundsHost mLocationModel;
    private RootLayoutProvider mINorvarexLiveListener;
    public InfoListener<WidgetInfo> mWidgetShowListener;
    private WidgetClickListener<WidgetInfo> mWidgetClickListener;
    public WidgetCloseListener<WidgetInfo> mWidgetCloseListener;
    private LongClickListener mOnLongClickListener;
    private AdTagLoader mAdsController;
    private UserInfoLoader mUserLoginController;
    private LotteryLoader mLotteryController;
    private MissionLoader mMissionController;
    private LiveDataDispatcher mLiveDataDispatchHelper;
    private MqttClientManager mNorvarexMqttClientHelper;
    /**
     * Copied from BoundsHost.isOrange in setPlatformConfig; while it is false, showInfoView
     * ignores every type-0 link.
     */
    private boolean mShowLiveOsWebView;
    /**
     * Last value given to setWedgeVolume, 0.5 until set; addVideoView applies it to each wedge
     * view it starts tracking.
     */
    private float mWedgeVolume=0.5f;
    public boolean mIsPanda;
    public boolean mIsPear;
    /**
     * When true, type-0 links open through AppUtils.openUrl instead of the landscape web window.
     */
    private boolean mShowDialogWebView;
    /**
     * The value that every path of showInfoView returns.
     */
    private boolean mNeedCloseHotdot;
    /**
     * Set by pauseWedge and cleared by resumeWedge; while it is set, notifyChanged drops every
     * message.
     */
    private boolean mIsPause;
    private Class<? extends IRequestConnect> mConnectProvider;
    private SideBarView mLandscapeSideBar;
    private LandscapeWebViewWindow mLandscapeWebViewWindow;
    public Context mContext;
    /**
     * The single tracked wedge view; addVideoView ignores new views while it is set, and it is
     * cleared when that view is removed by tag or all views are recycled.
     */
    private WedgeView mVideoView;
    private WedgeListener mWedgeListener;
    /**
     * Created by the first constructor only; later instances reuse it, so their platform keys
     * never replace the first one.
     */
    public static Platform sLivePlatform;
    /**
     * Keys of panels added through addVote2RootView, read by shutDownOtherVote; created lazily,
     * and duplicate keys are kept.
     */
    private List<String> mVoteList;
    /**
     * Guards start() against running twice until stop() clears it.
     */
    private boolean mIsStart;
    /**
     * Starts at 2, so isBoth() returns true until setDirection changes it.
     */
    private int mDirection=2;
    /**
     * Built once by initStatHelper during the first start(); getStatUtil returns null before that.
     */
    private static StatHelper sNorvarexStatUtil;


    public LiveOsManager(Context context, RootLayoutProvider liveListener, String livePlatformKey) {
        this.mContext = context;
        // Bound to the main looper, so messages such as 201 and 203 are handled on the UI thread
        // whichever thread builds the manager.
        this.mHandler = new LiveMessageHandler(Looper.getMainLooper(), this);
        this.mINorvarexLiveListener = liveListener;
        this.mLocationModel = new BoundsHost(context, NorvarexUIUtil.isPortrait(context), false);

        // Must run before the MQTT client and ViewOverlay below, which both take the static
        // platform.
        initPlatform(livePlatformKey);

        //数据bus
        this.mLiveDataDispatchHelper = new LiveDataDispatcher(this);
        //mqtt
        this.mNorvarexMqttClientHelper = MqttClientManager.create(sLivePlatform);

        // The user loader reads mLocationModel, so it is created after the model; it does nothing
        // until start() calls onFinish.
        initUserLoginController();

        ViewOverlay viewOverlay = new ViewOverlay(liveListener.getRootLayout(), sLivePlatform);
    }

    /**
     * The same key serves as both platform id and app key; the config is built on every call, but
     * only the first call in the process turns it into a platform.
     */
    private void initPlatform(String livePlatformKey) {
        NorvarexConfig platformInfo = new NorvarexConfig.Builder()
                .setContext(mContext)
                .setSdkVersion("2.2.1")
                .setPlatformId(livePlatformKey)
                .setAppKey(livePlatformKey)
                .setSdkName("liveos")
                .build();

        if (sLivePlatform == null) {
            sLivePlatform = new Platform(platformInfo);
        }
    }

    /**
     * Combines app version, device id, package name, a width-x-height string (for example
     * 1080x1920) and the platform id, then copies the platform config into the helper.
     */
    private void initStatHelper() {
        if (sNorvarexStatUtil == null) {
            StatHelper.Builder builder = new StatHelper.Builder();
            builder.setVersionName(AppConfig.getVersionName())
                    .setDeviceId(DeviceInfo.getImei(mContext))
                    .setPackageName(mContext.getPackageName())
                    .setScreenSize(NorvarexUIUtil.getScreenWidth(mContext) + "x" + NorvarexUIUtil.getScreenHeight(mContext))
                    .setPlatformId(mLocationModel.getPlatformId());
            sNorvarexStatUtil = builder.build();
            sNorvarexStatUtil.setConfig(sLivePlatform.getConfig());
        }
    }

    /**
     * Maps BoundsHost.platformType to display flags. The first matching type turns on both
     * external link opening and the flag that showInfoView returns, the second sets mIsPear and
     * the third sets mIsPanda; an unknown type leaves all of them as they were. The orange flag is
     * always copied, so it alone decides whether type-0 links show at all. Runs after every
     * successful user load.
     */
    private void setPlatformConfig() {
        String appKey = mLocationModel.platformType;

        if (TextUtils.equals(appKey, "mangotv")) {
            setIsMango(true);
            setIsApple(true);
        } else if (TextUtils.equals(appKey, "peervideo")) {
            setIsPear(true);
        } else if (TextUtils.equals(appKey, "pandatv")) {
            setIsPanda();
        }

        //是否橙子结构
        setIsOrange(mLocationModel.isOrange);
    }

    private void initUserLoginController() {

        mUserLoginController = new UserInfoLoader(mLocationModel);
        mUserLoginController.setCallback(new LoadCallback<List<String>>() {
            @Override
            public void loadSuccess(List<String> tags) {
                // The ad loader is created on first use and run again on each load; it receives
                // the tag data through the dispatcher.
                if (tags.contains("plat_tag")) {
                    initAdsController();
                    mAdsController.onFinish();
                } else {
                    // Without "plat_tag" the wedge listener still gets onFinish, posted to the UI
                    // thread because the callback's thread is not fixed here.
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mWedgeListener != null) {
                                mWedgeListener.onFinish();
                            }
                        }
                    });

                }
                // Lottery and mission loaders follow the same pattern: created once, then run
                // again on each load that lists their tag.
                if (tags.contains("lottery")) {
                    initLotteryController();
                    mLotteryController.onFinish();
                }
                if (tags.contains("mission")) {
                    initMissionController();
                    mMissionController.onFinish();
                }
                if (tags.contains("plat_tag_vote") || tags.contains("tag_vote")) {
                    // Either vote tag queues message 201 to the main-looper handler.
                    mHandler.sendEmptyMessage(201);
                }
                // Runs after the feature dispatch on every load, so the platform flags and topics
                // use whatever values mLocationModel holds at that moment.
                setPlatformConfig();
                subscribeMqtt();
            }
        });
    }

    /**
     * Example: in a release build, with user "u1", platform "p9" and category "news", the topics
     * are liveos/u1, liveos/p9, liveos/p2p and liveos/cate/p9/news, plus liveos/ followed by the
     * topic when one is set. Debug and test builds use the liveos_test/ prefix instead.
     */
    private void subscribeMqtt() {
        //mqtt订阅
        String trailMqttIds = "";
        if (NorvarexDebug.isDebug() || NorvarexDebug.isTest()) {
            trailMqttIds = "liveos_test/";
        } else {
            trailMqttIds = "liveos/";
        }
        LogUtil.d("----userId==" + mLocationModel.getUserId());
        List<String> mqttIds = new ArrayList<>();
        mqttIds.add(trailMqttIds + mLocationModel.getUserId());
        mqttIds.add(trailMqttIds + mLocationModel.getPlatformId());
        mqttIds.add(trailMqttIds + "p2p");
        if(!TextUtils.isEmpty(mLocationModel.category)){
            mqttIds.add(trailMqttIds + "cate/" + mLocationModel.getPlatformId() + "/" + mLocationModel.category);
        }
        if (!TextUtils.isEmpty(mLocationModel.topic)) {
            mqttIds.add(trailMqttIds + mLocationModel.topic);
        }
        // qos and ids are parallel arrays with one slot per topic; the qos slots keep Java's
        // default int value.
        int[] qos = new int[mqttIds.size()];
        int i = 0;
        String[] ids = new String[mqttIds.size()];
        for (String id :
                mqttIds) {
            ids[i] = id;
            i++;
        }
        mNorvarexMqttClientHelper.subscribe2("liveos", ids, qos);

    }


    /**
     * Removes the tracked wedge view but keeps the reference so resumeWedge can add it back, and
     * hides the whole root layout.
     */
    private void pauseWedge() {
        if (mVideoView != null) {
            getRootView().removeView(mVideoView);
        }
        mINorvarexLiveListener.getRootLayout().setVisibility(View.GONE);
        mIsPause = true;
    }


    /**
     * Shows the root again. If the wedge listener allows resuming, the held view is added back
     * unless a view with the same tag is already there, which keeps it from being added twice.
     * Otherwise, after a pause, the reference is dropped so addVideoView can accept a new view.
     */
    private void resumeWedge() {
        ViewGroup rootLayout = getRootView();
        rootLayout.setVisibility(View.VISIBLE);
        if(mWedgeListener != null && mWedgeListener.canResume()){
            if (mVideoView != null) {
                String tag = (String) mVideoView.getTag();
                if (rootLayout.findViewWithTag(tag) != null) {
                    return;
                }
                rootLayout.addView(mVideoView);
            }
        } else if(mIsPause) {
            mVideoView = null;
        }
        mIsPause = false;
    }

    private void destoryMqttClient() {
        if (mNorvarexMqttClientHelper != null) {
            mNorvarexMqttClientHelper.destroySdk("liveos");
        }
    }

    /**
     * Clears the root first, so removeAllVideoView's removeView finds nothing left, but it still
     * resets mVideoView, which addVideoView needs before it accepts another view.
     */
    private void destoryAllView() {
        removeAllView(mINorvarexLiveListener.getRootLayout());
        removeAllVideoView();
    }

    private void removeAllVideoView() {
        if (mVideoView != null) {
            mVideoView.clearAnimation();
            getRootView().removeView(mVideoView);
            mVideoView = null;
        }
    }

    private void logout() {
        UserPrefs.clearUser(mContext);
    }


    /**
     * Saves both values when at least one is non-empty, so an empty id with a name stores an empty
     * id next to the name; when both are empty the stored user stays as it was.
     */
    private void login(String loginId, String loginName) {
        if (!TextUtils.isEmpty(loginId) || !TextUtils.isEmpty(loginName)) {
            UserPrefs.saveUserId(mContext, loginId);
            UserPrefs.saveUserName(mContext, loginName);
        }
    }

    /**
     * Removes only the first child whose tag matches; with TextUtils.equals, a null tag matches an
     * untagged child. The break right after removal also keeps the loop from reading past the
     * shrunken child count. If the removed child is the tracked wedge view, the reference is
     * cleared so a new one can be added.
     */
    private void removeViewBykey(ViewGroup parent, String tag) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            String key = (String) view.getTag();
            if (TextUtils.equals(tag, key)) {
                view.clearAnimation();
                if (view.equals(mVideoView)) {
                    mVideoView = null;
                }
                parent.removeView(view);
                break;
            }
        }
    }

    /**
     * Clears the animation on each child before removing them all in one call; a root with no
     * children returns at once.
     */
    private void removeAllView(ViewGroup root) {

        int childCount = root.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final View view = root.getChildAt(i);
            if (view != null) {
                view.clearAnimation();
            }
        }
        root.removeAllViews();
    }


    public void setIsMango(boolean mIsMango) {
        this.mShowDialogWebView = mIsMango;
    }


    public void setIsApple(boolean isApple) {
        this.mNeedCloseHotdot = isApple;
    }

    private void setIsPanda() {
        this.mIsPanda = true;
    }

    public void setIsPear(boolean mIsPear) {
        this.mIsPear = mIsPear;
    }

    private void setIsOrange(boolean mIsOrange) {
        this.mShowLiveOsWebView = mIsOrange;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void addFinish(String key) {
        mLiveDataDispatchHelper.onAddFinish(key);
    }

    public void addTag(RoomInfo info) {
        mLiveDataDispatchHelper.addTag(info);
    }

    public void prepareAddTag(RoomInfo info) {
        mLiveDataDispatchHelper.prepareAddTag(info,true);
    }

    public void prepareAddTag(RoomInfo info, boolean needAdd) {
        mLiveDataDispatchHelper.prepareAddTag(info,needAdd);
    }

    public void sendOverDueControllerMsg(String type, LotteryTimeSlot timeSlot) {
        mLiveDataDispatchHelper.sendOverDueControllerMsg(type, timeSlot);
    }

    /**
     * Accepts a view only while none is tracked. The tag is set first so that getView, containView
     * and removeVideoView can find the view. Only a WedgeView becomes tracked and gets the stored
     * volume; any other view is added untracked, so later calls keep adding views.
     */
    @Override
    public void addVideoView(String tag, View view) {

        if (mVideoView != null) {
            return;
        }
        view.setTag(tag);
        if (view instanceof WedgeView) {
            mVideoView = (WedgeView) view;
            mVideoView.setPlayerRate(mWedgeVolume);
        }
        mINorvarexLiveListener.getRootLayout().addView(view);
    }

    /**
     * The key is recorded before the view is added, so shutDownOtherVote can find this panel
     * later; adding the same key twice keeps two entries.
     */
    public void addVote2RootView(String key, View view) {
        if (mVoteList == null) {
            mVoteList = new ArrayList<>();
        }
        mVoteList.add(key);
        add2RootView(key, view);
    }

    private void remove4RootView(View view) {
        view.clearAnimation();
        mINorvarexLiveListener.getRootLayout().removeView(view);
    }

    /**
     * With a tracked wedge view present, the new view goes in at index 0, beneath every existing
     * child, so it draws behind the video; otherwise it is appended above them.
     */
    public void add2RootView(View v) {
        if (mVideoView != null) {
            mINorvarexLiveListener.getRootLayout().addView(v, 0);
        } else {
            mINorvarexLiveListener.getRootLayout().addView(v);

        }
    }

    public void add2RootView(String key, View view) {

        view.setTag(key);
        add2RootView(view);
    }

    @Override
    public void setWidgetShowListener(InfoListener mWidgetShowListener) {
        // Kept here for the side bar and also handed to the dispatcher.
        this.mWidgetShowListener = mWidgetShowListener;
        mLiveDataDispatchHelper.setWidgetShowListener(mWidgetShowListener);
    }

    @Override
    public void setWedgeListener(WedgeListener mWedgeListener) {
        this.mWedgeListener = mWedgeListener;
        mLiveDataDispatchHelper.setWedgeListener(mWedgeListener);
    }

    @Override
    public void removeVideoView(String tag) {
        // Goes through removeViewBykey so the tracked wedge reference is cleared as well, which
        // remove4RootView(String) does not do.
        removeViewBykey(mINorvarexLiveListener.getRootLayout(), tag);
    }

    /**
     * Removes the first view found by tag and leaves mVideoView untouched.
     */
    public void remove4RootView(String key) {

        ViewGroup parent=mINorvarexLiveListener.getRootLayout();
        View view = parent.findViewWithTag(key);
        if (view != null){
            view.clearAnimation();
            parent.removeView(view);
        }
    }

    /**
     * A null interface changes nothing. The platform receives the interface even when there is no
     * user. With a user, the id and name are saved and the category, live key and platform key are
     * copied into the model, overwriting earlier values; setKey only fills keys that are still
     * empty, so keys from here win when this call comes first.
     */
    @Override
    public void setPlatformLoginInterface(IPlatformLoginInterface login) {

        if (login == null) {
            return;
        }
        if (sLivePlatform != null) {
            sLivePlatform.setPlatformLoginInterface(login);
        }

        LoginUser loginUser = login.getLoginUser();
        if (loginUser == null) {
            return;
        }
        login(loginUser.getUid(), loginUser.getNickName());
        mLocationModel.category =loginUser.cate;
        mLocationModel.liveKey = loginUser.liveKey;
        mLocationModel.platformKey = loginUser.platformKey;
    }


    @Override
    public View getView(String key) {
        // findViewWithTag compares tags with equals and also checks the root itself.
        return getRootView().findViewWithTag(key);
    }

    @Override
    public boolean containView(String key) {
        return getRootView().findViewWithTag(key) != null;
    }

    @Override
    public void pause() {

        pauseWedge();
    }

    @Override
    public void resume() {

        resumeWedge();
    }

    /**
     * Dismisses each vote panel whose key differs from orderTag and whose panel is shown; keys
     * whose view is gone or is not a VoteParentBaseView are skipped.
     */
    public void shutDownOtherVote(String orderTag) {
        if (mVoteList == null) {
            return;
        }
        for (String key : mVoteList) {
            if (TextUtils.equals(orderTag, key)) {
                continue;
            }
            View view = getRootView().findViewWithTag(key);
            if (view instanceof VoteParentBaseView) {
                VoteParentBaseView baseView = (VoteParentBaseView) view;
                if (baseView.isPanelShown()) {
                    baseView.dismiss();
                }
            }
        }
    }

    /**
     * Order matters here. The cache check is skipped unless setWedgeListener has already run. The
     * stat helper must exist before trackStart below, which goes through the static getter. The
     * loader receives the room and platform ids just before it runs, and its callback then picks
     * the features.
     */
    @Override
    public void start() {
        if (mIsStart) {
            return;
        }
        checkVideoCache();
        initStatHelper();
        addMqttObserver();
        mUserLoginController.setIds(mLocationModel.getRoomId(), mLocationModel.getPlatformId());
        mUserLoginController.onFinish();
        mIsStart = true;
        LiveOsManager.getStatUtil().trackStart("");
    }

    /**
     * Each file's size is cut to whole megabytes before it is summed: a 3,500,000-byte file adds
     * 3, and a file under 1 MB adds 0. When the total passes the listener's limit (100 when it
     * reports 0 or less), the whole folder is deleted. Nothing happens without a listener or when
     * the folder is empty or missing.
     */
    private void checkVideoCache() {
        // The wedge videos are downloaded into the "media" folder of the cache.
        String videoDownloadPath = mContext.getCacheDir().getPath() + "/media/";
        File videoCachFile = new File(videoDownloadPath);
        File[] fileList = videoCachFile.listFiles();
        if(fileList != null && fileList.length>0 && mWedgeListener!=null){
            int cacheSize = 0;
            for(File file : fileList){
                cacheSize+= file.length() / 1024 /1024;
            }
            LogUtil.d("-----cacheSize = "+cacheSize);
            int maxSize = mWedgeListener.getMaxCacheSize();
            if(maxSize <= 0){
                maxSize = 100;
            }
            if(cacheSize > maxSize){
                StorageUtils.deleteFile(videoCachFile);
                LogUtil.d(" deleteFile = "+!videoCachFile.exists());
            }
        }
    }

    /**
     * Hands this manager to the MQTT client's dispatchEvent; stop() later hands it to
     * dispatchAction through removeMqttObserver.
     */
    private void addMqttObserver() {

        if (mNorvarexMqttClientHelper != null) {
            mNorvarexMqttClientHelper.dispatchEvent(this);
        }
    }

    /**
     * Clearing mIsStart first lets start() run again. Views are removed, queued handler messages
     * dropped, the dispatcher and tag cache cleared and the "li_tip" video keys removed; the MQTT
     * client itself stays until destroy().
     */
    @Override
    public void stop() {
        mIsStart = false;
        recycle();
        VideoPrefs.removeVideoKeys(mContext,"li_tip");
        mHandler.removeCallbacksAndMessages(null);
        mLiveDataDispatchHelper.clear();
        TagCache.clear();
        removeMqttObserver();
        EventBus.getInstance().remove(MotionConfig.EVENT_TAG);
    }

    /**
     * Runs stop(), clears the saved user and shuts down the MQTT client. It then unregisters the
     * handler, drops every pending callback on the shared main handler, destroys the static
     * platform and cancels each loader that was created. An exception stops the remaining steps
     * and goes to the platform's reporter.
     */
    @Override
    public void destroy() {
        try {
            stop();
            logout();
            destoryMqttClient();
            mHandler.unregister();
            NorvarexUIUtil.getMainHandler().removeCallbacksAndMessages(null);
            sLivePlatform.destroy();
            if (mUserLoginController != null) {
                mUserLoginController.cancel();
            }
            if (mAdsController != null) {
                mAdsController.cancel();
            }
            if (mMissionController != null) {
                mMissionController.cancel();
            }
            if (mLotteryController != null) {
                mLotteryController.cancel();
            }
            if (mVoteList != null) {
                mVoteList.clear();
            }
        } catch (Exception e) {
            sLivePlatform.getReport().report(e);
        }
    }


    @Override
    public void recycle() {
        destoryAllView();
    }

    private void removeMqttObserver() {
        if (mNorvarexMqttClientHelper != null) {
            mNorvarexMqttClientHelper.dispatchAction(this);
        }
    }

    public void deleteWedge(String key) {

        removeVideoView(key);
    }

    /**
     * The tag cache and vote list are updated outside the try. The view, its video keys and all
     * saved lottery data are removed inside it, and failures there are logged and reported instead
     * of thrown.
     */
    public void deleteTag(String key) {
        TagCache.remove(mContext, key);
        if(mVoteList!=null){
            mVoteList.remove(key);
        }
        try{
            remove4RootView(key);
            VideoPrefs.removeVideoKeys(mContext,key);
            LotteryPrefs.clearAll(mContext);
        }catch (Exception e){
            LogUtil.e("删除出错");
            sLivePlatform.getReport().report(e);
        }
    }

    /**
     * A null listener keeps the previous one; this setter and setOnViewClickListener share one
     * field, so the last non-null call wins.
     */
    @Override
    public void setWidgetClickListener(WidgetClickListener mWidgetClickListener) {
        if (mWidgetClickListener != null){
            this.mWidgetClickListener = mWidgetClickListener;
        }
    }

    @Override
    public void setOnViewClickListener(ClickListener listener) {
        if(listener!=null){
            // Wraps a plain click listener so it can fill the same widget click field.
            this.mWidgetClickListener = new WidgetClickAdapter(listener);
        }
    }

    /**
     * The widget's content is treated as a type-0 URL, and its id and title are passed along; a
     * null widget does nothing.
     */
    @Override
    public void onClick(@Nullable WidgetInfo urlData) {
        if (urlData != null) {
            String url = urlData.getContent();
            LinkInfo info = new LinkInfo();
            info.widgetId = urlData.getWidgetId();
            info.title = urlData.getTitle();
            showInfoView(url, 0, info);
        }
    }

    @Override
    public void setWidgetLongClickListener(LongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }


    /**
     * Created once; the wedge listener is captured at this point, so a later setWedgeListener call
     * does not reach this loader.
     */
    private void initAdsController() {
        if (mAdsController == null) {
            mAdsController = new AdTagLoader(mLocationModel);
            mAdsController.setCallback(new LoadCallback<String>() {
                @Override
                public void loadSuccess(String s) {
                    mLiveDataDispatchHelper.dispatchAdsData(s);
                }
            });
            mAdsController.setListener(mWedgeListener);
        }
    }

    private void initLotteryController() {


        if (mLotteryController == null) {
            // This manager acts as both host and finish listener, so completion returns through
            // addFinish to the dispatcher.
            mLotteryController = new LotteryLoader(this);
            mLotteryController.setFinishListener(this);
        }
    }

    private void initMissionController() {
        if (mMissionController == null) {
            mMissionController = new MissionLoader(this);
            mMissionController.setFinishListener(this);
        }
    }


    /**
     * Type 0 with a non-empty URL does nothing unless the orange flag is on. With the flag on, it
     * opens the URL externally in dialog mode, or else shows the landscape web window unless the
     * video is vertical and not full screen in portrait. Type 1 shows the side bar for info; any
     * other type, or type 0 with an empty URL, shows nothing. Example: orange flag on, dialog mode
     * off, landscape screen gives the web window.
     */
    public boolean showInfoView(String url, int type, LinkInfo info) {
        if (type == 0 && !TextUtils.isEmpty(url)) {
            if (!mShowLiveOsWebView) {
                return mNeedCloseHotdot;
            }
            if (mShowDialogWebView) {
                AppUtils.openUrl(mContext, url);
            } else {
                if (isVerticalNonFullScreen() && NorvarexUIUtil.isPortrait(getContext())) {
                    return mNeedCloseHotdot;
                }
                initLandscapeWebView(url);
            }
        } else if (type == 1) {
            initLandscapeSider(info);
        }

        return mNeedCloseHotdot;
    }

    /**
     * Replaces any earlier bar. Closing removes whichever bar the field holds at that moment and
     * tracks the close with the widget id and title; links clicked inside are sent back through
     * showInfoView as type-0 URLs.
     */
    private void initLandscapeSider(LinkInfo params) {
        if (mLandscapeSideBar != null) {
            remove4RootView(mLandscapeSideBar);
        }
        mLandscapeSideBar = new SideBarView(mContext);
        mLandscapeSideBar.setListeners(mWidgetShowListener, mWidgetClickListener, mWidgetCloseListener);
        mLandscapeSideBar.setLocationHelper(mLocationModel);
        mLandscapeSideBar.bindData(params);
        // 0 in portrait and 1 in landscape; the web window below uses the same mapping.
        mLandscapeSideBar.setLocation(NorvarexUIUtil.isPortrait(mContext) ? 0 : 1);
        mLandscapeSideBar.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClose() {
                remove4RootView(mLandscapeSideBar);
                getStatUtil().track(params.widgetId, params.title, "", "1");
            }
        });
        add2RootView(mLandscapeSideBar);
        mLandscapeSideBar.setOnLinkClickListener(new LinkClickListener() {
            @Override
            public void linkClick(LinkInfo params, String url) {
                showInfoView(url, 0, params);
            }
        });
    }

    /**
     * Replaces any earlier window. It is added with a plain addView, so it always sits above the
     * existing children, unlike views added through add2RootView.
     */
    private void initLandscapeWebView(String url) {
        if (mLandscapeWebViewWindow != null) {
            remove4RootView(mLandscapeWebViewWindow);
        }
        mLandscapeWebViewWindow = new LandscapeWebViewWindow(mContext);
        mLandscapeWebViewWindow.setLocationHelper(mLocationModel);
        mLandscapeWebViewWindow.setAdsController(new DefaultOverlayListener() {
            @Override
            public void onClose() {
                remove4RootView(mLandscapeWebViewWindow);
            }
        });

        mLandscapeWebViewWindow.setLocation(!NorvarexUIUtil.isPortrait(mContext) ? 1 : 0);
        mLandscapeWebViewWindow.bindData(url);
        getRootView().addView(mLandscapeWebViewWindow);
    }

    public ViewGroup getRootView() {
        return mINorvarexLiveListener.getRootLayout();
    }

    public LiveMessageHandler getLiveOsHandle() {
        return mHandler;
    }

    public LongClickListener getOnLongClickListener() {
        return mOnLongClickListener;
    }

    public WidgetClickListener<WidgetInfo> getWidgetClickListener() {
        return mWidgetClickListener;
    }

    public WidgetCloseListener<WidgetInfo> getWidgetCloseListener() {
        return mWidgetCloseListener;
    }

    public BoundsHost getLocalModel() {
        return mLocationModel;
    }

    public static StatHelper getStatUtil() {
        return sNorvarexStatUtil;
    }

    /**
     * Drops the event when the bundle is null, while paused or without network. A bundle with
     * "msgInfo" is reposted on the EventBus and, when the value is non-null, queued to the handler
     * as message 203. Only bundles without "msgInfo" are checked for "url", which is shown as a
     * type-0 link with no info.
     */
    @Override
    public void notifyChanged(EventSource source, String message, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mIsPause) {
            return;
        }
        if(!DeviceInfo.isNetworkAvailable(mContext)){
            return;
        }
        if (bundle.containsKey("msgInfo")) {
            EventBus.getInstance().post(LIVE_MESSAGE_TO_HUYU, bundle);
            String msgInfo = bundle.getString("msgInfo");
            if (msgInfo != null) {
                LogUtil.d("-----mqtt消息到达-----" + msgInfo);
                Message msg = new Message();
                msg.what = 203;
                msg.obj = msgInfo;
                mHandler.sendMessage(msg);
            }
        } else if (bundle.containsKey("url")) {
            String url = bundle.getString("url");
            if (url != null) {
                showInfoView(url, 0, null);
            }

        }
    }


    @Override
    public int getDirection() {
        return mDirection;
    }

    @Override
    public void setDirection(int mDirection) {
        this.mDirection = mDirection;
    }

    @Override
    public boolean isBoth() {
        // True only while direction equals 2.
        return mDirection==2;
    }

    @Override
    public boolean isPlaying() {
        // False whenever no wedge view is tracked.
        return mVideoView !=null &&mVideoView.isVideoPlaying();
    }


    @Override
    public void setVerticalSizeType(int type) {
        mLocationModel.setVerticalSizeType(type);
    }

    @Override
    public void setScreenWidth(int width) {
        mLocationModel.setScreenWidth(width);
    }

    @Override
    public void setScreenHeight(int height) {
        mLocationModel.setScreenHeight(height);
    }

    @Override
    public void setVerticalFullVideoHeight(int height) {
        mLocationModel.setVerticalFullVideoHeight(height);
    }


    @Override
    public void setVerticalFullVideoWidth(int width) {
        mLocationModel.setVerticalFullVideoWidth(width);
    }

    @Override
    public boolean isVerticalNonFullScreen() {
        return mLocationModel.isVerticalNonFullScreen();
    }

    @Override
    public void setVerticalVideoHeight(int height) {
        mLocationModel.setVerticalVideoHeight(height);
    }

    @Override
    public void setVerticalVideoWidth(int width) {
        mLocationModel.setVerticalVideoWidth(width);
    }

    @Override
    public void setLandscapeVideoHeight(int height) {
        mLocationModel.setLandscapeVideoHeight(height);
    }

    @Override
    public void setLandscapeVideoWidth(int width) {
        mLocationModel.setLandscapeVideoWidth(width);
    }

    @Override
    public void setConnectProvider(Class<? extends IRequestConnect> provider) {
        mConnectProvider = provider;
    }

    /**
     * Fills only the keys that are still empty, so keys set earlier by setPlatformLoginInterface
     * take precedence.
     */
    @Override
    public void setKey(String live_key, String platform_key) {
        if (TextUtils.isEmpty(mLocationModel.liveKey)) {
            mLocationModel.liveKey = live_key;
        }
        if (TextUtils.isEmpty(mLocationModel.platformKey)) {
            mLocationModel.platformKey = platform_key;
        }
    }


    @Override
    public void setWidgetCloseListener(WidgetCloseListener closeListener) {
        this.mWidgetCloseListener = closeListener;
    }

    /**
     * Saved for views added later and applied at once to the tracked view, if any.
     */
    @Override
    public void setWedgeVolume(float percent) {
        this.mWedgeVolume = percent;
        if(mVideoView!=null){
            mVideoView.setPlayerRate(percent);
        }
    }

    @Override
    public void onConfigurationChanged(boolean isPortrait) {
    }

    @Override
    public void setWidgetEmptyListener(WidgetEmptyListener emptyListener) {
    }

    /**
     * Interaction data the host relays (the entry layout's sendMessage): handled as a message that
     * arrived over MQTT.
     */
    public void sendMessage(String type, String message, String extra) {
        // Only the message text goes into the bundle; type becomes notifyChanged's message
        // argument, with a null source, so the same pause and network checks apply.
        Bundle bundle = new Bundle();
        bundle.putString("msgInfo", message);
        notifyChanged(null, type, bundle);
    }

    // What the entry layout hands on for which this manager has no event yet: kept only.
    private String mSecret;
    private ITagController mTagController;
    private ShoppingChartListener mShoppingChartListener;
    private WedgeConcatListener mWedgeConcatListener;
    private DownLoadWedgeListener mDownLoadWedgeListener;
    private DownLoadWedgeConcatListener mDownLoadWedgeConcatListener;
    private WedgeCompletionListener mWedgeCompletionListener;
    private BuildVoteListener mBuildVoteListener;
    private UpdateVoteListener mUpdateVoteListener;

    public void setSecret(String secret) {
        mSecret = secret;
    }

    public void setTagController(ITagController listener) {
        mTagController = listener;
    }

    public void setClickShoppingChartListener(ShoppingChartListener listener) {
        mShoppingChartListener = listener;
    }

    public void setWedgeConcatListener(WedgeConcatListener listener) {
        mWedgeConcatListener = listener;
    }

    public void setDownLoadWedgeListener(DownLoadWedgeListener listener) {
        mDownLoadWedgeListener = listener;
    }

    public void setDownLoadWedgeConcatListener(DownLoadWedgeConcatListener listener) {
        mDownLoadWedgeConcatListener = listener;
    }

    public void setWedgeCompletionListener(WedgeCompletionListener listener) {
        mWedgeCompletionListener = listener;
    }

    public void setBuildVoteListener(BuildVoteListener listener) {
        mBuildVoteListener = listener;
    }

    public void setUpdateVoteListener(UpdateVoteListener listener) {
        mUpdateVoteListener = listener;
    }
}
