/*
 * Builds a live-streaming home screen: a vertical list of recommended channels whose header holds
 * a banner carousel, match recommendations, a rotating booking card, a hot-live room grid and a
 * news/video section. Each section is fetched by its own request, run on an IO scheduler,
 * delivered on the main thread and tied to the fragment lifecycle through bindToLifecycle. Results
 * are kept in fields that both render the views and are written to the saved-instance bundle, so a
 * recreated fragment can show them again without reloading. The channel response also seeds the
 * hot-live grid, and the grid's refresh button later asks for new rooms using the ids shown last.
 * Clicks on banners, rooms, bookings and news items start other activities, some for a result that
 * triggers a reload.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.BookingActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationListActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.HomeChannelListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.Bean.Booking;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.CustomView.MatchRecommendView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.BookingManager;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.net.JsonArrayMapper;
import app.net.JsonObjectMapper;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.InformationListAdapter;
import app.linemenu.BookingItemView;
import app.core.AppLog;
import app.core.ApiUrls;
import app.core.AppLogReporter;
import app.core.GameChannelCache;
import app.core.MatchRecommendManager;
import app.util3.ListViewUtils;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for banner page changes, view clicks, hot-room clicks and news-item
 * clicks, and exposes its list scroll offset to whoever registers through ScrollObservable.
 */
