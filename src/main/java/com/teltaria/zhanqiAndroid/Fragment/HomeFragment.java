/*
 * Builds the app's home screen as one vertical RecyclerView. A header holds the banner carousel,
 * match recommendations, a flipping booking card, a hot-live room grid and a game-info list, and
 * channel recommendation rows follow below it. onCreateView inflates the tree once and keeps it,
 * restores cached data from saved state, and calls requestData. requestData either rebuilds from
 * that cache or starts the banner and recommend requests in parallel. Two flags join those
 * requests, so updateHomeView runs once after both have arrived. Pull-to-refresh and reload run
 * the requests again, and the lifecycle methods stop and restart banner auto-scroll and the
 * booking flipper.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltaria.zhanqiAndroid.Activty.BookingActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationListActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameInformationListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.HomeChannelListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.CustomView.BookingView;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.zhanqiAndroid.CustomView.MatchRecommendView;
import com.teltaria.zhanqiAndroid.CustomView.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.BookingManager;
import com.teltaria.zhanqiAndroid.common.GameListInfoManager;
import com.teltaria.zhanqiAndroid.common.MatchRecommendManager;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import app.net.mapper.ApiClient;
import app.core.ApiUrls;
import app.util.NumberFormatter;
import app.core.JsonResponseHandler;
import com.teltaria.zhanqiAndroid.common.RoomOpenHelper;
import app.util3.Logger;
import com.loopj.android.http.c;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for banner page changes, clicks, game-info item clicks, hot-room
 * clicks, reload and pull-to-refresh, and it reports its list scroll offset to one
 * VerticalScrollChangedListener.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener, HomeRoomGridView.OnItemClickListener, LoadingView.OnReloadListener, PullRefreshLayout.OnRefreshListener, VerticalScrollObservable {
    private static final String TAG = "HomeFragment";
    private ViewFlipper bookingViewFlipper;
    private LoadingView loadingView;
    private PullRefreshLayout refreshLayout;
    /**
     * Set true only by onRefresh and read by updateHomeView, where it chooses an in-place banner
     * update over a rebuild; it is cleared again on success or failure.
     */
    private boolean isRefresh = false;
    /**
     * This and channelListLoadSuccess form a join. The response that arrives first sets its own
     * flag. The second response sees that flag and calls updateHomeView, which clears both.
     * Example: the banner lands first and sets bannerLoadSuccess; the recommend response then
     * finds it true and updates the view.
     */
    private boolean bannerLoadSuccess = false;
    /**
     * Replaced as a whole by a non-empty banner response or by saved state; onPageSelected indexes
     * it by the pager position.
     */
    private List<BannerInfo.BannerData> bannerList = new ArrayList<>();
    private LoopViewPager bannerViewPager;
    private BannerPagerAdapter bannerPagerAdapter = null;
    private LinearLayout bannerIndicator;
    private View headerView;
    private CardView bookingView;
    private List<Booking> bookingList = new ArrayList<>();
    private HomeRoomGridView hotLiveListView;
    /**
     * Comma-separated ids of the rooms in the hot grid, sent to the hot-update URL so the server
     * knows what is shown; ids 12, 34 and 56 give "12,34,56".
     */
    private String roomIds = "";
    private LinearLayout hotLiveUpdateBtn;
    private View hotLiveView;
    /**
     * JSON text of the first recommend group; it is saved with the instance state and lets
     * requestData skip the network when it is present.
     */
    private String hotLiveJson = "";
    private View gameInfoView;
    private TextView gameInfoMore;
    private RecyclerView gameInfoRecyclerView;
    private GameInformationListAdapter mGameInformationListAdapter;
    /**
     * Shared with the game-info adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<Information> mList = new ArrayList<>();
    private RecyclerView channelListView;
    private HomeChannelListAdapter channelListAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean channelListLoadSuccess = false;

    /**
     * Recommend groups after the first, holding only those with a non-empty "lists"; they are
     * written to saved state as strings because a Bundle cannot hold JSONObject.
     */
    private ArrayList<JSONObject> channelRecommendList = new ArrayList<>();
    private View mFloatLayout;
    private FrescoImage mFloatView;
    private ImageView mFloatCloseView;
    /**
     * Set by the popup ad response; a tap on the float opens a page only when this and mFloatTitle
     * are both non-empty.
     */
    private String mFloatUrl;
    private String mFloatTitle;
    /**
     * Parses the popup ad's startTime and endTime in the device's default locale and time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private MatchRecommendView mMatchRecommendView;
    /**
     * Kept across view recreation, so onCreateView can return the same tree instead of inflating
     * again.
     */
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup and the first requests run only on the first call for this instance; later
        // calls return the retained view unchanged.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.home_fragment_layout, container, false);
            loadingView = (LoadingView) contentView.findViewById(R.id.home_fragment_loading_view);
            loadingView.setOnReloadingListener(this);
            loadingView.showLoading();
            refreshLayout = (PullRefreshLayout) contentView.findViewById(R.id.home_pull_refresh_view);
            ADRefreshView refreshView = new ADRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
            refreshLayout.setOnRefreshListener(this);
            mFloatLayout = contentView.findViewById(R.id.zq_home_float_layout);
            mFloatView = (FrescoImage) contentView.findViewById(R.id.zq_lanstory_view);
            mFloatView.setOnClickListener(this);
            mFloatCloseView = (ImageView) contentView.findViewById(R.id.zq_float_close);
            mFloatCloseView.setOnClickListener(this);
            channelListView = (RecyclerView) contentView.findViewById(R.id.home_channel_list_view);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setInitialPrefetchItemCount(8);
            channelListView.setLayoutManager(mLayoutManager);
            // Forwards every scroll to the listener with the estimated absolute offset from
            // getScrolledY and the raw dy of this step.
            channelListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (scrollChangedListener != null) {
                        scrollChangedListener.onScrollChanged(HomeFragment.this, getScrolledY(), dy);
                    }
                }
            });
            channelListAdapter = new HomeChannelListAdapter(getActivity());

            // Inflated against channelListView so it gets layout params, but it is not attached;
            // the adapter attaches it as a header.
            headerView = inflater.inflate(R.layout.layout_home_header, channelListView, false);
            // initBannerView reads the banner's layout params, which exist here only because the
            // header was inflated with a parent.
            initBannerView(headerView.findViewById(R.id.home_banner_view));
            mMatchRecommendView = (MatchRecommendView) headerView.findViewById(R.id.view_match_recommend);
            bookingView = (CardView) headerView.findViewById(R.id.home_booking_view);
            initBookingView();
            hotLiveView = headerView.findViewById(R.id.home_hot_live_view);
            initHotLiveView();
            initGameInfoView();

            // The header is registered before setAdapter, so the first layout already includes it.
            channelListAdapter.addHeaderView(headerView);
            channelListView.setAdapter(channelListAdapter);

            // Restored values feed the cache check in requestData; the channel list comes back
            // through restoreRecommendList because it was stored as strings.
            if (savedInstanceState != null) {
                bannerList = (List<BannerInfo.BannerData>) savedInstanceState.getSerializable("banner");
                channelRecommendList = restoreRecommendList(savedInstanceState);
                hotLiveJson = savedInstanceState.getString("hot");
                bookingList = savedInstanceState.getParcelableArrayList("booking");
            }
            // With isRefresh false, the first updateHomeView builds the banner adapter through
            // updateBanner.
            isRefresh = false;

            requestData();
            requestMatchRecommend();
            requestFloatView();

            GameListInfoManager.init();
        }
        return contentView;
    }

    /**
     * Shows the first popup ad only while the current time is inside its start and end times, both
     * inclusive. Any parse or data error is logged, and the float stays hidden.
     */
    private void requestFloatView() {
        ApiClient.get(ApiUrls.getPopupAdUrl(), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONArray data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                try {
                    // Only the first element of the array is used; an empty or null array just
                    // logs a warning.
                    if (data != null && data.length() != 0) {
                        Log.v("lisawong", "data" + data.toString());
                        JSONObject jsonObject = data.optJSONObject(0);
                        String bg = jsonObject.optString("pic");
                        mFloatUrl = jsonObject.optString("url");
                        mFloatTitle = jsonObject.optString("title");
                        // A missing or malformed time string makes parse throw, and the catch
                        // below then leaves the float hidden.
                        long startTime = sdf.parse(jsonObject.optString("startTime")).getTime();
                        long endTime = sdf.parse(jsonObject.optString("endTime")).getTime();
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= startTime && currentTime <= endTime) {
                            Log.v("lisawong", "bg" + bg);
                            mFloatView.setImageURI(bg);
                            // An 85dp square is anchored to the vertical center of the right edge;
                            // the 24 right margin is in raw pixels, since it does not pass through
                            // dip2px.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(85f), ZhanqiApplication.dip2px(85f));
                            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                            layoutParams.rightMargin = 24;
                            mFloatLayout.setLayoutParams(layoutParams);
                            mFloatLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Logger.warn("no popupad");
                    }
                } catch (Exception e) {
                    Logger.error("load popup ad error", e);
                }
            }
        });
    }

    /**
     * Uses the restored data only when banner, channel and hot data are all present; if any one is
     * missing, all three are fetched again. Bookings are cached on their own, and game info is
     * fetched on every call.
     */
    private void requestData() {
        if (bannerList.size() > 0 && channelRecommendList.size() > 0 && !TextUtils.isEmpty(hotLiveJson)) {
            updateHomeView();
            try {
                // The hot grid is rebuilt from the cached JSON, which also rebuilds roomIds.
                updateHotRoomList(new JSONObject(hotLiveJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            requestBanner();
            requestRecommendList();
            // The Qiniang request is only sent when the setting does not hide that feature.
            if (!SettingsManager.getInstance().isQiniangHidden()) {
                requestQiniangRecommend();
            }
        }
        if (bookingList.size() > 0) {
            updateBookingView();
        } else {
            requestBookingList(false);
        }
        getGameInfoList();
    }


    /**
     * The hot section stays hidden until updateHotRoomList receives data.
     */
    private void initHotLiveView() {
        hotLiveView.setVisibility(View.GONE);
        hotLiveListView = (HomeRoomGridView) hotLiveView.findViewById(R.id.home_hot_live_list);
        hotLiveListView.setOnItemClickListener(this);
        hotLiveUpdateBtn = (LinearLayout) hotLiveView.findViewById(R.id.home_hot_live_update_btn);
        hotLiveUpdateBtn.setOnClickListener(this);
    }

    private void initGameInfoView() {
        gameInfoView = headerView.findViewById(R.id.home_game_info_view);
        gameInfoMore = (TextView) gameInfoView.findViewById(R.id.home_gameinfo_more);
        gameInfoRecyclerView = (RecyclerView) gameInfoView.findViewById(R.id.home_gameinfo_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        gameInfoRecyclerView.setLayoutManager(layoutManager);
        // The inner list does not scroll on its own, so drags on it scroll the outer channel list.
        gameInfoRecyclerView.setNestedScrollingEnabled(false);

        gameInfoMore.setOnClickListener(this);
    }

    /**
     * Loads banners and then joins with the recommend request through the two flags. Failures stop
     * the refresh spinner and show the error state.
     */
    private void requestBanner() {
        ApiClient.get(ApiUrls.getBannerUrl(), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONArray data, String msg) throws JSONException {
                Log.v("lisawong", "data" + data);
                // An empty array leaves bannerList as it was, whether that is old data or restored
                // state.
                if (data.length() > 0) {
                    BannerInfo info = new BannerInfo();
                    bannerList = info.getBannerInfos(data);
                }
                if (channelListLoadSuccess) {
                    updateHomeView();
                } else {
                    bannerLoadSuccess = true;
                }
            }


            @Override
            protected void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // Only the error state is shown here; the join flags are left as they are.
                if (loadingView != null) {
                    isRefresh = false;
                    refreshLayout.setRefreshing(false);
                    loadingView.showFail();
                }
            }

            @Override
            protected void onNetError(int statusCode) {
                super.onNetError(statusCode);
                if (loadingView != null) {
                    isRefresh = false;
                    refreshLayout.setRefreshing(false);
                    loadingView.showNetError();
                }
            }
        });

    }

    /**
     * isUpdate is passed straight to BookingManager; onActivityResult passes true after the
     * booking screen returns OK. A failure or network error hides the card, even when bookings
     * were shown before.
     */
    private void requestBookingList(boolean isUpdate) {
        BookingManager.getInstance().load(getContext(), new BookingManager.OnLoadListener() {
            @Override
            public void onSuccess(List<Booking> list) {
                bookingList = list;
                updateBookingView();
            }

            @Override
            public void onFailed(int code, String msg) {
                bookingView.setVisibility(View.GONE);
                bookingViewFlipper.stopFlipping();

            }

            @Override
            public void onNetError(int code) {
                bookingView.setVisibility(View.GONE);
                bookingViewFlipper.stopFlipping();
            }
        }, isUpdate);
    }

    private void requestQiniangRecommend() {
        ApiClient.get(ApiUrls.getQiniangRecommendUrl(4, SettingsManager.getInstance().getUserId()), new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            protected void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
            }
        });
    }

    /**
     * Element 0 of the response holds the hot-live rooms and the remaining elements become channel
     * rows, in response order. The list is cleared first, so a refresh replaces the rows instead
     * of appending to them.
     */
    private void requestRecommendList() {
        ApiClient.get(ApiUrls.getRecommendListUrl(), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONArray data, String msg) throws JSONException {
                channelRecommendList.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.optJSONObject(i);
                    if (i == 0) {
                        updateHotRoomList(json);
                    } else {
                        addChannelList(json);
                    }
                }
                if (bannerLoadSuccess) {
                    updateHomeView();
                } else {
                    channelListLoadSuccess = true;
                }
                // When this response lands before the banner, isRefresh is already false by the
                // time the banner arrives, so that later updateHomeView takes the updateBanner
                // path.
                isRefresh = false;
            }

            @Override
            protected void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                if (loadingView != null) {
                    isRefresh = false;
                    refreshLayout.setRefreshing(false);
                    loadingView.showFail();
                }
            }

            @Override
            protected void onNetError(int statusCode) {
                super.onNetError(statusCode);
                if (loadingView != null) {
                    isRefresh = false;
                    refreshLayout.setRefreshing(false);
                    loadingView.showNetError();
                }
            }
        });
    }

    /**
     * Ends the loading and refresh states, pushes channel rows and banners to their views, then
     * clears isRefresh and both join flags so the next load starts a fresh join.
     */
    private void updateHomeView() {
        refreshLayout.setRefreshing(false);
        loadingView.cancelLoading();
        updateChannelListView();
        // The banner is updated in place only during a pull-to-refresh with an existing adapter;
        // otherwise updateBanner installs the adapter and builds the indicators.
        if (isRefresh && bannerPagerAdapter != null) {
            bannerPagerAdapter.setData(bannerList);
            bannerViewPager.notifyDataSetChanged();
        } else {
            updateBanner();
        }
        isRefresh = false;
        channelListLoadSuccess = false;
        bannerLoadSuccess = false;
    }

    private void updateChannelListView() {
        if (channelListView != null) {
            channelListAdapter.setData(channelRecommendList);
            // Setting the adapter again after setData makes the list bind every row from scratch,
            // header included.
            channelListView.setAdapter(channelListAdapter);
        }
    }

    private void addChannelList(JSONObject json) {
        String gameIds = json.optString("gameIds");
        String channelIds = json.optString("channelIds");
        //空频道直接不显示
        if (NumberFormatter.count(json.optJSONArray("lists").length()) > 0) {
            channelRecommendList.add(json);
        }
    }

    /**
     * Shows the hot section, saves the JSON for state saving, and rebuilds roomIds from each
     * room's "id" before handing the array to the grid. A null entry ends the method early: the
     * old grid stays, while hotLiveJson is already updated and roomIds holds only the ids before
     * that entry.
     */
    private void updateHotRoomList(JSONObject json) {
        if (json != null && hotLiveListView != null) {
            hotLiveView.setVisibility(View.VISIBLE);
            hotLiveJson = json.toString();
            roomIds = "";
            JSONArray datas = json.optJSONArray("lists");
            for (int i = 0; i < datas.length(); i++) {
                JSONObject roomObject = datas.optJSONObject(i);
                if (roomObject == null) {
                    return;
                }
                // Only the last id is written without a trailing comma; rooms 7 and 9 give "7,9".
                if (i == datas.length() - 1) {
                    roomIds += roomObject.optInt("id") + "";
                } else {
                    roomIds += roomObject.optInt("id") + ",";
                }
            }
            // Old cells are removed first, so the grid shows only the new rooms.
            hotLiveListView.removeAllViews();
            hotLiveListView.setListData(datas, true);
        }
    }

    /**
     * Rebuilds the dot row on every call, using a selected image at selectIndex. Each dot is 7dp
     * wide with 2dp on each side, so five banners need 55dp. The loop stops if the fragment is
     * detached, because it can run from async callbacks.
     */
    private void setBannerIndicator(LinearLayout bannerIndicator, int bannerCount, int selectIndex) {
        if (bannerIndicator != null) {
            bannerIndicator.removeAllViews();
            for (int i = 0; i < bannerCount; i++) {
                if (!isAdded() || getActivity() == null)
                    return;
                ImageView indicatorIcon = new ImageView(getActivity());
                if (i == selectIndex) {
                    indicatorIcon.setImageResource(R.drawable.banner_indicator_selected_icon);
                } else {
                    indicatorIcon.setImageResource(R.drawable.banner_indicator_normal_icon);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ZhanqiApplication.dip2px(7), ZhanqiApplication.dip2px(7)
                );
                params.setMargins(ZhanqiApplication.dip2px(2), 0, ZhanqiApplication.dip2px(2), 0);
                indicatorIcon.setLayoutParams(params);
                bannerIndicator.addView(indicatorIcon);
            }
        }
    }

    /**
     * The adapter is created once and then reused. Setting the offscreen limit to the page count
     * keeps every banner page alive, and the indicator starts at page 0.
     */
    private void updateBanner() {
        if (bannerPagerAdapter == null) {
            bannerPagerAdapter = new BannerPagerAdapter(getActivity());
        }
        bannerPagerAdapter.setData(bannerList);
        bannerViewPager.setAdapter(bannerPagerAdapter);
        bannerViewPager.setOffscreenPageLimit(bannerPagerAdapter.getCount());
        setBannerIndicator(bannerIndicator, bannerPagerAdapter.getCount(), 0);
    }

    private void initBannerView(View bannerView) {
        bannerViewPager = (LoopViewPager) bannerView.findViewById(R.id.banner_viewpager);
        bannerViewPager.setOnPageChangeListener(this);
        bannerIndicator = (LinearLayout) bannerView.findViewById(R.id.banner_indicator);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // The banner keeps a 350:900 aspect ratio of screen width, rounded up; a 1080 px wide
        // screen gives 420 px and a 720 px one gives 280 px.
        layoutParams.height = (int) Math.ceil(((double) 350 / 900) * ZhanqiApplication.getScreenDen(getActivity()).widthPixels);
        bannerView.setLayoutParams(layoutParams);
    }

    private void initBookingView() {
        bookingView.setOnClickListener(this);
        bookingViewFlipper = (ViewFlipper) bookingView.findViewById(R.id.home_booking_flipper);
        // Each booking stays for 3000 ms, and the next one slides in with the booking_in and
        // booking_out animations.
        bookingViewFlipper.setFlipInterval(3000);
        bookingViewFlipper.setInAnimation(getContext(), R.anim.booking_in);
        bookingViewFlipper.setOutAnimation(getContext(), R.anim.booking_out);
    }

    /**
     * Rebuilds one BookingView per booking and shows the card. Flipping starts only when there are
     * at least two bookings. An empty list or a missing context hides the card and stops flipping.
     */
    private void updateBookingView() {
        if (bookingList.size() > 0 && getContext() != null) {
            bookingViewFlipper.removeAllViews();
            for (Booking booking : bookingList) {
                bookingViewFlipper.addView(new BookingView(getContext(), booking));
            }
            bookingView.setVisibility(View.VISIBLE);
            if (bookingList.size() > 1) {
                bookingViewFlipper.startFlipping();
            }
        } else {
            bookingView.setVisibility(View.GONE);
            bookingViewFlipper.stopFlipping();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is restarted only when it is off. The flipper restarts only when it has at
        // least two children, the same rule updateBookingView uses.
        if (bannerViewPager != null && !bannerViewPager.getAutoScroll()) {
            bannerViewPager.setAutoScroll(true);
            bannerViewPager.startAutoScroll();
        }
        if (bookingViewFlipper != null && !bookingViewFlipper.isFlipping() && bookingViewFlipper.getChildCount() > 1) {
            bookingViewFlipper.startFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerViewPager != null) {
            bannerViewPager.setAutoScroll(false);
        }
        if (bookingViewFlipper != null && bookingViewFlipper.isFlipping()) {
            bookingViewFlipper.stopFlipping();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.a().b(this);
    }

    /**
     * The casts hold only while bannerList is a Serializable list and bookingList an ArrayList of
     * Parcelable bookings; a list of another type would throw here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("banner", (Serializable) bannerList);
        outState.putStringArrayList("channel", getCacheRecommendList());
        outState.putString("hot", hotLiveJson);
        outState.putParcelableArrayList("booking", (ArrayList<? extends Parcelable>) bookingList);
    }

    /**
     * Turns each channel group into its JSON text so the list fits into a Bundle string array.
     */
    private ArrayList<String> getCacheRecommendList() {
        ArrayList<String> strings = new ArrayList<>();
        for (JSONObject json : channelRecommendList) {
            strings.add(json.toString());
        }
        return strings;
    }

    /**
     * Parses each saved string back to JSON and skips entries that fail to parse. A missing key
     * gives an empty list, which makes requestData fetch again.
     */
    private ArrayList<JSONObject> restoreRecommendList(Bundle savedInstanceState) {
        ArrayList<JSONObject> list = new ArrayList<>();
        ArrayList<String> cache = savedInstanceState.getStringArrayList("channel");
        if (cache != null) {
            for (String json : cache) {
                try {
                    list.add(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 5007 matches the request code used when the booking card opens BookingActivity; only a
     * RESULT_OK result reloads the bookings, with isUpdate set to true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5007:
                    requestBookingList(true);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        requestBanner();
        requestBookingList(false);
        requestRecommendList();
        getGameInfoList();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Refreshes the dots, then reports a banner's gurl at most once, with "[timestamp]" replaced
     * by the current time in milliseconds. The pager position must be a valid index into
     * bannerList.
     */
    @Override
    public void onPageSelected(int position) {
        if (bannerPagerAdapter != null)
            setBannerIndicator(bannerIndicator, bannerPagerAdapter.getCount(), position);
        // google 广告曝光
        if (bannerList.get(position).gurl != null && !bannerList.get(position).gurl.isEmpty() && !bannerList.get(position).isReport) {
            String gUrl = bannerList.get(position).gurl.replace("[timestamp]", String.valueOf(System.currentTimeMillis()));
            Log.v("lisawong", "google曝光url" + gUrl);
            ApiClient.get(gUrl, new c() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String result = new String(responseBody, "UTF-8");
                        Log.v("lisawong", "google曝光成功" + result);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
            // The flag is set as soon as the request is sent, so a failed report is never retried.
            bannerList.get(position).isReport = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The float opens a web page only when both its url and title exist, and the close button only
     * hides the float. The hot-update button is disabled until requestHotUpdate gets a reply. The
     * booking card opens BookingActivity for a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zq_lanstory_view:
                if (!TextUtils.isEmpty(mFloatUrl) && !TextUtils.isEmpty(mFloatTitle)) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", mFloatTitle);
                    intent.putExtra("url", mFloatUrl);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.zq_float_close:
                mFloatLayout.setVisibility(View.GONE);
                break;
            case R.id.home_gameinfo_more:
                Intent intent1 = new Intent(getContext(), GameInformationListActivity.class);
                startActivity(intent1);
                ZhanqiApplication.getCountData("home_articleMore_click", null);
                break;
            case R.id.home_hot_live_update_btn:
                ZhanqiApplication.getCountData("home_hotlive_refresh_onclick", null);
                // Disabling the button stops repeat requests; each of the three outcomes of
                // requestHotUpdate enables it again.
                hotLiveUpdateBtn.setClickable(false);
                requestHotUpdate();
                break;
            case R.id.home_booking_view:
                Intent intent = new Intent(getContext(), BookingActivity.class);
                getActivity().startActivityForResult(intent, 5007);
                break;
            default:
                break;
        }
    }

    /**
     * Gets a new set of hot rooms, sending the ids now shown, then picks up to four at random and
     * shows them in the grid.
     */
    private void requestHotUpdate() {
        ApiClient.get(ApiUrls.getHotUpdateUrl(roomIds), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                hotLiveUpdateBtn.setClickable(true);
                JSONObject request = new JSONObject();
                JSONArray datas = new JSONArray();
                // The response is read as an object keyed "1", "2" and so on, and the keys are
                // counted until the first gap. With keys "1" to "6" the loop stops at 7, and count
                // becomes 6. With no key "1", count is 0, and the grid ends up empty.
                int count = 1;
                while (data.has(count + "")) {
                    count++;
                }
                count -= 1;
                // creatRandom fills this field in place, so it is replaced before each draw. It
                // picks up to 4 distinct numbers from 1..count, fewer when count is below 4.
                random = new int[Math.min(4, count)];
                creatRandom(count);
                // The drawn keys become the new "lists" array, in the shape updateHotRoomList
                // expects from the recommend response.
                for (int i = 1; i <= random.length; i++) {
                    // Each drawn number is looked up as a string key of the response.
                    datas.put(i - 1, data.optJSONObject(random[i - 1] + ""));
                }
                request.put("lists", datas);
                updateHotRoomList(request);
            }

            @Override
            protected void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                hotLiveUpdateBtn.setClickable(true);
            }

            @Override
            protected void onNetError(int statusCode) {
                super.onNetError(statusCode);
                hotLiveUpdateBtn.setClickable(true);
            }
        });
    }

    /**
     * An item with showType -1 is an ad: it opens its adsUrl in a web view and is ignored when the
     * url is empty. Other items open through RoomOpenHelper, and the returned open type is logged
     * with the click.
     */
    @Override
    public void onItemClickListener(View view, final RoomListInfo item) {
        Logger.info("HomeFragmentonItemClickListener");
        if (item != null) {
            // 广告
            if (item.showType == -1) {
                final String url = item.adsUrl;
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                final String title = item.title;
                ZhanqiApplication.getCountData("home_rec_hotad_click", new HashMap<String, String>() {
                    {
                        put("title", "" + title);
                    }
                });

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
                return;
            }
            final int openType = RoomOpenHelper.openRoom(getContext(), item);
            ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                {
                    put("from", "首页-热门推荐");
                    put("type", openType);
                }
            });
        }
    }

    @Override
    public void onReloading(LoadingView loadingView) {
        Logger.warn("HomeFragmentonReloading");
        loadingView.showLoading();
        requestBanner();
        requestBookingList(false);
        requestRecommendList();

        getGameInfoList();
    }

    /**
     * Shared output of creatRandom; requestHotUpdate replaces it with an array of the wanted size
     * before each draw.
     */
    int[] random = new int[4];

    /**
     * Draws random.length distinct numbers from 1..count without replacement by removing each pick
     * from a pool. With count 6, picking index 2 takes 3 and leaves [1,2,4,5,6]. random.length
     * must not exceed count, or nextInt receives 0 and throws.
     */
    private int[] creatRandom(int count) {
        List<Integer> allData = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            allData.add(i);
        }
        for (int i = 0; i < random.length; i++) {
            int index = new Random().nextInt(allData.size());
            random[i] = allData.get(index);
            allData.remove(index);
        }
        return random;
    }

    /**
     * A successful load hands the items to the match view; failures and network errors leave the
     * view as it was.
     */
    private void requestMatchRecommend() {
        MatchRecommendManager.getInstance().load(getContext(), new MatchRecommendManager.OnLoadListener() {
            @Override
            public void onSuccess(List<HomeMatchRecommendItem> list) {
                mMatchRecommendView.dispatchEvent(list);
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onNetError(int code) {
            }
        });
    }

    /**
     * An empty result or a failure hides the game-info section. A network error leaves it as it
     * was, and data refills mList and shows it.
     */
    private void getGameInfoList() {
        ApiClient.get(ApiUrls.getGameInfoUrl(2), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONArray data, String msg) throws JSONException {
                if (data.length() == 0) {
                    gameInfoView.setVisibility(View.GONE);
                } else {
                    gameInfoView.setVisibility(View.VISIBLE);
                    mList.clear();
                    mList.addAll(Information.parseInformation(data));
                    showList();
                }
            }

            @Override
            protected void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                gameInfoView.setVisibility(View.GONE);
            }

            @Override
            protected void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }
        });
    }

    /**
     * The adapter is created once over mList with this fragment as its click listener; later loads
     * call setData and notifyDataSetChanged on the same adapter.
     */
    private void showList() {
        if (mGameInformationListAdapter == null) {
            mGameInformationListAdapter = new GameInformationListAdapter(mList, this, true);
            gameInfoRecyclerView.setAdapter(mGameInformationListAdapter);
        } else {
            mGameInformationListAdapter.setData(mList);
            mGameInformationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the item as read in the adapter, opens its detail screen by id, logs the click with id
     * and title, and sends a stat request.
     */
    @Override
    public void onItemClick(int position) {
        mGameInformationListAdapter.readItem(position);
        final Information info = mGameInformationListAdapter.getItem(position);
        Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
        intent.putExtra("informationId", info.getId());
        startActivity(intent);
        ZhanqiApplication.getCountData("home_articleList_click", new HashMap<String, String>(2) {
            {
                put("informationId", String.valueOf(info.getId()));
                put("title", info.getTitle());
            }
        });
        // The response is ignored; the handler overrides nothing.
        ApiClient.get(ApiUrls.getStatUrl("info_view_index_android"), new JsonResponseHandler() {
        });
    }


    /**
     * Set from outside through setOnScrollChangedListener; while it is null, scroll events are
     * dropped.
     */
    VerticalScrollChangedListener scrollChangedListener;

    @Override
    public void setOnScrollChangedListener(VerticalScrollChangedListener onScrollChangedListener) {
        this.scrollChangedListener = onScrollChangedListener;
    }

    /**
     * Estimates the offset as if every row above had the height of the first visible row, so it is
     * exact only when they do. With first visible position 2, height 300 and bottom 120, it gives
     * 3 × 300 − 120 = 780.
     */
    private int getScrolledDistance() {
        View firstView = channelListView.getChildAt(0);
        int firstRV = mLayoutManager.findFirstVisibleItemPosition();
        int scrollY = (firstRV + 1) * firstView.getHeight() - mLayoutManager.getDecoratedBottom(firstView);
        return scrollY;
    }

    @Override
    public int getScrolledY() {
        return getScrolledDistance();
    }
}
