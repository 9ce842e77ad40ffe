/*
 * Shows a paged list of the user's esports bet records of one type, bean bets or trinket bets.
 * onCreateView reads the type and builds the views once. requestRecords then loads a page from the
 * esports API on an IO thread and, on the main thread, appends to or replaces the shared records
 * list that RecordAdapter renders. Pull-to-refresh and the loading view's reload restart from the
 * first page, while the end-of-list scroll listener asks for the next page. On trinket rows,
 * tapping the detail link opens TrinketDetailDialog, which fills two icon grids through
 * TrinketIconAdapter.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.teltaria.zhanqiAndroid.Bean.ESportGuessRecord;
import com.teltaria.zhanqiAndroid.R;

import app.util.DateUtils;
import app.util.DisplayUtil;
import app.base.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.recycler.ItemViewHolder;
import app.recycler.EndlessScrollListener;
import app.paging.PageTracker;
import app.net.mapper.GsonHelper;
import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;

/**
 * 电竞竞猜中的下注记录
 */
public class ESportGuessRecordFragment extends BaseFragment {

    /**
     * setData renders any type other than TYPE_BEAN with the trinket layout, not only this value.
     */
    public static final int TYPE_TRINKET = 2;//游戏装备类型
    public static final int TYPE_BEAN = 1;

    @BindView(R.id.rcv_record_list)
    public RecyclerView rcvRecordList;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private View rootView;
    private RecordAdapter adapter;
    /**
     * Shared with the adapter through setDataSource, so requestRecords changes this list in place
     * and then notifies the adapter.
     */
    private List<ESportGuessRecord> records = new ArrayList();
    /**
     * Built with a page size of 20; getPageSize supplies the size sent with each request.
     */
    private PageTracker pageHelper = new PageTracker(20);
    /**
     * Set by newInstance and restored from the fragment arguments.
     */
    private int type;

    /**
     * Holds one record row's views; its fields are filled by the row binding when ButterKnife.bind
     * runs in the constructor.
     */
    public class RecordItemHolder extends ItemViewHolder {
        @BindView(R.id.tv_match_name)
        public TextView tvMatchName;
        @BindView(R.id.tv_my_guess)
        public TextView tvMyGuess;
        @BindView(R.id.tv_guess_amount)
        public TextView tvGuessAmount;
        @BindView(R.id.iv_bean)
        public ImageView ivBean;
        @BindView(R.id.tv_trinket_detail)
        public TextView tvTrinketDetail;

        @BindView(R.id.tv_guess_name)
        public TextView tvGuessName;
        @BindView(R.id.tv_result_name)
        public TextView tvResultName;
        @BindView(R.id.tv_result_amount)
        public TextView tvResultAmount;
        @BindView(R.id.tv_guess_time)
        public TextView tvGuessTime;

        public RecordItemHolder(View itemView) {
            super(itemView);

            // Binding must come before the next line, which reads tvTrinketDetail.
            ButterKnife.bind(this, itemView);

            // ORs in the underline flag so that paint flags already set are kept.
            tvTrinketDetail.setPaintFlags(tvTrinketDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        @OnClick(R.id.tv_trinket_detail)
        public void onClickTrinketDetail(View view) {
            // The tag is the trinket JSON set in setData's trinket branch; a row bound in bean
            // mode leaves it unset, so a null tag shows an error toast instead of opening the
            // dialog.
            JSONObject trinketsObject = (JSONObject) view.getTag();
            if (trinketsObject == null) {
                showToast("数据异常");
                return;
            }

            TrinketDetailDialog.create(getContext(), trinketsObject).show();
        }
    }

    public class RecordAdapter extends BaseRecyclerViewAdapter<ESportGuessRecord, RecordItemHolder> {
        /**
         * Colours are resolved once per adapter rather than on every bind.
         */
        private final int winColor = ContextCompat.getColor(getContext(), R.color.bean_win_color);
        private final int loseColor = ContextCompat.getColor(getContext(), R.color.bean_lose_color);

        public RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public RecordItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new RecordItemHolder(inflateItemView(R.layout.item_esport_guess_record, parent));
        }

        @Override
        public void setData(RecordItemHolder holder, int position, ESportGuessRecord data) {
            holder.tvMatchName.setText(data.getMatchName());
            holder.tvGuessName.setText(data.getEventName());
            holder.tvGuessTime.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", data.getBetTimeMills()));
            holder.tvMyGuess.setText(data.getBetOptionName());

            holder.tvResultName.setText(data.getResultOptionName());
            // A status of 6 hides the result amount; any other status shows it.
            holder.tvResultAmount.setVisibility(data.getStatus() == 6 ? View.GONE : View.VISIBLE);

            boolean isWin;
            // type is fixed for the fragment, so every row of one list takes the same branch.
            if (type == TYPE_BEAN) {
                holder.ivBean.setVisibility(View.VISIBLE);
                holder.tvTrinketDetail.setVisibility(View.GONE);

                // Locale.CHINA groups thousands with commas, so 12000 shows as 12,000.
                holder.tvGuessAmount.setText(NumberFormat.getNumberInstance(Locale.CHINA).format(data.getBetAmount()));

                // Zero counts as a loss: a result of 1500 shows "+1,500" in the win colour, while
                // 0 shows "0" and -200 shows "-200" in the lose colour.
                isWin = data.getResult() > 0;
                String resultText = NumberFormat.getNumberInstance(Locale.CHINA).format(data.getResult());
                holder.tvResultAmount.setText(isWin ? "+" + resultText : resultText);

            } else {
                holder.ivBean.setVisibility(View.GONE);
                holder.tvTrinketDetail.setVisibility(View.VISIBLE);

                holder.tvGuessAmount.setText("饰品预测");
                // optInt yields 0 when settlePrice is missing, so such a record is shown as a
                // failed prediction.
                isWin = data.getTrinketsObject().optInt("settlePrice") > 0;
                holder.tvResultAmount.setText(isWin ? "预测成功" : "预测失败");

                // Set on every trinket bind, so a recycled row always carries its current record's
                // JSON for the click handler.
                holder.tvTrinketDetail.setTag(data.getTrinketsObject());
            }

            // Both branches set isWin, so the colour always matches the result text just written.
            holder.tvResultAmount.setTextColor(isWin ? winColor : loseColor);
        }
    }

