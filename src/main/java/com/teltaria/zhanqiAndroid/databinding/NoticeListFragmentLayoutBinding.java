/*
 * Binds the notice list layout, a FrameLayout root holding a PullToRefreshListView and a
 * LoadingView. inflate creates R.layout.notice_list_fragment_layout, optionally adds it to the
 * parent, and passes it to bind. bind returns the binding only when both children are found by ID.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class NoticeListFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the pull-to-refresh library's list view; bind assigns the lookup result to this
     * type, so notice_list_view must be that widget class.
     */
    @NonNull
    public final PullToRefreshListView noticeListView;

    @NonNull
    public final LoadingView noticeLoading;

    private NoticeListFragmentLayoutBinding(@NonNull FrameLayout rootView,
                                            @NonNull PullToRefreshListView noticeListView,
                                            @NonNull LoadingView noticeLoading) {
        this.rootView = rootView;
        this.noticeListView = noticeListView;
        this.noticeLoading = noticeLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; a true attachToParent with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.notice_list_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeListFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the ID just searched, so the message after the block names
        // the absent view; the binding is built only if the block reaches its return.
        missingId:
        {
            id = R.id.notice_list_view;
            PullToRefreshListView noticeListView = rootView.findViewById(id);
            if (noticeListView == null) {
                break missingId;
            }

            id = R.id.notice_loading;
            LoadingView noticeLoading = rootView.findViewById(id);
            if (noticeLoading == null) {
                break missingId;
            }

            return new NoticeListFragmentLayoutBinding((FrameLayout) rootView, noticeListView,
                    noticeLoading);
        }
        // getResourceName renders the ID as a readable resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
