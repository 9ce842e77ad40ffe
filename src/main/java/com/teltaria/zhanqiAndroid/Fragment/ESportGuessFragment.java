/*
 * Drives an e-sport prediction screen: a header with a horizontal game strip, the user's qidou
 * balance and shortcut links, above a paged list of matches for the chosen game. onViewCreated
 * sets up pull-to-refresh and endless scrolling, then initHeader starts the game and balance
 * requests. The game response picks the first game and starts the first match load. Later loads
 * come from scrolling, pull-to-refresh, reload and game taps. All of these share gameId, page, the
 * loading flag, the matchRequest counter and the matches list that the match adapter displays.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import com.teltaria.framework.account.LoginStateUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessExchangeActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessRechargeActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessRecordActivity;
import com.teltaria.zhanqiAndroid.Activty.EsportGuessDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.EsportGuessMoreActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.ESportGuessGameAdapter;
import com.teltaria.zhanqiAndroid.Adapter.EsportGuessMatchAdapter;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessGameData;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessMatchData;
import com.teltaria.zhanqiAndroid.R;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.EndlessScrollListener;
import app.linemenu.LinearSpacingItemDecoration;
import app.util.NumberFormatter;
import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollObservable so a host can read the list's vertical offset and be told of each
 * scroll through the registered listener.
 */