    private void initViews() {

        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        // Pull-to-refresh and the loading view's reload both go through requestRecords(true) and
        // start again from the first page.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingView.setOnReloadingListener(this::onReload);

        rcvRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecordAdapter(getActivity());
        // The adapter reads this same list instance, which requestRecords later fills.
        adapter.setDataSource(records);
        rcvRecordList.setAdapter(adapter);
        rcvRecordList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Gates loadMore on the tracker's report about the last page; requestRecords feeds
                // the tracker each page's size through recordLoad.
                return pageHelper.isLastPageFull();
            }

            @Override
            public void loadMore() {
                requestRecords(false);
            }
        });
    }

    private void onRefresh() {
        requestRecords(true);
    }

    private void onReload(LoadingView loadingView) {
        requestRecords(true);
    }

    private void requestRecords(boolean refresh) {
        // Reset before nextPageIndex is read below, so a refresh asks for the first page.
        if (refresh) {
            pageHelper.reset();
        }
        // The request runs on an IO thread, and the result arrives on the main thread, where the
        // views and the records list may be touched.
        EsportApiProvider.getApi()
                .getBetRecords(type, pageHelper.nextPageIndex(), pageHelper.getPageSize())
                .map(data -> GsonHelper.parseList(data.getJSONArray("list"), ESportGuessRecord.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<ESportGuessRecord>>() {
                    @Override
                    public void onNext(List<ESportGuessRecord> pageData) {
                        // Old rows are cleared only when the new page arrives, so they stay
                        // visible while a refresh is in flight.
                        if (refresh) {
                            records.clear();
                        }
                        records.addAll(pageData);
                        adapter.notifyDataSetChanged();
                        // Recorded after the rows are added so that the tracker state checked
                        // next, and later by canLoadMore, reflects this page.
                        pageHelper.recordLoad(pageData.size());
                        // If the tracker is still in its initial state after this load, the empty
                        // view is shown; otherwise the loading view is hidden.
                        if (pageHelper.isInitialState()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                        // Runs for every successful load, including load-more and reload calls.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    public static ESportGuessRecordFragment newInstance(int type) {
        ESportGuessRecordFragment fragment = new ESportGuessRecordFragment();
        // The field is set for immediate use. The argument copy lets onCreateView recover the type
        // when the system recreates the fragment through its no-argument constructor.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The current field value serves as the default, so a missing key keeps what
            // newInstance set.
            type = getArguments().getInt("type", type);
        }
        // The inflated tree is kept across view recreation, so binding and initViews run only once
        // and listeners and the adapter are not added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_esport_guess_record, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // Runs on every onCreateView, so returning to the fragment reloads from the first page
        // with the loading view shown.
        requestRecords(true);
        loadingView.showLoading();

        return rootView;
    }

    public static class TrinketIconAdapter extends BaseRecyclerViewAdapter<String, TrinketIconHolder> {

        public TrinketIconAdapter(Context context) {
            super(context);
        }

        @Override
        public TrinketIconHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new TrinketIconHolder(inflateItemView(R.layout.item_trinket_icon, parent));
        }

        @Override
        public void setData(TrinketIconHolder holder, int position, String iconUrl) {
            // Strings made only of digits, with or without a leading plus, are counts rather than
            // image URLs: "5" and "+5" both display "+5" in the count panel.
            if (iconUrl.matches("\\d+") || iconUrl.matches("\\+\\d+")) {
                // INVISIBLE rather than GONE keeps the icon's layout space.
                holder.icon.setVisibility(View.INVISIBLE);
                holder.panel.setVisibility(View.VISIBLE);

                holder.countText.setText(iconUrl.contains("+") ? iconUrl : ("+" + iconUrl));
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.panel.setVisibility(View.INVISIBLE);

                // Both tasks are posted so that they run after the cell has been laid out and
                // itemView has a height.
                holder.icon.post(() -> holder.icon.setImageURI(iconUrl));
                holder.icon.post(() -> {
                    // The width follows the row height: a cell 90 px tall gets (int)(90 * 1.78) =
                    // 160 px.
                    holder.icon.setMinimumWidth((int) (holder.itemView.getHeight() * 1.78));
                    holder.icon.getLayoutParams().width = (int) (holder.itemView.getHeight() * 1.78);
                    holder.icon.requestLayout();

                });
            }

        }
    }

    public static class TrinketIconHolder extends ItemViewHolder {

        public FrescoImage icon;
        public TextView countText;
        public FrameLayout panel;

        public TrinketIconHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.fi_icon);
            countText = itemView.findViewById(R.id.tv_bean_count);
            panel = itemView.findViewById(R.id.panel_bean);
        }
    }

    public static class TrinketDetailDialog extends Dialog {

        /**
         * Must be set, as create does, before the dialog is shown, because onCreate reads it.
         */
        public JSONObject trinketDetail;

        private RecyclerView winList;
        private RecyclerView betList;

        private TrinketDetailDialog(Context context) {
            super(context);
            // Called in the constructor so that it runs before setContentView in onCreate, which
            // the window feature requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        private void onCloseClick(View view) {
            dismiss();
        }

        private void adjustBetListHeight() {
            ViewGroup.LayoutParams layoutParams = betList.getLayoutParams();
            // The height is derived from the width: at 720 px wide, with 8 dp equal to 16 px, 720
            // / 1.78 / 2 + 16 gives about 218 px.
            layoutParams.height = (int) (betList.getWidth() / 1.78 / 2 + DisplayUtil.dpToPx(8));
            betList.requestLayout();
        }

        private void adjustWinListHeight() {
            ViewGroup.LayoutParams layoutParams = winList.getLayoutParams();
            layoutParams.height = (int) (winList.getWidth() / 1.78 / 2 + DisplayUtil.dpToPx(8));
            winList.requestLayout();
        }

        /**
         * Stores the trinket JSON that onCreate reads when the dialog is shown.
         */
        public static TrinketDetailDialog create(Context context, JSONObject trinketDetail) {
            TrinketDetailDialog dialog = new TrinketDetailDialog(context);
            dialog.trinketDetail = trinketDetail;
            return dialog;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.dialog_trinket_detail);

            findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
            TextView tvBetTrinket = findViewById(R.id.tv_bet_trinket);
            TextView tvBetValue = findViewById(R.id.tv_bet_value);
            TextView tvWinTrinket = findViewById(R.id.tv_win_trinket);
            TextView tvWinValue = findViewById(R.id.tv_win_value);
            betList = findViewById(R.id.rcv_bet_trinkets);
            winList = findViewById(R.id.rcv_win_trinkets);

            betList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            winList.setLayoutManager(new GridLayoutManager(getContext(), 4));

            List<String> betImages = GsonHelper.parseList(trinketDetail.optJSONArray("betImages"), String.class);
            List<String> settleImages = GsonHelper.parseList(trinketDetail.optJSONArray("settleImages"), String.class);
            int betPrice = trinketDetail.optInt("betPrice");
            int settlePrice = trinketDetail.optInt("settlePrice");

            // The heading counts list entries, so a count entry such as "+3" in the list counts as
            // one.
            tvBetTrinket.setText(String.format(Locale.getDefault(), "下注饰品（%d）", betImages.size()));
            tvBetValue.setText(NumberFormat.getNumberInstance(Locale.CHINA).format(betPrice));
            BaseRecyclerViewAdapter<String, TrinketIconHolder> betAdapter = new TrinketIconAdapter(getContext());
            betAdapter.setDataSource(betImages);
            betList.setAdapter(betAdapter);

            // A settle price of 0, including a missing key, hides the whole win section and its
            // grid.
            if (settlePrice == 0) {
                findViewById(R.id.panel_win_trinkets).setVisibility(View.GONE);
                winList.setVisibility(View.GONE);

            } else {
                tvWinTrinket.setText(String.format(Locale.getDefault(), "赢取饰品（%d）", settleImages.size()));
                tvWinValue.setText(NumberFormat.getNumberInstance(Locale.CHINA).format(settlePrice));
                BaseRecyclerViewAdapter<String, TrinketIconHolder> winAdapter = new TrinketIconAdapter(getContext());
                winAdapter.setDataSource(settleImages);
                winList.setAdapter(winAdapter);
            }
        }

        @Override
        public void onStart() {
            super.onStart();

            // Posted so the lists have been measured and have a width before their heights are
            // derived from it. Both tasks are queued on betList, and adjustWinListHeight reads
            // winList's own width when it runs.
            betList.post(this::adjustBetListHeight);
            betList.post(this::adjustWinListHeight);
        }
    }
}
