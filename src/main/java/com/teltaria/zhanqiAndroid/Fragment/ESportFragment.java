/*
 * Builds the e-sports tab pages inside the pager and tab strip inherited from BaseMainFragment,
 * choosing them from a saved mode preference: one events page in all mode, or prediction, events
 * and schedule pages otherwise. The fragment is registered with EventBus between onViewCreated and
 * onDestroyView, and a jump event selects page index 2. Its own visibility, from hide and show,
 * pause and resume, or the visibility hint, is passed on to the current page's user-visible hint.
 * A page index asked for before the pager exists is kept and applied when init runs.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.AppPrefs;
import app.live.model.ESportGuessJumpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESportFragment extends BaseMainFragment {
    /**
     * Remembers the requested page so that init can apply it if openCurrentPage ran before the
     * pager was set up.
     */
    private int mOpenPageAfterInit = 0;
    @BindView(R.id.tv_all_modal)
    public Button tvAllModal;
    private boolean allMode;

    public ESportFragment() {
        allMode = false;
    }

    @Override
    public TabNav createTabNav(ViewStub viewStub) {
        return new ESportViewStub(viewStub);
    }

    public void openCurrentPage(int index) {
        mOpenPageAfterInit = index;
        if (vpContainer == null) return;
        vpContainer.setCurrentItem(index);
    }

    @Override
    public void init() {
        super.init();
        allMode = AppPrefs.getInstance().getBaseModal();
        // Clearing the lists first keeps a repeated init from adding the pages twice.
        fragments.clear();
        titles.clear();
        if(allMode) {
            tvAllModal.setVisibility(View.VISIBLE);
            tvAllModal.setOnClickListener(this::onAllModalClicked);
            ESportPageFragment pageFragment = new ESportPageFragment();
            pageFragment.setOnScrollChangedListener(scrollObserver);
            fragments.add(pageFragment);
            titles.add("赛事");
        } else {
            ESportGuessFragment guessFragment = new ESportGuessFragment();
            guessFragment.setOnScrollChangedListener(scrollObserver);
            fragments.add(guessFragment);
            titles.add("赛事预测");
            ESportPageFragment eSportFragment = new ESportPageFragment();
            eSportFragment.setOnScrollChangedListener(scrollObserver);
            fragments.add(eSportFragment);
            titles.add("赛事");
            ESportTimelineFragment timelineFragment = new ESportTimelineFragment();
            fragments.add(timelineFragment);
            titles.add("赛程");
        }
        vpContainer.setAdapter(pagerAdapter);
        tabStrip.setViewPager(vpContainer);
        // Setting the limit to the page count (3 in the normal mode) keeps every page alive
        // instead of recreating it on swipe.
        vpContainer.setOffscreenPageLimit(fragments.size());
        // The pager starts at index 0 anyway, so only a positive index needs to be applied.
        if (mOpenPageAfterInit > 0) {
            vpContainer.setCurrentItem(mOpenPageAfterInit);
        }
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // fragments follows pager order, so i maps straight to a page; only the schedule
                // page records a count event.
                Fragment fragment = fragments.get(i);
                if (fragment instanceof ESportTimelineFragment) {
                    ZhanqiApplication.getCountData("tab_match_schedule", null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes each activity result to every non-null page in the list.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null) f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventESportGuessJump(ESportGuessJumpEvent eSportGuessJump) {
        // In the three-page mode, index 2 is the schedule page.
        openCurrentPage(2);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Turns the mode preference off, clears the guide version and, when hosted by MainActivity,
     * asks it to exit.
     */
    private void onAllModalClicked(View view) {
        AppPrefs.getInstance().saveBaseModel(false);
        AppPrefs.getInstance().setGuideVersion("");
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).exitApp();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Turns hide and show into the visibility hint, which the override below passes on to the
        // current page.
        setUserVisibleHint(!hidden);
    }

    /**
     * Never marks the current page visible while this fragment itself is not, and sets the page's
     * hint only when it would change; it does nothing until the pager and adapter exist.
     */
    private void updateCurrentItemVisibility(boolean isVisible) {
        if (pagerAdapter == null || vpContainer == null) return;
        if (!getUserVisibleHint() && isVisible) return;
        Fragment fg = pagerAdapter.getItem(vpContainer.getCurrentItem());
        if (fg != null && fg.getUserVisibleHint() != isVisible) {
            fg.setUserVisibleHint(isVisible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateCurrentItemVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCurrentItemVisibility(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateCurrentItemVisibility(isVisibleToUser);
    }

    /**
     * Tab navigation holder inflated from a ViewStub with its own layout; its strip and divider
     * fields are filled by a separate binding class and returned to the base fragment through
     * these getters.
     */
    public class ESportViewStub extends TabNav {
        @BindView(R.id.esport_fragment_tab_layout)
        public PagerSlidingTabStrip mTabStrip;
        @BindView(R.id.nav_divider)
        public View nav_divider;

        public ESportViewStub(ViewStub root) {
            super(root);
        }

        @Override
        public int getLayoutId() {
            return R.layout.esport_tab_navigation_layout;
        }

        @Override
        public PagerSlidingTabStrip getTabStrip() {
            return mTabStrip;
        }

        @Override
        public View getDivider() {
            return nav_divider;
        }
    }
}