public class LiveHomeFragment
        extends BaseFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener, HomeRoomGridView.OnItemClickListener, BaseRecyclerAdapter.OnItemClickListener, ScrollObservable {

    private static final String TAG = "HomeFragment";
    /**
     * Holds the 1-based response keys picked in the last hot-live refresh; it is resized to at
     * most four on each refresh.
     */
    public int[] randomIndexes = new int[4];
    /**
     * Set through setOnScrollChangedListener and told of every vertical scroll of the channel
     * list.
     */
    public OnScrollChangedListener scrollListener;
    /**
     * Replaced by each banner response and indexed by page position in onPageSelected, which also
     * flips each item's isReport flag.
     */
    private List<BannerInfo.BannerData> bannerList = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter = null;
    private List<Booking> bookingList = new ArrayList<>();
    /**
     * Comma-joined ids of the rooms now in the hot-live grid, for example "12,34,56", built by
     * showHotLive and sent with the next hot-live request.
     */
    private String hotLiveIds = "";
    /**
     * Last hot-live JSON as text, kept only so onSaveInstanceState can store it under "hot".
     */
    private String hotLiveJson = "";
    /**
     * The same list object is handed to the channel adapter, so loadChannels clears and fills it
     * in place; when it is replaced, setDataSource must be called again.
     */
    private ArrayList<JSONObject> channelJsonList = new ArrayList<>();
    private PullRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private HomeChannelListAdapter channelListAdapter;
    private View rootView;
    private View headerView;
    private LoopViewPager bannerViewPager;
    private LinearLayout bannerIndicator;
    private CardView bookingCard;
    private ViewFlipper bookingFlipper;
    private View hotLiveView;
    private HomeRoomGridView hotLiveGrid;
    private View hotLiveUpdateButton;
    private LinearLayoutManager channelLayoutManager;
    private RecyclerView channelListView;
    private View gameInfoView;
    private RecyclerView gameInfoList;
    private InformationListAdapter infoVideoAdapter;
    private TextView gameInfoMore;
    private MatchRecommendView matchRecommendView;

    /**
     * Request codes used by onClick and matched again in onActivityResult.
     */
    private static final int BOOKING_REQUEST_CODE = 5007;
    private static final int INFORMATION_REQUEST_CODE = 5008;

    public LiveHomeFragment() {
    }

    // 加载所有的数据
    private void loadAll() {
        // Each call starts its own request without waiting for the others; match recommendations
        // are not part of this set and load only from onCreateView.
        loadBanners();
        loadChannels();
        loadBookings(false);
        loadInformationAndVideos();
    }

    /**
     * Fetches a fresh set of hot rooms, passing the ids now shown, then shows up to four picked at
     * random from the numbered entries of the response.
     */
    private void loadHotLive() {
        String url = ApiUrls.hotRoomsUrl(hotLiveIds);
        EsportApiProvider.getApi().fetchUrlResult(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .flatMap(new JsonObjectMapper())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        try {
                            // Re-enables the refresh button that onClick disabled, so only one
                            // refresh request is in flight at a time.
                            hotLiveUpdateButton.setClickable(true);
                            JSONObject jsonObject = new JSONObject();
                            JSONArray lists = new JSONArray();

                            // Counts consecutive keys "1", "2", ... present in the response; for
                            // keys "1" to "6" the loop stops at 7 and the decrement below gives 6,
                            // while a response without "1" gives 0.
                            int length = 1;
                            // check how many item has
                            while (data.has(length + "")) {
                                length++;
                            }
                            length--;
                            // With 6 entries this makes four slots; with 2 entries only two, and
                            // with 0 entries none, which leaves an empty "lists" array.
                            randomIndexes = new int[Math.min(4, length)];
                            // init index list
                            List<Integer> indexes = new ArrayList<>();
                            for (int i = 1; i <= length; i++) {
                                indexes.add(i);
                            }
                            // Up to four picks, fewer when there are fewer numbered entries; each
                            // pick is removed from the pool, so the rooms shown are always distinct.
                            for (int i = 0; i < randomIndexes.length; i++) {
                                // Index into the shrinking pool: with 6 entries the bound goes 6,
                                // 5, 4, 3 over the four picks.
                                int randomIndex = new Random().nextInt(indexes.size());
                                randomIndexes[i] = indexes.get(randomIndex);
                                indexes.remove(randomIndex);
                            }

                            // Copies the picked entries into "lists" in pick order, so showHotLive
                            // sees the same shape as a channel entry from loadChannels.
                            for (int i = 1; i <= randomIndexes.length; i++) {
                                JSONObject liveJson = data.optJSONObject(randomIndexes[i - 1] + "");
                                lists.put(i - 1, liveJson);
                            }
                            jsonObject.put("lists", lists);
                            showHotLive(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure only the button is restored; the grid keeps the rooms it
                        // already shows.
                        hotLiveUpdateButton.setClickable(true);
                    }
                });
    }

    /**
     * Asks the shared recommendation manager for match items and hands them straight to the header
     * view; status and failure callbacks leave the view unchanged.
     */
    private void loadMatchRecommend() {
        MatchRecommendManager.getInstance().loadRecommendations(getContext(), new MatchRecommendManager.MatchRecommendCallback() {
            @Override
            public void onMatchesLoaded(List<HomeMatchRecommendItem> items) {
                matchRecommendView.setItems(items);
            }

            @Override
            public void onStatus(int items) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Loads the channel sections that fill the list below the header; this is the only load that
     * ends the pull-to-refresh state and hides the full-screen loading view.
     */
    private void loadChannels() {
        String url = ApiUrls.liveRecommendV2PageUrl();
        EsportApiProvider.getApi().fetchUrlResult(url)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(new JsonArrayMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray data) {
                        // Cleared in place rather than replaced, because the adapter holds this
                        // same list object.
                        channelJsonList.clear();
                        // The first channel entry also feeds the hot-live grid, and it is still
                        // added to the channel list below if its span count allows.
                        showHotLive(data.optJSONObject(0));

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject channelItem = data.optJSONObject(i);
                            JSONArray roomList = channelItem.optJSONArray("lists");
                            int columnNumber = ListViewUtils.getSpanCount(roomList.length());
                            if (columnNumber > 0) {
                                // 若列数不大于0，则不展示
                                channelJsonList.add(channelItem);
                            }
                        }
                        // Refreshing stops only after the list is updated, whether or not the
                        // other loads from loadAll have finished.
                        channelListAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        loadingView.hide();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // A network failure shows the retry state, whose reload listener calls
                        // loadAll again; other errors show a data error plus a toast with the
                        // message.
                        if (isNetError(t)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                            showToast(getErrorMessage(t));
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Rebuilds channel objects from the strings that getChannelJsonStrings stored under "channel";
     * a missing key yields an empty list.
     */
    private ArrayList<JSONObject> parseChannelJson(Bundle saved) {
        ArrayList<JSONObject> ojList = new ArrayList<>();
        ArrayList<String> jsonList = saved.getStringArrayList("channel");
        if (jsonList != null) {
            for (String json : jsonList) {
                try {
                    // A string that fails to parse is skipped, so the result can be shorter than
                    // what was saved.
                    ojList.add(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ojList;
    }

    /**
     * Serialises each channel object to text for the bundle, the inverse of parseChannelJson.
     */
    private ArrayList<String> getChannelJsonStrings() {
        ArrayList<String> channelJson = new ArrayList<>();
        for (JSONObject oj : channelJsonList) {
            channelJson.add(oj.toString());
        }
        return channelJson;
    }

    /**
     * Handles a tap in the hot-live grid: a null item does nothing, an item with showType -1 opens
     * its adsUrl in a web view, and any other item opens its room.
     */
    @Override
    public void onItemClick(View view, RoomListInfo info) {
        AppLog.verbose("HomeFragment" + "onItemClickListener");
        if (info == null) return;
        // An item with showType -1 but no adsUrl is ignored entirely, with no count event and no
        // navigation.
        if (info.showType == -1) {
            String adsUrl = info.adsUrl;
            if (TextUtils.isEmpty(adsUrl)) {
                return;
            }
            String adTitle = info.title;
            // Records the tap with the item's title; the empty-string prefix turns a null title
            // into the text "null" rather than passing null.
            ZhanqiApplication.getCountData("home_rec_hotad_click", new HashMap<String, String>() {{
                put("title", "" + adTitle);
            }});
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", adTitle);
            intent.putExtra("url", adsUrl);
            startActivity(intent);
        } else {
            // The from label tags the room opening as coming from this grid.
            LiveRoomOpenHelper.operatorForRoom(getContext(), info).setFrom("首页-热门推荐").open();
        }
    }

    /**
     * Redraws the banner dots from scratch, one per page, with the dot at index shown as selected.
     */
    private void updateBannerIndicator(LinearLayout indicator, int count, int index) {
        if (indicator == null) return;
        indicator.removeAllViews();
        // The loop also stops once the fragment is detached, since each dot needs the activity as
        // its context.
        for (int i = 0; i < count && isAdded() && getActivity() != null; i++) {
            ImageView indicatorImage = new ImageView(getActivity());
            if (i == index) {
                indicatorImage.setImageResource(R.drawable.banner_indicator_selected_icon);
            } else {
                indicatorImage.setImageResource(R.drawable.banner_indicator_normal_icon);
            }
            // Each dot is 7dp square with 2dp on each side, converted to pixels for the current
            // screen.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(7), ZhanqiApplication.dip2px(7));
            params.setMargins(ZhanqiApplication.dip2px(2), 0, ZhanqiApplication.dip2px(2), 0);
            indicatorImage.setLayoutParams(params);
            indicator.addView(indicatorImage);
        }
    }

    /**
     * Moves the selected dot and reports the page's ad data once per banner item.
     */
    @Override
    public void onPageSelected(int position) {
        if (bannerAdapter != null) {
            updateBannerIndicator(bannerIndicator, bannerAdapter.getCount(), position);
        }

        // Reporting happens only when the item has ad JSON and has not been reported yet.
        if (!TextUtils.isEmpty(bannerList.get(position).adJsonArray) && !bannerList.get(position).isReport) {
            try {
                JSONArray adJsonArray = new JSONArray(bannerList.get(position).adJsonArray);
                ZhanqiApplication.reportShowAD(adJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Marked even when the ad JSON fails to parse, so a malformed entry is not retried on
            // each swipe.
            bannerList.get(position).isReport = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Acts only on RESULT_OK: returning from the booking screen reloads bookings with the network
     * flag set, and returning from the news list redraws the news items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BOOKING_REQUEST_CODE) {
                loadBookings(true);
            } else if (requestCode == INFORMATION_REQUEST_CODE) {
                infoVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Routes clicks for the booking card, the news "more" link and the hot-live refresh button;
     * other ids fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_booking_view:
                Intent intent = new Intent(getContext(), BookingActivity.class);
                // Started through the hosting activity with the request codes that
                // onActivityResult checks.
                getActivity().startActivityForResult(intent, BOOKING_REQUEST_CODE);
                ZhanqiApplication.getCountData("home_enter_reserve_detail", null);
                break;
            case R.id.home_gameinfo_more:
                intent = new Intent(getContext(), GameInformationListActivity.class);
                getActivity().startActivityForResult(intent, INFORMATION_REQUEST_CODE);
                ZhanqiApplication.getCountData("home_articleMore_click", null);
                break;
            case R.id.home_hot_live_update_btn:
                ZhanqiApplication.getCountData("home_hotlive_refresh_onclick", null);
                // Disabled until loadHotLive's success or error callback turns it back on.
                hotLiveUpdateButton.setClickable(false);
                loadHotLive();
                break;
        }
    }

    /**
     * Recomputes the banner height for the new screen width and redraws both room lists so they
     * can lay out again for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View banner = headerView.findViewById(R.id.home_banner_view);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        double screenRate = 0.3888888888888889;
        // Height is the screen width in pixels times the rate, rounded up: a 1080 px wide screen
        // gives about 420 px.
        params.height = (int) Math.ceil(ZhanqiApplication.getScreenDen(getActivity()).widthPixels * screenRate);
        banner.setLayoutParams(params);
        if (channelListAdapter != null) {
            channelListAdapter.notifyDataSetChanged();
        }
        if (hotLiveGrid.getAdapter() != null) {
            hotLiveGrid.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds the view tree only once and keeps it in rootView, so a second call returns the same
     * views and only reloads data when a section is still empty.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup parent,
            Bundle savedInstanceState) {
        // Everything inside this block, including restoring saved state, runs only when no view
        // exists yet.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment_layout, parent, false);
            loadingView = rootView.findViewById(R.id.home_fragment_loading_view);
            loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
                @Override
                public void onReload(LoadingView loadingView) {
                    AppLog.debug("HomeFragment" + "onReloading");
                    loadingView.showLoading();
                    loadAll();
                    // The retry path also fetches the game channel list when the local cache is
                    // empty and syncs server time, which a pull refresh does not do.
                    if (GameChannelCache.getLocalChannels().size() == 0) {
                        GameChannelCache.fetchAllChannels(true);
                    }
                    syncServerTime();
                }
            });

            // Shown until loadChannels succeeds or fails.
            loadingView.showLoading();

            refreshLayout = rootView.findViewById(R.id.home_pull_refresh_view);
            ADRefreshView adRefreshView = new ADRefreshView(getContext());
            refreshLayout.setRefreshView(adRefreshView);
            refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadAll();
                }
            });

            channelListView = rootView.findViewById(R.id.home_channel_list_view);
            channelLayoutManager = new LinearLayoutManager(getActivity());
            channelLayoutManager.setInitialPrefetchItemCount(8);
            channelListView.setLayoutManager(channelLayoutManager);
            channelListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Forwards the list's total vertical offset and the latest delta, so the
                    // listener can react to both position and direction.
                    if (scrollListener != null) {
                        scrollListener.onScrollChanged(LiveHomeFragment.this, getScrollOffset(), dy);
                    }
                }
            });

            channelListAdapter = new HomeChannelListAdapter(getActivity());
            // Adapter and list share one object; the header added below is shown as the first row
            // of this adapter.
            channelListAdapter.setDataSource(channelJsonList);

            headerView = inflater.inflate(R.layout.layout_home_header, channelListView, false);
            View bannerView = headerView.findViewById(R.id.home_banner_view);
            initBanner(bannerView);

            matchRecommendView = headerView.findViewById(R.id.view_match_recommend);

            bookingCard = headerView.findViewById(R.id.home_booking_view);
            initBookingCard();

            hotLiveView = headerView.findViewById(R.id.home_hot_live_view);
            initHotLive();
            initGameInfo();

            // The header is added before the adapter is attached, so it is there on the first
            // layout.
            channelListAdapter.addHeaderView(headerView);
            channelListView.setAdapter(channelListAdapter);

            // Restores the four values written by onSaveInstanceState under the same keys.
            if (savedInstanceState != null) {
                bannerList.addAll((List<BannerInfo.BannerData>) savedInstanceState.getSerializable("banner"));
                // parseChannelJson returns a new list, so the adapter is pointed at it again on
                // the next line.
                channelJsonList = parseChannelJson(savedInstanceState);
                channelListAdapter.setDataSource(channelJsonList);
                hotLiveJson = savedInstanceState.getString("hot");
                bookingList = savedInstanceState.getParcelableArrayList("booking");
            }
        }
        // Loads when any of banners, channels or bookings is empty, so a restore missing even one
        // section still refetches all of them.
        if (bannerList.isEmpty() || channelJsonList.isEmpty() || bookingList.isEmpty()) {
            // 没有缓存的数据的时候才进行加载
            loadMatchRecommend();
            loadAll();
            if (GameChannelCache.getLocalChannels().size() == 0) {
                GameChannelCache.fetchAllChannels(true);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops banner auto-scroll and booking rotation while the fragment is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerViewPager != null) {
            bannerViewPager.setAutoScroll(false);
        }
        if (bookingFlipper != null && bookingFlipper.isFlipping()) {
            bookingFlipper.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerViewPager != null && !bannerViewPager.getAutoScroll()) {
            bannerViewPager.setAutoScroll(true);
            bannerViewPager.restartAutoScroll();
        }
        // Rotation restarts only when there is more than one booking view to flip between,
        // matching refreshBookingView.
        if (bookingFlipper != null && !bookingFlipper.isFlipping() && bookingFlipper.getChildCount() > 1) {
            bookingFlipper.startFlipping();
        }
    }

    // 保存列表数据
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onCreateView; channels are stored as JSON text
        // because JSONObject cannot go into a bundle directly.
        outState.putSerializable("banner", (Serializable) bannerList);
        outState.putStringArrayList("channel", getChannelJsonStrings());
        outState.putString("hot", hotLiveJson);
        outState.putParcelableArrayList("booking", (ArrayList<? extends Parcelable>) bookingList);
    }

    // 同步服务器时间
    private void syncServerTime() {
        // Requests the server date only while the application flag shows it has not been obtained
        // yet.
        if (!ZhanqiApplication.isGetCatonServerTime) {
            ZhanqiApplication.requestDate();
        }
    }

    private void initHotLive() {
        // Hidden until showHotLive receives data.
        hotLiveView.setVisibility(View.GONE);
        hotLiveGrid = hotLiveView.findViewById(R.id.home_hot_live_list);
        hotLiveGrid.setOnItemClickListener(this);
        hotLiveUpdateButton = hotLiveView.findViewById(R.id.home_hot_live_update_btn);
        hotLiveUpdateButton.setOnClickListener(this);
    }

    private void initBookingCard() {
        bookingCard.setOnClickListener(this);
        bookingFlipper = bookingCard.findViewById(R.id.home_booking_flipper);
        // Rotates booking views every 3000 ms with the given in and out animations.
        bookingFlipper.setFlipInterval(3000);
        bookingFlipper.setInAnimation(getContext(), R.anim.booking_in);
        bookingFlipper.setOutAnimation(getContext(), R.anim.booking_out);
    }

    private void initGameInfo() {
        gameInfoView = headerView.findViewById(R.id.home_game_info_view);
        gameInfoMore = gameInfoView.findViewById(R.id.home_gameinfo_more);
        gameInfoList = gameInfoView.findViewById(R.id.home_gameinfo_list);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        gameInfoList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so this inner list does not take scroll gestures from the
        // outer channel list.
        gameInfoList.setNestedScrollingEnabled(false);
        gameInfoMore.setOnClickListener(this);
    }

    private void initBanner(View bannerView) {
        bannerViewPager = bannerView.findViewById(R.id.banner_viewpager);
        bannerViewPager.setOnPageChangeListener(this);
        bannerIndicator = bannerView.findViewById(R.id.banner_indicator);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        double screenRate = 0.3888888888888889;
        // Same height rule as onConfigurationChanged, applied when the banner is first set up.
        params.height = (int) Math.ceil(ZhanqiApplication.getScreenDen(getActivity()).widthPixels * screenRate);
        bannerView.setLayoutParams(params);
    }

    private void loadInformationAndVideos() {
        String url = ApiUrls.appIndexInfoPageUrl(2);
        EsportApiProvider.getApi().fetchUrlResult(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .flatMap(new JsonObjectMapper())
                .subscribe(
                        new ApiSubscriber<JSONObject>() {
                            @Override
                            public void onNext(JSONObject data) {
                                // Holds Information and Video objects in one list; news items
                                // always come first, then videos.
                                List<Object> informationItemList = new ArrayList<>();

                                JSONArray infoItems = data.optJSONArray("information");
                                if (infoItems != null && infoItems.length() > 0) {
                                    for (int i = 0; i < infoItems.length(); i++) {
                                        Information information = Information.parseInformation(infoItems.optJSONObject(i));
                                        if (information != null) {
                                            informationItemList.add(information);
                                        }
                                    }
                                }

                                // Without any news item the whole section is hidden, even when the
                                // response has videos.
                                if (informationItemList.size() == 0) {
                                    gameInfoView.setVisibility(View.GONE);
                                    return;
                                }

                                JSONArray videoItems = data.optJSONArray("videos");
                                if (videoItems != null && videoItems.length() > 0) {
                                    for (int i = 0; i < videoItems.length(); i++) {
                                        Video video = Video.parseVideo(videoItems.optJSONObject(i));
                                        if (video != null) {
                                            informationItemList.add(video);
                                        }
                                    }
                                }

                                gameInfoView.setVisibility(View.VISIBLE);
                                // The adapter is created on the first response and reused
                                // afterwards by replacing its items.
                                if (infoVideoAdapter == null) {
                                    infoVideoAdapter = new InformationListAdapter(informationItemList, LiveHomeFragment.this);
                                    gameInfoList.setAdapter(infoVideoAdapter);
                                } else {
                                    infoVideoAdapter.replaceItems(informationItemList);
                                    infoVideoAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Any error hides the section, including one after an earlier load
                                // had shown it.
                                gameInfoView.setVisibility(View.GONE);
                            }
                        });
    }

    // 加载所有的banner数据
    private void loadBanners() {
        // 加载banner数据
        EsportApiProvider.getApi().fetchUrlResult(ApiUrls.bannerPageUrl())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(new JsonArrayMapper())
                .map(new Function<JSONArray, List<BannerInfo.BannerData>>() {
                    // Runs before observeOn, so banner parsing happens on the IO thread and only
                    // the finished list reaches the main thread.
                    @Override
                    public List<BannerInfo.BannerData> apply(JSONArray jsonArray) throws Exception {
                        BannerInfo bannerInfo = new BannerInfo();
                        return bannerInfo.getBannerInfos(jsonArray);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<BannerInfo.BannerData>>() {
                    @Override
                    public void onNext(List<BannerInfo.BannerData> data) {
                        // Replaces the list read by onPageSelected and saved in
                        // onSaveInstanceState.
                        bannerList = data;
                        if (bannerAdapter == null) {
                            bannerAdapter = new BannerPagerAdapter(getActivity(), "home_banner_onclick");
                        }
                        bannerAdapter.setData(bannerList);
                        bannerViewPager.setAdapter(bannerAdapter);
                        // Keeps every banner page alive so swiping does not rebuild pages.
                        bannerViewPager.setOffscreenPageLimit(bannerAdapter.getCount());
                        // Each new banner set starts with the first dot selected.
                        updateBannerIndicator(bannerIndicator, bannerAdapter.getCount(), 0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast(getErrorMessage(t));
                    }
                });
    }

    /**
     * The flag is passed on to the booking manager: false when called from loadAll, true after the
     * booking screen returns OK.
     */
    private void loadBookings(boolean loadNetwork) {
        // 加载预约信息
        BookingManager.getInstance().loadBookingsWithCache(getContext(), new BookingManager.OnBookingLoadListener() {
            @Override
            public void onLoaded(List<Booking> bookings) {
                bookingList = bookings;
                refreshBookingView();
            }

            @Override
            public void onNetError(int statusCode) {
                // Network and other failures both hide the card and stop rotation, so no stale
                // bookings keep cycling.
                bookingCard.setVisibility(View.GONE);
                bookingFlipper.stopFlipping();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                bookingCard.setVisibility(View.GONE);
                bookingFlipper.stopFlipping();
            }

        }, loadNetwork);
    }

    // 刷新预约的显示
    private void refreshBookingView() {
        // Needs at least one booking and an attached context; otherwise the card is hidden and
        // rotation stops.
        if (bookingList.size() > 0 && getContext() != null) {
            // Old views are removed first, so each call rebuilds the flipper to exactly one view
            // per booking.
            bookingFlipper.removeAllViews();
            for (Booking booking : bookingList) {
                bookingFlipper.addView(new BookingItemView(getContext(), booking));
            }
            bookingCard.setVisibility(View.VISIBLE);
            if (bookingList.size() > 1) {
                bookingFlipper.startFlipping();
            }
        } else {
            bookingCard.setVisibility(View.GONE);
            bookingFlipper.stopFlipping();
        }
    }

    // 显示热门直播信息
    private void showHotLive(JSONObject jsonObject) {
        // A null object or a grid not yet set up makes this a no-op that leaves the previous rooms
        // in place.
        if (jsonObject == null || hotLiveGrid == null) {
            return;
        }
        hotLiveView.setVisibility(View.VISIBLE);
        // Stored only for saving state; the grid itself is filled from the array below.
        hotLiveJson = jsonObject.toString();
        // Rebuilt from the new rooms, so the next hot-live request sends only these ids.
        hotLiveIds = "";
        JSONArray lists = jsonObject.optJSONArray("lists");

        for (int i = 0; i < lists.length(); i++) {
            JSONObject room = lists.optJSONObject(i);
            // A null room ends the method at once, leaving hotLiveIds partly built and the grid
            // showing the old rooms.
            if (room == null) {
                return;
            }
            // Adds a comma after every id but the last: ids 12, 34, 56 give "12,34,56".
            if (i == lists.length() - 1) {
                hotLiveIds = hotLiveIds + room.optInt("id");
            } else {
                hotLiveIds = hotLiveIds + room.optInt("id") + ",";
            }
        }
        // The grid is emptied before the new rooms are set, so rooms from the previous load never
        // remain.
        hotLiveGrid.removeAllViews();
        hotLiveGrid.setRoomData(lists, true);
    }

    /**
     * Reports the channel list's current scroll offset to any scroll observer.
     */
    @Override
    public int getScrollOffset() {
        return computeChannelScrollOffset();
    }

    /**
     * Returns 0 until onCreateView has created the channel list.
     */
    private int computeChannelScrollOffset() {
        if (channelListView == null) {
            return 0;
        }
        return channelListView.computeVerticalScrollOffset();
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops the forwarding in
     * onScrolled.
     */
    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    // 资讯和视频的点击事件
    @Override
    public void onItemClick3(int position) {
        // The list mixes news and videos: a news item opens its detail page by id and records
        // events, a video opens the player by id, and any other type does nothing.
        Object object = infoVideoAdapter.getItem(position);
        if (object == null) {
            return;
        }
        if (object instanceof Information) {
            // Marked read before the detail screen opens, so the item already looks read on
            // return.
            infoVideoAdapter.markInformationRead(position);
            final Information information = (Information) object;
            Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
            intent.putExtra("informationId", information.getId());
            startActivity(intent);
            ZhanqiApplication.getCountData("home_articleList_click", new HashMap<String, String>(2) {{
                put("informationId", String.valueOf(information.getId()));
                put("title", information.getTitle());
            }});
            AppLogReporter.reportAppLog("info_view_index_android", 0, 0, 0, 0);
        } else if (object instanceof Video) {
            Video video = (Video) object;
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", video.getId());
            startActivity(intent);
        }
    }
}
