/*
 * Shows a paged list of bean records, where each row holds a date, an event name and a signed,
 * coloured amount. Each request asks the prediction-bills endpoint for the pager's next page index
 * and page size. It parses the response's list array into JSONObject rows and appends them to the
 * records list the adapter was given in initView. A first load, a pull-to-refresh or a retry
 * resets the pager and replaces the rows once a response arrives. Scrolling near the end requests
 * the next page only while the pager reports that the last page was full.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import app.paging.PageTracker;
import app.net.mapper.GsonHelper;
import app.esport.api.EsportApiProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.mapper.ApiSubscriber;
import app.recycler.EndlessScrollListener;
import app.recycler.ItemViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ESportBeanRecordActivity extends BaseActivity {

    /**
     * Renders one raw JSON record per row.
     */
    public class BeanRecordAdapter extends BaseRecyclerViewAdapter<JSONObject, ItemHolder> {

        /**
         * Resolved once per adapter rather than on every bind.
         */
        private final int winColor;
        private final int loseColor;

        public BeanRecordAdapter(Context context) {
            super(context);
            winColor = ContextCompat.getColor(getContext(), R.color.bean_win_color);
            loseColor = ContextCompat.getColor(getContext(), R.color.bean_lose_color);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_bean_record, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, JSONObject data) {
            //创建时间
            holder.tvDate.setText(data.optString("createTime"));

            //事件文本
            holder.tvEventName.setText(data.optString("name"));

            //结果文本
            int value = data.optInt("value");
            // optInt gives 0 for a missing value. The number is grouped with the Chinese locale's
            // separators, so 12345 becomes "12,345".
            String result = NumberFormat.getNumberInstance(Locale.CHINA).format(value);
            String type = data.optString("type");

            int textColor;
            // Only "refund" and "settle" count as gains. A value of 12345 with type "settle" shows
            // "+12,345" in the win colour. Any other type, including a missing one read as the
            // empty string, shows "-12,345" in the lose colour.
            switch (type) {
                case "refund":
                case "settle":
                    result = "+" + result;
                    textColor = winColor;
                    break;
                default:
                    result = "-" + result;
                    textColor = loseColor;
                    break;
            }
            holder.tvResult.setText(result);
            holder.tvResult.setTextColor(textColor);
        }
    }

    /**
     * The list handed to the adapter in initView; onNext clears and appends to it, then notifies
     * the adapter.
     */
    private List<JSONObject> records = new ArrayList<>();
    private BeanRecordAdapter adapter;
    /**
     * Supplies the page index and size for each request, and tells the scroll listener whether the
     * last page came back full.
     */
    private PageTracker pager = new PageTracker(20);

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @BindView(R.id.tv_navigation_title)
    public TextView tvTitle;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_bean_record);
        ButterKnife.bind(this);

        initView();
        loadingView.showLoading();
        loadPage(true);
    }

    /**
     * Retry from an error state shows the spinner again and restarts from the first page.
     */
    private void onLoadingReload(LoadingView loadingView) {
        loadingView.showLoading();
        loadPage(true);
    }

    /**
     * A pull restarts from the first page without switching the loading view to its spinner.
     */
    private void onRefresh() {
        loadPage(true);
    }

    private void initView() {
        //初始化标题
        tvTitle.setText("消费明细");

        //初始化加载视图
        loadingView.setOnReloadingListener(this::onLoadingReload);

        //下拉刷新
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);

        //初始化适配器
        adapter = new BeanRecordAdapter(this);
        adapter.setDataSource(records);

        //初始化列表
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // canLoadMore gates loadMore, so scrolling fetches another page only while
        // pager.isLastPageFull() holds.
        rcvList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return pager.isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadPage(false);
            }
        });
        rcvList.setAdapter(adapter);
    }

    /**
     * When refresh is true, the load restarts from the first page and replaces the rows; when
     * false, it appends the next page. The pager is reset before the request so that nextPageIndex
     * starts over.
     */
    private void loadPage(boolean refresh) {
        if(refresh) {
            pager.reset();
        }
        EsportApiProvider.getApi().getPredictionBills(pager.nextPageIndex(), pager.getPageSize())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(data -> GsonHelper.parseList(data.optJSONArray("list"), JSONObject.class))
                .subscribe(new ApiSubscriber<List<JSONObject>>() {
                    @Override
                    public void onNext(List<JSONObject> records) {
                        // The load is recorded before any check, so the pager state tested below
                        // and the next canLoadMore reflect this page's size.
                        pager.recordLoad(records.size());
                        refreshLayout.setRefreshing(false);
                        // If the pager is still in its initial state after recording the load, the
                        // none view is shown and the rows are left as they were.
                        if (pager.isInitialState()) {
                            loadingView.showNone();
                            return;
                        }
                        // Old rows are cleared only once a refresh succeeds, so a failed refresh
                        // leaves the previous list on screen. The qualified name is needed because
                        // the parameter shadows the field.
                        if(refresh) {
                            ESportBeanRecordActivity.this.records.clear();
                        }
                        ESportBeanRecordActivity.this.records.addAll(records);
                        adapter.notifyDataSetChanged();
                        loadingView.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh and picks the network or data error state, keeping any
                        // rows already shown.
                        refreshLayout.setRefreshing(false);
                        if(isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * Row views are bound by ButterKnife.bind in the constructor, through the matching ItemHolder
     * binding class.
     */
    public class ItemHolder extends ItemViewHolder {

        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_event_name)
        public TextView tvEventName;
        @BindView(R.id.tv_result)
        public TextView tvResult;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
