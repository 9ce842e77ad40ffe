/*
 * Binds the edit_publish_video_title_layout layout, which holds two buttons and a SuperEditText
 * under a LinearLayout root. inflate builds the tree and forwards it to bind. bind finds
 * bt_cancel, bt_sure and et_publish_title in that order and throws a NullPointerException named
 * after the first id that is absent. Otherwise it returns a binding whose fields are all non-null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public final class EditPublishVideoTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btSure;

    /**
     * The lookup result is cast to SuperEditText on assignment, so a view with this id of another
     * class throws ClassCastException instead of the missing-id error.
     */
    @NonNull
    public final SuperEditText etPublishTitle;

    /**
     * Only bind constructs this, after all three children are found.
     */
    private EditPublishVideoTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel, @NonNull Button btSure, @NonNull SuperEditText etPublishTitle) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btSure = btSure;
        this.etPublishTitle = etPublishTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditPublishVideoTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditPublishVideoTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout parameters. The root is attached by addView
        // afterwards, so parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.edit_publish_video_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditPublishVideoTitleLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // The lookup order decides which id is reported: if both buttons are absent, only
        // bt_cancel is named.
        missingId: {
            id = R.id.bt_cancel;
            Button btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_sure;
            Button btSure = rootView.findViewById(id);
            if (btSure == null) {
                break missingId;
            }

            id = R.id.et_publish_title;
            SuperEditText etPublishTitle = rootView.findViewById(id);
            if (etPublishTitle == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a LinearLayout, even after
            // every child has been found.
            return new EditPublishVideoTitleLayoutBinding((LinearLayout) rootView, btCancel, btSure,
                    etPublishTitle);
        }
        // id keeps the value of the failed step. For example, it is R.id.et_publish_title when
        // only the edit field is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
