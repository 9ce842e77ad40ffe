/*
 * Holds typed references to the views of the fragment_rank_list layout: a root LinearLayout, a
 * ZQCardView, a FrescoImage, an ImageView, a SwipeRefreshLayout, a RecyclerView, a RelativeLayout
 * and two TextViews. The inflate overloads inflate that layout and pass its root to bind. bind
 * searches for the eight required ids in order, then either returns a fully populated, unchanging
 * instance or throws for the first id it cannot find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentRankListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZQCardView cvAvatar;

    @NonNull
    public final FrescoImage ivMyAvatar;

    @NonNull
    public final ImageView ivMyLevel;

    @NonNull
    public final SwipeRefreshLayout rankRefresh;

    @NonNull
    public final RecyclerView rlRankList;

    @NonNull
    public final RelativeLayout rlUserSelf;

    @NonNull
    public final TextView tvMyName;

    @NonNull
    public final TextView tvMyRank;

    /**
     * Private; bind calls it only after every lookup has produced a view, which is what lets each
     * field be marked NonNull.
     */
    private FragmentRankListBinding(@NonNull LinearLayout rootView, @NonNull ZQCardView cvAvatar, @NonNull FrescoImage ivMyAvatar, @NonNull ImageView ivMyLevel, @NonNull SwipeRefreshLayout rankRefresh, @NonNull RecyclerView rlRankList, @NonNull RelativeLayout rlUserSelf, @NonNull TextView tvMyName, @NonNull TextView tvMyRank) {
        this.rootView = rootView;
        this.cvAvatar = cvAvatar;
        this.ivMyAvatar = ivMyAvatar;
        this.ivMyLevel = ivMyLevel;
        this.rankRefresh = rankRefresh;
        this.rlRankList = rlRankList;
        this.rlUserSelf = rlUserSelf;
        this.tvMyName = tvMyName;
        this.tvMyRank = tvMyRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the returned root carries no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root; when attachToParent is true, the
        // addView below does the attaching and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // A break from any check jumps past the return to the throw below, with id left at the
        // lookup that failed; if rank_refresh is absent, for example, rl_rank_list and the later
        // ids are never searched.
        missingId:
        {
            id = R.id.cv_avatar;
            ZQCardView cvAvatar = rootView.findViewById(id);
            if (cvAvatar == null) {
                break missingId;
            }

            id = R.id.iv_my_avatar;
            FrescoImage ivMyAvatar = rootView.findViewById(id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.iv_my_level;
            ImageView ivMyLevel = rootView.findViewById(id);
            if (ivMyLevel == null) {
                break missingId;
            }

            id = R.id.rank_refresh;
            SwipeRefreshLayout rankRefresh = rootView.findViewById(id);
            if (rankRefresh == null) {
                break missingId;
            }

            id = R.id.rl_rank_list;
            RecyclerView rlRankList = rootView.findViewById(id);
            if (rlRankList == null) {
                break missingId;
            }

            id = R.id.rl_user_self;
            RelativeLayout rlUserSelf = rootView.findViewById(id);
            if (rlUserSelf == null) {
                break missingId;
            }

            id = R.id.tv_my_name;
            TextView tvMyName = rootView.findViewById(id);
            if (tvMyName == null) {
                break missingId;
            }

            id = R.id.tv_my_rank;
            TextView tvMyRank = rootView.findViewById(id);
            if (tvMyRank == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type raises ClassCastException here.
            return new FragmentRankListBinding((LinearLayout) rootView, cvAvatar, ivMyAvatar, ivMyLevel, rankRefresh, rlRankList, rlUserSelf, tvMyName, tvMyRank);
        }
        // The id becomes a package:type/entry name, so the message for the example above ends in
        // id/rank_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
