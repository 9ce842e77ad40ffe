/*
 * Builds the home feed screen: a pull-to-refresh vertical list of sections whose header holds a
 * paged top-player carousel, a hot-live grid and an ad image. onCreateView inflates and binds
 * once, creates the HomeFeed model and calls initViews, which wires the list, builds the header
 * and adds it to the section adapter; every onCreateView then calls loadData. loadData starts two
 * independent requests, both delivered on the main thread. The home feed request refreshes the
 * header and the sections. The ad request fills the ad image and the section adapter's head ad.
 * getScrolledY estimates the list's offset for the registered scroll listener.
 */
package com.teltaria.xplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.MaxViewPager;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.HotLiveListActivity;
import com.teltaria.xplay.activity.PlayerOneListActivity;
import com.teltaria.xplay.adapter.HomePageSectionAdapter;
import com.teltaria.xplay.adapter.PlayerOnePagerAdapter;
import com.teltaria.xplay.bean.GameItem;
import com.teltaria.xplay.widget.HomeGameGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.common.VerticalScrollChangedListener;
import com.teltaria.zhanqiAndroid.common.VerticalScrollObservable;
import shared.lib.common.scroll.transformer.ScalePageTransformer;
import app.util.DisplayUtil;
import app.viewmodel.HomeFeed;

/**
 * 首页
 */
public class XPlayHomeFragment extends XPlayBaseFragment implements VerticalScrollObservable {

    @BindView(R.id.rcv_home_recommend)
    public RecyclerView rcvHomeSection;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private View rootView;
    private HomeFeed model;

    private HomePageSectionAdapter sectionAdapter;
    private LinearLayoutManager layoutManager;

    private View headerView;
    private CustomDrawableTextView playerOneTitle;
    private FrescoImage playerOneIcon;
    private MaxViewPager playerOnePager;
    private PlayerOnePagerAdapter playerOneAdapter;

    private View liveSection;
    private CustomDrawableTextView onLiveTitle;
    private FrescoImage onLiveIcon;
    private HomeGameGridView liveGridView;

    private FrescoImage adIcon;

    private VerticalScrollChangedListener listener;

