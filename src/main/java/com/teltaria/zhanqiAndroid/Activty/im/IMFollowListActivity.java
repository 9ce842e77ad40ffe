/*
 * Shows contacts fetched from the IM service as a paged, pull-to-refresh list and opens a chat
 * with the tapped contact. onCreate binds the views, wires the loading view, refresh layout,
 * adapter and scroll listener in initView, then requests the first page. Every load goes through
 * loadContacts, which takes its page index and size from one shared PageTracker and writes results
 * into the contacts list that the adapter also reads, so the list, the tracker and the adapter
 * change together. Reload, pull-to-refresh and the first load start over; scrolling asks for the
 * next page.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.AvatarUtils;
import app.chat.db.IMManager;
import app.chat.db.ImContact;
import app.net.mapper.ApiSubscriber;
import app.paging.PageTracker;
import app.recycler.EndlessScrollListener;
import app.recycler.ItemViewHolder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class IMFollowListActivity extends IMBaseActivity {

    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    private FollowListAdapter adapter;
    /**
     * Shared by the adapter, which gets it as its data source in initView, and by loadContacts,
     * which clears and appends to it; item clicks index into it by adapter position.
     */
    private List<ImContact> contacts = new ArrayList<>();
    /**
     * Page size is 20; the tracker is reset on refresh, advanced by recordLoad after each
     * response, and read by the scroll listener to decide whether to ask for more.
     */
    private PageTracker paginator = new PageTracker(20);

    /**
     * Puts the loading view back into its loading state, replacing the error state while a fresh
     * request runs.
     */
    private void onReloadClicked(LoadingView loadingView) {
        loadingView.showLoading();
        loadContacts(true);
    }

    private void onRefresh() {
        loadContacts(true);
    }

    /**
     * Passes the uid of the contact at the clicked position under the ZhanqiUID extra, then
     * finishes this list so back does not return to it.
     */
    private void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
        Intent intent = new Intent(this, IMChatActivity.class);
        intent.putExtra("ZhanqiUID", contacts.get(position).getUid());
        startActivity(intent);
        finish();
    }

    /**
     * A refresh resets the tracker before nextPageIndex is read, so the request starts from the
     * reset position instead of after the last loaded page.
     */
    private void loadContacts(boolean isRefresh) {
        if (isRefresh) {
            paginator.reset();
        }
        // The request runs on the io scheduler and delivers on the main thread because the
        // callbacks touch views; bindToLifecycle comes from the base activity.
        IMManager.getInstance().getService()
                .getFollowList(paginator.nextPageIndex(), paginator.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<ImContact>>() {
                    @Override
                    public void onNext(List<ImContact> imContacts) {
                        refreshLayout.setRefreshing(false);
                        // The load is recorded before isInitialState is checked, so the check sees
                        // the tracker after this page; if it still reports the initial state, the
                        // none view is shown and the contacts list is left unchanged.
                        paginator.recordLoad(imContacts.size());
                        if (paginator.isInitialState()) {
                            loadingView.showNone();
                        } else {
                            // Old rows are cleared only on a refresh that returned data, so they
                            // are replaced only once new rows have arrived; load-more pages are
                            // appended instead.
                            if (isRefresh) {
                                contacts.clear();
                            }
                            contacts.addAll(imContacts);
                            adapter.notifyDataSetChanged();
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh spinner, shows the error state with its reload action
                        // and toasts the message; rows already shown stay in the list.
                        refreshLayout.setRefreshing(false);
                        loadingView.showError(e);
                        showToast(getErrorMessage(e));
                    }
                });
    }


    private void initView() {
        loadingView.setOnReloadingListener(this::onReloadClicked);
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);

        adapter = new FollowListAdapter(this);
        adapter.setDataSource(contacts);
        adapter.setOnItemClickListener(this::onItemClick);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // canLoadMore lets a further request happen only while the tracker's isLastPageFull holds;
        // loadMore appends without resetting the tracker.
        rcvList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadContacts(false);
            }
        });
        rcvList.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_follow_list);
        ButterKnife.bind(this);

        initView();

        // initView must run first, because loadContacts uses the adapter it creates; the loading
        // state keeps the screen from looking blank until the first response.
        loadingView.showLoading();
        loadContacts(true);
    }


    public class FollowListAdapter extends BaseRecyclerViewAdapter<ImContact, ItemHolder> {

        public FollowListAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflateItemView(R.layout.item_im_follow_list, parent);
            return new ItemHolder(itemView);
        }

        @Override
        public void setData(ItemHolder holder, int position, ImContact imContact) {
            // The avatar string is turned into its medium-size URL by AvatarUtils before Fresco
            // loads it.
            holder.fiAvatar.setImageURI(AvatarUtils.toMediumAvatar(imContact.getAvatar()));
            holder.tvNickname.setText(imContact.getNickname());
        }
    }

    /**
     * Row holder whose four views ButterKnife binds in the constructor from the inflated
     * item_im_follow_list row.
     */
    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.iv_slevel)
        public ImageView ivSlevel;
        @BindView(R.id.tv_plevel)
        public TextView tvPlevel;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
