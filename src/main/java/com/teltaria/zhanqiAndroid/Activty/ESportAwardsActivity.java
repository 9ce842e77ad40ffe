/*
 * Shows the award list of one match. The match id comes from the launching intent, and a single
 * request fetches every rank with its award text and winners; each rank row nests its own list of
 * winning players or teams. onCreate binds the views, builds the adapter and a detached statement
 * footer in initView, then starts the first load. Pull-to-refresh and the loading view's retry run
 * the same request again. Each successful, non-empty response decides where the footer lives: as
 * the last row of the rank list when any rank has a winner, otherwise below an inset, wrapped list
 * in the root layout.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Bean.ESportRankAwardData;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;
import app.esport.api.EsportApiProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.mapper.ApiSubscriber;
import app.recycler.ItemViewHolder;

import java.util.List;

public class ESportAwardsActivity extends BaseActivity {

    /**
     * Binds one rank per row, and each row carries an inner list of that rank's winners.
     */
    public class RankAdapter extends BaseRecyclerViewAdapter<ESportRankAwardData, RankAdapter.RankHolder> {

        public RankAdapter(Context context) {
            super(context);
        }

        @Override
        public RankHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new RankHolder(inflateItemView(R.layout.item_esport_awards, parent));
        }

        /**
         * A recycled holder keeps its inner adapter, so rebinding only swaps the winners it shows.
         */
        @Override
        public void setData(RankHolder holder, int position, ESportRankAwardData data) {
            holder.rankNameView.setText(data.getRankName());
            holder.awardDescView.setText(data.getAwardDesc());
            holder.usersAdapter.setDataSource(data.getAwardUsers());
        }

        public class RankHolder extends ItemViewHolder {

            private TextView rankNameView;
            private TextView awardDescView;
            private RecyclerView usersRecyclerView;
            private AwardUserAdapter usersAdapter;

            public RankHolder(View itemView) {
                super(itemView);
                rankNameView = (TextView) findView(R.id.tv_rank_name);
                awardDescView = (TextView) findView(R.id.tv_award_desc);
                usersRecyclerView = (RecyclerView) findView(R.id.rcv_rank_users);
                // The inner list gets its own vertical layout manager and adapter once, when the
                // holder is created, rather than on every bind.
                usersRecyclerView.setLayoutManager(new LinearLayoutManager(RankAdapter.this.getContext()));
                usersAdapter = new AwardUserAdapter(RankAdapter.this.getContext());
                usersRecyclerView.setAdapter(usersAdapter);
            }
        }
    }

    /**
     * Fills a rank's inner list with one avatar and one name per winner.
     */
    public class AwardUserAdapter extends BaseRecyclerViewAdapter<ESportRankAwardData.AwardUser, AwardUserAdapter.AwardUserHolder> {

        public AwardUserAdapter(Context context) {
            super(context);
        }

        @Override
        public AwardUserHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new AwardUserHolder(inflateItemView(R.layout.item_esport_player, parent));
        }

        @Override
        public void setData(AwardUserHolder holder, int position, ESportRankAwardData.AwardUser data) {
            // Team winners show the team logo and team name, and single players show their avatar
            // and nickname. The "-big" suffix is appended to whichever URL is chosen, so "a.png"
            // is requested as "a.png-big".
            String avatar = data.isTeam() ? data.getTeamLogo() : data.getAvatar();
            String lob = data.isTeam() ? data.getTeamName() : data.getNickname();

            //头像
            holder.avatarView.setImageURI(avatar + "-big");
            holder.nameView.setText(lob);
        }

        public class AwardUserHolder extends ItemViewHolder {

            public AwardUserHolder(View itemView) {
                super(itemView);
            }

            /**
             * Field initializers run right after super(itemView) returns, so both lookups happen
             * once the holder already has its item view, even though they are written below the
             * constructor.
             */
            public FrescoImage avatarView = (FrescoImage) findView(R.id.fi_avatar);
            public TextView nameView = (TextView) findView(R.id.tv_name);
        }
    }

    /**
     * Intent extra key for the match whose awards are shown; it is read as an int, and 0 is used
     * when it is absent.
     */
    public static final String MATCH_ID_KEY = "match_id";
    @BindView(R.id.root_view)
    public LinearLayout rootView;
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
    @BindView(R.id.rcv_rank)
    public RecyclerView rcvRank;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Created in initView and reused across every load.
     */
    private RankAdapter rankAdapter;
    /**
     * Statement footer inflated once in initView. Each successful load moves it between the rank
     * list and the root layout, and a view can have only one parent at a time.
     */
    private View footerView;
    private int matchId;

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_awards);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);

        matchId = getIntent().getIntExtra(MATCH_ID_KEY, 0);

        // initView has to come first because it creates rankAdapter and footerView, which the
        // load's callback uses.
        initView();

        loadingView.showLoading();
        loadRankAwards();
    }

    /**
     * Retry from the loading view's error state runs the same request as the first load.
     */
    private void onLoadingReload(LoadingView loadingView) {
        loadRankAwards();
    }

    private void loadRankAwards() {
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the callbacks below may touch views.
        EsportApiProvider.getApi().getMatchAwards(matchId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<List<ESportRankAwardData>>() {
                    @Override
                    public void onNext(List<ESportRankAwardData> data) {
                        // The refresh indicator is stopped on every outcome: data, empty or error.
                        refreshLayout.setRefreshing(false);
                        // An empty list shows the none state and returns before the adapter, the
                        // list layout or the footer are touched.
                        if (data.isEmpty()) {
                            loadingView.showNone();
                            return;
                        }
                        loadingView.hide();
                        rankAdapter.setDataSource(data);
                        rcvRank.setAdapter(rankAdapter);

                        // Becomes true as soon as one rank has a non-empty winner list, so three
                        // ranks with winners only in the last still count. Each rank's winner list
                        // must be non-null, since isEmpty is called on it.
                        boolean hasAwardUser = false;
                        for (ESportRankAwardData rankAwardData : data) {
                            if (!rankAwardData.getAwardUsers().isEmpty()) {
                                hasAwardUser = true;
                                break;
                            }
                        }
                        // With winners, the list fills its parent and carries the footer as its
                        // last row. Without, it wraps its rows inside a card inset 12dp on the
                        // left, top and right, and the footer sits below it in the root.
                        if (hasAwardUser) {
                            rcvRank.setBackgroundResource(R.color.transparent);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            rcvRank.setLayoutParams(params);
                            // Detaches the footer from the root first, where a previous load
                            // without winners may have put it, because adding a view that still
                            // has a parent throws.
                            rootView.removeView(footerView);
                            rankAdapter.addFooterView(footerView);
                        } else {
                            rcvRank.setBackgroundResource(R.drawable.bg_esport_award_item);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f), 0);
                            rcvRank.setLayoutParams(params);
                            // Takes the footer out of the adapter in case a previous load with
                            // winners placed it there.
                            rankAdapter.removeFooterView(footerView);
                            // the footer may already sit in the root view after a refresh
                            rootView.removeView(footerView);
                            rootView.addView(footerView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh and picks the network or data error state; the toast
                        // shows the message in either case.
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

    private void initView() {
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));

        tvNavigationTitle.setText("比赛奖励");
        ctvRightButton.setVisibility(View.GONE);

        // A pull reloads directly; unlike onCreate, it does not switch the loading view to its
        // spinner first.
        refreshLayout.setOnRefreshListener(this::loadRankAwards);
        refreshLayout.setRefreshView(new ADRefreshView(this));

        loadingView.setOnReloadingListener(this::onLoadingReload);

        rcvRank.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(this);
        // Inflated against the adapter's footer container only so it gets matching layout params.
        // With attachToRoot false it stays detached until a load places it.
        footerView = getLayoutInflater().inflate(R.layout.footer_award_statement, rankAdapter.getFooterContainer(), false);
        rcvRank.setAdapter(rankAdapter);
    }
}
