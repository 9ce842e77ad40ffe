/*
 * Binds the three views of a topic card (image, title and count text) into
 * HomeTopicListAdapter.ItemHolder and clears them on unbind. The holder's fields are usable only
 * between construction and unbind, which may run once.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HomeTopicListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private HomeTopicListAdapter .ItemHolder target;

    @UiThread
    public HomeTopicListAdapter$ItemHolder_ViewBinding(HomeTopicListAdapter .ItemHolder target, View source) {
        this .target = target;

        // Each lookup is optional: a missing id leaves that field null instead of throwing.
        target.fiTopicIcon = Utils.findOptionalViewAsType(source, R.id.fi_topic_icon, "field 'fiTopicIcon'", FrescoImage.class);
        target.fiTopicTitle = Utils.findOptionalViewAsType(source, R.id.fi_topic_title, "field 'fiTopicTitle'", TextView.class);
        target.fiTopicNumber = Utils.findOptionalViewAsType(source, R.id.fi_topic_number, "field 'fiTopicNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeTopicListAdapter .ItemHolder target = this .target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw at the check above.
        this .target = null;

        target.fiTopicIcon = null;
        target.fiTopicTitle = null;
        target.fiTopicNumber = null;
    }
}
