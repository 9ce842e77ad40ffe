/*
 * Binds the fans club screen's views into one object, either by inflating the layout or by
 * searching an already inflated tree. Both inflate overloads end in bind(), which looks up four
 * required ids in a fixed order and builds the instance only when all are found. The first missing
 * id becomes the exception message. Apart from its final view references, an instance keeps no
 * state.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of R.layout.activity_prirotix_fans_club. Every view field is non-null, because
 * bind() throws before the constructor runs if any of them is absent.
 */
public final class ActivityPrirotixFansClubBinding implements ViewBinding {
    /**
     * This is the inflated root itself. It is kept private and handed out only through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvFansClubList;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    private ActivityPrirotixFansClubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                          @NonNull LoadingView loadingView, @NonNull RecyclerView rcvFansClubList,
                                          @NonNull PullRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.rcvFansClubList = rcvFansClubList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrirotixFansClubBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a parent, and the root is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrirotixFansClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params for
        // the root from the parent without adding it. Attaching happens only below. Calling with
        // attachToParent true and a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_prirotix_fans_club, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrirotixFansClubBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block while id still holds the id just tried, so the
        // throw below names that id, and later ids are never searched. For example, if
        // loading_view is absent, rcv_fans_club_list is not looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rcv_fans_club_list;
            RecyclerView rcvFansClubList = rootView.findViewById(id);
            if (rcvFansClubList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PullRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException instead of the
            // missing-view exception.
            return new ActivityPrirotixFansClubBinding((LinearLayout) rootView, ivBack, loadingView,
                rcvFansClubList, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
