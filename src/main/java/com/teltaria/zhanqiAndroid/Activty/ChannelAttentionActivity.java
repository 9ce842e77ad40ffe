/*
 * Shows the user's subscribed game channels above a tab-indexed list of all game categories, and
 * lets the user open, reorder, remove or add subscriptions. onCreate binds the views and fills the
 * subscribed strip from GameChannelCache. It then loads the category list on an IO thread and, on
 * the main thread, builds one tab per category plus the category RecyclerView. The same
 * subscribedList is passed to both adapters, and the editing flag, toggled only through the right
 * button, decides what taps and long presses do. Tab selection and list scrolling keep each other
 * in step through tabSelectedListener, scrollListener and the helper listeners they install.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.ChannelSubscribedAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameListInfoAdapter;
import com.teltaria.zhanqiAndroid.Bean.GameInfoBean;
import com.teltaria.zhanqiAndroid.Bean.GameListBean;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.android.material.tabs.TabLayout;
import com.teltaria.zhanqiAndroid.prirotix.homepage.adapter.FlowLayoutManager;

import app.util.DisplayUtil;
import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.core.GameChannelCache;
import app.shared.framework.guide.GuideBuilder;
import app.eventbus.index.model.GameListChangeEvent;
import app.eventbus.index.model.ToLegendEvent;
import app.net.mapper.ApiSubscriber;
import ui.touch.ItemTouchCallback;

import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelAttentionActivity extends BaseActivity {
    @BindView(R.id.tv_navigation_title) public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button) public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.tv_prompt) public TextView tvPrompt;
    @BindView(R.id.rcv_subscribed) public RecyclerView rcvSubscribed;
    @BindView(R.id.tab_layout) public TabLayout tabLayout;
    @BindView(R.id.rcv_game_list) public RecyclerView rcvGameList;
    @BindView(R.id.loading_view) public LoadingView loadingView;

    private ChannelSubscribedAdapter subscribedAdapter;
    private GameListInfoAdapter gameListAdapter;

    /**
     * Filled by setupSubscribed from GameChannelCache and capped at four entries by
     * onUserSubscribedGame; the same instance goes to both adapters and is saved when edit mode
     * ends.
     */
    public List<GameListInfo> subscribedList;
    /**
     * Decides whether a tap on a subscribed channel removes it or opens it, whether long-press
     * drag is on, and which label the right button shows.
     */
    private boolean editing = false;

    /**
     * Scrolls the list to the tapped tab's category; it is detached while the user drags so that
     * tabs selected from onScrolled do not start a second, programmatic scroll.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabScrollListener(this);
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Cached on the first onScrolled call, which can only happen after setupGameList has set
        // the layout manager.
        private LinearLayoutManager layoutManager;
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Drag start detaches the tab listener and the idle state reattaches it, so only tab
            // taps made while the list is at rest scroll the list.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tabLayout.addOnTabSelectedListener(tabSelectedListener);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager == null) {
                layoutManager = ((LinearLayoutManager)rcvGameList.getLayoutManager());
            }
            // Keeps the selected tab equal to the topmost visible category, e.g. scrolling until
            // item 3 is first selects tab 3; tabs and items come from the same GameListBean list,
            // so their indices match.
            if (layoutManager.findFirstVisibleItemPosition() != tabLayout.getSelectedTabPosition()) {
                tabLayout.getTabAt(((LinearLayoutManager)rcvGameList.getLayoutManager()).findFirstVisibleItemPosition()).select();
            }

            // Pad the last item so that it can be scrolled up to the top of the list
            if (layoutManager.findLastVisibleItemPosition() == gameListAdapter.getItemCount() - 1) {
                View view = layoutManager.findViewByPosition(gameListAdapter.getItemCount() - 1);
                if (view.getPaddingBottom() == 0) {
                    // Bottom padding is the visible list height minus the item height, e.g. a
                    // 1200px viewport and a 400px last item give 800px, so the last category can
                    // reach the top; the zero check applies it once per view.
                    view.setPadding(0, 0, 0, rcvGameList.computeVerticalScrollExtent() - view.getHeight());
                }
            }
        }
    };

    /**
     * Exposed so TabScrollListener and ScrollAlignListener can detach it during a tab-driven
     * scroll and reattach it afterwards.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Null until loadGameList delivers data.
     */
    public GameListInfoAdapter getGameListAdapter() {
        return gameListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is set only when the light status bar mode was applied.
        if(StatusBarUtil.setLightStatusBar(this, true))
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        setContentView(R.layout.activity_channel_attention);
        ButterKnife.bind(this);
        tvNavigationTitle.setText(R.string.category_nav_title);
        ctvRightButton.setText(R.string.category_edit);

        // init must follow ButterKnife.bind because every step in it uses the bound views.
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the event handlers stop receiving events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ctv_right_button)
    public void onRightBtnClick() {
        // Does nothing until the category list has loaded, because both adapters are switched at
        // the end.
        if (gameListAdapter == null) return;
        editing = !editing;
        if (editing) {
            ctvRightButton.setText(R.string.category_complete);
            tvPrompt.setText(R.string.category_edit_prompt);
        } else {
            ctvRightButton.setText(R.string.category_edit);
            // Leaving edit mode is the commit point: the edited order is persisted and
            // GameListChangeEvent is posted.
            GameChannelCache.saveLocalChannels(subscribedList);
            tvPrompt.setText(R.string.category_normal_prompt);
            EventBus.getDefault().post(new GameListChangeEvent());
        }
        subscribedAdapter.setEditMode(editing);
        gameListAdapter.setEditMode(editing);
    }

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick() {
        // While editing, leaving goes through the right button first so the edited order is saved
        // and GameListChangeEvent posted before the activity finishes.
        if (editing) ctvRightButton.performClick();
        finish();
    }

    private void init() {
        setupSubscribed();
        // The load is asynchronous, so the guide below is shown before the category list arrives.
        loadGameList();

        initGuideTips();
    }

    private void initGuideTips() {
        // The flag defaults to true and is written false as soon as the guide is shown, so it
        // appears only on the first visit.
        boolean should = AppPrefs.getInstance().getBoolean("show_channel_attention_guide", true);
        if (should && ctvRightButton != null) {
            ImageView guideTip = new ImageView(this);
            guideTip.setImageResource(R.drawable.channel_attention_guide_tip);
            GuideBuilder.with(this)
                    .setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                    .setHighlightView(ctvRightButton)
                    .addGuideView(ctvRightButton, guideTip, -ZhanqiApplication.dip2px(130f), ZhanqiApplication.dip2px(40f))
                    .show();
            AppPrefs.getInstance().putBoolean2("show_channel_attention_guide", Boolean.FALSE);
        }

    }

    private void loadGameList() {
        loadingView.showLoading();
        // Loading runs on an IO thread and results arrive on the main thread, where the tabs, list
        // and loading view are touched.
        GameChannelCache.loadGameListBeans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GameListBean>>() {
                    @Override
                    public void onNext(List<GameListBean> gameListInfos) {
                        super.onNext(gameListInfos);
                        // Tabs are built before the adapter from the same list, so tab n names
                        // list item n.
                        addTabs(gameListInfos);
                        setupGameList(gameListInfos);
                        loadingView.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure no tabs or adapter are created, so gameListAdapter stays null
                        // and the right button is ignored.
                        loadingView.showNetError();
                    }
                });
    }

    private void setupGameList(List<GameListBean> dataSource) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvGameList.setLayoutManager(layoutManager);
        gameListAdapter = new GameListInfoAdapter(this);
        gameListAdapter.setDataSource(dataSource);
        gameListAdapter.setSubscribedList(subscribedList);
        rcvGameList.setAdapter(gameListAdapter);
        // Lets the recycled pool for view type 0 hold as many views as there are categories.
        rcvGameList.getRecycledViewPool().setMaxRecycledViews(0, gameListAdapter.getItemCount());
        // The scroll listener is added only now because its onScrolled reads gameListAdapter.
        rcvGameList.addOnScrollListener(scrollListener);
    }

    private void setupSubscribed() {
        subscribedList = GameChannelCache.getLocalChannels();
        subscribedAdapter = new ChannelSubscribedAdapter(this);
        subscribedAdapter.setOnItemClickListener(new ChannelSubscribedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GameListInfo gameListInfo = subscribedAdapter.getFromDataSource(position);
                // In edit mode a tap removes the channel and has the category list refresh that
                // game's entry; otherwise it opens the game page.
                if (editing) {
                    subscribedAdapter.removeFromDataSource(position);
                    gameListAdapter.refreshCategory(gameListInfo);
                    // Shows the empty view once the last subscribed channel has been removed.
                    if (subscribedList.isEmpty())
                        subscribedAdapter.showEmptyView();
                } else {
                    GamePageActivity.start(ChannelAttentionActivity.this,gameListInfo.gameId,gameListInfo.gameName);
                }


            }
        });
        rcvSubscribed.setAdapter(subscribedAdapter);
        rcvSubscribed.setNestedScrollingEnabled(false);
        rcvSubscribed.setLayoutManager(new FlowLayoutManager());
        rcvSubscribed.addItemDecoration(new HomePageActivity.SpaceItemDecoration(DisplayUtil.dpToPx(7.0F)));
        subscribedAdapter.setDataSource(subscribedList);
        View emptyView = getLayoutInflater().inflate(R.layout.view_channel_subscribed_empty, rcvSubscribed, false);
        subscribedAdapter.setEmptyView(emptyView);
        // Picks the initial state: the channel list when something is stored, the empty view when
        // nothing is.
        if (!subscribedList.isEmpty()) {
            subscribedAdapter.hideNoDataView();
        } else
            subscribedAdapter.showEmptyView();
        ItemTouchCallback callback = new ItemTouchCallback(subscribedAdapter) {
            @Override
            public boolean isLongPressDragEnabled() {
                // The callback reads editing on every check, so toggling edit mode turns
                // drag-to-reorder on or off without reattaching the helper.
                return editing;
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rcvSubscribed);
        subscribedAdapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                if (!editing) {
                    // A long press outside edit mode enters it through the same button path, so
                    // the label and prompt change too.
                    ctvRightButton.performClick();
                }
            }
        });
    }

    private void addTabs(List<GameListBean> dataSource) {
        // Styles tabs by size, 18 when selected and 16 otherwise; it is added before any tab so
        // the first tab, selected automatically when added, gets the larger size.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTextSize(18);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTextSize(16);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (GameListBean gameListInfo : dataSource) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.channel_attention_tab_layout, null);
            textView.setText(gameListInfo.getName());
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));
        }
        // Attached only after all tabs exist, so the automatic selection of the first tab during
        // addTab does not scroll the list.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSubscribedGame(GameInfoBean gameInfoBean) {
        // An id of -1 does not subscribe anything; it only switches into edit mode if not already
        // editing.
        if (gameInfoBean.getId() != -1) {
            // At four subscriptions a toast is shown and nothing is added.
            if (subscribedList.size() == 4) {
                showToast("最多只能添加4个分类");
                return;
            }
            // Builds the subscribed entry from the four GameInfoBean fields the channel list and
            // game page use.
            GameListInfo gameListInfo = new GameListInfo();
            gameListInfo.gameId = gameInfoBean.getId();
            gameListInfo.cid = gameInfoBean.getCid();
            gameListInfo.gameIcon = gameInfoBean.getAppIcon();
            gameListInfo.gameName = gameInfoBean.getName();
            subscribedList.add(gameListInfo);
            subscribedAdapter.notifyDataSetChanged();
            // Lets the category list refresh its entry for the newly added game.
            gameListAdapter.refreshCategory(gameListInfo);
            if (subscribedList.isEmpty())
                subscribedAdapter.showEmptyView();
            else
                subscribedAdapter.hideNoDataView();
        } else if (!editing) {
            ctvRightButton.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToLegendEvent(ToLegendEvent event) {
        // Closes this screen when a ToLegendEvent is posted.
        finish();
    }
}
