/*
 * Binds TopicHolder's horizontal topic list from the row view and releases it on unbind. The
 * binding holds the holder only between these two calls.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HomeRecommendListAdapter$TopicHolder_ViewBinding implements Unbinder {
    private HomeRecommendListAdapter .TopicHolder target;

    @UiThread
    public HomeRecommendListAdapter$TopicHolder_ViewBinding(HomeRecommendListAdapter .TopicHolder target, View source) {
        this .target = target;

        // Optional lookup, so a layout without rcv_topic_list leaves the field null.
        target.rcvTopicList = Utils.findOptionalViewAsType(source, R.id.rcv_topic_list, "field 'rcvTopicList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeRecommendListAdapter .TopicHolder target = this .target;
        // Guards against a double unbind, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this .target = null;

        target.rcvTopicList = null;
    }
}
