/*
 * Screen with two swipeable room ranking pages, the fans contribution ranking and the consecutive
 * check-in ranking, under a sliding tab strip. onCreate sets the layout, tries to switch the
 * status bar to light mode, binds views and builds the pages from the "roomId" intent extra. Each
 * page is a RankListFragment given a rank list path for that room.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.rank.ui.RankListFragment;

import app.core.StatusBarUtil;
import app.rank.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class IntegralRankActivity extends BaseActivity {


      @BindView(R.id.rank_tab)
    public SlidingTabLayout rankTab;
      @BindView(R.id.vp_rank_list)
    public ViewPager vpRankList;
      @BindView(R.id.loading_view)
    public LoadingView loadingView;

    private int  roomId ;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TabFragmentAdapter pagerAdapter;
    /**
     * The titles are matched to fragments by index, so their order must follow the order in which
     * initView adds the pages.
     */
    public String[] tabTitles = new String[]{"粉丝贡献榜","连续签到榜"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rank);
        // 状态栏模式设置成功时，将状态栏设为白色
        boolean bl = StatusBarUtil.setLightStatusBar(this, true);
        if (bl) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        }
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        // If the extra is missing, roomId defaults to 0; a roomId of 123 gives
        // "/rank/list?type=exp&name=room&room_id=123" for the first page.
        roomId = getIntent().getIntExtra("roomId",0);
        fragments.add(RankListFragment.newInstance("/rank/list?type=exp&name=room&room_id=" + roomId));
        fragments.add(RankListFragment.newInstance("/rank/list?type=check-in&name=room&room_id=" + roomId));
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), 1, fragments);
        // With two pages the limit is 2, so both fragments stay alive while the user swipes
        // between them.
        vpRankList.setOffscreenPageLimit(fragments.size());
        vpRankList.setAdapter(pagerAdapter);
        rankTab.setViewPager(vpRankList, tabTitles);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
