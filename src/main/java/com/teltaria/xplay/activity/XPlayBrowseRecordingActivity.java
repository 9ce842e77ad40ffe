/*
 * Shows a paged, pull-to-refresh list of recently browsed users, plus a popup switch for the
 * no-trace browse setting. onCreate binds views, builds the model, adapter and listeners in
 * initViews, then starts the first load. Reload, pull-down and end-of-list scrolling all go
 * through loadRecords, which loads into the model whose user list the adapter renders. The right
 * navigation button opens XPlayBrowseSettingsPW, which sends the setting change to the server and
 * flips the switch back on failure.
 */
package com.teltaria.xplay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.BrowseListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.widget.EndlessScrollListener;
import app.util.RetryCounter;
import app.net.ApiObserver;
import com.teltaria.xplay.net.XPlayApi;
import app.bean.UserCard;
import app.viewmodel.UserListViewModel;

import org.json.JSONObject;

/**
 * 最近浏览记录
 */

public class XPlayBrowseRecordingActivity extends XPlayBaseActivity {
    @BindView(R.id.rcv_browse_list)
    public RecyclerView rcvBrowseList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    public UserListViewModel browseModel;
    public BrowseListAdapter adapter;

    public XPlayBrowseSettingsPW settingsPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_recording);
        // Binding must come before initViews, which dereferences refreshLayout, rcvBrowseList and
        // loadingView.
        ButterKnife.bind(this);
        setNavigationTitle(R.string.xplay_recent_browse_recording);
        getRightButton().setText(R.string.xplay_browse_settings);
        getRightButton().setTextColor(getResources().getColor(R.color.lv_A_main_color));

        initViews();
        // The loading state covers the list until loadRecords' observer calls hide, showNoData or
        // an error state.
        loadingView.showLoading();
        loadRecords(true);
    }

    private void initViews() {
        browseModel = new UserListViewModel();
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView _loadingView) {
                loadRecords(true);
            }
        });
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(true);
            }
        });

        rcvBrowseList.setLayoutManager(new LinearLayoutManager(this));
        rcvBrowseList.setItemAnimator(new DefaultItemAnimator());
        rcvBrowseList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                // Once this returns false, scrolling to the end no longer asks for more pages.
                return browseModel.getPaging().isReached();
            }

            @Override
            public void loadMore() {
                loadRecords(false);
            }
        });

        adapter = new BrowseListAdapter(this);
        // The adapter gets the model's user collection once; loadRecords never sets a new data
        // source and only calls notifyDataSetChanged after each load.
        adapter.setDataSource(browseModel.getUsers());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                Intent intent = new Intent(XPlayBrowseRecordingActivity.this, XPlayCenterOthersActivity.class);
                // position indexes the adapter's data source, whose items are cast to
                // UserCard.
                intent.putExtra("uid", XPlayBrowseRecordingActivity.this.adapter.getDataSource().get(position).getUid());
                startActivity(intent);
            }
        });
        rcvBrowseList.setAdapter(adapter);
    }

    /**
     * refresh is true for the first load, reload and pull-down, and false for end-of-list
     * scrolling; it is passed to loadUsers unchanged. Work runs on the io scheduler, results reach
     * views on the main thread, and bindToLifecycle ties the subscription to this activity.
     */
    private void loadRecords(boolean refresh) {
        browseModel.loadUsers(refresh)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override
                    public void onNext(RetryCounter pageResult) {
                        super.onNext(pageResult);
                        // Both onNext and onError stop the pull-down spinner, so it does not stay
                        // spinning whichever way a load ends.
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        // An isFresh result shows the empty state; any other result hides the
                        // loading view to reveal the list.
                        if (pageResult.isFresh()) {
                            loadingView.showNoData();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        // Network failures and other errors get separate screens; both offer
                        // reload, which calls loadRecords(true).
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                    }
                });
    }

    @OnClick(R.id.ctv_right_button)
    public void onBrowseSettingsClick() {
        // Built lazily on first click and then reused, so noTrack is read only once; later opens
        // show the switch as it was last left.
        if (settingsPopup == null) {
            settingsPopup = new XPlayBrowseSettingsPW(this, browseModel.getNoTrack());
        }
        settingsPopup.showAsDropDown(getNavigationBar());
    }

    /**
     * Non-static inner class because it calls the activity's getNavigationBar, bindToLifecycle and
     * showToast.
     */
    public class XPlayBrowseSettingsPW extends PopupWindow {
        @BindView(R.id.is_browse_settings)
        public ItemSwitch isBrowseSettings;

        public XPlayBrowseSettingsPW(Context context, int noTrace) {
            super();

            View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_no_trace_browse_settings, null);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            Rect rect = new Rect();
            getNavigationBar().getWindowVisibleDisplayFrame(rect);
            // The height is the visible window frame minus the navigation bar, so the popup shown
            // below the bar fills the rest of the screen: a frame from top 0 to bottom 1920 with a
            // 144-pixel bar gives 1776.
            setHeight(rect.bottom - rect.top - getNavigationBar().getHeight());
            ButterKnife.bind(this, contentView);

            setOutsideTouchable(true);
            // A background together with outside-touchable and focusable lets the popup take focus
            // and receive touches outside its content.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);

            // Any nonzero noTrace checks the switch; only 0 leaves it unchecked.
            if (noTrace == 0) {
                isBrowseSettings.setItemChecked(false);
            } else {
                isBrowseSettings.setItemChecked(true);
            }

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // setOnClickListener(null) still makes the container clickable, so taps inside it stop
            // there and only taps on the surrounding area reach contentView and dismiss.
            contentView.findViewById(R.id.container).setOnClickListener(null);
        }

        @OnClick(R.id.is_browse_settings)
        public void onClickSettings() {
            // The popup is dismissed right after the request starts, so the toast and any switch
            // change happen after it closes; the subscription follows the activity's lifecycle,
            // not the popup's.
            XPlayApi.getService().setNoTraceBrowse()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            showToast("设置成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("设置失败");
                            // On failure the switch is set to the opposite of whatever it
                            // currently shows.
                            isBrowseSettings.setItemChecked(!isBrowseSettings.isItemChecked());
                        }
                    });
            dismiss();
        }
    }

}
