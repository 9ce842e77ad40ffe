/*
 * Shows the guessing options for one match. The screen has a header with both teams, a horizontal
 * strip of group names, and a ViewPager with one page of events per group. onCreate reads matchId
 * and calls init, which sets up the strip and the collapsing app bar. Each onResume reloads the
 * user's qi count and the match predictions, then rebuilds the groups and pages. While the
 * activity is started, bet clicks arrive as BetEvent objects on EventBus. onEvent checks the
 * stored qi count and opens either the new-bet screen or the modify-bet screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Adapter.ESportGuessGameAdapter;
import com.teltaria.zhanqiAndroid.Adapter.EsportGuessItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessData;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.AppBarStateChangeListener;
import com.teltaria.zhanqiAndroid.dialog.EsportGuessBetFailDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.net.mapper.ApiSubscriber;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.StatusBarUtil;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EsportGuessDetailActivity extends BaseActivity implements OnScrollChangedListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_esport_guess_title_top)
    public TextView tvEsportGuessTitleTop;
    @BindView(R.id.fl_esport_guess_top)
    public FrameLayout flEsportGuessTop;
    @BindView(R.id.fake_back_view)
    public ImageView fakeBackView;
    @BindView(R.id.fi_icon_team_1)
    public FrescoImage fiIconTeam1;
    @BindView(R.id.tv_name_team_1)
    public TextView tvNameTeam1;
    @BindView(R.id.ll_team1)
    public LinearLayout llTeam1;
    @BindView(R.id.tv_match_score)
    public TextView tvMatchScore;
    @BindView(R.id.tv_esport_guess_title)
    public TextView tvEsportGuessTitle;
    @BindView(R.id.tv_guess_record)
    public TextView tvGuessRecord;
    @BindView(R.id.fi_icon_team_2)
    public FrescoImage fiIconTeam2;
    @BindView(R.id.tv_name_team_2)
    public TextView tvNameTeam2;
    @BindView(R.id.ll_team2)
    public LinearLayout llTeam2;
    @BindView(R.id.ll_esport_guess_info)
    public LinearLayout llEsportGuessInfo;
    @BindView(R.id.fake_title_view)
    public FrameLayout fakeTitleView;
    @BindView(R.id.rcv_guess_group)
    public RecyclerView rcvGuessGroup;
    @BindView(R.id.guess_item_view_pager)
    public ViewPager guessItemViewPager;
    @BindView(R.id.toolbar)
    public TouchableToolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    /**
     * Read from the "matchId" extra, defaulting to 0. It is sent to the prediction API and
     * forwarded to the record and bet screens.
     */
    private int matchId;
    /**
     * Set asynchronously by loadQiCount. It stays 0 until the first response arrives, so a bet
     * click before then opens the fail dialog.
     */
    private int qiCount;

    /**
     * One entry per page. Index 0 is the "全部" entry that loadGuessData prepends, and the size of
     * this list is the pager's page count.
     */
    private List<String> groupNames = new ArrayList<>();
    private ESportGuessGameAdapter groupAdapter;
    /**
     * Parallel to groupNames, so entry i holds the events shown on page i.
     */
    private List<List<EsportGuessData.Event>> eventsByGroup = new ArrayList<>();
    /**
     * Each page the pager instantiates overwrites this field, so it refers only to the most
     * recently created page's adapter.
     */
    private EsportGuessItemAdapter itemAdapter;

    /**
     * The same handler serves the visible back arrow and a second view referenced by raw id.
     */
    @OnClick({R.id.iv_back, 2131296731})
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(2131299468)
    public void onRecordClick(View v) {
        // Viewing the record requires a valid login. Without one, the login screen opens and the
        // record screen does not.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            LoginActivity.launch(this);
            return;
        }
        Intent intent = new Intent(this, ESportGuessMatchRecordActivity.class);
        intent.putExtra("id", matchId);
        // Forwards whatever text the title currently shows, which is the match name once
        // loadGuessData has filled it.
        intent.putExtra("matchName", tvEsportGuessTitle.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.lv_B_title_color));
        setContentView(R.layout.activity_esport_guess_detail);
        ButterKnife.bind(this);
        matchId = getIntent().getIntExtra("matchId", 0);
        init();
    }

    @Override
    public void onResume() {
        // Both loads run on every resume, so the screen reflects bets made on screens opened from
        // here.
        super.onResume();
        loadQiCount();
        loadGuessData();
    }

    private void loadQiCount() {
        // The handler only stores the count. Nothing on screen changes here, and onEvent reads the
        // value later.
        HttpClient.get(ApiUrls.richGetPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject responseJson, String url) throws JSONException {
                // The balance is nested under the "qi_bean" object of the response.
                qiCount = responseJson.optJSONObject("qi_bean").optInt("count");
            }
        });
    }

    private void loadGuessData() {
        // The request runs on the io scheduler and delivers on the main thread, because onNext
        // updates views directly.
        EsportApiProvider.getApi().getPredictionByMatch(matchId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<EsportGuessData>() {
                    @Override
                    public void onNext(EsportGuessData data) {
                        super.onNext(data);
                        tvEsportGuessTitle.setText(data.getName());
                        // Team 0 fills the left column and team 1 the right.
                        fiIconTeam1.setImageURI(data.getTeams().get(0).getLogo());
                        tvNameTeam1.setText(data.getTeams().get(0).getTeamName());
                        fiIconTeam2.setImageURI(data.getTeams().get(1).getLogo());
                        tvNameTeam2.setText(data.getTeams().get(1).getTeamName());
                        groupNames = data.getGroup();
                        // Prepends "全部" so that page 0 is the all-events page. A server group at
                        // list position i is therefore shown on page i + 1.
                        groupNames.add(0, "全部");
                        // A size above 1 means the server sent at least one group. With none, only
                        // the all page exists and the strip is hidden.
                        if (groupNames.size() > 1) {
                            // 游戏分组
                            groupAdapter = new ESportGuessGameAdapter(EsportGuessDetailActivity.this);
                            groupAdapter.setDataSource(groupNames);
                            rcvGuessGroup.setAdapter(groupAdapter);
                            rcvGuessGroup.setVisibility(View.VISIBLE);
                            groupAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View itemView, int dataPosition) {
                                    // Tapping a group moves the pager. onPageSelected then
                                    // highlights the same group, which keeps the strip and the
                                    // pager in step.
                                    guessItemViewPager.setCurrentItem(dataPosition);
                                }
                            });
                        } else {
                            rcvGuessGroup.setVisibility(View.GONE);
                        }

                        // Cleared first because this runs on every resume, and otherwise each
                        // reload would append a second set of pages' events.
                        eventsByGroup.clear();
                        // 设置不同的事件分组
                        for (int i = 0; i < groupNames.size(); i++) {
                            // Page position i is passed unchanged to getEventsByGroupId, so the
                            // list index matches the pager position.
                            eventsByGroup.add(data.getEventsByGroupId(i));
                        }
                        // A fresh adapter makes the pager rebuild its pages from the newly loaded
                        // lists.
                        guessItemViewPager.setAdapter(new GuessPagerAdapter());
                        // Removes the listener added by the previous load so that listeners do not
                        // accumulate across resumes.
                        guessItemViewPager.clearOnPageChangeListeners();
                        guessItemViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                groupAdapter.selectItem(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvGuessGroup.setLayoutManager(linearLayoutManager);
        // Sets a spacing of 13 between the group chips in the horizontal strip.
        LinearSpacingItemDecoration linearSpacingItemDecoration = new LinearSpacingItemDecoration(this, 13);
        rcvGuessGroup.addItemDecoration(linearSpacingItemDecoration);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Lets the header scroll away with the content but stop at the collapsed toolbar's height.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        toolbarLayout.setLayoutParams(params);
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar accepts touches, and the fake title appears, only when the app bar
                // is fully collapsed.
                toolbar.setTouchable(state == State.COLLAPSED);
                fakeTitleView.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    public void onScrollChanged(ScrollObservable scrollView, int y, int dy) {

    }

    public class GuessPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            // Counts the all page too. For example, two server groups give three pages.
            return groupNames.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent, then added to the container below, because
            // instantiateItem must add the view itself.
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.esport_guess_detail_item_view_layout, null);
            RecyclerView recyclerView = v.findViewById(R.id.rcv_esport_guess_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(EsportGuessDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new LinearSpacingItemDecoration(EsportGuessDetailActivity.this, 15));
            itemAdapter = new EsportGuessItemAdapter(EsportGuessDetailActivity.this);
            // Uses the page position as an index into eventsByGroup, which loadGuessData filled in
            // the same order as groupNames.
            itemAdapter.setDataSource(eventsByGroup.get(position));
            recyclerView.setAdapter(itemAdapter);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the key for this page.
            container.removeView((View) object);
        }
    }


    /**
     * Delivered on the main thread because it shows a dialog or starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BetEvent betEvent) {
        // Bets need a stored count of at least 1000. For example, 999 opens the fail dialog and
        // 1000 continues.
        if (qiCount < 1000) {
            new EsportGuessBetFailDialog().show(getSupportFragmentManager(), "EsportGuessBetFailDialog");
        } else {
            // An optionIndex of 0 or more means the event already has a pick, so the modify screen
            // opens with the event id. Otherwise the whole event goes to the new-bet screen.
            if (betEvent.event.getOptionIndex() >= 0) {
                // 修改竞猜
                Intent intent = new Intent(this, ESportGuessBetModifyActivity.class);
                intent.putExtra("id", betEvent.event.getId());
                intent.putExtra("matchName", tvEsportGuessTitle.getText().toString());
                intent.putExtra("matchId", matchId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ESportGuessBetActivity.class);
                intent.putExtra("data", betEvent.event);
                intent.putExtra("matchName", tvEsportGuessTitle.getText().toString());
                intent.putExtra("matchId", matchId);
                startActivity(intent);
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is stopped
        // are not handled here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 投注事件，在同一个界面，投注点击事件都发送到此界面，进行处理
     */
    public static class BetEvent {
        public int index;
        /**
         * The event whose bet control was used. onEvent reads its optionIndex and id, or forwards
         * the whole event.
         */
        public EsportGuessData.Event event;
    }
}
