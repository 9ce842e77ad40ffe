/*
 * Builds a live-streaming home screen that combines a rotating banner, a scrolling news ticker, an
 * ad image, a hot-room grid, two category grids and a paged room list in one scroll view.
 * onCreateView inflates and binds the layout once and wires listeners through initViews.
 * loadAllData then fires six independent RxJava requests that run on the io scheduler, deliver
 * results on the main thread and are bound to the fragment lifecycle through bindToLifecycle.
 * Refresh and load-more share pageIndex and the PagingScrollListener. The ticker is a Handler loop
 * over newsList and newsIndex that onPause stops and onResume restarts.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameLiveRoomListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.Bean.LegendNews;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.linemenu.PagingScrollListener;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own banner page listener and as the click listener for the three HomeRoomGridView
 * sections, so both kinds of callback read the fragment's fields directly.
 */
public class LegendFragment extends BaseFragment implements ViewPager.OnPageChangeListener, HomeRoomGridView.OnItemClickListener {
    /**
     * Inflated once and kept across onCreateView calls, so views and listeners survive when the
     * fragment's view is recreated and only the data is reloaded.
     */
    private View rootView;
    private Context context;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_legend_live_list)
    public RecyclerView rcvLegendLiveList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.banner_viewpager)
    public LoopViewPager bannerViewPager;
    @BindView(R.id.banner_indicator)
    public LinearLayout bannerIndicator;
    @BindView(R.id.ts_notice)
    public TextSwitcher tsNotice;
    @BindView(R.id.hot_live_list)
    public HomeRoomGridView hotLiveList;
    @BindView(R.id.fi_legend_ad)
    public FrescoImage fiLegendAd;
    @BindView(R.id.pc_live_list)
    public HomeRoomGridView pcLiveList;
    @BindView(R.id.mobile_live_list)
    public HomeRoomGridView mobileLiveList;
    @BindView(R.id.legend_banner_view)
    public View bannerView;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.fl_notice_view)
    public FrameLayout flNoticeView;
    @BindView(R.id.ll_pc_live)
    public LinearLayout llPcLive;
    @BindView(R.id.ll_mobile_live)
    public LinearLayout llMobileLive;

    /**
     * Created in initViews; loadRoomList enables it on refresh, re-arms it with resetLoading after
     * a full page, and disables it when a short page signals the end.
     */
    private PagingScrollListener scrollListener;
    private GameLiveRoomListAdapter liveRoomAdapter;
    /**
     * Backing list handed to liveRoomAdapter; the adapter and the item click handler index into
     * this same instance, so it is changed in place and never reassigned.
     */
    private List<RoomListInfo> roomList = new ArrayList<>();

    /**
     * Replaced as a whole by loadHotRooms; onPageSelected indexes into it by page position and
     * marks entries as reported.
     */
    private List<BannerInfo.BannerData> bannerDataList = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter = null;

    private int pageSize = 20;
    /**
     * Holds the last page requested; it starts at 0 so that the pre-increment in loadRoomList
     * makes the first request ask for page 1.
     */
    private int pageIndex = 0;
    /**
     * Category ids passed to the API; pcLiveType and mobileLiveType also decide which section
     * loadLiveRoomsByType fills.
     */
    private final int legendType = 35;
    private final int pcLiveType = 250;
    private final int mobileLiveType = 251;

    private void initListeners() {
        bannerViewPager.setOnPageChangeListener(this);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Banner height scales with screen width: a 1080-pixel-wide screen gives ceil(1080 *
        // 0.3888...) = 420 pixels.
        params.height = (int) Math.ceil(ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 0.3888888888888889);
        bannerView.setLayoutParams(params);

        hotLiveList.setOnItemClickListener(this);
        pcLiveList.setOnItemClickListener(this);
        mobileLiveList.setOnItemClickListener(this);

        // The factory supplies the TextViews the switcher alternates between when setText animates
        // to a new title.
        tsNotice.setFactory(() -> createNoticeTextView());
        tsNotice.setInAnimation(getActivity(), R.anim.legend_notify_in);
        tsNotice.setOutAnimation(getActivity(), R.anim.legend_notify_out);
        tsNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsList.size() <= 0) {
                    return;
                }
                // The handler has already advanced newsIndex past the title on screen, so the
                // visible item is newsIndex - 1; with a single item no loop runs and index 0 is
                // used. Before the first tick newsIndex is 0, giving -1, which the range check
                // below rejects.
                int index = newsList.size() == 1 ? 0 : (newsIndex - 1);
                if (index >= 0 && index < newsList.size()) {
                    final String url = ApiUrls.legendNewsPageUrl(newsList.get(index).getId());
                    final String title = newsList.get(index).getTitle();
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", "传奇新闻");
                    intent.putExtra("url", url);
                    startActivity(intent);
                    // Reports the click as an analytics event carrying the opened title and url.
                    ZhanqiApplication.getCountData("legend-recommendation-news-click", new HashMap<String, String>(2) {{
                                put("title", title);
                                put("url", url);
                            }});

                }
            }
        });
    }

    private void initViews() {
        refreshLayout.setRefreshView(new ADRefreshView(getContext()));
        loadingView.setOnReloadingListener(this::onLoadingReload);
        // Pull-to-refresh reloads every section, not just the room list.
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAllData();
            }
        });
        // Load-more is driven by the outer NestedScrollView's scroll position rather than by the
        // RecyclerView itself.
        scrollView.setOnScrollChangeListener(scrollListener = new PagingScrollListener() {
            @Override
            public void onLoadMore() {
                loadRoomList(false);
            }
        });
        scrollListener.setThreshold(50);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        rcvLegendLiveList.setLayoutManager(gridLayoutManager);
        rcvLegendLiveList.setItemAnimator(new DefaultItemAnimator());
        // Runs after ButterKnife.bind in onCreateView, because every listener here is attached to
        // a bound view.
        initListeners();

        liveRoomAdapter = new GameLiveRoomListAdapter(getActivity());
        liveRoomAdapter.setDataSource(roomList);
        liveRoomAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // position indexes roomList directly, which matches the adapter because both share
                // the same list instance.
                RoomListInfo info = roomList.get(position);
                LiveRoomOpenHelper.operatorForRoom(getContext(), info).setFrom("传奇首页").open();

            }
        });
        rcvLegendLiveList.setAdapter(liveRoomAdapter);
    }

    /**
     * Each TextView fills the switcher, stays on one line and is vertically centred; the size is
     * read as pixels from a dimension resource and set with the pixel unit so it is not scaled a
     * second time.
     */
    private View createNoticeTextView() {
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.base_font_size_m));
        textView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * Retry from the error state reloads every section and puts the loading view back into its
     * loading state; loadRoomList's success or error later hides or replaces it.
     */
    private void onLoadingReload(LoadingView v) {
        loadAllData();
        v.showLoading();
    }

    /**
     * Called after each successful hot-room load, with bannerDataList already replaced.
     */
    private void showBanner() { //轮播图
        //刷新banner
        if (bannerAdapter == null){
            bannerAdapter = new BannerPagerAdapter(getActivity(), "legend-homepage-recommendation-click", 1);
        }
        //有轮播图则取消背景
        if (bannerDataList != null && !bannerDataList.isEmpty()) {
            bannerViewPager.setBackground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            bannerViewPager.setBackgroundResource(R.drawable.ic_legend_banner);
        }
        bannerAdapter.setData(bannerDataList);
        bannerViewPager.setAdapter(bannerAdapter);
        // The limit equals the page count, so no banner page is destroyed while swiping.
        bannerViewPager.setOffscreenPageLimit(bannerAdapter.getCount());
        // The dots are rebuilt with the first one selected because the adapter has just been
        // reset.
        updateIndicator(bannerIndicator,bannerAdapter.getCount(),0);
    }

    /**
     * Shows only the first ad of the returned array; an empty array hides the ad image.
     */
    private void loadAdBanner(){
        EsportApiProvider.getApi().getLegendaryAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray dataArray) {
                        if (dataArray.length() == 0) {
                            fiLegendAd.setVisibility(View.GONE);
                        } else {
                            fiLegendAd.setVisibility(View.VISIBLE);
                            JSONObject adObject = dataArray.optJSONObject(0);
                            fiLegendAd.setImageURI(adObject.optString("pic"));
                            // The listener captures this load's adObject, so each successful load
                            // replaces what a click opens.
                            fiLegendAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("title", adObject.optString("title"));
                                    intent.putExtra("url", adObject.optString("url"));
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in this section only toast; the loading view and the other
                        // sections are unaffected.
                        e.printStackTrace();
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * A refresh restarts from page 1 and re-enables paging; otherwise the next page is requested.
     */
    private void loadRoomList(boolean refresh) {     //加载传奇直播间
        if (refresh) {
            pageIndex = 0;
            scrollListener.enable();
        }
        pageIndex++;
        EsportApiProvider.getApi().getGameLive(legendType, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // Old rooms are cleared only once a refresh succeeds, so a failed refresh
                        // leaves the previous list on screen.
                        if (refresh){
                            roomList.clear();
                        }
                        JSONArray rooms = data.optJSONArray("rooms");
                        // A full page means more may follow: with pageSize 20, a reply of 20 rooms
                        // re-arms load-more, while 13 rooms disables it until the next refresh.
                        boolean hasMore = rooms.length() >= pageSize;
                        if (hasMore) {
                            scrollListener.resetLoading();
                        } else {
                            scrollListener.disable();
                        }
                        List<RoomListInfo> liveRoomList = new LiveRoomList().getLiveRoomList(rooms, roomList, 1);
                        roomList.addAll(liveRoomList);
                        liveRoomAdapter.notifyDataSetChanged();
                        // The only success path that hides the first-load indicator and ends the
                        // pull-to-refresh spinner.
                        loadingView.hide();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more rolls pageIndex back, e.g. from 3 to 2, so the next
                        // scroll asks for page 3 again, and re-arms the scroll listener without
                        // touching the loading view.
                        if (!refresh) {
                            pageIndex--;
                            scrollListener.resetLoading();
                            showToast(getErrorMessage(e));
                            return;
                        }
                        // Only refresh failures reach the full-screen error states, split into
                        // network and data errors.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                            showToast(getErrorMessage(e));
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Splits the response: the 'top' items plus the first 'hot' item feed the banner, and the hot
     * items from index 1 on fill the hot grid; e.g. 3 top and 5 hot give 4 banners and 4 grid
     * rooms.
     */
    private void loadHotRooms() {       //加载热门推荐
        EsportApiProvider.getApi().getTopHotLegends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        JSONArray hotArray = data.optJSONArray("hot");
                        JSONArray topArray = data.optJSONArray("top");
                        // Appending changes the parsed top array itself, which is built fresh from
                        // each response.
                        topArray.put(hotArray.optJSONObject(0));
                        JSONArray restArray = new JSONArray();
                        for (int i = 1; i < hotArray.length(); i++) {
                            restArray.put(hotArray.optJSONObject(i));
                        }
                        bannerDataList = new BannerInfo().getBannerInfos(topArray);
                        showBanner();
                        hotLiveList.setRoomDataWithLegend(restArray, true, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Shared by both categories; the captured type decides which section receives the rooms.
     */
    private void loadLiveRoomsByType(int type) {   //加载直播游戏分类的直播间
        EsportApiProvider.getApi().getLegendRoomList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray data) {
                        if (type == pcLiveType) {       //pc直播
                            // A section needs at least two rooms: a reply of 0 or 1 hides it.
                            if (data.length() < 2) {
                                llPcLive.setVisibility(View.GONE);
                            } else {
                                llPcLive.setVisibility(View.VISIBLE);
                                pcLiveList.setRoomData(data, false);
                            }
                        } else if (type == mobileLiveType) {  //手机直播
                            if (data.length() < 2) {
                                llMobileLive.setVisibility(View.GONE);
                            } else {
                                llMobileLive.setVisibility(View.VISIBLE);
                                mobileLiveList.setRoomData(data, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Ticker state shared by loadNotices, the handler loop, the notice click listener and
     * onResume.
     */
    private List<LegendNews> newsList = new ArrayList<>();
    /**
     * Index of the next title the handler will show.
     */
    private int newsIndex = 0;
    @SuppressLint("HandlerLeak")
    private Handler newsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty list ends the loop because no further message is posted.
            if (newsList.size() <= 0) {
                return;
            }
            if (newsIndex >= newsList.size()) {
                newsIndex = 0;
            }
            tsNotice.setText(newsList.get(newsIndex).getTitle());
            newsIndex++;

            Message newMessage = newsHandler.obtainMessage(1);
            newMessage.what = newsIndex;
            newsHandler.sendMessageDelayed(newMessage, 3000);
        }
    };

    private void loadNotices() {       //加载滚动通知
        EsportApiProvider.getApi().getLegendActiveRookie()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // Cancels any running tick loop before replacing the list, so two loops
                        // never run at once and the old index cannot point past the new list.
                        newsHandler.removeCallbacksAndMessages(null);
                        newsIndex = 0;
                        newsList.clear();
                        newsList.addAll(GsonHelper.parseList(data.optJSONArray("lists"), LegendNews.class));
                        if (newsList.size() <= 0) {
                            flNoticeView.setVisibility(View.GONE);
                        } else if (newsList.size() == 1) {    //一条新闻不滚动
                            flNoticeView.setVisibility(View.VISIBLE);
                            tsNotice.setText(newsList.get(0).getTitle());
                        } else {
                            flNoticeView.setVisibility(View.VISIBLE);
                            // Starts the loop immediately at index 0.
                            Message message = newsHandler.obtainMessage(1);
                            message.what = 0;
                            newsHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Recreates the dots on every call: count images 7dp square with 2dp side margins, the one at
     * selectedIndex using the selected drawable. The loop stops early if the fragment is detached,
     * since the ImageViews are created from the activity.
     */
    private void updateIndicator(LinearLayout parentLayout, int count, int selectedIndex) {
        if (parentLayout == null) return;

        parentLayout.removeAllViews();

        for (int i = 0; i < count; i++) {
            if (!isAdded() || getActivity() == null) {
                break;
            }
            ImageView indicatorView = new ImageView(getActivity());
            if (i == selectedIndex) {
                indicatorView.setImageResource(R.drawable.banner_indicator_selected_icon);
            } else {
                indicatorView.setImageResource(R.drawable.banner_indicator_normal_icon);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(7),
                    ZhanqiApplication.dip2px(7));
            params.setMargins(ZhanqiApplication.dip2px(2), 0, ZhanqiApplication.dip2px(2), 0);
            indicatorView.setLayoutParams(params);
            parentLayout.addView(indicatorView);
        }
    }

    /**
     * The six requests run independently with no order between them; only loadRoomList touches the
     * loading view and the refresh spinner.
     */
    private void loadAllData() {
        loadHotRooms();
        loadNotices();
        loadAdBanner();
        loadLiveRoomsByType(pcLiveType);
        loadLiveRoomsByType(mobileLiveType);
        loadRoomList(true);
    }

    @Override
    public void onItemClick(View view, RoomListInfo roomListInfo) {
        if (roomListInfo == null) {
            return;
        }
        LiveRoomOpenHelper.operatorForRoom(getContext(), roomListInfo).setFrom("传奇首页-热门推荐").open();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are inflated and bound only the first time; later calls reuse rootView but still
        // show the loading state and reload all data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_legend, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        loadingView.showLoading();
        loadAllData();
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (bannerAdapter != null) {
            updateIndicator(bannerIndicator,bannerAdapter.getCount(), position);
        }
        // position is used directly as the index into bannerDataList.
        if (!TextUtils.isEmpty(bannerDataList.get(position).adJsonArray) && !bannerDataList.get(position).isReport) {
            try {
                ZhanqiApplication.reportShowAD(new JSONArray(bannerDataList.get(position).adJsonArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The flag is set even when the JSON fails to parse, so a bad entry is not retried on
            // every swipe.
            bannerDataList.get(position).isReport = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerViewPager != null) {
            bannerViewPager.setAutoScroll(false);
        }
        newsHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is restarted only when it is off, e.g. after onPause turned it off.
        if (bannerViewPager != null && !bannerViewPager.getAutoScroll()) {
            bannerViewPager.setAutoScroll(true);
            bannerViewPager.restartAutoScroll();
        }
        // Resumes the ticker at the current newsIndex for lists of two or more; onPause removed
        // any pending tick, so this does not start a second loop.
        if (newsList.size() > 1) {
            Message message = newsHandler.obtainMessage(1);
            message.what = newsIndex;
            newsHandler.sendMessage(message);
        }
    }
}
