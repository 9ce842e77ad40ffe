/*
 * Shows a two-column grid of items loaded page by page through an AdLoader, with one full-width
 * header image at the top that can display an ad. onCreate binds the views, creates the loader,
 * wires the list in initViews and starts the first load. The first load, pull-to-refresh and the
 * loading view's reload action all call loadPlayers(true), while the scroll listener calls
 * loadPlayers(false) for the next page. Each refresh-style load also fetches the header ad, and a
 * click on that ad opens a web page through the component manager. The inner item decoration
 * spaces the grid cells around the header, which sits at adapter position 0.
 */
package com.teltaria.xplay.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DisplayUtil;
import app.util.RetryCounter;
import ui.widget.EndlessScrollListener;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.net.ApiObserver;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.PlayerOneListAdapter;
import app.viewmodel.AdLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class PlayerOneListActivity extends XPlayBaseActivity {
    /**
     * Assigned by PlayerOneListActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * null before that and after unbind. It is public so the binding class in this package can
     * write it.
     */
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_players)
    public RecyclerView rcvPlayers;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Created in onCreate before initViews, because the adapter and the scroll listener set up
     * there read it. Every page load and every ad request go through it.
     */
    private AdLoader dataSource;
    private PlayerOneListAdapter adapter;

    /**
     * The image view found inside the inflated header layout, not that layout's root. It is the
     * view added as the adapter header and the one the ad request shows, hides or makes clickable.
     */
    private FrescoImage headerImage;

    private void initViews() {
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(() -> loadPlayers(true));

        loadingView.setOnReloadingListener(loadingView -> loadPlayers(true));

        // The span count of 2 has to agree with GridSpacingItemDecoration.spanCount. Otherwise the
        // spacing math marks the wrong cells as leftmost, rightmost or bottom row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is read lazily here. It is still null when this lookup is created, but
                // it is assigned before setAdapter, so it is set by the time layout asks for span
                // sizes. With a header, position 0 spans both columns and every other position
                // spans one.
                return adapter.hasHeaderView() && position == 0 ? 2 : 1;
            }
        });
        rcvPlayers.setLayoutManager(manager);
        rcvPlayers.setItemAnimator(new DefaultItemAnimator());

        rcvPlayers.addItemDecoration(new GridSpacingItemDecoration());
        // When loadMore is called is decided inside EndlessScrollListener. Here hasMore reports
        // the loader pager's isReached result, and loadMore asks for a non-refresh page, which
        // skips the ad request.
        rcvPlayers.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                return dataSource.getPager().isReached();
            }

            @Override
            public void loadMore() {
                loadPlayers(false);
            }
        });

        adapter = new PlayerOneListAdapter(this);
        // Later loads never call setDataSource again; they only call notifyDataSetChanged. New
        // pages therefore reach the grid only through the data handed over here.
        adapter.setDataSource(dataSource.getItems());
        rcvPlayers.setAdapter(adapter);

        // rcvPlayers is passed only for layout params, with attach set to false. The FrescoImage
        // inside becomes the header, so the header holds adapter position 0 from here on, which
        // both the span lookup and the decoration rely on.
        headerImage = getLayoutInflater().inflate(R.layout.layout_player_one_header, rcvPlayers, false).findViewById(R.id.fi_ad_view);
        adapter.addHeaderView(headerImage);
    }

    /**
     * isRefresh is true for the first load, pull-to-refresh and reload, and false for the next
     * page. Both streams run on the io scheduler, deliver on the main thread and are tied to the
     * activity lifecycle through bindToLifecycle.
     */
    private void loadPlayers(boolean isRefresh) {
        dataSource.loadItems(isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override
                    public void onNext(RetryCounter pageResult) {
                        // Stops the pull-to-refresh spinner for both refreshes and page loads,
                        // then redraws from the adapter's data. isFresh on the result chooses
                        // between the no-data state and hiding the loading view.
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        if (pageResult.isFresh())
                            loadingView.showNoData();
                        else
                            loadingView.hide();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed load also ends the spinner. isNetError picks the network-error
                        // screen, and any other error shows the data-error screen. The reload
                        // listener set in initViews stays in place to retry with a refresh.
                        refreshLayout.setRefreshing(false);

                        if (isNetError(t)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });

        // Only refresh-style loads fetch the header ad again; paging leaves the header as it is.
        if (!isRefresh) {
            return;
        }

        dataSource.fetchAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(final JSONObject json) {
                        String picUrl = json.optString("pic");
                        // optString yields an empty string when the key is absent, so a missing
                        // pic also returns here. That leaves the header's current image, click
                        // listener and visibility unchanged.
                        if (TextUtils.isEmpty(picUrl)) {
                            return;
                        }
                        headerImage.setImageURI(picUrl);
                        headerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // title and url are read at click time from the captured response.
                                // Each new ad replaces this listener with one bound to its own
                                // JSON.
                                String title = json.optString("title");
                                String url = json.optString("url");
                                ComponentManager.getComponent(IZhanqiComponent.class).openWebPage(PlayerOneListActivity.this,title,url);
                            }
                        });
                        headerImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any ad failure hides the header. It still occupies position 0, so the
                        // decoration and span lookup keep treating it as the header.
                        headerImage.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_one);
        setNavigationTitle(R.string.home_player_one);
        // Binding must run before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);

        dataSource = new AdLoader();

        initViews();
        loadPlayers(true);

        // Although it comes after loadPlayers, this always runs before any result is handled.
        // Results are delivered on the main thread, which stays busy in onCreate until it returns.
        loadingView.showLoading();
    }

    /**
     * Adds 6 dp spacing on the outer edges of grid cells and none to the header. Cells get no
     * spacing on the inner edge between the two columns, so each cell pads only its outer sides.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Fixed at 2 to match the GridLayoutManager span count set in initViews.
         */
        private int spanCount = 2;
        private int spacing = DisplayUtil.dpToPx(6.0F);

        private GridSpacingItemDecoration() {}

        /**
         * 计算Item的偏移量
         *
         * @param index        当前处于第几个Item
         * @param itemCount    Item的总数量
         *
         * @return int[] {offsetLeft, offsetTop, offsetRight, offsetBottom}
         */
        private int[] computeOffsets(int index, int itemCount) {
            int offsetLeft = 0;
            int offsetTop = 0;
            int offsetRight = 0;
            int offsetBottom = 0;

            // bottomStart is the first index of the last row. With itemCount 5: remainder 1,
            // bottomStart 5 - 2 + 1 = 4, so only index 4 gets bottom spacing. With itemCount 4:
            // remainder 0, bottomStart 2, so indices 2 and 3 get it.
            int remainderColumnIndex = itemCount % spanCount;
            int bottomStart = itemCount - spanCount + remainderColumnIndex;

            if (spanCount == 1) { // 只有一列，左右两边都有 spacing
                offsetLeft = spacing;
                offsetRight = spacing;
            } else { // 多列
                // With two columns, even indices get left spacing and odd indices get right
                // spacing. For example, index 2 is in the left column and index 3 in the right,
                // and the gap between them stays zero.
                if (index % spanCount == 0) { // 最左边，离左边留出 spacing
                    offsetLeft = spacing;
                } else if ((index + 1) % spanCount == 0) { // 最右边，离右边留出 spacing
                    offsetRight = spacing;
                }
            }

            // The top-row test wins over the bottom-row test. With one or two items, bottomStart
            // is 0, so those cells get top spacing but no bottom spacing.
            if (index < spanCount) { // 顶部，离顶部留出 spacing
                offsetTop = spacing;
            } else if (index >= bottomStart) { // 底部，离底下留出 spacing
                offsetBottom = spacing;
            }
            return new int[]{offsetLeft, offsetTop, offsetRight, offsetBottom};
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 is taken to be the header added in initViews, so it gets no offsets.
            // Every other cell is shifted down by one and the count excludes the header. For
            // example, adapter position 3 of 6 items becomes index 2 of 5.
            int itemPosition = parent.getChildLayoutPosition(view);
            // 头部不留间距
            if (itemPosition == 0) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int index = itemPosition - 1;

            // 计算每个 Item 的偏移量
            int[] offsets = computeOffsets(index, state.getItemCount() - 1);

            // 为每个 Item 设置偏移量
            outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
        }
    }

}
