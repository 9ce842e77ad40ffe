/*
 * Scrolls the activity's game list to follow a newly selected tab. When the value from N() differs
 * from the selected tab index, it replaces the activity's scroll listener with a TabScrollListener
 * tied to this object and the tab, then picks one of three smooth scrolls by comparing the tab
 * index with N() and P().
 */
package com.teltaria.zhanqiAndroid.Activty;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ChannelAttentionActivity activity;

    public boolean pendingScroll = false;

    /**
     * Fetched once on the first selection; the cast needs the list to use a LinearLayoutManager.
     */
    public LinearLayoutManager layoutManager;

    public TabSelectListener(ChannelAttentionActivity flashAlbumsActivity) {
        this.activity = flashAlbumsActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) activity.rcvGameList.getLayoutManager();
        }
        // If N() already equals the selected index, nothing scrolls.
        if (layoutManager.N() != activity.tabLayout.getSelectedTabPosition()) {
            activity.rcvGameList.removeOnScrollListener(ChannelAttentionActivity.getScrollListener(activity));
            activity.rcvGameList.addOnScrollListener(new TabScrollListener(TabSelectListener.this, tab));
            int firstCompletelyVisiblePosition = layoutManager.N();
            int lastCompletelyVisiblePosition = layoutManager.P();
            final int position = tab.getPosition();
            if (tab.getPosition() <= firstCompletelyVisiblePosition) {
                // 当要置顶的项在当前显示的第一个项的前面时
                activity.rcvGameList.smoothScrollToPosition(position);
            } else if (position <= lastCompletelyVisiblePosition) {
                // 当要置顶的项已经在屏幕上显示时
                int top = activity.rcvGameList.getChildAt(position - firstCompletelyVisiblePosition).getTop();
                // The child index is the position minus N(); for example, position 5 with N() at 3
                // uses child 2, and scrolling by its top offset lifts it to the top.
                activity.rcvGameList.smoothScrollBy(0, top);
            } else {
                // 当要置顶的项在当前显示的最后一项的后面时
                activity.rcvGameList.smoothScrollToPosition(position);
                // 这里这个变量是用在RecyclerView滚动监听里面的
                pendingScroll = true;
            }
        }
    }

    /**
     * Leaving a tab needs no action.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting a tab does not scroll.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
