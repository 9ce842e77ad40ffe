/*
 * Hosts three swipeable pages under a tab strip: a buy page, then two PrirotixWardListFragment
 * pages built with 1 and 2 and titled follows and fans. onCreate reads nickname, avatar and uid
 * from the intent before init. init builds the parallel titles and fragments lists and hands them
 * to a FragmentStatePagerAdapter. A PositionText posted on the default EventBus moves the pager to
 * its position, and for the follows page it also reloads that list.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.CustomView.BanSlideViewPager;
import com.teltaria.zhanqiAndroid.R;

import app.live.model.PositionText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrirotixWardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ward_tab_layout)
    public PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.vp_container)
    public BanSlideViewPager vpContainer;

    /**
     * Both lists are filled once in init at matching indices, and the adapter reads both by
     * position.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private String nickname;
    private String avatar;
    /**
     * All three come from intent extras and may be null; init passes them on only when each one is
     * non-empty.
     */
    private String uid;

    private FragmentStatePagerAdapter pagerAdapter;

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_ward);
        ButterKnife.bind(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The extras are read before init, which decides how the buy page is built.
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        uid = getIntent().getStringExtra("uid");
        init();
    }

    private void init() {
        titles.add(getResources().getString(R.string.prirotix_mine_ward_tab_buy));
        // Either all three values go to the buy page or none do, so a single empty extra drops the
        // other two as well.
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(uid)) {
            fragments.add(PrirotixWardBuyFragment.newInstance(nickname, avatar, uid));
        } else {
            fragments.add(PrirotixWardBuyFragment.newInstance());
        }
        titles.add(getResources().getString(R.string.prirotix_mine_ward_tab_my_follows));
        // titles and fragments must stay index-aligned. onSelectEvent casts index 1 to
        // PrirotixWardListFragment.
        fragments.add(PrirotixWardListFragment.newInstance(1));
        titles.add(getResources().getString(R.string.prirotix_mine_ward_tab_my_fans));
        fragments.add(PrirotixWardListFragment.newInstance(2));

        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // getItem returns the prebuilt instances in fragments, so the object that onSelectEvent
        // casts is the same instance the pager was given.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            // Always rebuild pages when the data set changes
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            // Saved page state is deliberately not restored
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
            }

        };

        // Selected tab labels grow to 16sp bold, and unselected ones drop back to 14sp normal.
        if (mTabStrip != null) {
            mTabStrip.setItemSelectChangeListener(
                    new PagerSlidingTabStrip.OnItemSelectChangeListener() {

                        @Override
                        public void onItemUnselected(TextView tv) {
                            tv.setTextSize(14);
                            tv.setTypeface(null, Typeface.NORMAL);
                        }

                        @Override
                        public void onItemSelected(TextView tv) {
                            tv.setTextSize(16);
                            tv.setTypeface(null, Typeface.BOLD);
                        }
                    });

        }


        vpContainer.setAdapter(pagerAdapter);
        // With three fragments the limit is 3, more than the two neighbours any page can have, so
        // no page is torn down while swiping.
        vpContainer.setOffscreenPageLimit(fragments.size());
        vpContainer.setScrollble(true);
        // Attached after setAdapter, so the pager already has the adapter whose getPageTitle
        // returns titles by index.
        mTabStrip.setViewPager(vpContainer);
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, which stops PositionText delivery.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(final PositionText event) {
        // Selecting index 1, the follows tab, also reloads its list from scratch. The cast holds
        // only while index 1 is a PrirotixWardListFragment.
        vpContainer.setCurrentItem(event.position);
        if (event.position == 1) {
            ((PrirotixWardListFragment) fragments.get(event.position)).loadData(true);
        }
    }


}
