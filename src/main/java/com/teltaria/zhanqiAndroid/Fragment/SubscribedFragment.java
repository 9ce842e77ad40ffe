/*
 * Shows the user's followed rooms when logged in, and a recommended room list with a login button
 * when logged out, each in its own ViewStub inflated on first need. updateLoginState is the single
 * entry point. View creation, un-hiding, login events, a successful login result and every refresh
 * or reload all call it. It shows one stub, hides the other and reloads that stub's data. In the
 * logged-in view the follow-list request rebuilds all rows and then starts the ad and
 * recommendation requests, which insert rows at the shared sectionOffset.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import com.teltaria.framework.account.LoginStateUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.AdInfo;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.SubscribeEmpty;
import com.teltaria.zhanqiAndroid.Bean.SubscribeItem;
import com.teltaria.zhanqiAndroid.Bean.SubscribePlaceholder;
import com.teltaria.zhanqiAndroid.Bean.SubscribeTitle;

import app.util.DisplayUtil;
import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.SubscribeAdapter;
import app.adapter.ChannelRoomsAdapter;
import app.core.AppConstants;
import app.util3.AdManager;
import app.util3.ListViewUtils;
import app.live.model.UrlSchemeHolder;
import app.esport.api.EsportApiProvider;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订阅的房间列表页,分未登录 和 已登录状态
 */
public class SubscribedFragment extends BaseFragment implements ScrollObservable {
    /**
     * Receives scroll changes of the logged-in list. While it is null, scrolling is not reported.
     */
    public OnScrollChangedListener scrollListener;
    @BindView(R.id.vs_not_login ) public ViewStub vsNotLogin;
    @BindView(R.id.vs_login_in ) public ViewStub vsLoginIn;

    /**
     * Each wrapper is created on first need and then kept, because a ViewStub can be inflated only
     * once.
     */
    private NotLoginViewStub notLoginStub;
    private LoginInViewStub loginInStub;
    private View rootView;

