/*
 * Gives typed access to the level-up dialog layout: two images, an inner LinearLayout, a
 * RecyclerView, two text views and a FrescoImage, all under a LinearLayout root. inflate builds
 * R.layout.mission_dialog_level_up and delegates to bind. bind finds all seven children by ID and
 * stops at the first one it cannot find, throwing with that one's name. All fields are final and
 * set once in the private constructor, so they stay fixed for the binding's lifetime.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class MissionDialogLevelUpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHighlight;

    @NonNull
    public final LinearLayout llLevelUp;

    @NonNull
    public final RecyclerView rvLevelUpProps;

    @NonNull
    public final TextView tvLevelUp;

    /**
     * Typed as FrescoImage; bind assigns the lookup result to this type, so a view of another
     * class under tv_level_up_avatar throws ClassCastException inside bind.
     */
    @NonNull
    public final FrescoImage tvLevelUpAvatar;

    @NonNull
    public final TextView tvLevelUpProps;

    private MissionDialogLevelUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                        @NonNull ImageView ivHighlight, @NonNull LinearLayout llLevelUp,
                                        @NonNull RecyclerView rvLevelUpProps, @NonNull TextView tvLevelUp,
                                        @NonNull FrescoImage tvLevelUpAvatar,
                                        @NonNull TextView tvLevelUpProps) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHighlight = ivHighlight;
        this.llLevelUp = llLevelUp;
        this.rvLevelUpProps = rvLevelUpProps;
        this.tvLevelUp = tvLevelUp;
        this.tvLevelUpAvatar = tvLevelUpAvatar;
        this.tvLevelUpProps = tvLevelUpProps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout parameters from the root's layout
        // attributes, so the container the caller later adds the root to decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps attaching in one place;
        // a true attachToParent needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.mission_dialog_level_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionDialogLevelUpBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to that view's
        // ID, skipping the return, so only a full set of seven views reaches the constructor.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_highlight;
            ImageView ivHighlight = rootView.findViewById(id);
            if (ivHighlight == null) {
                break missingId;
            }

            id = R.id.ll_level_up;
            LinearLayout llLevelUp = rootView.findViewById(id);
            if (llLevelUp == null) {
                break missingId;
            }

            id = R.id.rv_level_up_props;
            RecyclerView rvLevelUpProps = rootView.findViewById(id);
            if (rvLevelUpProps == null) {
                break missingId;
            }

            id = R.id.tv_level_up;
            TextView tvLevelUp = rootView.findViewById(id);
            if (tvLevelUp == null) {
                break missingId;
            }

            id = R.id.tv_level_up_avatar;
            FrescoImage tvLevelUpAvatar = rootView.findViewById(id);
            if (tvLevelUpAvatar == null) {
                break missingId;
            }

            id = R.id.tv_level_up_props;
            TextView tvLevelUpProps = rootView.findViewById(id);
            if (tvLevelUpProps == null) {
                break missingId;
            }

            return new MissionDialogLevelUpBinding((LinearLayout) rootView, ivClose, ivHighlight,
                    llLevelUp, rvLevelUpProps, tvLevelUp, tvLevelUpAvatar, tvLevelUpProps);
        }
        // getResourceName turns the numeric ID into its resource name, so the NullPointerException
        // message shows the layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
