/*
 * Shows the user's fan-club memberships as a paged, pull-to-refresh list and lets each row be
 * picked, renewed or opened. onCreate binds the views, registers on the default EventBus and
 * starts a refreshing load. Later loads come from pull-to-refresh, the loading view's reload or
 * scrolling near the end. Row actions arrive as ActionPosition events whose position indexes
 * fansClubList, the same list the adapter draws, so each change to that list is followed by an
 * adapter notify. Pick and renew both call the server; a pick reloads the whole list, while a
 * renewal patches one row.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;
import com.teltaria.zhanqiAndroid.prirotix.mine.adapter.PrirotixFansClubAdapter;

import app.paging.PageTracker;
import app.live.model.ActionPosition;
import app.chat.JsonBodyConverter;
import app.live.model2.ClubMember;
import app.prirotix.api.PrirotixApi;
import app.prirotix.api.PrirotixActionListener;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.recycler.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PrirotixFansClubActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rcv_fans_club_list)
    public RecyclerView rcvFansClubList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter keeps seeing the same object.
     */
    private List<ClubMember> fansClubList = new ArrayList<>();
    /**
     * Paging state. It is reset on a refresh, read by nextPageIndex for each request and given the
     * row count of each reply, and the scroll listener asks it whether to fetch more.
     */
    private PageTracker paginator = new PageTracker(20);
    private PrirotixFansClubAdapter fansClubAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_fans_club);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so ActionPosition events reach this
        // screen only between the two.
        EventBus.getDefault().register(this);
        init();
        // The first load is a refresh, so paging starts from a reset tracker.
        loadFansClubList(true);
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // action 1 toggles the picked club, action 2 asks before renewing the membership
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFansClubEvent(ActionPosition actionPosition) {
        // The event's position must be a valid index into fansClubList when the event is
        // delivered, or get throws.
        ClubMember data = fansClubList.get(actionPosition.position);
        switch (actionPosition.action) {
            case 1:
                togglePick(data.getToUid(), actionPosition.position);
                break;
            case 2:
                // The dialog shows the server's renewal text with 金币 replaced by 聊币. The 确定 button
                // is registered as the negative button and is the one that renews, while 取消 only
                // dismisses.
                new ZhanqiAlertDialog.Builder(this)
                        .setTitle(data.getRenewTitle())
                        .setMessage(data.getRenewContent().replace("金币", "聊币"))
                        .setNegativeButton("确定", (dialog, which) -> onConfirmRenew(data, actionPosition, dialog, which))
                        .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                        .create().show();
                break;
            default:
                break;
        }
    }

    private void init() {
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        loadingView.setOnReloadingListener(view -> onReload(view));
        rcvFansClubList.setLayoutManager(new LinearLayoutManager(this));
        fansClubAdapter = new PrirotixFansClubAdapter(this);
        fansClubAdapter.setDataSource(fansClubList);
        // Tapping a row's user opens the home page for that uid; the other callback opens the live
        // room when the member is live, and the home page otherwise.
        fansClubAdapter.setOnClickUserListener(new PrirotixActionListener() {
            @Override
            public void onItemSelected(int position) {
                startActivity(new Intent(PrirotixFansClubActivity.this, HomePageActivity.class).putExtra("uid", fansClubList.get(position).getToUid()));
            }

            @Override
            public void onItemRemoved(int position) {
                ClubMember member = fansClubList.get(position);
                if (member.isLive()) {
                    // getToUid must parse as an int here, or parseInt throws
                    // NumberFormatException.
                    PrirotixLiveActivity.launch(PrirotixFansClubActivity.this, Integer.parseInt(fansClubList.get(position).getToUid()), "");
                } else {
                    startActivity(new Intent(PrirotixFansClubActivity.this, HomePageActivity.class).putExtra("uid", fansClubList.get(position).getToUid()));
                }
            }
        });
        rcvFansClubList.setAdapter(fansClubAdapter);
        rcvFansClubList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // More pages are requested only while the tracker reports the last page as full.
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                // Passing false keeps the tracker's position and the existing rows, so the next
                // page is appended.
                loadFansClubList(false);
            }
        });
    }

    /**
     * The row index was captured when the event fired; the row is found again by uid when the
     * renewal reply arrives.
     */
    private void onConfirmRenew(ClubMember data, ActionPosition actionPosition, DialogInterface dialog, int which) {
        renewFansClub(data.getToUid(), actionPosition.position);
        // The dialog closes as soon as the request starts, without waiting for the reply.
        dialog.dismiss();
    }

    private void onReload(LoadingView loadingView) {
        loadFansClubList(true);
    }

    private void onRefresh() {
        loadFansClubList(true);
    }

    private void loadFansClubList(boolean refresh) {
        if (refresh) {
            // The reset must come before nextPageIndex below, so that a refresh asks for the first
            // page again.
            paginator.reset();
        }
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.getFansClubCardList(paginator.nextPageIndex()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        refreshLayout.setRefreshing(false);
                        List<ClubMember> list = GsonHelper.parseList(data.optJSONArray("data"), ClubMember.class);
                        // Rows are cleared when the reply arrives, not when the request starts, so
                        // old rows stay visible until then; a load-more keeps them and appends.
                        // Example: a refresh that returns 20 rows leaves exactly 20, and a
                        // following load-more that returns 5 makes 25.
                        if (refresh) {
                            fansClubList.clear();
                        }
                        // The tracker records this page's size, not the total, and that size is
                        // what canLoadMore later checks.
                        paginator.recordLoad(list.size());
                        fansClubList.addAll(list);
                        fansClubAdapter.notifyDataSetChanged();
                        // The empty state is judged on the whole list, so an empty load-more after
                        // earlier rows still hides the loading view.
                        if (fansClubList.size() == 0) {
                            loadingView.showNoneState(R.drawable.ic_prirotix_loading_none, getResources().getString(R.string.prirotix_mine_fans_club_list_none));
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the list is left as it was. Only the refresh spinner stops,
                        // the loading view switches to its error state and a toast shows the
                        // message.
                        refreshLayout.setRefreshing(false);
                        loadingView.showError(t);
                        showToast(t.getMessage());
                    }
                });
    }

    private void renewFansClub(String uid, int position) {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.joinFansClub(uid))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        JSONObject club_pick = data.optJSONObject("club_pick");
                        // The row is searched for by uid because the list may have been refreshed
                        // or extended since the dialog opened, which can move or drop the captured
                        // position; -1 means no match.
                        int index = -1;
                        for (int i = 0; i < fansClubList.size(); i++) {
                            if (TextUtils.equals(uid, fansClubList.get(i).getToUid())) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            // Only the matched row is patched in place, from end_at (with 到期
                            // appended) and from club_pick's level and exp, and only that index is
                            // redrawn.
                            fansClubList.get(index).setEndTime(data.optString("end_at") + "到期");
                            fansClubList.get(index).setClubLevel(club_pick.optString("club_level"));
                            fansClubList.get(index).setExp(club_pick.optString("exp"));
                            fansClubAdapter.notifyDataChanged(index);
                        }
                        // The success toast shows even when no row matched the uid.
                        showToast(getResources().getString(R.string.prirotix_fans_club_renew_success));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast(t.getMessage());
                    }
                });
    }

    private void togglePick(String uid, int pos) {
        EsportApiProvider
                .getApi()
                .get(PrirotixApi.pickFansClub(uid))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // A pick change reloads the whole list from the first page instead of
                        // patching a row. The toast then follows club_pick.pick: 1 gives the
                        // pick-success text, any other value the cancel text.
                        loadFansClubList(true);
                        if (data.optJSONObject("club_pick").optInt("pick") == 1) {
                            showToast(getResources().getString(R.string.prirotix_fans_club_pick_success));
                        } else {
                            showToast(getResources().getString(R.string.prirotix_fans_club_cancel_success));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast(t.getMessage());
                    }
                });
    }
}