    /**
     * 根据登录状态显示对应的页面并刷新数据
     */
    private void updateLoginState() {
        // Logged-in branch. It reloads the follow list on every call, so each refresh, reload or
        // return to the fragment fetches fresh data.
        if(!LoginStateUtil.isLoggedOut()) {
            if (loginInStub == null) {
                loginInStub = new LoginInViewStub(vsLoginIn);
            }
            loginInStub.rootView.setVisibility(View.VISIBLE);
            loginInStub.fetchSubscribedRooms();

            // The other stub may never have been inflated, hence the null check.
            if (notLoginStub != null) notLoginStub.rootView.setVisibility(View.GONE);
        } else {
            if (notLoginStub == null) {
                notLoginStub = new NotLoginViewStub(vsNotLogin);
            }
            notLoginStub.rootView.setVisibility(View.VISIBLE);
            notLoginStub.requestRooms();

            if (loginInStub != null) loginInStub.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getScrollOffset() {
        // Vertical scroll offset of the followed list in pixels, or 0 until the logged-in view has
        // been built.
        if (this.loginInStub != null) {
            return loginInStub.rcvSubscribeList.computeVerticalScrollOffset();
        }
        return 0;
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        scrollListener = onScrollChangedListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onLoginClick passes to startActivityForResult. Only a
        // successful result re-evaluates the login state.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            updateLoginState();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; receiveLoginEvent is the subscriber method this
        // registration needs.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated and bound only once and then reused when the view is created
        // again, so both stubs and their inflated content survive. The login state is still
        // re-evaluated on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subscribed_layout, container, false);
            ButterKnife.bind(this, rootView);
        }
        updateLoginState();
        return rootView;
    }

    /**
     * 描述 :订阅列表登陆态页面
     */
    public class LoginInViewStub {
        @BindView(R.id.refresh_layout) public PullRefreshLayout refreshLayout;
        @BindView(R.id.rcv_subscribe_list) public RecyclerView rcvSubscribeList;
        @BindView(R.id.loading_view) public LoadingView loadingView;
        private View rootView;
        // 区分正在直播和已关注,index 是 已关注的item的index
        private int sectionOffset;
        private SubscribeAdapter adapter;

        public LoginInViewStub(ViewStub viewStub) {
            // The layout resource must be set before inflate. inflate replaces the stub and
            // returns the new root, which is bound below.
            viewStub.setLayoutResource(R.layout.subscribe_child_fragment_login_in_view_layout);
            rootView = viewStub.inflate();
            ButterKnife.bind(this, rootView);
            // The loading state stays until the first follow-list response hides it or shows an
            // error.
            loadingView.showLoading();
            // Reload and pull-to-refresh both go through updateLoginState, so they also switch
            // views if the login state has changed in the meantime.
            loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
                @Override
                public void onReload(LoadingView loadingView) {
                    loadingView.showLoading();
                    updateLoginState();
                }
            });
            // This hint is what showNone displays when the follow list is empty.
            loadingView.setNoneHint(getString(R.string.subscribe_empty_follow));

            refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
            refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    updateLoginState();
                }
            });

            adapter = new SubscribeAdapter(getActivity(), null);
            adapter.setShowHeaderWhenEmpty(true);
            rcvSubscribeList.setLayoutManager(new GridLayoutManager(getActivity(), 6, GridLayoutManager.VERTICAL, false));
            adapter.inflateEmptyView(rcvSubscribeList, R.layout.item_empty_view);
            rcvSubscribeList.setItemAnimator(null);
            rcvSubscribeList.setAdapter(adapter);
            // Forwards every scroll to scrollListener with this fragment as the source, the
            // absolute offset and the last vertical delta.
            rcvSubscribeList.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    if (scrollListener != null) {
                        scrollListener.onScrollChanged(SubscribedFragment.this, recyclerView.computeVerticalScrollOffset(), dy);
                    }
                }
            });
        }

        /**
         * Loads the follow list and splits it into live and resting sections. After a non-empty
         * result it starts the ad and recommendation requests, which insert rows relative to
         * sectionOffset.
         */
        private void fetchSubscribedRooms() {
            EsportApiProvider.getApi().getFollowList()
                    .flatMap(new Function<JSONArray, Observable<RoomListInfo>>()
                    {
                        @Override
                        public Observable<RoomListInfo> apply( JSONArray jsonArray) throws Exception
                        {
                            List<RoomListInfo> rooms = LiveRoomList.getAllSubscribeList(jsonArray);
                            // Each room is emitted on its own, mapped to a SubscribeItem of type 1
                            // when live and 2 otherwise, then collected by toList. As a result
                            // onNext fires once with the whole list, and an empty array still
                            // yields an empty list rather than no emission.
                            return Observable.fromIterable(rooms);
                        }
                    }).map( new Function<RoomListInfo, SubscribeItem>()
            {
                @Override
                public SubscribeItem apply( RoomListInfo room) throws Exception
                {
                    return new SubscribeItem(room.isLive() ? 1 : 2, room);
                }
            }).toList().toObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(SubscribedFragment.this.bindToLifecycle())
                    .subscribe( new ApiSubscriber<List<SubscribeItem>>() //接口取值
                    {
                        @Override
                        public void onNext( List<SubscribeItem> subscribedRooms) {
                            // Both the refresh indicator and the loading view are cleared before
                            // either branch, so an empty result also ends the spinner.
                            refreshLayout.setRefreshing(false);
                            loadingView.hide();
                            // An empty follow list clears the old rows, shows the empty hint and
                            // skips both follow-up requests.
                            if (subscribedRooms == null || subscribedRooms.size() == 0) {
                                adapter.clearItems();
                                loadingView.showNone();
                                return;
                            }

                            List<SubscribeItem> liveList = new ArrayList<>();
                            List<SubscribeItem> restList = new ArrayList<>();
                            // Type 1 items go to the live section and every other type to the
                            // resting section, keeping the received order within each.
                            for (SubscribeItem item : subscribedRooms) {
                                if (item.getType() == 1)
                                    liveList.add(item);
                                else
                                    restList.add(item);
                            }
                            List<Object> subItems = new ArrayList<>();

                            // The live section always gets a title with its count. When no room is
                            // live, a SubscribeEmpty row stands in for the items.
                            subItems.add(new SubscribeTitle(String.format(Locale.getDefault(), "正在直播(%d)", liveList.size())));
                            if (liveList.size() > 0) {
                                subItems.addAll(liveList);
                            } else {
                                subItems.add(new SubscribeEmpty());
                            }
                            // Example: two live rooms give [title, live, live], so sectionOffset
                            // is 3, the index where the resting title is about to go. With no live
                            // rooms it is 2. Ads and recommendations are later inserted at this
                            // index, between the two sections.
                            sectionOffset = subItems.size();
                            subItems.add(new SubscribeTitle(String.format(Locale.getDefault(), "休息中(%d)", restList.size())));
                            subItems.addAll(restList);
                            // replaceItems discards the ads and recommendations inserted by the
                            // previous load, so the two requests below add them again.
                            adapter.replaceItems(subItems); //直接重写所有子项

                            // These two requests run concurrently and both insert at
                            // sectionOffset. The ad callback inserts at the old offset before
                            // advancing it, so ads end up ahead of the recommendation rows
                            // whichever response arrives first.
                            requestAdBanners();
                            requestRecommendRooms();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors stop the refresh indicator and choose between the data and
                            // network error states, leaving the current rows as they were.
                            refreshLayout.setRefreshing(false);
                            if (e instanceof ApiException) {
                                loadingView.showDataError();
                            } else {
                                loadingView.showNetError();
                            }
                        }
                    });
        }
        /**
         * 添加banner 和 广告位
         */
        private void requestAdBanners() {
            // Requests two ad slots in one map. The first key feeds the banner header and the
            // second the inline ads between the sections.
            AdManager.fetchAdsMap("guanzhu.ad", "focusonadvertising.ad")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiSubscriber<Map<String, List<AdInfo>>>() {
                        @Override
                        public void onNext(Map<String, List<AdInfo>> map) {
                            // An empty or missing map leaves the current header and rows
                            // untouched.
                            if (map == null || map.size() == 0)
                                return;
                            List<AdInfo> bannerList = map.get("guanzhu.ad");
                            if (bannerList != null && bannerList.size() > 0) {
                                // The existing header is reused across refreshes. removeAllViews
                                // below clears the previous banner image so that repeated loads do
                                // not stack images.
                                ConstraintLayout adBannerView = (ConstraintLayout) adapter.getHeaderView();
                                if (adBannerView == null) {
                                    adBannerView = new ConstraintLayout(getContext());
                                    adBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    // Adds 5 dp of padding on every side, converted to pixels for
                                    // the current screen density.
                                    int padding = DisplayUtil.dpToPx(5.0F);
                                    adBannerView.setPadding(padding, padding, padding, padding);
                                }
                                adBannerView.removeAllViews();
                                adapter.setHeaderView(adBannerView);
                                adapter.notifyDataSetChanged();

                                // Only the first banner entry is used. An entry with ad type 5
                                // adds no image, so the header stays empty.
                                AdInfo adInfo = bannerList.get(0);
                                if (adInfo.getAdType() != 5) {
                                    adBannerView.addView(createAdImageView(adInfo.getPic(), (view) -> {
                                        // The click target is the ad URL, or the plain URL when
                                        // that is empty. URLs for which AdManager.shouldReplaceUid
                                        // is true open the login screen instead of the web view.
                                        String url = !TextUtils.isEmpty(adInfo.getAdsUrl()) ? adInfo.getAdsUrl() : adInfo.getUrl();
                                        if (AdManager.shouldReplaceUid(url)) {
                                            LoginActivity.launch(getActivity());
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), WebViewActivity.class);
                                        intent.putExtra("title", adInfo.getTitle());
                                        // AdManager fills the URL's placeholders before the web
                                        // view receives it, and the click is then counted under
                                        // guanzhu_top_ad.
                                        intent.putExtra("url", AdManager.replaceAdPlaceholders(getContext(),url));
                                        getContext().startActivity(intent);
                                        ZhanqiApplication.getCountData("guanzhu_top_ad", null);
                                    }));
                                }
                            } else {
                                // Without banner data, any existing header is removed.
                                if (adapter.getHeaderView() != null) {
                                    adapter.setHeaderView(null);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            //添加广告位
                            List<AdInfo> adInfoList = map.get("focusonadvertising.ad");
                            if (adInfoList != null && adInfoList.size() > 0) {
                                // Example: with sectionOffset 3 and two ads, the placeholder goes
                                // to 3 and the ads to 4 and 5. sectionOffset becomes 6, which is
                                // again the index of the resting title.
                                adapter.addItem(sectionOffset, new SubscribePlaceholder());
                                adapter.addItems(sectionOffset + 1, new ArrayList<>(adInfoList));
                                sectionOffset = sectionOffset + adInfoList.size() + 1; //再次更新 index
                            }
                        }
                    });
        }

        /**
         * Loads the default recommended rooms as type 3 items and inserts a 推荐直播 title followed by
         * them at sectionOffset, directly before the resting section. An empty result inserts
         * nothing.
         */
        private void requestRecommendRooms() {
            EsportApiProvider.getApi().getEntRecommendDefault()
                    .flatMap(new Function<JSONArray, Observable<RoomListInfo>>() //对返回的数据二次处理
                    {
                        @Override
                        public Observable<RoomListInfo> apply( JSONArray jsonArray) throws Exception
                        {
                            LiveRoomList liveRoomList = new LiveRoomList();
                            List<RoomListInfo> rooms = liveRoomList.getLiveRoomList(jsonArray, null, 1);
                            return Observable.fromIterable(rooms);
                        }
                    }).map( new Function<RoomListInfo, SubscribeItem>()
            {
                @Override
                public SubscribeItem apply( RoomListInfo roomListInfo) throws Exception
                {
                    return new SubscribeItem(3, roomListInfo);
                }
            }).toList().toObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe( new ApiSubscriber<List<SubscribeItem>>() {
                @Override
                public void onNext( List<SubscribeItem> roomList) {
                    if (roomList.size() > 0) {
                        adapter.addItem(sectionOffset, new SubscribeTitle("推荐直播"));
                        adapter.addItems(sectionOffset + 1, new ArrayList<>(roomList));
                    }
                }
            });
        }
    }

    /**
     * 描述 :订阅列表未登录状态页面
     */
    public class NotLoginViewStub {
        @BindView(R.id.subscribe_child_fragment_anonymous_recommend_grid_view) public ListView recommendListView;
        private View rootView;
        /**
         * Rows for the logged-out list. They are rebuilt on each request and handed to the
         * adapter.
         */
        private List<ChannelRoomsInfo> channelRooms = new ArrayList<>();
        private ChannelRoomsAdapter adapter;

        public NotLoginViewStub(ViewStub viewStub) {
            // Set before inflate, as in the logged-in stub. The single inflate is ensured by
            // updateLoginState keeping this object once created.
            viewStub.setLayoutResource(R.layout.subscribe_child_fragment_anonymous_view_layout);
            rootView = viewStub.inflate();
            ButterKnife.bind(this, rootView);
        }

        /**
         * Loads channel rooms, then chains to the follow-page top ads. Rows from both responses
         * are gathered in channelRooms and shown only after the second response arrives.
         */
        private void requestRooms() {
            EsportApiProvider.getApi().getChannelLive(AppConstants.VARIANT_CODE, 10, 1)
                    .subscribeOn(Schedulers.io())
                            .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                        @Override
                        public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                            // This function runs on the io scheduler. A response without a rooms
                            // array leaves jsonArray null, so length() throws and the failure
                            // reaches onError.
                            JSONArray jsonArray = jsonObject.optJSONArray("rooms");
                            // Cleared first so that repeated requests do not accumulate rows.
                            channelRooms.clear();

                            // Only the first getSpanCount(length) rooms are copied into a new
                            // array and converted with type 2.
                            int clumnCount = ListViewUtils.getSpanCount(jsonArray.length());
                            JSONArray jsonArrayNew = new JSONArray();
                            for (int i = 0; i < clumnCount; i++) {
                                jsonArrayNew.put(i, jsonArray.optJSONObject(i));
                            }
                            LiveRoomList liveRooms = new LiveRoomList();
                            channelRooms.addAll(liveRooms.getRoomsInfoList(jsonArrayNew, 2));
                            ChannelRoomsInfo channel = new ChannelRoomsInfo();
                            // A trailing entry with showType 4 follows the rooms and comes before
                            // the banner entries added in onNext.
                            channel.showType = 4;
                            channelRooms.add(channel);
                           return EsportApiProvider.getApi().getFollowTopAds();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(SubscribedFragment.this.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                @Override
                public void onNext( JSONObject jsonObject) {

                    // Without a banner key nothing is bound, so the list keeps its previous
                    // adapter, or has none on the first load.
                    if (jsonObject.has("banner")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("banner");

                        LiveRoomList liveRooms = new LiveRoomList();
                        channelRooms.addAll(liveRooms.getRoomsInfoList(jsonArray, 1));

                        // The adapter is created only once and receives the same channelRooms list
                        // on every response.
                        if (adapter == null) {
                            adapter = new ChannelRoomsAdapter();
                        }
                        adapter.setChannelRooms(channelRooms);
                        recommendListView.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only printed, and the logged-out view shows no error state.
                    e.printStackTrace();
                }
            });
        }

        @OnClick(R.id.subscribe_child_fragment_anonymous_entry_login_btn)
        public void onLoginClick(View view) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            // Request code 1 is checked in onActivityResult so that a successful login refreshes
            // the page.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Builds a full-width banner image whose height is derived from its width through the H,7:2
     * ratio; for example, a 700 px wide view is 200 px tall. The default cover is shown until the
     * image loads.
     */
    private View createAdImageView(String imgUrl, View.OnClickListener listener) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.dimensionRatio = "H,7:2";
        FrescoImage adView = new FrescoImage(getContext());
        adView.getHierarchy().setPlaceholderImage(R.drawable.default_cover);
        adView.setLayoutParams(params);
        adView.setOnClickListener(listener);
        adView.setImageURI(imgUrl);
        return adView;
    }

//登陆相关

    /**
     * 听事件,登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginEvent(UrlSchemeHolder urlSchemeHolder) {
        // Any UrlSchemeHolder posted on the default bus re-evaluates the login state on the main
        // thread.
        updateLoginState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the current state's data; hiding does nothing.
        if (!hidden) {
            updateLoginState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