    private void initViews() {
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        // Sets how many items are prefetched when this list is nested inside another scrolling
        // list.
        layoutManager.setInitialPrefetchItemCount(4);
        rcvHomeSection.setLayoutManager(layoutManager);
        rcvHomeSection.setItemAnimator(new DefaultItemAnimator());

        rcvHomeSection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener != null) {
                    listener.onScrollChanged(XPlayHomeFragment.this, getScrolledY(), dy);
                }
            }
        });

        // section
        sectionAdapter = new HomePageSectionAdapter(getActivity());
        // The adapter keeps the collection from model.getSections(), so initViews needs the model
        // to exist first, as onCreateView ensures; loads only call notifyDataSetChanged.
        sectionAdapter.setDataSource(model.getSections());
        // header
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_xplay_home_header, rcvHomeSection, false);
        playerOneTitle = (CustomDrawableTextView) findView(headerView, R.id.ctv_title_player_one);
        playerOneIcon = (FrescoImage) findView(headerView, R.id.fi_player_one_icon);
        findView(headerView, R.id.ctv_more_player_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PlayerOneListActivity.class));
            }
        });
        playerOnePager = (MaxViewPager) findView(headerView, R.id.pager_player_one);
        // A negative page margin pulls neighbouring pages toward the current one by the screen
        // width minus 160dp. On a 1080px screen where 160dp is 480px, the margin is -600px. The
        // true argument asks for reverse drawing order.
        int pageMargin = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(160f);
        playerOnePager.setPageMargin(-pageMargin);
        playerOnePager.setPageTransformer(true, new ScalePageTransformer(1.0f, 0.9f));

        onLiveTitle = (CustomDrawableTextView) findView(headerView, R.id.ctv_title_on_live);
        onLiveIcon = (FrescoImage) findView(headerView, R.id.fi_on_live_icon);
        findView(headerView, R.id.ctv_more_on_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HotLiveListActivity.class));
            }
        });
        liveSection = findView(headerView, R.id.live_section);
        liveGridView = (HomeGameGridView) findView(headerView, R.id.live_grid_view);
        liveGridView.setOnItemClickListener(new HomeGameGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, GameItem gameItem) {
                // Opens the tapped item's live room through the component from ComponentManager;
                // the trailing 1 is passed as is.
                ComponentManager.getComponent(IZhanqiComponent.class)
                        .openLiveRoom(getActivity(), gameItem.getRoomId(), 1);
            }
        });

        adIcon = (FrescoImage) findView(headerView, R.id.fi_ad_view);
        sectionAdapter.addHeaderView(headerView);
        rcvHomeSection.setAdapter(sectionAdapter);

        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadData();
            }
        });
    }

    private void loadData() {
        model.loadHome()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        refreshLayout.setRefreshing(false);
                        loadingView.hide();

                        // A new pager adapter is built on each successful load and replaces the
                        // previous one.
                        playerOneAdapter = new PlayerOnePagerAdapter(getActivity());
                        playerOneAdapter.setData(model.getTopPlayer().getList());
                        playerOnePager.setAdapter(playerOneAdapter);
                        playerOnePager.notifyDataChanged();
                        // Keeps every page alive. With an empty list the count is 0, which
                        // ViewPager treats as below its minimum and replaces with its default of
                        // 1.
                        playerOnePager.setOffscreenPageLimit(playerOneAdapter.getCount());

                        playerOneIcon.setImageURI(model.getTopPlayer().getIcon());
                        // A title is overwritten only by a non-empty name, so an empty name keeps
                        // the text from the layout or from the previous load.
                        if (!TextUtils.isEmpty(model.getTopPlayer().getName())) {
                            playerOneTitle.setText(model.getTopPlayer().getName());
                        }

                        onLiveIcon.setImageURI(model.getHotLive().getIcon());
                        if (!TextUtils.isEmpty(model.getHotLive().getName())) {
                            onLiveTitle.setText(model.getHotLive().getName());
                        }
                        liveGridView.setData(model.getHotLive().getList(), true);
                        // The live block shows only with two or more entries; a list of 1 or 0
                        // hides it even though the grid has already received the data.
                        liveSection.setVisibility(model.getHotLive().getList().size() < 2 ? View.GONE : View.VISIBLE);

                        // Sections are refreshed last, after the header views, through the
                        // collection the adapter already holds.
                        sectionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (isNetError(error)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });

        // The ad request runs alongside the home request and does not wait for it; it touches only
        // the ad image and the head ad, so either request can finish first.
        HomeFeed.fetchAdList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONArray>() {
                    @Override
                    public void onNext(JSONArray adArray) {
                        // An empty list, or a first ad without a pic, leaves the ad image at
                        // whatever visibility it already had and sets no click handler.
                        if (adArray.length() == 0) {
                            return;
                        }
                        JSONObject firstAd = adArray.optJSONObject(0);
                        String picUrl = firstAd.optString("pic");
                        if (TextUtils.isEmpty(picUrl)) {
                            return;
                        }
                        adIcon.setImageURI(picUrl);
                        // Title and url are read from firstAd only when the image is tapped, and
                        // opened as a web page through the component manager.
                        adIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String title = firstAd.optString("title");
                                String url = firstAd.optString("url");
                                ComponentManager.getComponent(IZhanqiComponent.class)
                                        .openWebPage(getActivity(), title, url);
                            }
                        });
                        adIcon.setVisibility(View.VISIBLE);
                        // A second ad, when present, becomes the section adapter's head ad;
                        // entries after index 1 are not read.
                        if (adArray.length() > 1) {
                            sectionAdapter.setHeadAd(adArray.optJSONObject(1));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed ad request hides the image, unlike an empty result, which
                        // leaves it untouched.
                        adIcon.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void setOnScrollChangedListener(VerticalScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getScrolledY() {
        // Estimates the offset as if every row had the height of the first attached child: the
        // rows above plus this row's full height, minus how far its decorated bottom still reaches
        // down. With firstVisible 3, itemHeight 200 and a bottom of 50, the result is 4 * 200 - 50
        // = 750. At position 0, a 500px child with its bottom at 400 gives 100. At least one child
        // must be attached.
        View item = rcvHomeSection.getChildAt(0);
        int itemHeight = item.getHeight();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int firstVisibleOffset = layoutManager.getDecoratedBottom(item);
        return (firstVisible + 1) * itemHeight - firstVisibleOffset;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views, model and header are built only on the first call; later calls reuse rootView but
        // still run both requests and show the loading state, which a successful home result
        // hides.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
            model = new HomeFeed();
            initViews();
        }
        loadData();
        loadingView.showLoading();
        return rootView;
    }
}
