/*
 * Lists the user's uploaded videos page by page and returns the one the user picks. onCreate binds
 * the views, sets up the list and its endless scroll, shows the loading view and requests the
 * first page. Each response is parsed into Video objects, appended to the shared videos list and
 * handed to the adapter. The adapter keeps one selected position, which indexes into that same
 * list. The confirm button puts the Video at that index into the result Intent and finishes.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.paging.PageTracker;
import app.recycler.EndlessScrollListener;
import app.recycler.ItemViewHolder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ================================================
 * 描述：从已上传的视频列表中选择一个视频并返回
 * ================================================
 */
public class UploadedVideoSelectActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call, so
     * nothing may use them earlier.
     */
    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_video_list)
    public RecyclerView rcvVideoList;

    /**
     * The chosen Video is put in the result Intent under this key, and callers must read it back
     * with the same key.
     */
    public static final String EXTRA_SELECTED_VIDEO = "RET_SELECTED_VIDEO";

    /**
     * Holds every video loaded so far, in load order. The adapter shows this list, so the
     * adapter's selected position is an index into it.
     */
    private List<Video> videos = new ArrayList<>();

    /**
     * Each request URL takes the pager's next page index and page size. Each page's size is
     * recorded when it arrives, and that record decides whether more pages can be loaded.
     */
    private PageTracker pager = new PageTracker(20);
    private VideoSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaded_video_select);
        // Binding must come before initView and loadVideos, because both use the bound views.
        ButterKnife.bind(this);

        // initView creates the adapter before the first load, since onNext hands the data to it.
        initView();

        loadingView.showLoading();
        loadVideos();
    }

    private void loadVideos() {
        String url = ApiUrls.myVideoListUrl(1, pager.nextPageIndex(), pager.getPageSize());
        EsportApiProvider.getApi().fetchUrlResult(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 由这里控制怎么从响应造出想要的数据
                .map(response -> {
                    // Because map comes after observeOn, this parsing runs on the main thread. It
                    // turns the response's "list" array into Video objects, one per entry and in
                    // the same order.
                    JSONArray data = response.parseData(JSONObject.class)
                            .optJSONArray("list");
                    List<JSONObject> list = GsonHelper.parseList(data, JSONObject.class);

                    List<Video> pageData = new ArrayList<>();
                    for (JSONObject object : list) {
                        pageData.add(Video.parseVideo(object));
                    }
                    return pageData;
                })
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<Video>>() {
                    @Override
                    public void onNext(List<Video> pageData) {
                        // The page size is recorded before the state check, so the check sees this
                        // page's result. If the pager still reports its initial state, the empty
                        // view is shown and nothing is added. Otherwise the page is appended and
                        // the whole list is handed to the adapter again.
                        pager.recordLoad(pageData.size());
                        if (pager.isInitialState()) {
                            loadingView.showNone();
                        }else {
                            loadingView.hide();
                            videos.addAll(pageData);
                            adapter.setDataSource(videos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getErrorMessage(e));
                        // Once a page has been shown, a failed later page only raises the toast
                        // and leaves the list as it was. The full-screen net or data error appears
                        // only while the pager is still in its initial state.
                        if(!pager.isInitialState()) {
                            return;
                        }

                        if(isNetError(e)) {
                            loadingView.showNetError();
                        }else {
                            loadingView.showDataError();
                        }
                    }
                });

    }

    private void initView() {
        tvNavigationTitle.setText("选择视频");
        ctvRightButton.setText("确定");
        rcvVideoList.setLayoutManager(new LinearLayoutManager(this));
        // Another page is requested only while the pager reports the last page as full, so a short
        // page ends the paging.
        rcvVideoList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return pager.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadVideos();
            }
        });

        adapter = new VideoSelectAdapter(this);
        rcvVideoList.setAdapter(adapter);
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.ctv_right_button)
    public void onClickRight() {

        // A negative position means nothing has been chosen yet (the adapter holds -1 until a row
        // is tapped), so the button does nothing.
        if (adapter.getSelectedPosition() < 0) {
            return;
        }

        Video video = videos.get(adapter.getSelectedPosition());
        Intent intent = new Intent();
        // The Video travels as an Intent extra, so its type must be one putExtra accepts, such as
        // a parcelable or serializable class. The caller receives it together with RESULT_OK.
        intent.putExtra(EXTRA_SELECTED_VIDEO, video);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Single-choice adapter that keeps one selected data position and draws the check icon only on
     * that row.
     */
    public class VideoSelectAdapter extends BaseRecyclerViewAdapter<Video, VideoSelectAdapter.VideoViewHolder>{

        /**
         * A value of -1 means no row is selected.
         */
        private int selectedPosition = -1;

        public VideoSelectAdapter(Context context) {
            super(context);
            setOnItemClickListener(this::onItemSelected);
        }

        private void onItemSelected(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int dataPosition) {
            // Every row is redrawn so the icon leaves the old row and appears on the new one.
            // Tapping the row that is already selected keeps it selected.
            selectedPosition = dataPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public VideoViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(inflateItemView(R.layout.item_uploaded_video_select, parent));
        }

        @Override
        public void setData(VideoViewHolder holder, int position, Video data) {
            holder.titleView.setText(data.getTitle());

            // Setting GONE on every other row also clears the icon from recycled holders that last
            // showed the selected item.
            holder.selectedIcon.setVisibility((position == selectedPosition) ? View.VISIBLE : View.GONE);
        }

        public class VideoViewHolder extends ItemViewHolder {

            public TextView titleView;
            public ImageView selectedIcon;

            /**
             * The two views are looked up once per holder and reused on each bind.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) findView(R.id.tv_title);
                selectedIcon = (ImageView) findView(R.id.iv_selected);
            }
        }
    }
}
