/*
 * Builds the home recommend page: a pull-to-refresh list whose header holds a looping banner with
 * a dot indicator, a notice bar and up to two match cards, followed by a mixed feed. onCreateView
 * wires the views once and caches the root view. onViewCreated, pull-to-refresh and the loading
 * view's reload each call loadHomeData. That method fetches one JSON object and passes its parts
 * to refreshBanner, to updateMatches and to recommendItems, a list the adapter shares. Clicks on
 * feed items and match cards open live rooms, video playback, scheme URLs or detail screens, and
 * banner auto-scroll is stopped in onPause and restarted in onResume.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.zhanqiAndroid.Activty.ESportScheduleDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.HomeRecommendListAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.Bean.HomeMatchData;
import com.teltaria.zhanqiAndroid.Bean.HomeRecommendData;
import com.teltaria.zhanqiAndroid.Bean.TopicData;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.esport.api.EsportApiProvider;
import app.linemenu.LinearSpacingItemDecoration;
import app.live.model.PairHolder;
import app.core.AppLogReporter;
import g.i.a.navigation.SchemeRouter;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.base.fragment.BaseFragment;
import app.core.system.AppContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页->推荐
 */
public class HomeRecommendFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, ScrollObservable,
        PullToRefreshBase.OnRefreshListener<RecyclerView>, LoadingView.OnReloadListener {
    /**
     * Filled in by HomeRecommendFragment_ViewBinding when ButterKnife.bind runs in onCreateView;
     * the inner RecyclerView is reached through getRefreshableView().
     */
    @BindView(R.id.rcv_home_information) public PullToRefreshRecyclerView homeRecommendInfoRecyclerView;
    @BindView(R.id.home_fragment_loading_view) public LoadingView loadingView;//加载loading

    /**
     * Set through setOnScrollChangedListener; while it is null the scroll callback in
     * initRecyclerView reports nothing.
     */
    public OnScrollChangedListener scrollListener;//列表滚动监听
    private View rootView;//Fragment 根视图
    /**
     * Captured in onAttach and used as the context for the video playback intent.
     */
    private Context hostContext;
    /**
     * Replaced with a new list on every successful load; onPageSelected indexes it by the selected
     * banner page position.
     */
    private List<BannerInfo.BannerData> banners = new ArrayList<BannerInfo.BannerData>();
    private LoopViewPager bannerViewPager;
    /**
     * Created on the first refreshBanner call and reused after that; onPageSelected skips the
     * indicator update while it is still null.
     */
    private BannerPagerAdapter bannerAdapter = null;
    private LinearLayout bannerIndicator;

    //赛事
    private RelativeLayout noticeLayout;//公告layout
    private TextView noticeText;//公告内容
    private ImageView noticeMoreIcon;//更多
    private View matchLayout;//赛事layout
    private View matchView1;//第一个赛事
    private View matchView2;//第二个赛事
    /**
     * Parsed from the "match" object; only the first two entries are drawn, into matchView1 and
     * matchView2.
     */
    private List<HomeMatchData> matches = new ArrayList<>();

    private View headerView;//列表头部视图
    /**
     * The same list instance is handed to the adapter in initRecyclerView, so loads clear and
     * refill it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<HomeRecommendData> recommendItems = new ArrayList<>();//推荐数据列表
    private HomeRecommendListAdapter recommendAdapter;//主页列表Adapter

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so binding, list setup, header inflation
        // and the initial loading state happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_recommend, container, false);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
            loadingView.showLoading();
        }
        return rootView;
    }

    /**
     * Needs headerView to be inflated already; initRecyclerView inflates it just before calling
     * this method.
     */
    private void initHeaderViews() {
        View bannerLayout = headerView.findViewById(R.id.home_banner_view);//banner
        bannerViewPager = (LoopViewPager) bannerLayout.findViewById(R.id.banner_viewpager);
        bannerViewPager.setOnPageChangeListener(this);
        //指示器
        bannerIndicator = (LinearLayout) bannerLayout.findViewById(R.id.banner_indicator);
        int screenWidth = ZhanqiApplication.getScreenDen(getActivity()).widthPixels;
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        // Banner height follows screen width, rounded up; for example, a width of 1000 px gives
        // ceil(388.88…) = 389 px.
        params.height = (int) Math.ceil(screenWidth * 0.3888888888888889);
        bannerLayout.setLayoutParams(params);

        //赛事
        noticeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_notice);
        noticeText = (TextView) headerView.findViewById(R.id.tv_home_notice);
        noticeMoreIcon = (ImageView) headerView.findViewById(R.id.iv_home_notice_more);
        //点击查看更多按钮
        noticeMoreIcon.setOnClickListener(v -> {
            PairHolder holder = new PairHolder();
            holder.first = 3;
            holder.second = 2;
            EventBus.getDefault().post(holder);
            ZhanqiApplication.getCountData("home_match_notice", null);
        });
        matchLayout = headerView.findViewById(R.id.ll_home_match);//赛程布局
        matchView1 = headerView.findViewById(R.id.home_match_1);//赛程布局1
        matchView2 = headerView.findViewById(R.id.home_match_2);//赛程布局2
    }

    /**
     * Order matters: the loading view's reload listener, layout manager, animator, spacing and
     * refresh listener are set first, then the header is inflated so initHeaderViews can find its
     * views, and the adapter gets its data source before it is attached.
     */
    private void initRecyclerView() {
        loadingView.setOnReloadingListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        homeRecommendInfoRecyclerView.getRefreshableView().setLayoutManager(mLayoutManager);
        homeRecommendInfoRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        homeRecommendInfoRecyclerView.getRefreshableView().addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));
        homeRecommendInfoRecyclerView.setOnRefreshListener(this);
        //recyclerView滑动时回调滚动偏移
        homeRecommendInfoRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    // Passes the absolute offset from getScrollOffset together with this step's
                    // delta dy.
                    scrollListener.onScrollChanged(HomeRecommendFragment.this, getScrollOffset(), dy);
                }
            }
        });
        //头部视图
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_recommend_header, null, false);
        initHeaderViews();//首页头部视图(banner、赛程)
        //绑定数据到adapter
        recommendAdapter = new HomeRecommendListAdapter(getContext());
        recommendAdapter.setDataSource(recommendItems);
        homeRecommendInfoRecyclerView.getRefreshableView().setAdapter(recommendAdapter);
        // The header is added after the adapter is set, and it sits above the feed rows.
        recommendAdapter.addHeaderView(headerView);
        //item 点击
        recommendAdapter.setOnItemClickListener((adapter, view, i) -> onRecommendItemClick(adapter, view, i));
    }

    /**
     * Only type 0 rows (information items) react here; the live, topic and video blocks (types 1
     * to 3) do nothing on this click. The branches are checked in order: a room item opens the
     * live room, subType 1 opens video playback, and anything else is treated as an article.
     */
    private void onRecommendItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        if (recommendItems.get(position).getType() == 0) {
            // The row is marked read before it opens, whichever branch is taken.
            recommendAdapter.markItemRead(position);//标记item为已读
            Information info = (Information) recommendItems.get(position).getData();
            if (info.isRoom()) {//跳转直播间
                LiveRoomOpenHelper.operatorForRoomId(getContext(), info.getRoomId())
                        .setFrom("")
                        .open();
                ZhanqiApplication.getCountData("home_informationflow_live",
                        new HashMap<String, String>() {{
                            put("roomId", String.valueOf(info.getRoomId()));
                        }});
            } else if (info.getSubType() == 1) {//视频
                Intent intent = new Intent(hostContext, VideoPlayActivity.class);
                intent.putExtra("videoId", info.getId());
                startActivity(intent);
                ZhanqiApplication.getCountData("home_informationflow_video",
                        new HashMap<String, String>() {{
                            put("videoId", String.valueOf(info.getId()));
                        }});
            } else {
                ZhanqiApplication.getCountData("home_informationflow_infor", null);
                // A non-empty redirect URL goes to SchemeRouter and returns early, so the host's
                // result is not set and the detail screen does not open.
                if (!TextUtils.isEmpty(info.getRedirectUrl())) {
                    SchemeRouter.handleUrlSchemeFrom(getContext(), info.getRedirectUrl(), "");
                    return;
                }
                // Marks the host activity's result as OK before opening the article detail screen
                // with the item id.
                getActivity().setResult(Activity.RESULT_OK);
                Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
                intent.putExtra("informationId", info.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 when the inner RecyclerView is not available; otherwise gives the total
        // vertical distance scrolled in pixels.
        if (homeRecommendInfoRecyclerView.getRefreshableView() == null) return 0;
        return homeRecommendInfoRecyclerView.getRefreshableView().computeVerticalScrollOffset();
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A pull-to-refresh reloads everything; onNext ends the refresh spinner.
        loadHomeData();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }


    @Override
    public void onReload(LoadingView loadingView) {
        // Puts the loading view back into its loading state before refetching after an error.
        loadingView.showLoading();
        loadHomeData();
    }

    /**
     * 主页列表
     */
    private void loadHomeData() {
        // The request runs on the IO scheduler and results come back on the main thread, where
        // views are touched; bindToLifecycle ties the subscription to the fragment's lifecycle.
        EsportApiProvider.getApi().getMainAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        loadingView.hide();
                        // The spinner is only stopped when a pull-to-refresh started this load,
                        // not when the first load or a reload did.
                        if (homeRecommendInfoRecyclerView.isRefreshing()) {
                            homeRecommendInfoRecyclerView.onRefreshComplete();
                        }
                        //banner
                        banners = new BannerInfo().getBannerInfos(jsonObject.optJSONArray("banner"));
                        refreshBanner();
                        //比赛
                        updateMatches(jsonObject.optJSONObject("match"));
                        //推荐列表
                        recommendItems.clear();
                        JSONArray recommendDataArray = jsonObject.optJSONArray("recommend");
                        // Each "recommend" entry becomes a type 0 row in server order, before any
                        // block rows are inserted.
                        for (int i = 0; i < recommendDataArray.length(); i++) {
                            Information info = Information.parseInformation(recommendDataArray.optJSONObject(i));
                            HomeRecommendData data = new HomeRecommendData();
                            data.setType(0);
                            data.setData(info);
                            recommendItems.add(data);
                        }
                        //直播
                        JSONArray liveRoomArray = jsonObject.optJSONArray("live");
                        // Block rows are placed at fixed indexes, capped by the current size. Each
                        // index counts rows added before it, so the topic index of 5 includes the
                        // live block. With 10 recommend items, live goes to index 2 (size 11),
                        // topics to 5 (size 12) and videos to 8. With 1 item, the blocks end up
                        // appended in order at 1, 2 and 3.
                        if (liveRoomArray.length() > 0) {
                            HomeRecommendData data = new HomeRecommendData();
                            data.setType(1);
                            // The raw live JSONArray is stored as the row data; the other blocks
                            // store parsed lists.
                            data.setData(liveRoomArray);
                            recommendItems.add(Math.min(recommendItems.size(), 2), data);
                        }
                        //话题
                        List<TopicData> topics = GsonHelper.parseList(jsonObject.optJSONArray("topic"), TopicData.class);
                        if (topics.size() > 0) {
                            HomeRecommendData data = new HomeRecommendData();
                            data.setType(2);
                            data.setData(topics);
                            // Inserted only if at least one topic parsed.
                            recommendItems.add(Math.min(recommendItems.size(), 5), data);
                        }
                        //视频
                        JSONObject videoObj = jsonObject.optJSONObject("video");
                        // Videos come from the "recommends" array inside the "video" object.
                        List<Album> videos = Album.parseAlbum(videoObj.optJSONArray("recommends"));
                        if (videos.size() > 0) {
                            HomeRecommendData data = new HomeRecommendData();
                            data.setType(3);
                            data.setData(videos);
                            recommendItems.add(Math.min(recommendItems.size(), 8), data);
                        }
                        // The whole list is redrawn because rows were cleared and inserted at
                        // several positions.
                        recommendAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network failures and data failures show different error states; both let
                        // the user reload through onReload.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    /**
     * Rotation changes the screen width, so the banner height is recomputed the same way as in
     * initHeaderViews, and the list is redrawn for the new width.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View bannerLayout = headerView.findViewById(R.id.home_banner_view);//banner
        int screenWidth = ZhanqiApplication.getScreenDen(getActivity()).widthPixels;
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        params.height = (int) Math.ceil(screenWidth * 0.3888888888888889);
        bannerLayout.setLayoutParams(params);
        if (recommendAdapter != null)
            recommendAdapter.notifyDataSetChanged();
    }

    //bannerPage改变的时候调用
    @Override
    public void onPageSelected(int position) {
        // Redraws the dots so the one at the selected position is highlighted.
        if (bannerAdapter != null) {
            updateBannerIndicator(bannerIndicator, bannerAdapter.getCount(), position);
        }
        // An ad impression is reported at most once per banner entry: isReport is set after the
        // first attempt, even when parsing the ad JSON fails.
        if (!TextUtils.isEmpty(banners.get(position).adJsonArray) && !banners.get(position).isReport) {
            try {
                ZhanqiApplication.reportShowAD(new JSONArray(banners.get(position).adJsonArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            banners.get(position).isReport = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the page is not visible.
        if (bannerViewPager != null) {
            bannerViewPager.setAutoScroll(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when auto-scroll is off, so a resume without a prior pause does not
        // restart the timer a second time.
        if (bannerViewPager != null && !bannerViewPager.getAutoScroll()) {
            bannerViewPager.setAutoScroll(true);
            bannerViewPager.restartAutoScroll();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadHomeData();//加载接口数据
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called after each load: the adapter is reused, a placeholder background is shown when there
     * are no banners and cleared when there are, and the indicator is reset to page 0. A page-view
     * log entry is sent on every call.
     */
    private void refreshBanner() {
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(getActivity(), "home_banner");
        }
        if (banners == null || banners.isEmpty()) {
            bannerViewPager.setBackgroundResource(R.drawable.ic_default_banner);
        } else {
            bannerViewPager.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        bannerAdapter.setData(banners);
        bannerViewPager.setAdapter(bannerAdapter);
        // Setting the limit to the page count keeps every banner page alive instead of recreating
        // pages while scrolling.
        bannerViewPager.setOffscreenPageLimit(bannerAdapter.getCount());
        updateBannerIndicator(bannerIndicator, bannerAdapter.getCount(), 0);
        AppLogReporter.reportAppLog("index_banner_android_pv", 0, 0, 0, 0);
    }

    /**
     * Rebuilds all dots from scratch; for count 3 and position 1 the result is normal, selected,
     * normal. The loop stops early if the fragment is detached, because it needs the activity to
     * create views.
     */
    private void updateBannerIndicator(LinearLayout indicator, int count, int position) {
        if (indicator == null) return;
        indicator.removeAllViews();
        for (int i = 0; i < count && isAdded() && getActivity() != null; i++) {
            ImageView imageView = new ImageView(getActivity());
            if (i == position) {
                imageView.setImageResource(R.drawable.banner_indicator_selected_icon);
            } else {
                imageView.setImageResource(R.drawable.banner_indicator_normal_icon);
            }
            // Each dot is 7 dp square with 2 dp margins on each side, so every dot takes 11 dp of
            // width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(7), ZhanqiApplication.dip2px(7));
            params.setMargins(ZhanqiApplication.dip2px(2), 0, ZhanqiApplication.dip2px(2), 0);
            imageView.setLayoutParams(params);
            indicator.addView(imageView);
        }
    }

    /**
     * The notice text is set first. With no matches the whole section is hidden; with one match
     * the second card is INVISIBLE, keeping its space in the layout; with two or more both cards
     * show.
     */
    private void updateMatches(JSONObject jsonObject) {
        noticeText.setText(jsonObject.optString("notice"));
        matches = GsonHelper.parseList(jsonObject.optJSONArray("list"), HomeMatchData.class);
        if (matches.size() <= 0) {
            matchLayout.setVisibility(View.GONE);
        } else {
            matchLayout.setVisibility(View.VISIBLE);
            if (matches.size() > 1) {
                matchView2.setVisibility(View.VISIBLE);
            } else {
                matchView2.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < Math.min(matches.size(), 2); i++) {
            View matchView = i == 0 ? matchView1 : matchView2;
            // Card i shows match i; the loop bound keeps this within the first two entries.
            HomeMatchData match = i == 0 ? matches.get(0) : matches.get(1);
            TextView matchTitleTV = (TextView) matchView.findViewById(R.id.tv_match_title);//标题
            SimpleDraweeView playerIconIV1 = (FrescoImage) matchView.findViewById(R.id.fi_icon_team_1);//玩家IconIV1
            SimpleDraweeView playerIconIV2 = (FrescoImage) matchView.findViewById(R.id.fi_icon_team_2);//玩家IconIV2
            TextView playerNameTV1 = (TextView) matchView.findViewById(R.id.tv_name_team_1);//玩家名称TV1
            TextView playerNameTV2 = (TextView) matchView.findViewById(R.id.tv_name_team_2);//玩家名称TV2
            TextView matchScoreTV = (TextView) matchView.findViewById(R.id.tv_match_score);//比分TV
            TextView matchTimeTV = (TextView) matchView.findViewById(R.id.tv_match_time);//开始时间
            TextView matchLiveTV = (TextView) matchView.findViewById(R.id.tv_live);//直播
            TextView matchTeamNumberTV = (TextView) matchView.findViewById(R.id.tv_team_number);//参赛队数
            LinearLayout scoreLayout1 = (LinearLayout) matchView.findViewById(R.id.ll_team1);//比分布局
            LinearLayout scoreLayout2 = (LinearLayout) matchView.findViewById(R.id.ll_team2);//比分布局

            matchTitleTV.setText(match.getName());
            matchTimeTV.setText(match.getStartTime());
            // Mode 1 is drawn as a two-sided card with logos, names and a "score1-score2" string,
            // which is blanked when status is 0. Mode 2 hides the score views and shows
            // getNumber() instead. Any other mode hides the card itself.
            if (match.getMode() == 1) {
                scoreLayout1.setVisibility(View.VISIBLE);
                scoreLayout2.setVisibility(View.VISIBLE);
                matchScoreTV.setVisibility(View.VISIBLE);
                matchTeamNumberTV.setVisibility(View.GONE);
                playerIconIV1.setImageURI(match.getPlayer1Logo());
                playerIconIV2.setImageURI(match.getPlayer2Logo());
                playerNameTV1.setText(match.getPlayer1Name());
                playerNameTV2.setText(match.getPlayer2Name());
                matchScoreTV.setText(match.getPlayer1Score() + "-" + match.getPlayer2Score());
                if (match.getStatus() == 0) {
                    matchScoreTV.setText("");
                }
            } else if (match.getMode() == 2) {
                scoreLayout1.setVisibility(View.GONE);
                scoreLayout2.setVisibility(View.GONE);
                matchScoreTV.setVisibility(View.GONE);
                matchTeamNumberTV.setVisibility(View.VISIBLE);
                matchTeamNumberTV.setText("" + match.getNumber() + "");
            } else {
                matchView.setVisibility(View.GONE);
            }

            // When status is 1 the live tag is shown, styled white on the selected-tab background
            // if the match has a room, or in the main color with no background if it does not.
            if (match.getStatus() == 1) {
                matchLiveTV.setVisibility(View.VISIBLE);
                if(match.getRoomId()!=0){
                    matchLiveTV.setText("");
                    matchLiveTV.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.lv_G_pure_white));
                    matchLiveTV.setBackgroundResource(R.drawable.search_tab_selected_bg);
                }else {
                    matchLiveTV.setText("");
                    matchLiveTV.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.lv_A_main_color));
                    matchLiveTV.setBackgroundResource(0);
                }
            } else {
                matchLiveTV.setVisibility(View.GONE);
            }
            // Each card's listener captures the match drawn into it on this load.
            matchView.setOnClickListener(view -> onMatchClick(match, view));
        }

    }

    /**
     * Opens the live room only when the match has a room id and status 1; otherwise it opens the
     * schedule detail screen with the match id, name and schedule id. The "home_match_term" count
     * event is sent in both cases.
     */
    private void onMatchClick(HomeMatchData match, View view) {
        HomeMatchData finalItem = match;
        if (match.getRoomId() != 0 && match.getStatus() == 1) {
            LiveRoomOpenHelper.operatorForRoomId(getContext(), match.getRoomId())
                    .setFrom("")
                    .open();
        } else {
            Intent intent = new Intent(getContext(), ESportScheduleDetailActivity.class);
            intent.putExtra("MATCH_ID", match.getId());
            intent.putExtra("MATCH_NAME", match.getName());
            intent.putExtra("SCHEDULE_ID", match.getScheduleId());
            startActivity(intent);
        }
        ZhanqiApplication.getCountData("home_match_term", new HashMap<String, String>() {{
            put("name", finalItem.getName());
        }});
    }

}
