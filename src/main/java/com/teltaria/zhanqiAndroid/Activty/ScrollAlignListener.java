/*
 * Temporary scroll listener that TabScrollListener installs for one tab-driven scroll of the
 * category list. When the list comes to rest it either performs a second scroll that puts the
 * tab's category at the top, if the first scroll only brought it into view, or removes itself and
 * reattaches the activity's normal scroll listener. While attached it also pads the last item,
 * since the activity's listener is detached.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

class ScrollAlignListener extends RecyclerView.OnScrollListener {
    private final TabScrollListener tabScrollListener;

    private final TabLayout.Tab tab;

    ScrollAlignListener(TabScrollListener tabScrollListener,TabLayout.Tab tab){
        this.tabScrollListener=tabScrollListener;
        this.tab=tab;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // After scrolling to an item that was off screen, align its top with the list top
            if (tabScrollListener.isScrolling()) {
                tabScrollListener.setScrolling(false);
                // If the item is no longer laid out, the listener stays attached with scrolling
                // cleared, so the next idle state takes the branch that detaches it.
                if(tabScrollListener.getLayoutManager().findViewByPosition(tab.getPosition())==null)
                    return;
                // This second scroll ends in another idle state with scrolling false, which
                // removes this listener.
                tabScrollListener.activity.rcvGameList.smoothScrollBy(0, tabScrollListener.getLayoutManager().findViewByPosition(tab.getPosition()).getTop());
            } else {
                // Reattaching the activity's listener restores tab selection following the user's
                // scrolling.
                tabScrollListener.activity.rcvGameList.removeOnScrollListener(this);
                tabScrollListener.activity.rcvGameList.addOnScrollListener(tabScrollListener.activity.getScrollListener());
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Same padding rule as the activity's own listener: bottom padding equals visible list
        // height minus item height, applied once per view.
        if(tabScrollListener.getLayoutManager().findLastVisibleItemPosition() == tabScrollListener.activity.getGameListAdapter().getItemCount() - 1) {
            View view = tabScrollListener.getLayoutManager().findViewByPosition(tabScrollListener.activity.getGameListAdapter().getItemCount() - 1);
            if (view.getPaddingBottom() == 0) {
                view.setPadding(0, 0, 0, tabScrollListener.activity.rcvGameList.computeVerticalScrollExtent() - view.getHeight());
            }
        }

    }



}
