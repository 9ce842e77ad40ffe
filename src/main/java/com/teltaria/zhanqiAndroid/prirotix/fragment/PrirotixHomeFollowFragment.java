/*
 * Hosts two child pages in one container, the followed list in pages[0] and a watched page in
 * pages[1], and switches between them with two tab TextViews whose selected state marks the active
 * page. onCreateView removes any children the child FragmentManager already holds, creates fresh
 * pages, adds both and shows pages[0]. A tab click hides one page and shows the other.
 * onHiddenChanged forwards this fragment's own visibility to whichever page is selected.
 */
package com.teltaria.zhanqiAndroid.prirotix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;

public class PrirotixHomeFollowFragment extends BaseFragment implements ScrollObservable {
    /**
     * Index 0 is the followed page and index 1 the watched page; both stay null until onCreateView
     * runs.
     */
    private Fragment[] pages;
    private Fragment currentFragment;

    @BindView(R.id.prirotix_follow_bnt)
    public TextView tabFollow;
    @BindView(R.id.prirotix_watch_live_btn)
    public TextView tabWatched;
    public PrirotixHomeFollowFragment(){
        pages = new Fragment[2];
    }

    /**
     * Tells the selected tab's page whether it is hidden. This is skipped before views are bound,
     * and when becoming visible while the user-visible hint is false.
     */
    private void updateTabVisibility(boolean isVisible) {
        if (!this.getUserVisibleHint() && isVisible) {
            return;
        }

        // tabFollow is null before onCreateView binds it, and pages is still empty then, so
        // returning early avoids touching null pages.
        if (tabFollow == null) {
            return;
        }
        if (tabFollow.isSelected()) {
            pages[0].onHiddenChanged(!isVisible);
        } else {
            pages[1].onHiddenChanged(!isVisible);
        }
    }

    /**
     * Called by PrirotixFollowedFragment after every load. It needs tabFollow to be bound already.
     */
    public void setFollowCount(int count){
        // For a count of 3 the tab reads "关注(3)".
        tabFollow.setText("关注("+count+")");
    }

    /**
     * Scroll observation is not supported: listeners are ignored and the offset is always reported
     * as 0.
     */
    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
    }

    @Override
    public int getScrollOffset() {
        return 0;
    }

    @OnClick(R.id.prirotix_follow_bnt)
    public void onClickTabFollow() {
        // Returning early when the tab is already selected keeps repeated clicks from committing
        // redundant transactions.
        if (tabFollow.isSelected()) {
            return;
        }
        tabFollow.setSelected(true);
        tabWatched.setSelected(false);

        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost that the change may not be restored.
        getChildFragmentManager().beginTransaction()
                .hide(pages[1])
                .show(pages[0])
                .commitAllowingStateLoss();
        currentFragment = pages[0];
    }

    @OnClick(R.id.prirotix_watch_live_btn)
    public void onClickTabWatched() {
        if (tabWatched.isSelected()) {
            return;
        }
        tabFollow.setSelected(false);
        tabWatched.setSelected(true);
        getChildFragmentManager().beginTransaction()
                .hide(pages[0])
                .show(pages[1])
                .commitAllowingStateLoss();
        currentFragment = pages[1];
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prirotix_home_follow_layout, container, false);
        ButterKnife.bind(this, rootView);

        //移除所有已存在的子fragment
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Removes each existing child first, so pages from an earlier or restored view do not
            // stack under the new ones in the container.
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }

        pages[0] = new PrirotixFollowedFragment();
        pages[1] = new PrirotixWatchedFragment();

        // Both pages go into the same container in a single transaction, and the show and hide
        // calls leave only the follow page visible.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.container_view_fragment,pages[1],"watchedFragment")
                .add(R.id.container_view_fragment,pages[0], "followFragment")
                .show(pages[0])
                .hide(pages[1])
                .commitAllowingStateLoss();
        currentFragment = pages[0];

        // The selected flag on tabFollow is what onClickTabFollow and updateTabVisibility check to
        // decide which page is active.
        tabFollow.setSelected(true);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the inverse of hidden, so becoming hidden tells the selected page that it is
        // hidden too.
        updateTabVisibility(!hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
