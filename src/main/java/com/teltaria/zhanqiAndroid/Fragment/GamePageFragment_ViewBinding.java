/*
 * Finds the five views of GamePageFragment by id in the given root and assigns them to its public
 * fields, and unbind sets them to null again. Each lookup fails if the view is missing or of the
 * wrong type, and the quoted field name appears in that error. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public class GamePageFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private GamePageFragment target;

    @UiThread
    public GamePageFragment_ViewBinding(GamePageFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.tagListView = Utils.findRequiredViewAsType(source, R.id.game_page_fragment_horizontal_list_view, "field 'tagListView'", RecyclerView.class);
        target.rcvGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_page_list, "field 'rcvGameList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.game_page_fragment_loading_view, "field 'loadingView'", LoadingView.class);
        target.backgroundView = Utils.findRequiredView(source, R.id.view_background, "field 'backgroundView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GamePageFragment target = this.target;
        // A second unbind ends here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.tagListView = null;
        target.rcvGameList = null;
        target.loadingView = null;
        target.backgroundView = null;
    }
}
