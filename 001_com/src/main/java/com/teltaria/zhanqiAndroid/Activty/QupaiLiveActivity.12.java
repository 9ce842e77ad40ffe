package com.teltaria.zhanqiAndroid.Activty;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import app.adapter.ViewerListAdapter;
import app.common.client.api.ApiClient;
import app.common.client.captcha.GeetestHelper;
import app.common.client.util.ApiUrls;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.PropsManager;
import app.common.client.util.SettingsStore;
import app.util3.ThrottledClickListener;
import app.net.ApiObserver;
import app.net.ApiResponse;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendRoomView;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ShortVideo.BaseLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tm.sdk.proxy.TMCPListener;
import com.dravilix.player.widget.YfCloudPlayer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Live room screen that receives events from two player listener families, the view pager,
 * notifications, recommendations and pull-to-refresh.
 */
public class QupaiLiveActivity extends BaseLiveActivity implements View.OnClickListener,
        View.OnTouchListener, YfCloudPlayer.OnErrorListener, YfCloudPlayer.OnPreparedListener,
        YfCloudPlayer.OnInfoListener, YfCloudPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener, View.OnLayoutChangeListener, TMCPListener, PropsManager.PropsListener,
        ViewPager.h_2, SystemNotificationView.OnNotificationClickListener,
        RecommendRoomView.OnRecommendRoomClickListener, PullToRefreshBase.e_2 {
    // Bottom bar tabs
    public TextView commentTab;
    public TextView liveTab;
    public TextView fireTab;
    public TextView giftTab;

    // Loading view
    public TextView loadingMessage;
    public LinearLayout loadingView;

    public View liveTabView;
    public RelativeLayout liveTabTopBar;
    public FrescoImage zqm_qp_usericon;
    public GoldenEggDisplayLayout mGoldenEggLayout;
    public TextView zqm_qp_room_name;
    public View zq_room_qupai_rank_btn;
    public TextView zqm_qp_room_onlinecount;
    public TextView tv_guard_no_tip;
    public Button top_bar_subscribe_btn;
    public SalvoDisplayLayout mSalvoLayout;
    public HorizontalListView mHListView;
    public ViewerListAdapter mListViewAdapter;
    public TextView coinNumber;
    public TextView rankNumber;
    public GuardDredgeLikeGiftBoxView guardGiftBoxView;
    public TextView guardNum;
    public ViewStub guardDredgeStub;
    public View giftPanelView;
    public long startTime;
    public RelativeLayout bottomBar;
    public int retry2Count;
    public boolean stateFlag;
    public ImageView close;
    public int mRoomID;

    // Live-room view pager
    public NestedViewPager livePager;
    public View inputBarView;

    // Live stream playback
    public FrameLayout playerContainer;
    public Object player;

    // End view
    public View endLayout;
    public ImageView mQpLive_end_back;
    public FrescoImage mQpLive_end_avatar;
    public TextView mQpLive_end_text;
    public TextView nameText;

    public ImageView coverImage;
    public TextView countdownText;
    public Button livetipsBtn2;
    public Button ExplicateBtn3;
    public LinearLayout mInputBar;
    public Handler uiHandler;
    public SettingsStore userSession;
    public RelativeLayout effectLayout;
    public EditText inputEdit;
    public TextView returnBtn2;
    public final int MODE_A;
    public final int MODE_C;
    public final int MODE_D;
    public View contentView;
    public List<RoomListInfo> roomList;
    public boolean flagE3;
    public boolean auxFlag;
    public boolean flagR3;

    /**
     * Binds the top bar of the live tab. liveTabView must already be inflated, since every lookup
     * goes through it.
     */
    private void initTopBar() {
        liveTabTopBar = (RelativeLayout) liveTabView.findViewById(R.id.zqm_qp_chat_top_bar);
        zqm_qp_usericon = (FrescoImage) liveTabView.findViewById(R.id.zqm_qp_usericon);
        zqm_qp_usericon.setOnClickListener(this);
        zqm_qp_room_name = (TextView) liveTabView.findViewById(R.id.zqm_qp_room_name);
        zqm_qp_room_onlinecount = (TextView) liveTabView.findViewById(R.id.zqm_qp_room_onlinecount);
        tv_guard_no_tip = (TextView) liveTabView.findViewById(R.id.tv_guard_no_tip);//守护标志
        zq_room_qupai_rank_btn = liveTabView.findViewById(R.id.zq_room_qupai_rank_btn);//礼物排行版
        top_bar_subscribe_btn = (Button) liveTabView.findViewById(R.id.meipai_room_top_bar_subscribe_btn);
        top_bar_subscribe_btn.setOnClickListener(this);
        mHListView = (HorizontalListView) liveTabView.findViewById(R.id.meipai_room_top_bar_viewer_list);
        mListViewAdapter = new ViewerListAdapter();
        mHListView.setAdapter(mListViewAdapter);
        mHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the viewer list. Whether props are shown decides
                // between the dialog with props and the plain profile.
                LiveRoomViewerInfo userinfo =
                        (LiveRoomViewerInfo) QupaiLiveActivity.getViewerList(QupaiLiveActivity.this).get(position);
                UserDialog currDialog = UserDialog.newInstance(QupaiLiveActivity.this.mRoomID, false);
                if (QupaiLiveActivity.isPropsShown(QupaiLiveActivity.this)) {
                    currDialog.showWithProps(QupaiLiveActivity.this, userinfo.getUid(), true);
                } else {
                    currDialog.showProfile(QupaiLiveActivity.this, userinfo.getUid());
                }

            }
        });
        refreshFollowButton();
    }

    /**
     * Binds the end-of-live screen and sizes its effect layer over the player area.
     */
    private void initEndView() {
        endLayout = findViewById(R.id.zqm_meipai_end_view);
        mQpLive_end_back = (ImageView) findViewById(R.id.qupai_live_end_back);
        mQpLive_end_avatar = (FrescoImage) findViewById(R.id.qupai_live_end_avatar);
        nameText = (TextView) findViewById(R.id.qupai_live_end_name);
        livetipsBtn2 = (Button) findViewById(R.id.qupai_live_end_subscribe_button);
        ExplicateBtn3 = (Button) findViewById(R.id.qupai_live_end_next_button);
        mQpLive_end_text = (TextView) findViewById(R.id.qupai_live_end_text);

        effectLayout = (RelativeLayout) findViewById(R.id.zqm_meipai_live_end_view);

        mQpLive_end_back.setOnClickListener(this);
        livetipsBtn2.setOnClickListener(this);
        ExplicateBtn3.setOnClickListener(this);


        // The next button offers to switch rooms only when more than one room is listed. Otherwise
        // it reads as a back button. roomList must be set before this runs.
        if (roomList != null && roomList.size() > 1) {
            ExplicateBtn3.setText("换一个");
        } else {
            ExplicateBtn3.setText("返  回");
        }

        int screenWidth = ZhanqiApplication.ScreenWidth;
        FrameLayout.LayoutParams effectLayoutLp =
                new FrameLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
        // Uses the same 137dp top margin and size as the player container, so the end effect layer
        // covers exactly the video area.
        effectLayoutLp.topMargin = ZhanqiApplication.dip2px(137.0F);
        effectLayout.setLayoutParams(effectLayoutLp);
    }

    /**
     * Wires the golden egg and salvo click handling. Both need a logged-in user with a bound phone
     * before any request.
     */
    private void initRewardViews() {
        mGoldenEggLayout = (GoldenEggDisplayLayout) findViewById(R.id.layout_gooden_egg);
        mSalvoLayout = (SalvoDisplayLayout) findViewById(R.id.layout_salvo);

        mGoldenEggLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Dispatch on the retry count. -1 only toasts that the eggs are gone, 0 ignores
                // the tap, 1 tries to grab an egg, and 2 shows the tip dialog. Any other value
                // does nothing.
                int count = QupaiLiveActivity.getRetryCount(QupaiLiveActivity.this);
                switch (count) {
                    case -1: {
                        Toast.makeText(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                "就差一点呢,金蛋都被抢走了", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }
                    case 0:
                        break;
                    case 1: {

                        // Login is checked before phone binding, so a user without a token goes to
                        // login rather than to the bind-phone dialog. Both checks run before any
                        // request.
                        if (SettingsStore.getInstance().isTokenMissing()) {
                            toLoginActivity();
                            return;
                        }

                        if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                            showBindPhoneDialog2();
                            return;
                        }

                        // States 0 and 2 go through the Geetest captcha first
                        int eggState = GoldenEggDisplayLayout.lastEggCount;
                        // Only states 0 and 2 wait for the captcha, and the request is sent from
                        // its success callback. Cancel and error are ignored, so a dismissed
                        // captcha sends nothing.
                        if (eggState == 0 || eggState == 2) {
                            QupaiLiveActivity.getGeetest(QupaiLiveActivity.this).execute2(
                                    QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                    new Geetest.CaptchaCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(Map<String, String> params) {
                                    String url = ApiUrls.getGoldenEggUrl(LiveRoomInfo.getInstance().roomID);
                                    Map params2 = new HashMap<>();
                                    params2.put("geetest_challenge", params.get("geetest_challenge"));
                                    params2.put("geetest_seccode", params.get("geetest_seccode"));
                                    params2.put("geetest_validate", params.get("geetest_validate"));
                                    // The protocol version is sent alongside the challenge,
                                    // seccode and validate values taken from the captcha result.
                                    params2.put("geetest_ver", "3.0");
                                    HttpHelper.request(url, params2, new HttpResponseHandler() {
                                        @Override
                                        public void onError(Throwable e) {
                                            Toast.makeText(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                                    "网络错误", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(JSONObject object) {
                                            // Every server reply, whether it grants the egg or
                                            // not, goes through processMessage. Only transport
                                            // failures get the generic network toast.
                                            QupaiLiveActivity.processMessage(QupaiLiveActivity.this, object);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }

                        // State 1 posts the same URL with no captcha fields. Any state other than
                        // 0, 1 or 2 sends no request from this branch.
                        if (GoldenEggDisplayLayout.lastEggCount == 1) {
                            HttpHelper.request(ApiUrls.getGoldenEggUrl(LiveRoomInfo.getInstance().roomID),
                                    new HashMap(), new HttpResponseHandler() {
                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(QupaiLiveActivity.getHostContext(QupaiLiveActivity.this),
                                            "网络错误", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(JSONObject object) {
                                    QupaiLiveActivity.processMessage(QupaiLiveActivity.this, object);
                                }
                            });
                        }
                        break;
                    }

                    case 2: {
                        if (SettingsStore.getInstance().isTokenMissing()) {
                            toLoginActivity();
                            return;
                        }

                        if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                            showBindPhoneDialog2();
                            return;
                        }
                        QupaiLiveActivity.getGoldenEggLayout(QupaiLiveActivity.this).showTipDialog();
                        break;
                    }
                }
            }
        });

        mSalvoLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (SettingsStore.getInstance().isTokenMissing()) {
                    toLoginActivity();
                    return;
                }

                if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    showBindPhoneDialog2();
                    return;
                }

                LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
                // A fans level below 1, including 0, blocks the salvo before any captcha or
                // request.
                if (roomInfo.fansLevel < 1) {
                    QupaiLiveActivity.showToast3(QupaiLiveActivity.this, "请先获得主播粉丝牌");
                    return;
                }

                // Type 2 is rejected locally with a not-started toast and makes no network call.
                if (mSalvoLayout.getType() == 2) {
                    QupaiLiveActivity.showToast3(QupaiLiveActivity.this, "还没开始抢哦");
                    return;
                }

                Observable<ApiResponse> call = null;

                // When useGee is 0 or 2, the salvo request is built inside the captcha result
                // mapping. It therefore goes out only after the captcha produces its three fields.
                // Other values request directly.
                if (mSalvoLayout.getUseGee() == 0 || mSalvoLayout.getUseGee() == 2) {
                    call = GeetestHelper.create(QupaiLiveActivity.this)
                            .a(Schedulers.b())
                            .p(new Function<Map<String, String>, ObservableSource<ApiResponse>>() {
                                @Override
                                public ObservableSource<ApiResponse> apply(Map<String, String> params) throws Exception {
                                String url = ApiUrls.getNewYearMoment();

                                Map<String, Object> params2 = new ArrayMap<>();
                                params2.put("geetest_challenge", params.get("geetest_challenge"));
                                params2.put("geetest_seccode", params.get("geetest_seccode"));
                                params2.put("geetest_validate", params.get("geetest_validate"));
                                params2.put("geetest_ver", "3.0");
                                // roomId is sent on both paths, so the captcha and plain requests
                                // differ only by the geetest fields.
                                params2.put("roomId", LiveRoomInfo.getInstance().roomID);

                                return ApiClient.getService().request(url, params2);
                                }
                            });
                } else {
                    String url = ApiUrls.getNewYearMoment();

                    Map<String, Object> params = new ArrayMap<>();
                    params.put("roomId", LiveRoomInfo.getInstance().roomID);

                    call = ApiClient.getService().request(url, params);
                }

                if (call != null) {
                    call.c(Schedulers.b())
                            .a(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse apiResponse) {
                                    QupaiLiveActivity.applySalvoResult(QupaiLiveActivity.this, apiResponse);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An ApiException carries the server body, which is handled by
                                    // processMessage like a normal reply. Other failures only show
                                    // a message toast.
                                    if (e instanceof ApiException) {
                                        ApiException apiException = (ApiException) e;

                                        JSONObject response = apiException.getResponseBody();
                                        QupaiLiveActivity.processMessage(QupaiLiveActivity.this, response);
                                    } else {
                                        QupaiLiveActivity.showToast3(QupaiLiveActivity.this, getErrorMessage(e));
                                    }
                                }
                            });
                }
            }
        });
    }

    private void setupPlayerLayout() {
        int screenWidth = ZhanqiApplication.ScreenWidth;
        FrameLayout.LayoutParams playerContainerLp =
                new FrameLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
        // Must stay in step with the end effect layout in initEndView, which uses the same size
        // and margin.
        playerContainerLp.topMargin = ZhanqiApplication.dip2px(137.0F);
        playerContainer.setLayoutParams(playerContainerLp);
    }

    private void initGuardGiftBox() {
        try {
            // A ViewStub can be inflated only once. A second call throws because the stub has left
            // its parent. The catch swallows that, and guardGiftBoxView keeps its earlier value.
            guardGiftBoxView = (GuardDredgeLikeGiftBoxView) guardDredgeStub.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
