/*
 * Shows a paged list of moments fetched from getAnchorInformationList, with totals from the
 * response's overview object in the header views. onCreateView inflates and binds the views once,
 * registers on the default EventBus and requests the first page; scrolling near the end requests
 * more pages through the same loadMoments, which appends to the moments list that the adapter
 * displays. A PostDeleteEvent opens a confirmation dialog, and on confirm deleteMoment removes the
 * item on the server and then locally. When the view is destroyed while visible, or the fragment
 * becomes hidden, the ids held by the adapter are sent to recordAnchorInfoView. Scroll positions
 * go to whatever OnScrollChangedListener the host sets.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity;
import com.teltaria.zhanqiAndroid.Adapter.AnchorMomentsAdapter;
import com.teltaria.zhanqiAndroid.Bean.MomentData;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.linemenu.LinearSpacingItemDecoration;
import app.eventbus.index.model.PostDeleteEvent;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.paging.PageTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ScrollObservable so a host can follow the list's vertical position through
 * getScrollOffset and per-scroll callbacks.
 */
public class MyPostFragment extends BaseFragment implements ScrollObservable {

    /**
     * Header counters, filled from the overview object on each successful page load.
     */
    @BindView(R.id.tv_works) public TextView tvWorks;
    @BindView(R.id.tv_read_number) public TextView tvReadNumber;
    @BindView(R.id.tv_zans) public TextView tvZans;
    @BindView(R.id.tv_comments) public TextView tvComments;
    @BindView(R.id.iv_comments) public ImageView ivComments;
    @BindView(R.id.ll_comments) public LinearLayout llComments;
    @BindView(R.id.ll_post_summary) public LinearLayout llPostSummary;
    @BindView(R.id.rcv_anchor_moments) public RecyclerView rcvAnchorMoments;
    @BindView(R.id.loading_view) public LoadingView loadingView;

    /**
     * Shown after any successful load and hidden when a first-page load fails.
     */
    @BindView(R.id.tv_publish) public TextView tvPublish;
    /**
     * Holds loadingView; visible for loading, empty and error states, gone once data is shown.
     */
    @BindView(R.id.loading_layout) public LinearLayout loadingLayout;

    /**
     * Kept across view recreations so inflation, binding and list setup run only once per fragment
     * instance.
     */
    private View rootView;
    private AnchorMomentsAdapter adapter;
    /**
     * Shared with the adapter through setDataSource, so changes appear after a notify call; a
     * reset load clears it only when the new page arrives.
     */
    private List<MomentData> moments = new ArrayList<>();
    /**
     * Supplies page size and index for loadMoments, 20 items per request, and is reset on full
     * reloads.
     */
    private PageTracker paginator = new PageTracker(20);
    /**
     * Post total from the server's overview; lowered by one after each successful delete and
     * clamped at zero.
     */
    private int worksCount = 0;

    /**
     * Set by the host and may be null, in which case scroll events are not forwarded.
     */
    private OnScrollChangedListener scrollListener;

    @Override
    public int getScrollOffset() {
        // Returns 0 before the views are bound or after the field is cleared.
        return rcvAnchorMoments == null ? 0 : rcvAnchorMoments.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view reuses rootView, so the block runs once while the registration and load
        // below run on every view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_post, container, false);
            ButterKnife.bind(this, rootView);

            initRecyclerView();
        }

        // registered for every view, since onDestroyView unregisters
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Every view creation refetches from the first page; the reply is delivered on the main
        // thread after this method returns, so showLoading takes effect first.
        loadMoments(true);
        showLoading();

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Reports viewed posts here only when the fragment is the visible page; setUserVisibleHint
        // covers the case where it was hidden first.
        if (getUserVisibleHint()) {
            reportReadMoments();
        }

        // Pairs with the register in onCreateView so each created view registers exactly once.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initRecyclerView() {

