/*
 * Wraps the search anchor list row, a RelativeLayout root with two FrescoImage views and two
 * TextViews, and exposes each as a final field. Both inflate overloads inflate the layout without
 * attaching it, add it to parent only on request, and pass the root to bind. bind looks up icon,
 * name, number and live image in that order, and constructs the binding only when all four exist.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class SearchAnchorListBinding implements ViewBinding {

    /**
     * The root is a RelativeLayout here, so getRoot returns that type rather than a LinearLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrescoImage zqSearchAnchoricon;

    @NonNull
    public final TextView zqSearchAnchorname;

    @NonNull
    public final TextView zqSearchAnchornumber;

    @NonNull
    public final FrescoImage zqSearchLive;

    /**
     * Private; bind is the one place that calls it, after all four lookups succeed.
     */
    private SearchAnchorListBinding(@NonNull RelativeLayout rootView,
                                    @NonNull FrescoImage zqSearchAnchoricon, @NonNull TextView zqSearchAnchorname,
                                    @NonNull TextView zqSearchAnchornumber, @NonNull FrescoImage zqSearchLive) {
        this.rootView = rootView;
        this.zqSearchAnchoricon = zqSearchAnchoricon;
        this.zqSearchAnchorname = zqSearchAnchorname;
        this.zqSearchAnchornumber = zqSearchAnchornumber;
        this.zqSearchLive = zqSearchLive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAnchorListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params here; attaching happens in the addView below.
        View root = inflater.inflate(R.layout.search_anchor_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAnchorListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // If the icon and the live image are both absent, the message names
            // zq_search_anchoricon, since it is checked first.
            id = R.id.zq_search_anchoricon;
            FrescoImage zqSearchAnchoricon = rootView.findViewById(id);
            if (zqSearchAnchoricon == null) {
                break missingId;
            }

            id = R.id.zq_search_anchorname;
            TextView zqSearchAnchorname = rootView.findViewById(id);
            if (zqSearchAnchorname == null) {
                break missingId;
            }

            id = R.id.zq_search_anchornumber;
            TextView zqSearchAnchornumber = rootView.findViewById(id);
            if (zqSearchAnchornumber == null) {
                break missingId;
            }

            id = R.id.zq_search_live;
            FrescoImage zqSearchLive = rootView.findViewById(id);
            if (zqSearchLive == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException when the root is of another
            // type.
            return new SearchAnchorListBinding((RelativeLayout) rootView, zqSearchAnchoricon,
                    zqSearchAnchorname, zqSearchAnchornumber, zqSearchLive);
        }
        // id holds the first failed lookup and becomes its full resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
