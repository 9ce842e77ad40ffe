/*
 * Gives typed access to five views of one layout: a LoadingView, a RecyclerView and three
 * TextViews. Either inflate overload builds the tree and passes it to bind. bind checks each id in
 * a fixed order and constructs the binding only when all are found; otherwise it throws with the
 * first missing id's resource name. The binding holds no other state, and its references are fixed
 * at construction.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityPropsExchangeBinding implements ViewBinding {
    /**
     * bind casts the bound view to LinearLayout, so the layout's top-level element has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final RecyclerView rvProps;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvRemain;

    @NonNull
    public final TextView tvTitle;

    private ActivityPropsExchangeBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingView lvLoading, @NonNull RecyclerView rvProps,
            @NonNull TextView tvCount, @NonNull TextView tvRemain, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.lvLoading = lvLoading;
        this.rvProps = rvProps;
        this.tvCount = tvCount;
        this.tvRemain = tvRemain;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent and no attaching, the root's layout attributes are not matched to any
     * container.
     */
    @NonNull
    public static ActivityPropsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPropsExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is never given to the inflater; attaching is done by hand below. A true
        // flag with a null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_props_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order lv_loading, rv_props, tv_count, tv_remain, tv_title decides which id is
     * reported when several are absent. For example, with both rv_props and tv_title missing, only
     * rv_props is named.
     */
    @NonNull
    public static ActivityPropsExchangeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.lv_loading;
            LoadingView lvLoading = rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.rv_props;
            RecyclerView rvProps = rootView.findViewById(id);
            if (rvProps == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_remain;
            TextView tvRemain = rootView.findViewById(id);
            if (tvRemain == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a root that is not a LinearLayout passes all
            // five checks and then throws ClassCastException.
            return new ActivityPropsExchangeBinding((LinearLayout) rootView, lvLoading, rvProps,
                    tvCount, tvRemain, tvTitle);
        }
        // Converts the numeric id left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
