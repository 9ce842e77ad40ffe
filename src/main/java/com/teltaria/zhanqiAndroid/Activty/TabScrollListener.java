/*
 * Reacts to a tab tap by scrolling the category list to the item with the same position. For the
 * length of that scroll it replaces the activity's normal scroll listener with a
 * ScrollAlignListener, and records in scrolling whether a follow-up alignment is still needed.
 * ScrollAlignListener reads and clears that flag and reads the cached layout manager through the
 * accessors.
 */
package com.teltaria.zhanqiAndroid.Activty;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

class TabScrollListener implements TabLayout.OnTabSelectedListener {
    public final ChannelAttentionActivity activity;
    /**
     * Cached on the first tab selection, when the list already has its layout manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * True only while a scroll to an item below the visible range is under way; cleared by
     * ScrollAlignListener.
     */
    private boolean scrolling;

    public TabScrollListener(ChannelAttentionActivity activity) {
        this.activity = activity;
        this.scrolling=false;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * Returns the value just stored.
     */
    public boolean setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        return scrolling;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        if (layoutManager == null) {
            layoutManager = ((LinearLayoutManager)activity.rcvGameList.getLayoutManager());
        }
        // Nothing happens when the selected category is already the first visible item, e.g. when
        // onScrolled selected this tab itself.
        if (layoutManager.findFirstVisibleItemPosition() != activity.tabLayout.getSelectedTabPosition()) {
            activity.rcvGameList.removeOnScrollListener(activity.getScrollListener());
            activity.rcvGameList.addOnScrollListener(new ScrollAlignListener(this,tab));
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int itemPosition = tab.getPosition();
            // Targets at or above the first visible item need no follow-up, because a smooth
            // scroll upward stops with the item at the top.
            if (tab.getPosition() <= firstVisible) {
                activity.rcvGameList.smoothScrollToPosition(itemPosition);
            } else if (itemPosition <= lastVisible) {
                // A visible target is found by its offset from the first visible child, e.g. item
                // 5 with item 3 first is child 2; scrolling by its top puts it at the top.
                int top = activity.rcvGameList.getChildAt(itemPosition - firstVisible).getTop();
                activity.rcvGameList.smoothScrollBy(0, top);
            } else {
                // A target below the visible range needs the follow-up alignment, so scrolling is
                // set for ScrollAlignListener.
                activity.rcvGameList.smoothScrollToPosition(itemPosition);
                scrolling = true;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
