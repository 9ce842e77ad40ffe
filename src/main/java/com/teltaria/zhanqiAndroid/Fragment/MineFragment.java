/*
 * Builds the user's own page: a header with avatar and nickname, a balance row, a grid of feature
 * entries, a strip of followed rooms and several badges, all filled from stored preferences and
 * network calls. The view tree is inflated once and reused, and each time the page is shown,
 * through onCreateView, onHiddenChanged or an EventBus login event, reloadOnShow refreshes user
 * info, balances, entries and badges. Most click handlers check the stored token and either open
 * login or start a page. Pages started for a result map back in onActivityResult to the refreshes
 * they affect, and window insets that arrive before the views exist are held and replayed after
 * inflation.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailSortActivity;
import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.AttentionActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessRecordActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowActivity;
import com.teltaria.zhanqiAndroid.Activty.HelpCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.HistoryActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.MainRankActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.MyMatchActivity;
import com.teltaria.zhanqiAndroid.Activty.MyWorksActivity;
import com.teltaria.zhanqiAndroid.Activty.RechargeActivity;
import com.teltaria.zhanqiAndroid.Activty.RecommendActivity;
import com.teltaria.zhanqiAndroid.Activty.SelectManagerActivity;
import com.teltaria.zhanqiAndroid.Activty.UserCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlusOrderActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMConversationActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeActivity;
import com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.SubscribeItem;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.framework.FrameworkConfig;
import app.model.KeyHolder;
import app.shared.framework.guide.GuideBuilder;
import app.net.mapper.ApiClient;
import app.net.mapper.ApiSubscriber;
import app.base.fragment.BaseFragment;
import app.util.DateUtils;
import app.util.DisplayUtil;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.ui.adapter.SubscribeAdapter;
import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.TaskCounter;
import app.core.ThrottledClickListener;
import app.live.model.UrlSchemeHolder;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements MainActivity.InsetsListener {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to decide what
     * to refresh; REQUEST_LOGIN and REQUEST_GAME_CENTER have no case there, so returning from
     * those pages refreshes nothing in this fragment.
     */
    private static final int REQUEST_LOGIN = 1, REQUEST_USER_EDITOR = 2, REQUEST_FREE_TRAFFIC = 3, REQUEST_MISSION = 4,
            REQUEST_PAGE_DATA = 5, REQUEST_HISTORY = 6, REQUEST_RECOMMEND = 7, REQUEST_ACTIVITY_CENTER = 8,
            REQUEST_GAME_CENTER = 9, REQUEST_WEB_VIEW = 10, REQUEST_RECHARGE = 11, REQUEST_HOME_PAGE = 12;
    private final static String LOG_TAG = "MY_PAGE";
    /**
     * Assigned once in onCreateView and never cleared in this class, so the same views, badges and
     * listeners serve every later view creation.
     */
    private View rootView;
    /**
     * The annotated fields below are injected by ButterKnife from rootView on each bind in
     * onCreateView; the unbinder released in onDestroyView clears them, so they are only usable
     * while the view exists.
     */
    @BindView(R.id.rl_profile_header)
    public RelativeLayout rlProfileHeader;
    @BindView(R.id.tv_header_nickname)
    public TextView tvHeaderNickname;
    @BindView(R.id.tv_title_nickname)
    public TextView tvTitleNickname;
    @BindView(R.id.fi_user_avatar)
    public FrescoImage fiUserAvatar;
    @BindView(R.id.iv_user_consume_level)
    public ImageView ivUserConsumeLevel;
    @BindView(R.id.iv_message)
    public ImageButton ivMessage;
    @BindView(R.id.iv_settings)
    public ImageButton ivSettings;
    /**
     * Its scroll callback, set in initViews, drives the alpha of flNicknameContainer.
     */
    @BindView(R.id.sv_container)
    public ObservableScrollView svContainer;
    /**
     * Title bar that fades in as the page scrolls; it also receives the top window insets in
     * onWindowInsetsChanged.
     */
    @BindView(R.id.fl_nickname_container)
    public View flNicknameContainer;
    /**
     * Each child is given a minimum width of a quarter of the screen in initViews.
     */
    @BindView(R.id.fl_common_features)
    public FlowLayout flCommonFeatures;
    @BindView(R.id.item_recharge)
    public CustomDrawableTextView itemRecharge;
    @BindView(R.id.mypage_gold)
    public TextView goldView;
    @BindView(R.id.mypage_zhanqibi)
    public TextView zhanqibiView;
    @BindView(R.id.item_free_traffic)
    public CustomDrawableTextView itemFreeTraffic;
    @BindView(R.id.item_my_order)
    public CustomDrawableTextView itemMyOrder;
    @BindView(R.id.item_mission)
    public CustomDrawableTextView itemMission;
    @BindView(R.id.item_activity)
    public CustomDrawableTextView itemActivity;
    @BindView(R.id.item_my_medal)
    public CustomDrawableTextView itemMyMedal;
    @BindView(R.id.item_anchor_recruit)
    public CustomDrawableTextView itemAnchorRecruit;
    @BindView(R.id.item_game_center)
    public CustomDrawableTextView itemGameCenter;
    @BindView(R.id.item_feedback)
    public CustomDrawableTextView itemFeedback;
    @BindView(R.id.item_book_store)
    public CustomDrawableTextView itemBookStore;
    @BindView(R.id.item_video)
    public CustomDrawableTextView itemVideo;
    @BindView(R.id.item_match)
    public CustomDrawableTextView itemMyMatch;
    /**
     * The followed-rooms RecyclerView is added to this layout in code, below the view with id
     * item_attention.
     */
    @BindView(R.id.rl_attention)
    public RelativeLayout rlAttentionContainer;
    @BindView(R.id.tv_no_attention_hint)
    public TextView tvNoAttentionHint;
    /**
     * Given a minimum height in initViews so the page stays tall enough to scroll the header away.
     */
    @BindView(R.id.extra_container)
    public LinearLayout extraContainer;
    /**
     * Alpha gained per pixel of vertical scroll, 1 / (header height - title height). It is 0 until
     * the first scroll event computes it from the measured heights.
     */
    private float scrollAlpha;
    /**
     * Written to preferences as the seen game-center tip when the game-center entry is clicked;
     * this class only ever assigns it the empty string.
     */
    private String gameCenterLabel = "";
    /**
     * Id of the first promoted activity from updateActivityEntry. It is saved to preferences when
     * the activity entry is clicked, which is how the activity badge knows the user has seen it.
     */
    private int activityId = 0;
    /**
     * Created once in initViews and bound to the mission entry; updateMessageBadge shows the
     * completed-task count on it.
     */
    private BadgeView missionBadge;
    private BadgeView gameCenterBadge;
    private BadgeView activityBadge;
    /**
     * Built lazily on the first matching badge event in onBadgeEvent, so it stays null until then.
     */
    private BadgeView messageBadge;
    /**
     * Last balance response from requestRichInfo; updateRichInfoView reads its gold and coin
     * objects.
     */
    private JSONObject richInfo;
    /**
     * Created in code on the first non-empty followed-room list, then reused; it is public and may
     * be null.
     */
    public RecyclerView subscribeRecyclerView;
    public AttentionGridAdapter subscribeAdapter;
    /**
     * Insets received while the bound views are null, replayed once after the first inflation.
     */
    private WindowInsetsCompat pendingInsets;

    /**
     * Unbinder from the most recent bind in onCreateView, released in onDestroyView.
     */
    public Unbinder butterKnifeUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers on every view creation; onDestroyView unregisters, keeping the pair balanced.
        // EventBus throws if the same subscriber is registered twice, so the unregister in
        // onDestroyView must not be removed.
        EventBus.getDefault().register(this);
        // rootView outlives onDestroyView, so inflation, initViews and the held insets run only
        // the first time. Later calls reuse the same view tree and bind it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mine_fragment_layout, container, false);
            // This first bind is needed so initViews can use the injected fields before the bind
            // below.
            ButterKnife.bind(this, rootView);
            // Applies the current skin to the whole tree once; reused views keep it.
            org.qcode.qskinloader.SkinManager.getInstance().applySkin(rootView, true);
            initViews();
            if (pendingInsets != null) {
                // Replays insets that arrived before the views were bound; onWindowInsetsChanged
                // then clears pendingInsets.
                onWindowInsetsChanged(pendingInsets);
            }
        }
        // Runs on every call. On the first call it binds the same tree a second time; the unbinder
        // kept is the one onDestroyView must release.
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        // The order and game-center entries are forced hidden on every view creation, whatever the
        // layout says.
        itemMyOrder.setVisibility(View.GONE);
        if (ZhanqiApplication.isShowAnchorAccept || ZhanqiApplication.isDebug) {
            itemAnchorRecruit.setVisibility(View.GONE);
        } else {
            itemAnchorRecruit.setVisibility(View.GONE);
        }
        itemGameCenter.setVisibility(View.GONE);
        // gameCenterBadge is created in initViews, which has run for this rootView because both
        // survive together across view recreations.
        gameCenterBadge.hide();
        // Fills user data and entries each time the view is created; the ad request sets the
        // book-store entry separately.
        reloadOnShow();
        loadBookStoreAd();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("zhoutian", "dialog登录" + requestCode);
        switch (requestCode) {
            case REQUEST_PAGE_DATA:
                sendPageRequest();
                break;
            case REQUEST_USER_EDITOR:
                reloadOnShow();
                updateMessageBadge();
                break;
            case REQUEST_FREE_TRAFFIC:
                updateFreeTrafficVisibility();
                break;
            case REQUEST_MISSION:
                updateMessageBadge();
                requestRichInfo();
                updateUserInfo();
                break;
            case REQUEST_HISTORY:
                updateUserInfo();
                requestRichInfo();
                updateMessageBadge();
                break;
            case REQUEST_RECOMMEND:
                requestActivityState();
                break;
            case REQUEST_ACTIVITY_CENTER:
                updateActivityEntry();
                break;
            case REQUEST_WEB_VIEW:
                requestRichInfo();
                break;
            case REQUEST_RECHARGE:
                requestRichInfo();
                break;
            case REQUEST_HOME_PAGE:
                updateUserInfo();
                requestRichInfo();
                refreshItemStates();
                break;
        }
    }

    /**
     * One-time setup of sizes, the scroll fade and the badges, run only when rootView is first
     * inflated.
     */
    private void initViews() {
        svContainer.setEnableRebound(false);
        // Minimum height is the usable screen height less two and a half navigation-bar heights,
        // with integer math: for a usable height of 2000 px and a bar of 150 px this is 2000 - 750
        // / 2 = 1625 px.
        extraContainer.setMinimumHeight(ZhanqiApplication.getUsableScreenHeight() - 5 * getResources().getDimensionPixelOffset(R.dimen.base_navigation_bar_height) / 2);
        // Both nicknames are capped at half the screen width so long names do not push out the
        // other header views.
        tvHeaderNickname.setMaxWidth(ZhanqiApplication.ScreenWidth / 2);
        tvTitleNickname.setMaxWidth(ZhanqiApplication.ScreenWidth / 2);
        // A quarter of the screen width as minimum width means a row of the flow layout holds at
        // most four entries.
        int parWidth = ZhanqiApplication.ScreenWidth / 4;
        for (int i = 0; i < flCommonFeatures.getChildCount(); i++) {
            flCommonFeatures.getChildAt(i).setMinimumWidth(parWidth);
        }
        svContainer.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int left, int top, int oldLeft, int oldTop) {
                // Heights are read on the first scroll event rather than here, since the views are
                // not measured yet during initViews.
                if (scrollAlpha == 0) {
                    int titleHeight = flNicknameContainer.getHeight();
                    int headerHeight = rlProfileHeader.getHeight();
                    // Example: header 600 px and title bar 150 px give 1/450, so a scroll of 225
                    // px makes the title half opaque and 450 px or more makes it fully opaque.
                    scrollAlpha = 1.0f / ((headerHeight - titleHeight) * 1.0f);
                }
                if (scrollAlpha == 0) return;
                float alpha = 0.0f + top * scrollAlpha;
                // Clamps the alpha at 1 once the scroll passes the header, since the value keeps
                // growing with the scroll offset.
                if (alpha > 1) {
                    alpha = 1;
                }
                flNicknameContainer.setAlpha(alpha);

            }
        });
        // The badges are created and bound to their entries here once; they all start hidden and
        // later refreshes decide when they show.
        missionBadge = new BadgeView(getActivity());
        int width = ZhanqiApplication.dip2px(0.7f);
        missionBadge.setBorder(ZhanqiApplication.dip2px(1.5f), Color.WHITE);
        missionBadge.bindTarget(itemMission, Gravity.CENTER,
                ZhanqiApplication.dip2px(20f), 0, 0, ZhanqiApplication.dip2px(24f));
        missionBadge.setPadding(width, width, width, width);
        missionBadge.hide();
        gameCenterBadge = new BadgeView(getActivity());
        gameCenterBadge.bindTarget(itemGameCenter, Gravity.CENTER_HORIZONTAL, ZhanqiApplication.dip2px(16f), 0, ZhanqiApplication.dip2px(6f), 0);
        gameCenterBadge.setTextSize(8f);
        gameCenterBadge.hide();
        activityBadge = new BadgeView(getActivity());
        activityBadge.bindTarget(itemActivity, Gravity.CENTER_HORIZONTAL, ZhanqiApplication.dip2px(22f), 0, ZhanqiApplication.dip2px(8f), 0);
        activityBadge.hide();
        // Shows the message guide only while the preference flag is set, and clears it below so
        // the guide appears once per install.
        if (AppPrefs.getInstance().isShowMessageGuide()) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.ic_message_guide);
            GuideBuilder.with(getActivity()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent)).setHighlightView(ivMessage)
                    .addGuideView(ivMessage, imageView, ZhanqiApplication.dip2px(-65f), ZhanqiApplication.dip2px(60f))
                    .show();
            // Moves the guide image 6 dp down and back every 350 ms forever, only on Lollipop and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TranslateAnimation translateAnimation =
                        new TranslateAnimation(0f, 0f, 0f, DisplayUtil.dpToPx(6f));
                translateAnimation.setDuration(350);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                translateAnimation.setRepeatCount(Animation.INFINITE);
                imageView.startAnimation(translateAnimation);
            }
            AppPrefs.getInstance().setShowMessageGuide(false);
        }
    }

    /**
     * Requests the ad list and uses the first entry of "mobile.follow.top" to set up the
     * book-store entry. A null response or an empty or missing array hides the entry; a null first
     * ad or one outside its time window returns early and leaves the entry's visibility as it was.
     */
    private void loadBookStoreAd() {
        EsportApiProvider.getApi()
                .getFollowTopAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        if (jsonObject == null) {
                            itemBookStore.setVisibility(View.GONE);
                            return;
                        }
                        JSONArray adArray = jsonObject.optJSONArray("mobile.follow.top");
                        if (adArray == null || adArray.length() < 1) {
                            itemBookStore.setVisibility(View.GONE);
                            return;
                        }
                        JSONObject ad = adArray.optJSONObject(0);
                        if (FrameworkConfig.isDebug()) {
                            Log.d("Info_Ad", "" + (ad == null ? "ad is null " : ad.toString()));
                        }
                        if (ad == null) {
                            return;
                        }
                        // The time window is checked only when both keys exist; an ad missing
                        // either key is shown whenever it is first in the list.
                        if (ad.has("startTime") && ad.has("endTime")
                                && !DateUtils.isNowInParsedRange("yyyy-MM-dd HH:mm:ss",
                                ad.optString("startTime"), ad.optString("endTime"))) {
                            return;
                        }
                        ad.optString("pic");
                        String url = ad.optString("url");
                        String title = ad.optString("title");
                        itemBookStore.setVisibility(View.VISIBLE);
                        itemBookStore.setText(title);
                        // The listener captures url and title from this response; a click with an
                        // empty url does nothing, and a valid one opens the web page without the
                        // share action and records a count event.
                        itemBookStore.setOnClickListener(new ThrottledClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", url);
                                intent.putExtra("showShare", false);
                                getContext().startActivity(intent);
                                ZhanqiApplication.getCountData("mine_novel_onclick", null);
                            }
                        });
                        // The book-store guide uses a preference that defaults to true and is set
                        // to false right after the guide is shown, so it appears at most once.
                        if (AppPrefs.getInstance().getBoolean("show_book_store_guide", true)) {
                            ImageView imageView = new ImageView(getActivity());
                            imageView.setImageResource(R.drawable.icon_dream_book_store_guide);
                            GuideBuilder.with(getActivity()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent)).setHighlightView(itemBookStore)
                                    .addGuideView(itemBookStore, imageView, ZhanqiApplication.dip2px(6f), ZhanqiApplication.dip2px(40f))
                                    .show();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                TranslateAnimation translateAnimation =
                                        new TranslateAnimation(0f, 0f, 0f, DisplayUtil.dpToPx(6f));
                                translateAnimation.setDuration(350);
                                translateAnimation.setRepeatMode(Animation.REVERSE);
                                translateAnimation.setRepeatCount(Animation.INFINITE);
                                imageView.startAnimation(translateAnimation);
                            }
                            AppPrefs.getInstance().putBoolean2("show_book_store_guide", Boolean.FALSE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException hides the entry and shows its message; any other error
                        // leaves the entry as it was.
                        if (e instanceof ApiException) {
                            itemBookStore.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "" + ((ApiException) e).getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * Launches login without a request code, so onActivityResult is not involved; contrast
     * openLoginActivity below.
     */
    private void showLoginPage() {
        LoginActivity.launch(getActivity());
    }

    /**
     * Starts login for a result with REQUEST_LOGIN, which onActivityResult has no case for.
     */
    private void openLoginActivity() {
        AppLog.infoFormat(LOG_TAG, "enter login");
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(loginIntent, REQUEST_LOGIN);
    }

    /**
     * Hides the activity entry when the server returns an empty array. Otherwise it takes the
     * first item's id and shows the badge only when that id differs from the one saved on the last
     * click: stored id 12 and server id 12 hide it, a new id 13 shows it until the entry is
     * clicked.
     */
    private void updateActivityEntry() {
        String url = ApiUrls.promoteInfoPageUrl();
        HttpClient.get(url, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                if (data.length() == 0) {
                    itemActivity.setVisibility(View.GONE);
                } else {
                    activityId = data.optJSONObject(0).optInt("id");
                    if (AppPrefs.getInstance().getActivityId() == activityId) {
                        activityBadge.hide();
                    } else {
                        activityBadge.show();
                    }
                    itemActivity.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * With an invalid token both the hint and the grid are hidden and no request is made.
     */
    private void loadSubscribedRooms() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            tvNoAttentionHint.setVisibility(View.GONE);
            if (subscribeRecyclerView != null) {
                subscribeRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        // Flattens the follow response into rooms and wraps each as a SubscribeItem whose type is
        // (live ? 1 : 2) | 4, so live rooms get 5 and others get 6; the items are collected into
        // one list on the io thread and delivered on the main thread.
        EsportApiProvider.getApi().getFollowList()
                .flatMap(response -> Observable.fromIterable(LiveRoomList.getAllSubscribeList(response)))
                .map(roomListInfo -> new SubscribeItem((roomListInfo.isLive() ? 1 : 2) | 4, roomListInfo))
                .toList().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<SubscribeItem>>() {
                    @Override
                    public void onNext(List<SubscribeItem> roomListInfos) {
                        List<Object> lists = new ArrayList<>();
                        // Column count is the screen width divided by 60 dp, and the loop keeps at
                        // most that many rooms so they fit in one row. Example: 1080 px width at
                        // 3x density gives 1080 / 180 = 6 columns and at most 6 rooms.
                        int widthGrid = DisplayUtil.getScreenWidth() / DisplayUtil.dpToPx(60);
                        for (SubscribeItem info : roomListInfos) {
                            lists.add(info);
                            if (lists.size() >= widthGrid) break;
                        }
                        if (lists.size() > 0) {
                            // The grid is created once, padded, given a vertical grid layout with
                            // widthGrid columns and placed below the item_attention view; later
                            // loads only update it.
                            if (subscribeRecyclerView == null) {
                                subscribeRecyclerView = new RecyclerView(rlAttentionContainer.getContext());
                                subscribeRecyclerView.setPadding(0, DisplayUtil.dpToPx(5), 0, DisplayUtil.dpToPx(25));
                                subscribeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), widthGrid, RecyclerView.VERTICAL, false));
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.item_attention);
                                rlAttentionContainer.addView(subscribeRecyclerView, layoutParams);
                            }
                            // The adapter starts with no data and is attached once; each load
                            // replaces its items.
                            if (subscribeAdapter == null) {
                                subscribeAdapter = new AttentionGridAdapter(getContext(), null, 1, widthGrid);
                                subscribeRecyclerView.setAdapter(subscribeAdapter);
                            }
                            tvNoAttentionHint.setVisibility(View.GONE);
                            subscribeRecyclerView.setVisibility(View.VISIBLE);
                            subscribeAdapter.replaceItems(lists);
                        } else {
                            tvNoAttentionHint.setVisibility(View.VISIBLE);
                            if (subscribeRecyclerView != null) {
                                subscribeRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Grid adapter for the followed-room strip that sets the layout manager's span count and span
     * lookup when it is attached to a RecyclerView.
     */
    public class AttentionGridAdapter extends SubscribeAdapter {
        /**
         * Column count applied to the GridLayoutManager on attach; the caller passes the same
         * widthGrid used to build the manager.
         */
        public int spanCount;

        public AttentionGridAdapter(Context context, List<Object> data, int size, int spanCount) {
            super(context, data, size);
            this.spanCount = spanCount;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a GridLayoutManager is adjusted; any other layout manager is left as it is.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
                gridManager.setSpanCount(spanCount);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // view type 4 takes the whole row
                        return getItemViewType(position) != 4 ? 1 : gridManager.getSpanCount();
                    }
                });
            }
        }
    }

    /**
     * Mirrors the global free-flow flag onto the entry; it runs on each refresh and on return from
     * the free-flow page.
     */
    private void updateFreeTrafficVisibility() {
        if (!ZhanqiApplication.isFreeFlowOpen) {
            itemFreeTraffic.setVisibility(View.GONE);
        } else {
            itemFreeTraffic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bundles the task badge, activity entry, free-traffic entry and followed rooms; each does its
     * own login check where it needs one.
     */
    private void refreshItemStates() {
        AppLog.debugFormat(LOG_TAG, "request and update item state");
        updateMessageBadge();
        updateActivityEntry();
        updateFreeTrafficVisibility();
        loadSubscribedRooms();
    }

    private void sendPageRequest() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) return;
        String url = ApiUrls.inboxUrl();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        HttpClient.get(url, new HttpResponseHandler() {

            @Override
            public void onFail(int responseCode, String msg) {
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
            }
        });

    }

    /**
     * Despite its name, this drives the mission badge: it counts completed tasks off the main
     * thread and shows the number when it is above zero, for example 3 shows "3", while 0 or an
     * invalid token hides it.
     */
    private void updateMessageBadge() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            missionBadge.hide();
            return;
        }
        TaskCounter.countCompletedTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        if (integer > 0) {
                            missionBadge.setNumber(integer);
                            missionBadge.show();
                        } else {
                            missionBadge.hide();
                        }
                    }
                });
    }

    private void requestActivityState() {
        AppLog.debugFormat(LOG_TAG, "request and update activity state");
        String url = ApiUrls.animSubUrl();
        HttpClient.get(url, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                data.optInt("mobilegame", 0);
            }
        });
    }

    /**
     * Stores the server's anchor apply status in preferences. A failure with response code -1005
     * stores status 4; other failures leave the stored status unchanged.
     */
    private void requestAnchorApplyStatus() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) return;
        String url = ApiUrls.anchorApplyStatusPageUrl();
        HttpClient.get(url, new HttpResponseHandler() {

            @Override
            public void onFail(int responseCode, String msg) {
                if (responseCode == -1005) {
                    AppPrefs.getInstance().setApplyStatus(4);
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // getInt throws JSONException when "status" is missing, so nothing is stored in
                // that case.
                int status = data.getInt("status");
                Log.d(LOG_TAG, "getAnchorApplyStatus status:" + status);
                AppPrefs.getInstance().setApplyStatus(status);
            }
        });
    }

    /**
     * Shows the default text in both balance labels when the token is invalid or no response has
     * arrived yet; otherwise shows the gold count in goldView and the coin count in zhanqibiView.
     */
    private void updateRichInfoView() {
        AppLog.debugFormat(LOG_TAG, "update rich info");
        if (AppPrefs.getInstance().isUserTokenInvalid() || richInfo == null) {
            goldView.setText(R.string.my_page_gold_default);
            zhanqibiView.setText(R.string.my_page_gold_default);
            return;
        }
        try {
            JSONObject goldObject = richInfo.optJSONObject("gold");
            String zhanqibi = goldObject.optString("count");
            goldView.setText(zhanqibi);
            // getJSONObject and getString throw on a missing coin object or count; the catch then
            // leaves zhanqibiView unchanged, while the gold label has already been updated.
            JSONObject coinObject = richInfo.getJSONObject("coin");
            String coin = coinObject.getString("count");
            zhanqibiView.setText(coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Started for REQUEST_RECOMMEND, so returning runs requestActivityState.
     */
    private void openRecommend() {
        AppLog.infoFormat(LOG_TAG, "enter recommend");
        Intent recommendIntent = new Intent(getActivity(), RecommendActivity.class);
        startActivityForResult(recommendIntent, REQUEST_RECOMMEND);
        ZhanqiApplication.getCountData("mine_recommend_onClick", null);
    }

    /**
     * Started without a result, so returning from the user center triggers no refresh here.
     */
    private void openUserCenter() {
        AppLog.infoFormat(LOG_TAG, "enter user center");
        Intent personalCenterIntent = new Intent(getActivity(), UserCenterActivity.class);
        startActivity(personalCenterIntent);
        ZhanqiApplication.getCountData("mine_username_onClick", null);
    }

    /**
     * Started for REQUEST_FREE_TRAFFIC, so returning re-checks the free-flow flag.
     */
    private void openFreeTraffic() {
        AppLog.infoFormat(LOG_TAG, "enter free traffic");
        Intent intent = new Intent(getActivity(), FreeFlowActivity.class);
        startActivityForResult(intent, REQUEST_FREE_TRAFFIC);
        ZhanqiApplication.getCountData("mine_mianliu_onClick", null);
    }

    private void openNotice() {
        AppLog.infoFormat(LOG_TAG, "enter notice");
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
        ZhanqiApplication.getCountData("mine_notice_onClick", null);
    }

    /**
     * Opens any url and title in WebViewActivity without a result; the log text is the same
     * whichever entry calls it.
     */
    private void openWebView(String url, String title) {
        AppLog.infoFormat(LOG_TAG, "enter AnchorRecruit");
        Intent anchorRecruitIntent = new Intent(getActivity(), WebViewActivity.class);
        anchorRecruitIntent.putExtra("url", url);
        anchorRecruitIntent.putExtra("title", title);
        startActivity(anchorRecruitIntent);
    }

    /**
     * A missing "title" or "url" throws before startActivityForResult, so nothing is opened and
     * the exception is only printed.
     */
    private void openWebViewFromJson(JSONObject object) {
        AppLog.infoFormat(LOG_TAG, "enter activity");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        try {
            intent.putExtra("title", object.getString("title"));
            intent.putExtra("url", object.getString("url"));
            startActivityForResult(intent, REQUEST_WEB_VIEW);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a valid token; otherwise the login page opens instead of the purchase page.
     */
    private void openMembershipPurchase() {
        AppLog.infoFormat(LOG_TAG, "enter migucenter");
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            showLoginPage();
        } else {
            openWebView(ApiUrls.miguPageUrl(), "购买会员");
        }
    }

    /**
     * Public refresh of the balances. With an invalid token it resets both labels without a
     * request; otherwise it stores the response in richInfo and renders it through
     * updateRichInfoView.
     */
    public void requestRichInfo() {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            goldView.setText(R.string.my_page_gold_default);
            zhanqibiView.setText(R.string.my_page_gold_default);
            return;
        }
        AppLog.debugFormat(LOG_TAG, "request rich info");
        String richGetPageUrl = ApiUrls.richGetPageUrl();
        HttpClient.get(richGetPageUrl, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                richInfo = data;
                updateRichInfoView();
            }
        });
    }

    @Override
    public void onWindowInsetsChanged(WindowInsetsCompat windowInsets) {
        if (flNicknameContainer == null || rlProfileHeader == null) {
            pendingInsets = windowInsets;
        } else {
            // fitsSystemWindows is turned on only for the call so the default onApplyWindowInsets
            // pads the view by the insets, then turned off so later inset dispatches do not pad it
            // again.
            flNicknameContainer.setFitsSystemWindows(true);
            ViewCompat.onApplyWindowInsets(flNicknameContainer, windowInsets);
            flNicknameContainer.setFitsSystemWindows(false);
            rlProfileHeader.setFitsSystemWindows(true);
            ViewCompat.onApplyWindowInsets(rlProfileHeader, windowInsets);
            rlProfileHeader.setFitsSystemWindows(false);
            pendingInsets = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        butterKnifeUnbinder.unbind();
    }

    /**
     * Login here is checked through LoginStateUtil, not the token flag the other entries use.
     */
    @OnClick(R.id.iv_message)
    public void onEntryMessageClick(View v) {
        if (LoginStateUtil.isLoggedOut()) {
            LoginActivity.launch(getContext());
            return;
        }

        startActivity(new Intent(getActivity(), IMConversationActivity.class));
        ZhanqiApplication.getCountData("home_news", null);
    }

    /**
     * Opens settings without a result and records a count event; no login check.
     */
    @OnClick(R.id.iv_settings)
    public void onEntrySettingsClick(View v) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
        ZhanqiApplication.getCountData("mine_setup_onClick", null);
    }

    @OnClick({2131296821, 2131299473})
    public void enterUserEditor(View view) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            openLoginActivity();
        } else {
            AppLog.infoFormat(LOG_TAG, "enter user editor");
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            startActivityForResult(intent, REQUEST_USER_EDITOR);
            ZhanqiApplication.getCountData("mine_avatar_onClick", null);
        }
    }

    @OnClick(R.id.item_my_order)
    public void onMyOrderClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            showLoginPage();
        } else {
            AppLog.infoFormat(LOG_TAG, "enter order");
            Intent intent = new Intent(getActivity(), VideoPlusOrderActivity.class);
            startActivity(intent);
        }
    }


    @OnClick(R.id.item_recharge)
    public void onRechargeClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            showLoginPage();
        } else {
            AppLog.infoFormat(LOG_TAG, "enter recharge");
            startActivityForResult(new Intent(getActivity(), RechargeActivity.class), REQUEST_RECHARGE);
            ZhanqiApplication.getCountData("mine_recharge_onClick", null);
        }
    }

    @OnClick(R.id.item_rank)
    public void onRankClick(View v) {
        startActivity(new Intent(getActivity(), MainRankActivity.class));
        ZhanqiApplication.getCountData("mine_rankelist", null);
    }

    @OnClick(R.id.item_my_medal)
    public void onMedalManagerClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            showLoginPage();
        } else {
            AppLog.infoFormat(LOG_TAG, "enter activityMedal");
            startActivity(new Intent(getActivity(), SelectManagerActivity.class));
            ZhanqiApplication.getCountData("mine_medaldriver", null);
        }
    }

    @OnClick(R.id.item_activity)
    public void onActivityCenterClick(View v) {
        AppLog.infoFormat(LOG_TAG, "enter activitycenter");
        AppPrefs.getInstance().setActivityId(activityId);
        Intent activityCenterIntent = new Intent(getActivity(), ActivityCenterActivity.class);
        startActivityForResult(activityCenterIntent, REQUEST_ACTIVITY_CENTER);
        ZhanqiApplication.getCountData("mine_activity_onClick", null);
    }

    @OnClick(2131298313)
    public void onAttentionClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid())
            showLoginPage();
        else {
            startActivity(new Intent(getActivity(), AttentionActivity.class));
            ZhanqiApplication.getCountData("mine_myconcern", null);
        }
    }

    @OnClick({2131297210, 2131298336})
    public void onHistoryItemClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid())
            showLoginPage();
        else {
            AppLog.infoFormat(LOG_TAG, "enter history");
            Intent historyIntent = new Intent(getActivity(), HistoryActivity.class);
            startActivityForResult(historyIntent, REQUEST_HISTORY);
            ZhanqiApplication.getCountData("mine_history_onClick", null);
        }
    }

    @OnClick(R.id.item_mission)
    public void onMissionClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid())
            showLoginPage();
        else {
            AppLog.infoFormat(LOG_TAG, "enter mission");
            Intent intent = new Intent(getActivity(), MissionActivity.class);
            startActivityForResult(intent, REQUEST_MISSION);
            ZhanqiApplication.getCountData("mine_mission_onClick", null);
        }
    }

    @OnClick(2131297221)
    public void onMyAccountClick(View v) {
        startActivity(new Intent(getActivity(), AccountDetailSortActivity.class));
        ZhanqiApplication.getCountData("mine_myaccount", null);
    }

    @OnClick(R.id.item_anchor_recruit)
    public void onAnchorRecruitClick(View v) {
        openWebView(ApiUrls.applyAnchorUrl(), "主播招募");
        ZhanqiApplication.getCountData("mine_anchorenlist", null);
    }

    @OnClick(R.id.item_game_center)
    public void onGameCenterClick(View v) {
        AppLog.infoFormat(LOG_TAG, "enter gamecenter");
        AppPrefs.getInstance().setGameCenterTips(gameCenterLabel);
        gameCenterBadge.hide();
        Intent intent = new Intent(getActivity(), WebGameCenterActivity.class);
        intent.putExtra("title", "手游中心");
        intent.putExtra("url", ApiUrls.gameCenterUrl);
        startActivityForResult(intent, REQUEST_GAME_CENTER);
        ZhanqiApplication.getCountData("mine_gamecenter_onClick", null);
    }

    @OnClick(R.id.item_feedback)
    public void onFeedbackClick(View v) {
        AppLog.infoFormat(LOG_TAG, "enter feedback");
        Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
        startActivity(intent);
        ZhanqiApplication.getCountData("mine_feedback", null);
    }

    @OnClick(R.id.item_match)
    public void onMyMatchClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            showLoginPage();
        } else {
            AppLog.infoFormat(LOG_TAG, "enter my match");
            startActivity(new Intent(getActivity(), MyMatchActivity.class));
            ZhanqiApplication.getCountData("mine_esports", null);
        }
    }

    @OnClick(2131297201)
    public void onESportGuessClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            openLoginActivity();
        } else {
            Intent intent = new Intent(getActivity(), ESportGuessRecordActivity.class);
            startActivity(intent);
            ZhanqiApplication.getCountData("mine_esport_guess", null);
        }
    }

    @OnClick(R.id.item_video)
    public void onVideoClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            showLoginPage();
        } else {
            AppLog.infoFormat(LOG_TAG, "enter video");
            startActivity(new Intent(getActivity(), MyWorksActivity.class));
            ZhanqiApplication.getCountData("mine_work", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String smsLoginAvatar = AppPrefs.getInstance().getSmsLoginSaveAvatar();
        if (!TextUtils.isEmpty(smsLoginAvatar)) {
            String uri = AppPrefs.getInstance().getSmsLoginSaveAvatar();
            fiUserAvatar.setImageURI("file://" + uri);
            ImageUploader.create(uri, ApiUrls.avatarUploadTypedUrl("avatar"))
                    .setMaxSize(600 * 1024).upload(new ImageUploader.ImageUploadCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(getContext(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject cardObject = response.optJSONObject("data");
                    if (cardObject == null) return;
                    String avatar = cardObject.optString("show");
                    // On success, the returned "show" URL replaces the stored avatar, which
                    // updateUserInfo reads on the next refresh.
                    AppPrefs.getInstance().setString("user_avatar", avatar);
                }
            });
            // Cleared as soon as the upload starts, not when it finishes, so a failed upload only
            // shows a toast and is not retried on the next resume.
            AppPrefs.getInstance().clearSmsLoginAvatar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.v("zhoutian", "我的页面显示" + hidden);
        if (!hidden) {
            if (!isAdded()) return;
            reloadOnShow();
        }
    }

    /**
     * Central refresh run on view creation, on becoming visible and on login events. Apply levels
     * 0 and 2 set the apply status to 1 locally; any other level asks the server for the status.
     */
    public void reloadOnShow() {
        updateUserInfo();
        requestRichInfo();
        refreshItemStates();
        int type = AppPrefs.getInstance().getUserApplyLevel();
        if (type == 0 || type == 2) {
            AppPrefs.getInstance().setApplyStatus(1);
        } else {
            requestAnchorApplyStatus();
        }
    }

    /**
     * Logged out: shows the bundled default avatar through a res: URI, the default name and the
     * "我的" title, and hides the consume-level icon. Logged in: shows the cached avatar with a
     * "-big" suffix and the cached nickname, then refreshes both from the network.
     */
    public void updateUserInfo() {
        AppLog.debugFormat(LOG_TAG, "update user info");
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.zq_my_usericon)).build();
            fiUserAvatar.setImageURI(uri);
            tvHeaderNickname.setText(R.string.login_def_username);
            tvTitleNickname.setText("我的");
            tvHeaderNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivUserConsumeLevel.setVisibility(View.GONE);
        } else {
            String url = AppPrefs.getInstance().getString("user_avatar") + "-big";
            fiUserAvatar.setImageURI(url);
            String nickname = AppPrefs.getInstance().getString("user_nickname");
            tvHeaderNickname.setText(nickname);
            tvTitleNickname.setText(nickname);

            HttpClient.get(ApiUrls.userInfoPageUrl(), new SimpleJsonHttpResponseHandler(getContext()) {
                @Override
                public void onSuccess(JSONObject data, String msg) throws JSONException {
                    // The full user response is saved to preferences before the level icon is
                    // chosen.
                    AppPrefs.getInstance().saveUserData(data);
                    JSONObject object = data.optJSONObject("slevel");
                    if (object != null) {
                        int level = object.optInt("level");
                        // A missing "slevel" object leaves the icon as it was; a level of 0 or
                        // less hides it.
                        if (level <= 0) {
                            ivUserConsumeLevel.setVisibility(View.GONE);
                        } else {
                            int pos = object.optInt("pos");
                            final int id;
                            // pos 9 and 8 map to fixed icons; any other pos builds the drawable
                            // name from the level, so level 12 looks up
                            // "bill_board_consume_level_12". getIdentifier returns 0 when no
                            // drawable has that name.
                            switch (pos) {
                                case 9:
                                    id = R.drawable.bill_board_consume_level_37;
                                    break;
                                case 8:
                                    id = R.drawable.bill_board_consume_level_36;
                                    break;
                                default:
                                    id = getResources().getIdentifier("bill_board_consume_level_" + level,
                                            "drawable", "com.teltaria.zhanqiAndroid");
                                    break;
                            }
                            ivUserConsumeLevel.setImageResource(id);
                            ivUserConsumeLevel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Probes the "-sbig" variant. The big-avatar flag is true only when the response code
            // equals 200, and false on any error.
            ApiClient.getApiService()
                    .get(AppPrefs.getInstance().getString("user_avatar") + "-sbig")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            AppPrefs.getInstance().setBigAvatar(false);
                        }

                        @Override
                        public void onNext(Response<ResponseBody> stringApiResponse) {
                            AppPrefs.getInstance().setBigAvatar(stringApiResponse.code() == 200);
                        }
                    });
        }
    }

    @OnClick(2131299353)
    public void onEntryHomePageClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            openLoginActivity();
        } else {
            Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
            intent.putExtra("uid", AppPrefs.getInstance().getUserUid());
            startActivityForResult(intent, REQUEST_HOME_PAGE);
            ZhanqiApplication.getCountData("mine_avatar", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UrlSchemeHolder message) {
        if (getActivity() == null) return;
        reloadOnShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeEvent(KeyHolder keyHolder) {
        if (!TextUtils.equals(keyHolder.key, "Main") || getActivity() == null) return;
        if (messageBadge == null) {
            messageBadge = new BadgeView(getActivity());
            messageBadge.bindTarget(ivMessage, Gravity.END,
                    0, 0, DisplayUtil.dpToPx(3f), 0);
            messageBadge.setDefaultBadgeSize(DisplayUtil.dpToPx(10f));
            messageBadge.setBorder(DisplayUtil.dpToPx(1.5f), Color.WHITE);
            messageBadge.setTextSize(8f);
            int width = DisplayUtil.dpToPx(2f);
            messageBadge.setPadding(width, width, width, width);
            messageBadge.hide();
        }
        messageBadge.setVisibility(keyHolder.enabled ? View.VISIBLE : View.GONE);
        // A positive count is shown as a number; zero or less clears the text while the visibility
        // still follows the enabled flag.
        if (keyHolder.count > 0) {
            messageBadge.setNumber(keyHolder.count);
        } else {
            messageBadge.setText("");
        }
    }

    @OnClick(R.id.item_free_traffic)
    public void onFreeTrafficClick(View v) {
        Intent intent = new Intent(getActivity(), FreeFlowActivity.class);
        startActivityForResult(intent, REQUEST_FREE_TRAFFIC);
        ZhanqiApplication.getCountData("mine_freeflow", null);
    }

}
