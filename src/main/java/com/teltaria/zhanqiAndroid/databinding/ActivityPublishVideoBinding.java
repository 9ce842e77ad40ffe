/*
 * Resolves eleven views of one layout into final fields: buttons, an EditText, two FrescoImage
 * views, two RelativeLayout containers, three TextViews and an ItemView. inflate creates the tree
 * without attaching it through the inflater, optionally adds it to the parent, then calls bind.
 * bind looks up each id in a fixed order and returns a binding only when every view exists; the
 * first absent id stops the search and becomes the subject of a NullPointerException. The
 * constructor is private, so instances come only from bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityPublishVideoBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; bind casts the passed view to RelativeLayout to fill it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btStartPublish;

    @NonNull
    public final EditText etEditVideoTitle;

    /**
     * fi_cover and fi_cover_blur resolve to the same type, so bind cannot notice if the layout
     * swaps those two ids; it only checks that each id exists and has a compatible type.
     */
    @NonNull
    public final FrescoImage fiCover;

    @NonNull
    public final FrescoImage fiCoverBlur;

    @NonNull
    public final ImageButton ibBack;

    /**
     * rl_cover_blur and rl_title_bar are both RelativeLayout, the same type as the root. A lookup
     * can therefore match the root itself only if the root carries that id.
     */
    @NonNull
    public final RelativeLayout rlCoverBlur;

    @NonNull
    public final RelativeLayout rlTitleBar;

    /**
     * The three TextView fields differ only by id, and bind never checks them against each other.
     */
    @NonNull
    public final TextView tvEditCover;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ItemView videoCategory;

    private ActivityPublishVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btStartPublish, @NonNull EditText etEditVideoTitle,
            @NonNull FrescoImage fiCover, @NonNull FrescoImage fiCoverBlur,
            @NonNull ImageButton ibBack, @NonNull RelativeLayout rlCoverBlur,
            @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvEditCover,
            @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull ItemView videoCategory) {
        this.rootView = rootView;
        this.btStartPublish = btStartPublish;
        this.etEditVideoTitle = etEditVideoTitle;
        this.fiCover = fiCover;
        this.fiCoverBlur = fiCoverBlur;
        this.ibBack = ibBack;
        this.rlCoverBlur = rlCoverBlur;
        this.rlTitleBar = rlTitleBar;
        this.tvEditCover = tvEditCover;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.videoCategory = videoCategory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull
    public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater build layout params suited to the
        // parent. attachToParent true requires a non-null parent, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns null for an absent id, and each null leaves id set to the id that was
     * just tried.
     */
    @NonNull
    public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bt_start_publish;
            Button btStartPublish = rootView.findViewById(id);
            if (btStartPublish == null) {
                break missingId;
            }

            id = R.id.et_edit_video_title;
            EditText etEditVideoTitle = rootView.findViewById(id);
            if (etEditVideoTitle == null) {
                break missingId;
            }

            id = R.id.fi_cover;
            FrescoImage fiCover = rootView.findViewById(id);
            if (fiCover == null) {
                break missingId;
            }

            id = R.id.fi_cover_blur;
            FrescoImage fiCoverBlur = rootView.findViewById(id);
            if (fiCoverBlur == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.rl_cover_blur;
            RelativeLayout rlCoverBlur = rootView.findViewById(id);
            if (rlCoverBlur == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = rootView.findViewById(id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_edit_cover;
            TextView tvEditCover = rootView.findViewById(id);
            if (tvEditCover == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            // tv_title is looked up after tv_edit_cover and tv_save. If all three were missing,
            // the message would name tv_edit_cover.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_category;
            ItemView videoCategory = rootView.findViewById(id);
            if (videoCategory == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The cast to RelativeLayout is the
            // last check and throws ClassCastException for a root of another type.
            return new ActivityPublishVideoBinding((RelativeLayout) rootView, btStartPublish,
                    etEditVideoTitle, fiCover, fiCoverBlur, ibBack, rlCoverBlur, rlTitleBar,
                    tvEditCover, tvSave, tvTitle, videoCategory);
        }
        // getResourceName maps the integer id to a package:type/entry string, which concat appends
        // to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