        // Retrying from an error state reloads from the first page.
        loadingView.setOnReloadingListener(this::onReload);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvAnchorMoments.setLayoutManager(layoutManager);
        rcvAnchorMoments.setItemAnimator(null);
        rcvAnchorMoments.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));

        // 用于计算竖直方向上的偏移
        rcvAnchorMoments.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrolledOffset;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Forwards the absolute offset from getScrollOffset together with this step's dy.
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(MyPostFragment.this, getScrollOffset(), dy);
                }
            }
        });

        rcvAnchorMoments.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Further pages are requested only while paginator.isLastPageFull() returns true.
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                // Appends the next page without resetting the paginator.
                loadMoments(false);
            }
        });

    }

    private void onReload(LoadingView loadingView) {
        loadMoments(true);
    }

    /**
     * With reset, the paginator restarts before nextPageIndex is read, so the first page is
     * requested; the list itself is cleared only in onNext, keeping old items on screen until the
     * reply. Results arrive on the main thread and are tied to the fragment's lifecycle through
     * bindToLifecycle.
     */
    private void loadMoments(boolean reset) {
        if (reset) {
            paginator.reset();
        }

        EsportApiProvider.getApi().getAnchorInformationList(paginator.getPageSize(), paginator.nextPageIndex())
                         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .compose(bindToLifecycle())
                         .subscribe(new ApiSubscriber<JSONObject>() {
                             @Override
                             public void onNext(JSONObject data) {

                                 if (reset) {
                                     moments.clear();
                                 }

                                 JSONObject overview = data.optJSONObject("overview");
                                 // worksCount also drives the empty state after deletions, not
                                 // only the header text.
                                 worksCount = overview.optInt("post");

                                 tvWorks.setText(worksCount + "");
                                 tvReadNumber.setText(overview.optString("view"));
                                 tvZans.setText(overview.optString("awesome"));
                                 tvComments.setText(overview.optString("comment"));

                                 List<MomentData> list = GsonHelper.parseList(data.optJSONArray("list"), MomentData.class);
                                 // Recorded before the isInitialState check below, which reads the
                                 // paginator's updated state.
                                 paginator.recordLoad(list.size());

                                 // The adapter is created on the first successful load and shares
                                 // the moments list; later loads only notify it.
                                 moments.addAll(list);
                                 if (adapter == null) {
                                     adapter = new AnchorMomentsAdapter(getActivity(), false, true, 2);
                                     adapter.setDataSource(moments);
                                     rcvAnchorMoments.setAdapter(adapter);
                                 } else {
                                     adapter.notifyDataSetChanged();
                                 }

                                 tvPublish.setVisibility(View.VISIBLE);
                                 // If the paginator is still in its initial state after this load,
                                 // the empty view replaces the list.
                                 if (paginator.isInitialState()) {
                                     showEmpty();
                                 } else {
                                     hideLoading();
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 // A failure takes over the screen only while
                                 // paginator.isInitialState() holds; otherwise the loaded list
                                 // stays and only the toast appears.
                                 if (paginator.isInitialState()) {
                                     if (isNetError(e)) {
                                         loadingView.showNetError();
                                         tvPublish.setVisibility(View.GONE);
                                     } else {
                                         loadingView.showDataError();
                                         tvPublish.setVisibility(View.GONE);
                                     }
                                 }
                                 showToast(getErrorMessage(e));
                             }
                         });
    }

    /**
     * Delivered on the main thread because it builds and shows a dialog; event.value is used as an
     * index into moments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDeleteEvent(PostDeleteEvent event) {
        ZhanqiAlertDialog dialog =
                new ZhanqiAlertDialog.Builder(getContext()).setTitle("确定删除该贴子？")
                                                           .setPositiveButton("确认",
                                                                              (di, i) -> confirmDelete(
                                                                                      event, di, i))
                                                           .setNegativeButton("取消",
                                                                              (dialog1, which) -> dialog1.dismiss())
                                                           .setNegativeVisible(true)
                                                           .create();

        dialog.show();
    }

    private void confirmDelete(PostDeleteEvent event, DialogInterface dialog, int which) {
        // Deletion runs only from the positive button; the negative button just dismisses.
        deleteMoment(event.value);
        dialog.dismiss();
    }

    @OnClick(R.id.tv_publish) public void onPublishClick(View v) {
        Intent intent = new Intent(getContext(), MomentsEditActivity.class);
        getContext().startActivity(intent);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    /**
     * Used both for an empty first page and after the last counted post is deleted.
     */
    private void showEmpty() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.showNoneState(R.drawable.ic_my_post_none, "暂无动态");
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * index is used twice: to read the id before the request and to remove the row from moments on
     * success.
     */
    private void deleteMoment(int index) {
        EsportApiProvider.getApi().deleteAnchorInformation(moments.get(index).getId())
                         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .compose(bindToLifecycle())
                         .subscribe(new ApiSubscriber<JSONArray>() {
                             @Override
                             public void onNext(JSONArray data) {
                                 showToast("删除成功");
                                 moments.remove(index);
                                 // Pre-decrements then clamps: 3 becomes 2, while 0 becomes -1 and
                                 // is set back to 0.
                                 worksCount = --worksCount < 0 ? 0 : worksCount;
                                 tvWorks.setText(worksCount + "");
                                 adapter.notifyDataSetChanged();
                                 // The empty state follows the server total as adjusted here, not
                                 // the size of moments.
                                 if (worksCount == 0) {
                                     showEmpty();
                                 }

                             }

                             @Override
                             public void onError(Throwable e) {
                                 showToast(getErrorMessage(e));
                             }
                         });
    }

    private void reportReadMoments() {

        // Skips the request when nothing is loaded; a non-empty list also means a successful
        // onNext ran, so adapter is non-null below.
        if (moments.isEmpty()) return;

        Map<String, Object> params = new androidx.collection.ArrayMap<>();
        // Sends the ids the adapter reports, serialized as a JSON array under the key ids.
        params.put("ids", GsonHelper.toJsonArray(adapter.getDataIdList()));
        EsportApiProvider.getApi().recordAnchorInfoView(params)
                         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new ApiSubscriber<>());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reports viewed posts when the fragment becomes hidden, but only after a successful load
        // has created the adapter.
        if (adapter != null && !isVisibleToUser) {
            reportReadMoments();
        }
    }


}
