/*
 * Shows a paged list of anchor moments in a RecyclerView with pull-to-refresh, endless loading, a
 * back-to-top button and inline video. onCreateView reads the arguments and calls
 * requestData(true), which fetches a page through EsportApiProvider and appends the parsed
 * MomentData to moments, a list the adapter shares. PageTracker decides whether another page is
 * fetched. Video starts when a ViewContainerHolder event arrives over EventBus, which is
 * registered only between onResume and onPause. The shared ZQVideoPlayerView is detached when its
 * item scrolls mostly out of view or the fragment pauses. Shown moment ids are reported on
 * refresh, when the fragment becomes invisible, and when its view is destroyed while visible.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.AnchorMomentsAdapter;
import com.teltaria.zhanqiAndroid.Bean.MomentData;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.recycler.EndlessScrollListener;
import app.net.mapper.GsonHelper;
import app.net.mapper.ApiSubscriber;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.linemenu.LinearSpacingItemDecoration;
import app.live.model.ViewContainerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.esport.api.EsportApiProvider;
import app.paging.PageTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AnchorMomentsFragment extends BaseFragment implements ScrollObservable {

    @BindView(R.id.rcv_anchor_moments)
    public RecyclerView rcvAnchorMoments;

    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    @BindView(R.id.cv_back_to_top)
    public View backToTopView;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Set through ScrollObservable. When it is non-null, it is notified on every scroll with the
     * current vertical offset and dy.
     */
    private OnScrollChangedListener scrollListener;

    /**
     * The defaults "list" and 0 stay in effect unless newTopicInstance arguments replace them in
     * onCreateView.
     */
    private String order =  "list";
    private int topicId = 0;

    /**
     * Cached so that later onCreateView calls return the same view without inflating or binding
     * again.
     */
    private View rootView;
    private AnchorMomentsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<MomentData> moments = new ArrayList<>();
    /**
     * Page size 20 is sent with each request, and the tracker records each page's item count.
     */
    private PageTracker paginator = new PageTracker(20);
    private ViewGroup playerContainer;
    private boolean embed;

    /**
     * -1 表示没有播放
     */
    private int playingPosition = -1;

    private void initViews() {
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));

        loadingView.setOnReloadingListener(view -> onReload(view));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvAnchorMoments.setLayoutManager(layoutManager);
        rcvAnchorMoments.setItemAnimator(null);
        rcvAnchorMoments.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 10));

        rcvAnchorMoments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The number of items that fit on the first screen, measured once while position 0 is
            // the first visible item. For example, if positions 0 to 3 are visible, visibleCount
            // is 3 - 0 + 1 = 4, and the button shows once position 4 or later is first visible.
            private int visibleCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(AnchorMomentsFragment.this, getScrollOffset(), dy);
                }

                if(visibleCount == 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    visibleCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1;
                }
                backToTopView.setVisibility(layoutManager.findFirstVisibleItemPosition() >= visibleCount ? View.VISIBLE : View.GONE);

                if(ZQVideoPlayerView.getInstance().isPlaying()){
                    if(dy > 0){
                        // When scrolling up, the player is detached once at most a third of its
                        // item remains above the list top. For example, with a height of 300 and a
                        // top of 0, a bottom of 100 gives 100 - 100 = 0 <= 0, so the player is
                        // detached.
                        if(layoutManager.findFirstVisibleItemPosition() == playingPosition){
                            View view = layoutManager.findViewByPosition(playingPosition);
                            if(view.getBottom() - ( view.getHeight() / 3) <= rcvAnchorMoments.getTop()){
                                detachVideoPlayer();
                            }
                        }
                    }
                    else if(dy < 0){
                        // This mirrors the upward check for downward scrolling: the player is
                        // detached once the playing item, as the last visible one, shows at most a
                        // third of its height above the list bottom.
                        if(layoutManager.findLastVisibleItemPosition() == playingPosition){
                            View view = layoutManager.findViewByPosition(playingPosition);
                            if(view.getTop() + (view.getHeight() / 3)  >= rcvAnchorMoments.getBottom()){
                                detachVideoPlayer();
                            }
                        }
                    }

                }

            }
        });
        rcvAnchorMoments.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Another page is requested only if the last page came back full, so a page
                // shorter than 20 items ends endless loading.
                return paginator.isLastPageFull();
            }

            @Override
            public void loadMore() {
                requestData(false);
            }
        });
    }

    @OnClick(R.id.cv_back_to_top)
    public void onBackToTopClick() {
        // Jumps to the top without animation.
        rcvAnchorMoments.scrollToPosition(0);
    }

    private void onRefresh() {
        // Reports the ids seen so far before the adapter's id set is cleared, so they are not lost
        // on refresh.
        reportShownMoments();
        if (adapter != null) {
            adapter.clearDataIds();
        }
        requestData(true);
    }

    private void onReload(LoadingView loadingView) {
        requestData(true);
    }

    /**
     * A refresh resets the tracker so the next page index starts over. The old items are kept
     * until a response arrives.
     */
    private void requestData(final boolean refresh) {
        if (refresh) {
            paginator.reset();
        }
        EsportApiProvider
                .getApi()
                .listAnchorInformation(topicId, order, paginator.getPageSize(), paginator.nextPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        if (refresh) {
                            // The old items are cleared only here, so the list stays filled while
                            // a refresh is loading.
                            moments.clear();
                        }
                        List list = GsonHelper.parseList(data.optJSONArray("list"), MomentData.class);
                        // The parsed size is recorded before the items are added. canLoadMore and
                        // isInitialState depend on this count.
                        paginator.recordLoad(list.size());
                        moments.addAll(list);

                        // The adapter is created on the first successful response with the embed
                        // flag. Later responses only notify it, because it already holds the
                        // moments list.
                        if (adapter == null) {
                            adapter = new AnchorMomentsAdapter(getActivity(),embed);
                            adapter.setDataSource(moments);
                            rcvAnchorMoments.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        // The empty state is shown when the tracker still reports its initial
                        // state after this page. Otherwise the loading overlay is hidden.
                        if (paginator.isInitialState()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error view replaces the content only while the tracker is in its
                        // initial state. Otherwise the loaded items stay, and only the toast and
                        // the end of refreshing show the failure.
                        if (paginator.isInitialState()) {
                            if (isNetError(e)) {
                                loadingView.showNetError();
                            } else {
                                loadingView.showDataError();
                            }
                        }
                        refreshLayout.setRefreshing(false);
                        showToast(getErrorMessage(e));
                    }
                });
    }

    public static AnchorMomentsFragment newInstance(){
        // Without arguments-based embedding, this is the same as newEmbedInstance(false).
        return newEmbedInstance(false);
    }

    /**
     * Sets only order and topicId, so embed falls back to false in onCreateView.
     */
    public static AnchorMomentsFragment newTopicInstance(String order,int topicId){
        AnchorMomentsFragment fragment = new AnchorMomentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order",order);
        bundle.putInt("topicId",topicId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Leaves order and topicId at the defaults "list" and 0.
     */
    public static AnchorMomentsFragment newEmbedInstance(boolean embed){
        AnchorMomentsFragment fragment = new AnchorMomentsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("embed",embed);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 解除视频播放界面
     */
    private void detachVideoPlayer() {
        // Playback stops and the shared player leaves its container. Resetting playingPosition to
        // -1 means the scroll checks no longer match any item.
        ZQVideoPlayerView.getInstance().stopPlayback();
        if(ZQVideoPlayerView.getInstance().getParent() != null){
            ((ViewGroup)ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
        }
        playingPosition = -1;
    }

    private void reportShownMoments() {
        // Nothing is sent when no moments are loaded.
        if (moments.isEmpty()) {
            return;
        }
        Map<String, Object> body = new ArrayMap<>();
        // Sends {"ids": [...]} built from the adapter's recorded ids. The result is subscribed to
        // with an empty ApiSubscriber, so it is not used here.
        body.put("ids", GsonHelper.toJsonArray(adapter.getDataIdList()));
        EsportApiProvider
                .getApi()
                .recordAnchorInfoView(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>());
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 when the list is not bound, so listeners can call this safely at any time.
        return rcvAnchorMoments == null ? 0 : rcvAnchorMoments.computeVerticalScrollOffset();
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation, binding and view setup run only on the first call. Later calls reuse rootView
        // and its listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_anchor_moments, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }

        // Arguments are read on each call, before requestData uses order, topicId and embed.
        if(getArguments() != null){
            embed = getArguments().getBoolean("embed",false);
            order = getArguments().getString("order","list");
            topicId = getArguments().getInt("topicId",0);
        }

        // Every onCreateView starts a fresh first-page load and shows the loading view until the
        // response arrives.
        requestData(true);

        loadingView.showLoading();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Ids are reported on teardown only if the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            reportShownMoments();
        }
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null adapter means no page has loaded yet, so there are no ids to report.
        if (adapter == null) {
            return;
        }
        if (!isVisibleToUser) {
            reportShownMoments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewContainerHolder holder) {
        // Events are ignored while the fragment is hidden, so a hidden instance does not start
        // playback.
        if(isHidden()){
            return;
        }
        playingPosition = holder.index;
        // holder.index is used directly as an index into moments, so it must be a valid position
        // in the current list.
        MomentData momentData = moments.get(holder.index);
        MomentData.Video video = momentData.getVideo();
        if(video != null){
            playerContainer = holder.container;
            // The shared player is stopped, removed from any previous parent and released before
            // it is added at full size to the new container and started with the video's URL and
            // id.
            ZQVideoPlayerView.getInstance().stopPlayback();
            if(ZQVideoPlayerView.getInstance().getParent() != null){
                ((ViewGroup)ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
            }
            ZQVideoPlayerView.getInstance().release();
            playerContainer.addView(ZQVideoPlayerView.getInstance(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ZQVideoPlayerView.getInstance().setTitle(video.getTitle());
            ZQVideoPlayerView.getInstance().playVideo(video.getPlayUrl(), video.getId());
            ZQVideoPlayerView.getInstance().showLoadingState(true, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume means events are handled only while the
        // fragment is resumed. Detaching also stops any video when the fragment pauses.
        EventBus.getDefault().unregister(this);
        detachVideoPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
