/*
 * Holds typed references to the views of the fragment_my_post layout: a root LinearLayout, three
 * nested LinearLayouts, an ImageView, a LoadingView, a RecyclerView and five TextViews. The two
 * inflate overloads inflate the layout and pass it to bind, or a caller calls bind on a tree it
 * already has. bind checks eleven ids one after another and stops at the first absent one, so a
 * returned instance has every field non-null. Since all fields are final, the same view objects
 * stay bound for the instance's life.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentMyPostBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view bind was given, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivComments;

    @NonNull
    public final LinearLayout llComments;

    @NonNull
    public final LinearLayout llPostSummary;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rcvAnchorMoments;

    @NonNull
    public final TextView tvComments;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvReadNumber;

    @NonNull
    public final TextView tvWorks;

    @NonNull
    public final TextView tvZans;

    /**
     * Private, so bind is the only place an instance is created, and only after all eleven lookups
     * have succeeded.
     */
    private FragmentMyPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComments, @NonNull LinearLayout llComments, @NonNull LinearLayout llPostSummary, @NonNull LinearLayout loadingLayout, @NonNull LoadingView loadingView, @NonNull RecyclerView rcvAnchorMoments, @NonNull TextView tvComments, @NonNull TextView tvPublish, @NonNull TextView tvReadNumber, @NonNull TextView tvWorks, @NonNull TextView tvZans) {
        this.rootView = rootView;
        this.ivComments = ivComments;
        this.llComments = llComments;
        this.llPostSummary = llPostSummary;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        this.rcvAnchorMoments = rcvAnchorMoments;
        this.tvComments = tvComments;
        this.tvPublish = tvPublish;
        this.tvReadNumber = tvReadNumber;
        this.tvWorks = tvWorks;
        this.tvZans = tvZans;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // view is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the inflated view rather than parent; attachment, when
        // asked for, is the addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_my_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyPostBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each lookup sets id before searching, so a break out of this labeled block leaves id
        // naming the view that was not found; later lookups are skipped, so only the first absent
        // id in this order is reported.
        missingId:
        {
            id = R.id.iv_comments;
            ImageView ivComments = rootView.findViewById(id);
            if (ivComments == null) {
                break missingId;
            }

            id = R.id.ll_comments;
            LinearLayout llComments = rootView.findViewById(id);
            if (llComments == null) {
                break missingId;
            }

            id = R.id.ll_post_summary;
            LinearLayout llPostSummary = rootView.findViewById(id);
            if (llPostSummary == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rcv_anchor_moments;
            RecyclerView rcvAnchorMoments = rootView.findViewById(id);
            if (rcvAnchorMoments == null) {
                break missingId;
            }

            id = R.id.tv_comments;
            TextView tvComments = rootView.findViewById(id);
            if (tvComments == null) {
                break missingId;
            }

            id = R.id.tv_publish;
            TextView tvPublish = rootView.findViewById(id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.tv_read_number;
            TextView tvReadNumber = rootView.findViewById(id);
            if (tvReadNumber == null) {
                break missingId;
            }

            id = R.id.tv_works;
            TextView tvWorks = rootView.findViewById(id);
            if (tvWorks == null) {
                break missingId;
            }

            id = R.id.tv_zans;
            TextView tvZans = rootView.findViewById(id);
            if (tvZans == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view; the cast needs the layout's
            // root to be a LinearLayout.
            return new FragmentMyPostBinding((LinearLayout) rootView, ivComments, llComments, llPostSummary, loadingLayout, loadingView, rcvAnchorMoments, tvComments, tvPublish, tvReadNumber, tvWorks, tvZans);
        }
        // getResourceName maps the numeric id to its package:type/entry name, so a layout lacking
        // tv_zans but holding every earlier view fails with a message ending in id/tv_zans.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
