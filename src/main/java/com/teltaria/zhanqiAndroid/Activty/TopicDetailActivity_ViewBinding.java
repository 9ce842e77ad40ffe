/*
 * Binds TopicDetailActivity's views to its public fields and sets debouncing click listeners that
 * forward to onBackClick, onShareClick and onAddClick. Each clickable view is also kept in a
 * private field so unbind can detach its listener later. unbind then clears every bound field and
 * throws if it is called again.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    private TopicDetailActivity target;

    /**
     * Four views carry listeners, and two of them (the back view and the fake back view) forward
     * to the same onBackClick.
     */
    private View backClickView;
    private View fakeBackClickView;
    private View shareClickView;
    private View addClickView;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // Uses the window's decor view as root, which works because TopicDetailActivity calls
        // ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so layout changes fail here rather than later.
        target.ivTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivTopicCover'", FrescoImage.class);
        View view;
        // The message names both the field and the method, since this one view supplies both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before they reach the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
        target.tvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tvTopicNumber'", TextView.class);
        target.llTopicInfo = Utils.findRequiredViewAsType(source, R.id.ll_topic_info, "field 'llTopicInfo'", LinearLayout.class);
        target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'tvTopicTime'", TextView.class);
        target.flTopicTop = Utils.findRequiredViewAsType(source, R.id.fl_topic_top, "field 'flTopicTop'", FrameLayout.class);
        // Second view that leads to onBackClick; it gets its own listener and its own field for
        // unbind.
        view = Utils.findRequiredView(source, R.id.fake_back_view, "field 'fakeBackView' and method 'onBackClick'");
        target.fakeBackView = Utils.castView(view, R.id.fake_back_view, "field 'fakeBackView'", ImageView.class);
        fakeBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        target.tvTopicTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_topic_title_top, "field 'tvTopicTitleTop'", TextView.class);
        target.fakeTitleView = Utils.findRequiredViewAsType(source, R.id.fake_title_view, "field 'fakeTitleView'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TouchableToolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.topic_tab_layout, "field 'topicTabLayout'", PagerSlidingTabStrip.class);
        target.topicViewPager = Utils.findRequiredViewAsType(source, R.id.topic_view_pager, "field 'topicViewPager'", ViewPager.class);
        // The share view is stored in shareClickView and its clicks go to onShareClick.
        view = Utils.findRequiredView(source, R.id.fl_topic_share, "field 'flTopicShare' and method 'onShareClick'");
        target.flTopicShare = Utils.castView(view, R.id.fl_topic_share, "field 'flTopicShare'", FrameLayout.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
        // The add view is stored in addClickView and its clicks go to onAddClick.
        view = Utils.findRequiredView(source, R.id.fl_topic_add, "field 'flTopicAdd' and method 'onAddClick'");
        target.flTopicAdd = Utils.castView(view, R.id.fl_topic_add, "field 'flTopicAdd'", FrameLayout.class);
        addClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is cleared, so the activity's fields can
        // still be nulled afterwards, while a second call finds null and throws.
        TopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopicCover = null;
        target.ivBack = null;
        target.tvTopicTitle = null;
        target.tvTopicContent = null;
        target.tvTopicNumber = null;
        target.llTopicInfo = null;
        target.tvTopicTime = null;
        target.flTopicTop = null;
        target.fakeBackView = null;
        target.tvTopicTitleTop = null;
        target.fakeTitleView = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.topicTabLayout = null;
        target.topicViewPager = null;
        target.flTopicShare = null;
        target.flTopicAdd = null;

        // Detaching the listeners leaves the views holding no listener that refers back to the
        // activity after unbind.
        backClickView.setOnClickListener(null);
        backClickView = null;
        fakeBackClickView.setOnClickListener(null);
        fakeBackClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        addClickView.setOnClickListener(null);
        addClickView = null;
    }
}
