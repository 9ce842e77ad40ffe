/*
 * Binds the notice screen layout, a LinearLayout root holding a ViewPager and a TabLayout. inflate
 * builds R.layout.notice_activity_layout and hands the root to bind. bind requires both views and
 * otherwise throws, naming the first missing ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

public final class NoticeActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up as the androidx ViewPager; a different pager class under notice_child_view_pager
     * fails the typed assignment in bind.
     */
    @NonNull
    public final ViewPager noticeChildViewPager;

    @NonNull
    public final TabLayout noticeTabLayout;

    private NoticeActivityLayoutBinding(@NonNull LinearLayout rootView,
                                        @NonNull ViewPager noticeChildViewPager,
                                        @NonNull TabLayout noticeTabLayout) {
        this.rootView = rootView;
        this.noticeChildViewPager = noticeChildViewPager;
        this.noticeTabLayout = noticeTabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root has no parent to resolve its
        // layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; addView below does it and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.notice_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeActivityLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The view pager is checked before the tab layout, and id is updated before each lookup so
        // a break carries the failing ID to the message.
        missingId:
        {
            id = R.id.notice_child_view_pager;
            ViewPager noticeChildViewPager = rootView.findViewById(id);
            if (noticeChildViewPager == null) {
                break missingId;
            }

            id = R.id.notice_tab_layout;
            TabLayout noticeTabLayout = rootView.findViewById(id);
            if (noticeTabLayout == null) {
                break missingId;
            }

            return new NoticeActivityLayoutBinding((LinearLayout) rootView, noticeChildViewPager,
                    noticeTabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
