/*
 * Shows the players entered in one match as a pull-to-refresh list, loading them page by page from
 * the esports API. onCreate reads the match id and the optional organizer avatar and name from the
 * intent. It builds the views and adapter, then requests the first page. The pull gesture, the
 * reload button and scrolling to the end all go through fetchPlayers. Its results land in
 * playerList, the list the adapter was given, and the paginator tracks which page comes next.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import app.paging.PageTracker;
import app.recycler.EndlessScrollListener;
import app.recycler.ItemViewHolder;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ESportPlayerListActivity extends BaseActivity {

    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.rcv_players)
    public RecyclerView rcvPlayers;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_ORGANIZER_AVATAR = "organizer_avatar";
    public static final String EXTRA_ORGANIZER_NAME = "organizer_name";

    /**
     * Rows shown by the adapter, handed over through setDataSource in initView; fetchPlayers
     * clears it on refresh and appends each loaded page.
     */
    private List<JSONObject> playerList = new ArrayList<>();
    /**
     * Supplies the page index and page size for each request and records how many rows each page
     * returned; built with a page size of 20.
     */
    private PageTracker paginator = new PageTracker(20);
    private ESportPlayerListAdapter adapter;

    private int matchId;
    private String organizerAvatar;
    private String organizerName;


    private void onReloadClick(LoadingView loadingView) {
        fetchPlayers(true);
    }

    private void onRefreshRequested() {
        fetchPlayers(true);
    }

    /**
     * With refresh true the paginator is reset and the rows are replaced; with false the next page
     * is appended to the current rows.
     */
    private void fetchPlayers(boolean refresh) {
        if (refresh) {
            paginator.reset();
        }

        // The page index is read after any reset above, so a refresh always requests from the
        // tracker's starting position rather than continuing from the last page.
        EsportApiProvider.getApi().getMatchPlayers(matchId, paginator.nextPageIndex(), paginator.getPageSize())
                .subscribeOn(Schedulers.io())
                .map(data -> {
                    // A null response becomes an empty page, so onNext still runs and records a
                    // load of zero rows instead of failing.
                    if (data == null) return new ArrayList<JSONObject>();
                    return GsonHelper.parseList(data.optJSONArray("list"), JSONObject.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<JSONObject>>() {
                    @Override
                    public void onNext(List<JSONObject> pageData) {
                        // The old rows are cleared only once the new page arrives, so they stay on
                        // screen while a refresh is in flight and are kept if it fails.
                        if (refresh) {
                            playerList.clear();
                        }
                        playerList.addAll(pageData);

                        // The row count recorded here is what canLoadMore later checks through
                        // isLastPageFull before another page is requested.
                        paginator.recordLoad(pageData.size());

                        if (paginator.isInitialState()) {
                            adapter.showEmptyView();
                        } else {
                            adapter.hideNoDataView();
                        }

                        loadingView.hide();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner is stopped and the loading view shows a network
                        // error or a data error state, depending on isNetError.
                        refreshLayout.setRefreshing(false);
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        showToast(getErrorMessage(e));
                    }
                });
    }

    private void initView() {
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));
        ctvRightButton.setVisibility(View.GONE);
        tvNavigationTitle.setText("参赛选手");

        loadingView.setOnReloadingListener(this::onReloadClick);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setRefreshView(new ADRefreshView(this));
        adapter = new ESportPlayerListAdapter(this);
        adapter.setDataSource(playerList);
        rcvPlayers.setLayoutManager(new LinearLayoutManager(this));
        rcvPlayers.setAdapter(adapter);
        // When the list nears its end, the listener asks canLoadMore and only then calls loadMore,
        // which fetches without refresh so the new page is appended.
        rcvPlayers.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                fetchPlayers(false);
            }
        });
        // The organizer header is added only when both extras are non-empty; a missing extra
        // arrives as null, which TextUtils.isEmpty also treats as empty.
        if (!TextUtils.isEmpty(organizerAvatar) && !TextUtils.isEmpty(organizerName)) {
            View headerView = getLayoutInflater().inflate(R.layout.header_esport_player_list, adapter.getHeaderContainer(), false);
            FrescoImage fiAvatar = (FrescoImage) headerView.findViewById(R.id.fi_avatar);
            TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
            fiAvatar.setImageURI(organizerAvatar);
            tvName.setText(organizerName);
            adapter.addHeaderView(headerView);
        }
        // Inflated with attachToRoot false, so the adapter decides when the empty view is placed
        // in its no-data container.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.recycler_empty_view, adapter.getNoDataContainer(), false));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_player_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing match id falls back to 0, which is still sent to the API as is.
        matchId = intent.getIntExtra(EXTRA_MATCH_ID, 0);
        organizerAvatar = intent.getStringExtra(EXTRA_ORGANIZER_AVATAR);
        organizerName = intent.getStringExtra(EXTRA_ORGANIZER_NAME);

        // initView must follow ButterKnife.bind because it uses the bound views, and must precede
        // fetchPlayers because the response handler uses the adapter it creates.
        initView();
        fetchPlayers(true);
        // The request completes later on the main thread, so its loadingView.hide() always runs
        // after this showLoading.
        loadingView.showLoading();
    }

    public class ESportPlayerListAdapter extends BaseRecyclerViewAdapter<JSONObject,
            ESportPlayerListAdapter.PlayerViewHolder> {

        public ESportPlayerListAdapter(Context context) {
            super(context);
        }

        @Override
        public PlayerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new PlayerViewHolder(inflateItemView(R.layout.item_esport_player, parent));
        }

        @Override
        public void setData(PlayerViewHolder holder, int position, JSONObject data) {
            // Entries without a groupId default to 0 and so take the branch below.
            int groupId = data.optInt("groupId", 0);
            String avatar = data.optString("logo");
            // Static logos of individual players are requested in the large variant
            if (!avatar.contains(".gif") && groupId <= 0) {
                // For example, logo "p.png" with groupId 0 becomes "p.png-big", while "p.gif" or
                // any entry with groupId 3 keeps its URL unchanged.
                avatar += "-big";
            }
            holder.avatarView.setImageURI(avatar);
            holder.nameView.setText(data.optString("name"));
        }

        public class PlayerViewHolder extends ItemViewHolder {
            public FrescoImage avatarView;
            public TextView nameView;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                avatarView = (FrescoImage) findView(R.id.fi_avatar);
                nameView = (TextView) findView(R.id.tv_name);
            }
        }
    }
}
