/*
 * Lists upvote messages with pull-to-refresh and endless scrolling, and opens a detail screen when
 * one is tapped. The message list and its paging state live in MessageDataManager. The adapter is
 * given the manager's list, and loadMessage asks the manager for a page and then only refreshes
 * the views. Requests run on an IO thread and their results are observed on the main thread, where
 * the refresh spinner, adapter and loading view are updated. Views are injected by ButterKnife
 * before initView uses them.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.page.PageResult;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import ui.widget.EndlessScrollListener;
import app.net.ApiObserver;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.UpvoteMessageListAdapter;
import com.teltaria.zhanqiAndroid.R;
import app.comment.model.UpvoteMessage;
import com.teltaria.zhanqiAndroid.data.MessageDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 点赞消息列表
 */
public class UpvoteMessageActivity extends BaseActivity {

    /**
     * Bound fields are package-visible because the binding class assigns them directly.
     */
    @BindView(R.id.rcv_message_list)
    RecyclerView rcvMessageList;

    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    private UpvoteMessageListAdapter mAdapter;

    private MessageDataManager dataManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upvote_message);
        // Must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // Created before initView because the adapter and scroll listener read from it.
        dataManager = new MessageDataManager();
        initView();
        loadingView.showLoading();
        loadMessage(true);
    }

    private void initView() {
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessage(true);
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadMessage(true);
            }
        });
        mAdapter = new UpvoteMessageListAdapter(this);
        // onNext only calls notifyDataSetChanged, so new rows reach the screen through this
        // manager-owned list.
        mAdapter.setDataSource(dataManager.getMessages());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvMessageList.setItemAnimator(new DefaultItemAnimator());
        rcvMessageList.setLayoutManager(layoutManager);
        rcvMessageList.setAdapter(mAdapter);
        rcvMessageList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean hasMore() {
                // Whether more pages exist comes from the manager's latest page result; loadMore
                // then requests a page without refreshing.
                return dataManager.getPageResult().hasMore();
            }

            @Override
            public void loadMore() {
                loadMessage(false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                UpvoteMessage message = mAdapter.getFromDataSource(position);
                jumpToDetail(message);
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 按消息类型跳转视频详情、资讯详情或主播动态详情
     * */
    public void jumpToDetail(UpvoteMessage item){
        // Types 1 and 3 open video playback by videoId, 6 opens the game information detail, and 8
        // and 12 both open the moments detail with informationId; any other type is ignored.
        int messageType = item.getType();
        if (messageType==1||messageType==3){
            Intent intent = new Intent(UpvoteMessageActivity.this, VideoPlayActivity.class);
            intent.putExtra("videoId", item.getVideoId());
            UpvoteMessageActivity.this.startActivity(intent);
        }else if (messageType==6){
            Intent intent = new Intent(this, GameInformationDetailActivity.class);
            intent.putExtra("informationId",item.getInformationId());
            this.startActivity(intent);
        }else if (messageType==8){
            Intent intent = new Intent(this, AnchorMomentsDetailActivity.class);
            intent.putExtra("informationId",item.getInformationId());
            this.startActivity(intent);
        }else if (messageType==12){
            Intent intent = new Intent(this, AnchorMomentsDetailActivity.class);
            intent.putExtra("informationId",item.getInformationId());
            this.startActivity(intent);
        }
    }

    /**
     * The first load, pull-to-refresh and reload pass true; only the endless scroll listener
     * passes false.
     */
    private void loadMessage(final boolean refresh) {
        // subscribeOn moves the request to an IO thread and observeOn brings the callbacks back to
        // the main thread, where the views are touched.
        dataManager.loadMessages(refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<PageResult<UpvoteMessage>>() {
                    @Override
                    public void onNext(PageResult<UpvoteMessage> result) {
                        refreshLayout.setRefreshing(false);
                        mAdapter.notifyDataSetChanged();

                        // An empty result shows the empty state; otherwise the loading view is
                        // hidden so the list is visible.
                        if (result.isEmpty()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner stops on both paths. isNetError chooses the error view
                        // regardless of what the list already holds, and a toast shows the text
                        // from getErrorMessage.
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

}