public class ESportGuessFragment extends BaseFragment implements ScrollObservable {
    @BindView(R.id.prl_refresh)
    public PullRefreshLayout mRefreshView;
    @BindView(R.id.rv_esport_guess)
    public RecyclerView mESportGuessRecyclerView;
    private OnScrollChangedListener scrollListener;
    /**
     * Stays 0 until the games response selects a game; loadMatches sends whatever id is here.
     */
    private int gameId = 0;
    /**
     * One-based page sent with the next match request; it moves forward only after a successful
     * response and goes back to 1 on refresh, reload and game switch.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * While true, loadMatches returns at once, so scroll, refresh and reload cannot overlap
     * requests; only the latest request's callback clears it.
     */
    private boolean loading;
    /**
     * Counts match requests; a result whose request is no longer the latest is dropped.
     */
    private int matchRequest;
    private TextView qidouText;
    private RecyclerView gameListView;
    private EsportGuessMatchAdapter matchAdapter;
    /**
     * The same list instance is handed to the match adapter, so clearing or appending here
     * followed by notifyDataSetChanged updates what is shown, and the click handler reads matches
     * by position from it.
     */
    private List<EsportGuessMatchData> matches = new ArrayList<>();
    private LoadingView loadingView;
    private EndlessScrollListener loadMoreListener;
    /**
     * Inflated in initHeader but only attached to the list when the first match response creates
     * the adapter.
     */
    private View headerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_esport_guess, container, false);
        // Fills the @BindView fields, which onViewCreated relies on, so it must run before
        // returning the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshView.setRefreshView(new ADRefreshView(getContext()));
        mRefreshView.setOnRefreshListener(this::onRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mESportGuessRecyclerView.setLayoutManager(layoutManager);
        LinearSpacingItemDecoration spacingItemDecoration = new LinearSpacingItemDecoration(getContext(), 15);
        mESportGuessRecyclerView.addItemDecoration(spacingItemDecoration);
        // The listener is kept in a field because loadMatches enables, disables and finishes it;
        // the page passed to onLoadMore is ignored in favour of the fragment's own page field.
        mESportGuessRecyclerView.addOnScrollListener(loadMoreListener = new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page) {
                loadMatches(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != scrollListener) {
                    // Forwards the absolute offset and this step's dy to the observer, if one is
                    // set.
                    scrollListener.onScrollChanged(ESportGuessFragment.this, mESportGuessRecyclerView.computeVerticalScrollOffset(), dy);
                }
            }
        });
        // loadMoreListener is assigned above first, because the header's game load leads into
        // loadMatches, which uses it.
        initHeader();

    }

    @Override
    public int getScrollOffset() {
        if (null != mESportGuessRecyclerView) {
            return mESportGuessRecyclerView.computeVerticalScrollOffset();
        }
        // Reports 0 when the view is not bound.
        return 0;
    }

    @Override
    public void setOnScrollChangedListener(@Nullable OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    private void initHeader() {
        // The recycler is passed as parent only to build layout params; the view is not attached
        // here.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.esport_guess_header, mESportGuessRecyclerView, false);
        TextView recordText = headerView.findViewById(R.id.tv_esport_guess_record);
        TextView shopText = headerView.findViewById(R.id.tv_esport_guess_shop);
        TextView rechargeText = headerView.findViewById(R.id.tv_esport_guess_recharge);
        TextView moreText = headerView.findViewById(R.id.tv_esport_guess_more);
        loadingView = headerView.findViewById(R.id.lv_loading);
        qidouText = headerView.findViewById(R.id.tv_qidou_num);
        gameListView = headerView.findViewById(R.id.rcv_game_list);
        loadingView.setOnReloadingListener(this::onReload);
        // The loading state stays up until a match response or error replaces it, so it stays up
        // when the game list is empty.
        loadingView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        gameListView.setLayoutManager(layoutManager);
        LinearSpacingItemDecoration spacingItemDecoration = new LinearSpacingItemDecoration(getContext(), 13);
        gameListView.addItemDecoration(spacingItemDecoration);
        // The game and balance requests run independently; only the game response leads on to
        // loading matches.
        loadGames();
        loadQidouCount();
        recordText.setOnClickListener(this::onRecordClick);
        shopText.setOnClickListener(this::onShopClick);
        rechargeText.setOnClickListener(this::onRechargeClick);
        moreText.setOnClickListener(this::onMoreClick);
    }

    private void loadGames() {
        EsportApiProvider.getApi().getPredictionGames()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<EsportGuessGameData>>() {
                    @Override
                    public void onNext(List<EsportGuessGameData> games) {
                        super.onNext(games);
                        // Only names go to the game adapter; ids are read from the captured games
                        // list by the same position.
                        List<String> mList = new ArrayList<>();
                        for (EsportGuessGameData data : games) {
                            mList.add(data.getName());
                        }
                        ESportGuessGameAdapter adapter = new ESportGuessGameAdapter(getContext());
                        adapter.setDataSource(mList);
                        gameListView.setAdapter(adapter);
                        // With no games, no match request is made.
                        if (!games.isEmpty()) {
                            gameId = games.get(0).getId();
                            loadMatches(true);
                        }
                        adapter.setOnItemClickListener((baseRVAdapter, holder, position) -> {
                            // Switching games resets paging and re-enables load-more before
                            // fetching. A load still in flight is superseded and then ignored.
                            loading = false;
                            gameId = games.get(position).getId();
                            page = 1;
                            loadMoreListener.enable();
                            loadMatches(true);
                            // The highlight moves after the new request has started.
                            adapter.selectItem(position);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("数据加载错误");
                    }
                });
    }

    /**
     * refresh true replaces the list with page 1 results, false appends the next page; a call made
     * while another load runs is dropped, including a pull-to-refresh.
     */
    private void loadMatches(boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // Each call takes a new number; a callback acts only if its number is still the latest, so
        // a tap on a second game makes the first game's late results be ignored.
        final int request = ++matchRequest;
        EsportApiProvider.getApi()
                .getPredictionMatches(gameId, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        super.onNext(object);
                        // A stale response leaves loading alone, since the newer request will
                        // clear it.
                        if (request != matchRequest) {
                            return;
                        }
                        // Total match count for the game; optInt yields 0 when absent.
                        int count = object.optInt("cnt");
                        if (refresh) {
                            matches.clear();
                        }
                        matches.addAll(GsonHelper.parseList(object.optJSONArray("list"), EsportGuessMatchData.class));
                        // The first successful response creates the adapter, attaches the header
                        // and sets the click handler; later ones only notify.
                        if (null == matchAdapter) {
                            matchAdapter = new EsportGuessMatchAdapter(getContext());
                            matchAdapter.addHeaderView(headerView);
                            matchAdapter.setDataSource(matches);
                            mESportGuessRecyclerView.setAdapter(matchAdapter);
                            matchAdapter.setOnItemClickListener((baseRVAdapter, holder, position) -> {
                                // Matches not yet started only show a toast; started ones open the
                                // detail screen by id, or the external URL in a web view without
                                // navigation when one is set.
                                if (!matches.get(position).isStart()) {
                                    showToast("赛事预测还未开始");
                                    return;
                                }
                                if (TextUtils.isEmpty(matches.get(position).getExternalUrl())) {
                                    Intent intent = new Intent(getContext(), EsportGuessDetailActivity.class);
                                    intent.putExtra("matchId", matches.get(position).getId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("url", matches.get(position).getExternalUrl());
                                    intent.putExtra("showNavigation", false);
                                    startActivity(intent);
                                }

                            });
                        } else {
                            matchAdapter.notifyDataSetChanged();
                        }
                        // advance the page; stop loading more once all items have been fetched
                        if (pageSize * (page++) >= count) {
                            loadMoreListener.disable();
                        } else {
                            loadMoreListener.finishLoading();
                        }
                        if (matches.size() == 0) {
                            loadingView.showNone();
                            // With no matches, the header is stretched to the list's measured
                            // height so the empty state fills the screen; otherwise it wraps its
                            // content.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mESportGuessRecyclerView.getMeasuredHeight());
                            headerView.setLayoutParams(params);
                        } else {
                            loadingView.hide();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            headerView.setLayoutParams(params);
                        }
                        mRefreshView.setRefreshing(false);
                        // Cleared last, after the list and the views are updated, so a new load
                        // cannot start partway through.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (request != matchRequest) {
                            return;
                        }
                        // page is not advanced on error, so the next scroll-triggered load retries
                        // the same page.
                        loadMoreListener.finishLoading();
                        // isNetError picks the network-error view; any other failure shows the
                        // empty view.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showNone();
                        }
                        // The list is emptied only when a refresh fails.
                        if (refresh) {
                            matches.clear();
                            if (matchAdapter != null) {
                                matchAdapter.notifyDataSetChanged();
                            }
                        }
                        mRefreshView.setRefreshing(false);
                        loading = false;
                    }
                });
    }


    /**
     * Logged-out users see a login prompt; otherwise the balance comes from the qi_bean object's
     * count. Only onSuccess is overridden, so the text changes only on success.
     */
    private void loadQidouCount() {
        if (LoginStateUtil.isLoggedOut()) {
            qidouText.setText("我的旗豆：登录后查看");
        } else {
            HttpClient.get(ApiUrls.richGetPageUrl(), new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject responseObject, String msg) throws JSONException {
                    qidouText.setText("我的旗豆：" + NumberFormatter.formatThousands(String.valueOf(responseObject.optJSONObject("qi_bean").optInt("count"))));
                }
            });
        }
    }

    /**
     * Same reset as pull-to-refresh: page 1, load-more enabled, list replaced.
     */
    private void onReload(LoadingView loadingView) {
        page = 1;
        loadMoreListener.enable();
        loadMatches(true);
    }


    /**
     * Record, recharge and more require login and open the login screen otherwise; the shop opens
     * without a check.
     */
    private void onRecordClick(View v) {
        if (LoginStateUtil.isLoggedOut()) {
            LoginActivity.launch(getContext());
        } else {
            startActivity(new Intent(getActivity(), ESportGuessRecordActivity.class));
        }
    }

    private void onShopClick(View v) {
        startActivity(new Intent(getActivity(), ESportGuessExchangeActivity.class));
    }


    private void onRechargeClick(View v) {
        if (LoginStateUtil.isLoggedOut()) {
            LoginActivity.launch(getContext());
        } else {
            startActivity(new Intent(getActivity(), ESportGuessRechargeActivity.class));
        }
    }

    private void onMoreClick(View v) {
        if (LoginStateUtil.isLoggedOut()) {
            LoginActivity.launch(getContext());
        } else {
            startActivity(new Intent(getActivity(), EsportGuessMoreActivity.class));
        }
    }


    /**
     * Resets paging and re-enables load-more before a replacing load, so a list that had reached
     * its end can page again.
     */
    private void onRefresh() {
        page = 1;
        loadMoreListener.enable();
        loadMatches(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the balance each time the page becomes visible; the null check skips calls made
        // before initHeader has found the text view.
        if (isVisibleToUser && qidouText != null) {
            loadQidouCount();
        }
    }
}
