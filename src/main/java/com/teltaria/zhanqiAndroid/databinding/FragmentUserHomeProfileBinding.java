/*
 * Binds R.layout.fragment_user_home_profile, whose root is an ObservableScrollView, to twenty-two
 * public final fields. Twenty-one of them are children found by id, and svRoot is the root itself.
 * The inflate overloads build the tree and call bind. bind resolves the ids one at a time in field
 * order, stops at the first absent one and throws with its resource name. Otherwise it passes
 * every view to the private constructor in one positional call. The layout must contain every
 * listed id at once, both content groups included, or bind cannot produce a binding.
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
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentUserHomeProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot and the same object as svRoot; the two fields are interchangeable
     * references.
     */
    @NonNull
    private final ObservableScrollView rootView;

    @NonNull
    public final LinearLayout containerGuardAnchors;

    /**
     * Both content containers are mandatory lookups, and bind throws if either is absent, so a
     * layout variant holding only one of them cannot be bound here.
     */
    @NonNull
    public final LinearLayout contentProfileMine;

    @NonNull
    public final LinearLayout contentProfileOther;

    /**
     * If a view exists under this id but has another class, bind fails with ClassCastException at
     * the assignment, not with the missing-view exception.
     */
    @NonNull
    public final CustomDrawableTextView ctvSLevel;

    @NonNull
    public final RelativeLayout itemContributeRank;

    @NonNull
    public final RelativeLayout itemGuardAnchors;

    @NonNull
    public final RelativeLayout itemPlevel;

    /**
     * Typed as CustomDrawableTextView, unlike the three item_ fields above, which are
     * RelativeLayouts; changing the tag in the layout means changing this type too.
     */
    @NonNull
    public final CustomDrawableTextView itemUserVideo;

    @NonNull
    public final ImageView ivAnchorLevelOther;

    @NonNull
    public final ImageView ivSlevelOther;

    @NonNull
    public final LinearLayout llAlbumContainer;

    /**
     * Uses the same loading_view id as FragmentUserFollowListBinding. Lookups stay inside this
     * binding's root, so the other layout does not affect it.
     */
    @NonNull
    public final LoadingView loadingView;

    /**
     * Two RecyclerViews with separate ids; neither an adapter nor a layout manager is set here.
     */
    @NonNull
    public final RecyclerView rcvUserAlbum;

    @NonNull
    public final RecyclerView rcvUserVideo;

    @NonNull
    public final RelativeLayout rlVideoContainer;

    /**
     * Filled by casting rootView, not by an id lookup, so it is never null and bind checks no id
     * for it.
     */
    @NonNull
    public final ObservableScrollView svRoot;

    @NonNull
    public final CustomDrawableTextView tvAnchorLevel;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final CustomDrawableTextView tvLevelDesc;

    @NonNull
    public final TextView tvLevelOther;

    @NonNull
    public final TextView tvUserNickname;

    /**
     * Typed as plain View, so any widget class under view_placeholder binds without a cast error.
     */
    @NonNull
    public final View viewPlaceholder;

    /**
     * Parameters follow the field order and bind passes them positionally. Swapping two of the
     * same type, such as the two RecyclerViews, would still compile and silently cross the
     * references.
     */
    private FragmentUserHomeProfileBinding(@NonNull ObservableScrollView rootView,
            @NonNull LinearLayout containerGuardAnchors, @NonNull LinearLayout contentProfileMine,
            @NonNull LinearLayout contentProfileOther, @NonNull CustomDrawableTextView ctvSLevel,
            @NonNull RelativeLayout itemContributeRank, @NonNull RelativeLayout itemGuardAnchors,
            @NonNull RelativeLayout itemPlevel, @NonNull CustomDrawableTextView itemUserVideo,
            @NonNull ImageView ivAnchorLevelOther, @NonNull ImageView ivSlevelOther,
            @NonNull LinearLayout llAlbumContainer, @NonNull LoadingView loadingView,
            @NonNull RecyclerView rcvUserAlbum, @NonNull RecyclerView rcvUserVideo,
            @NonNull RelativeLayout rlVideoContainer, @NonNull ObservableScrollView svRoot,
            @NonNull CustomDrawableTextView tvAnchorLevel, @NonNull TextView tvLevel,
            @NonNull CustomDrawableTextView tvLevelDesc, @NonNull TextView tvLevelOther,
            @NonNull TextView tvUserNickname, @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.containerGuardAnchors = containerGuardAnchors;
        this.contentProfileMine = contentProfileMine;
        this.contentProfileOther = contentProfileOther;
        this.ctvSLevel = ctvSLevel;
        this.itemContributeRank = itemContributeRank;
        this.itemGuardAnchors = itemGuardAnchors;
        this.itemPlevel = itemPlevel;
        this.itemUserVideo = itemUserVideo;
        this.ivAnchorLevelOther = ivAnchorLevelOther;
        this.ivSlevelOther = ivSlevelOther;
        this.llAlbumContainer = llAlbumContainer;
        this.loadingView = loadingView;
        this.rcvUserAlbum = rcvUserAlbum;
        this.rcvUserVideo = rcvUserVideo;
        this.rlVideoContainer = rlVideoContainer;
        this.svRoot = svRoot;
        this.tvAnchorLevel = tvAnchorLevel;
        this.tvLevel = tvLevel;
        this.tvLevelDesc = tvLevelDesc;
        this.tvLevelOther = tvLevelOther;
        this.tvUserNickname = tvUserNickname;
        this.viewPlaceholder = viewPlaceholder;
    }

    @Override
    @NonNull
    public ObservableScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserHomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params. A true attachToParent with a null parent
        // throws NullPointerException at addView below.
        View root = inflater.inflate(R.layout.fragment_user_home_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserHomeProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup leaves this block with id naming the failed lookup. The return at its
        // end is reached only when all twenty-one lookups succeed.
        missingId: {
            id = R.id.container_guard_anchors;
            LinearLayout containerGuardAnchors = rootView.findViewById(id);
            if (containerGuardAnchors == null) {
                break missingId;
            }

            id = R.id.content_profile_mine;
            LinearLayout contentProfileMine = rootView.findViewById(id);
            if (contentProfileMine == null) {
                break missingId;
            }

            id = R.id.content_profile_other;
            LinearLayout contentProfileOther = rootView.findViewById(id);
            if (contentProfileOther == null) {
                break missingId;
            }

            // The entry is ctv_sLevel with an upper-case L, unlike iv_slevel_other below. Resource
            // names are case-sensitive, so each spelling must match the layout exactly.
            id = R.id.ctv_sLevel;
            CustomDrawableTextView ctvSLevel = rootView.findViewById(id);
            if (ctvSLevel == null) {
                break missingId;
            }

            id = R.id.item_contribute_rank;
            RelativeLayout itemContributeRank = rootView.findViewById(id);
            if (itemContributeRank == null) {
                break missingId;
            }

            id = R.id.item_guard_anchors;
            RelativeLayout itemGuardAnchors = rootView.findViewById(id);
            if (itemGuardAnchors == null) {
                break missingId;
            }

            id = R.id.item_plevel;
            RelativeLayout itemPlevel = rootView.findViewById(id);
            if (itemPlevel == null) {
                break missingId;
            }

            id = R.id.item_user_video;
            CustomDrawableTextView itemUserVideo = rootView.findViewById(id);
            if (itemUserVideo == null) {
                break missingId;
            }

            id = R.id.iv_anchor_level_other;
            ImageView ivAnchorLevelOther = rootView.findViewById(id);
            if (ivAnchorLevelOther == null) {
                break missingId;
            }

            id = R.id.iv_slevel_other;
            ImageView ivSlevelOther = rootView.findViewById(id);
            if (ivSlevelOther == null) {
                break missingId;
            }

            id = R.id.ll_album_container;
            LinearLayout llAlbumContainer = rootView.findViewById(id);
            if (llAlbumContainer == null) {
                break missingId;
            }

            // Example: if the layout lacks loading_view, the first eleven lookups succeed, id
            // becomes R.id.loading_view, the break fires and the message ends with that resource's
            // name.
            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rcv_user_album;
            RecyclerView rcvUserAlbum = rootView.findViewById(id);
            if (rcvUserAlbum == null) {
                break missingId;
            }

            id = R.id.rcv_user_video;
            RecyclerView rcvUserVideo = rootView.findViewById(id);
            if (rcvUserVideo == null) {
                break missingId;
            }

            id = R.id.rl_video_container;
            RelativeLayout rlVideoContainer = rootView.findViewById(id);
            if (rlVideoContainer == null) {
                break missingId;
            }

            // Cast rather than looked up. If the root is not an ObservableScrollView, this throws
            // ClassCastException straight out of bind before the remaining lookups run.
            ObservableScrollView svRoot = (ObservableScrollView) rootView;

            id = R.id.tv_anchor_level;
            CustomDrawableTextView tvAnchorLevel = rootView.findViewById(id);
            if (tvAnchorLevel == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_level_desc;
            CustomDrawableTextView tvLevelDesc = rootView.findViewById(id);
            if (tvLevelDesc == null) {
                break missingId;
            }

            id = R.id.tv_level_other;
            TextView tvLevelOther = rootView.findViewById(id);
            if (tvLevelOther == null) {
                break missingId;
            }

            id = R.id.tv_user_nickname;
            TextView tvUserNickname = rootView.findViewById(id);
            if (tvUserNickname == null) {
                break missingId;
            }

            // Last lookup; once it passes, every local is non-null, matching the @NonNull
            // annotations on the fields.
            id = R.id.view_placeholder;
            View viewPlaceholder = rootView.findViewById(id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // rootView is passed twice, once cast as the root and once as svRoot, and both are the
            // same instance.
            return new FragmentUserHomeProfileBinding((ObservableScrollView) rootView,
                    containerGuardAnchors, contentProfileMine, contentProfileOther, ctvSLevel,
                    itemContributeRank, itemGuardAnchors, itemPlevel, itemUserVideo,
                    ivAnchorLevelOther, ivSlevelOther, llAlbumContainer, loadingView, rcvUserAlbum,
                    rcvUserVideo, rlVideoContainer, svRoot, tvAnchorLevel, tvLevel, tvLevelDesc,
                    tvLevelOther, tvUserNickname, viewPlaceholder);
        }
        // Reached only through a break; getResourceName turns the int id into a readable
        // package:type/entry string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
