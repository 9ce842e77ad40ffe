/*
 * Binds the views of the dialog_upmaster layout to typed fields, so callers can reach them without
 * doing their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds seven child views by id in a fixed order and builds the binding around the
 * ConstraintLayout root only when every lookup succeeds. The first id with no matching view ends
 * the search and is reported by resource name in a NullPointerException, so a returned binding
 * never holds a null field.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class DialogUpmasterBinding implements ViewBinding {
    /**
     * This field is returned by getRoot. bind casts the given view to ConstraintLayout, so a root
     * of any other type throws ClassCastException before the constructor runs.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final LinearLayout llViewDetail;

    @NonNull
    public final ProgressBar pbExp;

    @NonNull
    public final TextView tvExp;

    @NonNull
    public final TextView tvMetal;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    private DialogUpmasterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibClose, @NonNull LinearLayout llViewDetail, @NonNull ProgressBar pbExp, @NonNull TextView tvExp, @NonNull TextView tvMetal, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.llViewDetail = llViewDetail;
        this.pbExp = pbExp;
        this.tvExp = tvExp;
        this.tvMetal = tvMetal;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpmasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpmasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot means parent only supplies layout parameters. Any
        // attaching is done by the addView call below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_upmaster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpmasterBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // Views are looked up in declaration order, so when several are absent only the first is
        // named. For example, if both tv_exp and tv_title are missing, the error cites tv_exp.
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = rootView.findViewById(id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.ll_view_detail;
            LinearLayout llViewDetail = rootView.findViewById(id);
            if (llViewDetail == null) {
                break missingId;
            }

            id = R.id.pb_exp;
            ProgressBar pbExp = rootView.findViewById(id);
            if (pbExp == null) {
                break missingId;
            }

            id = R.id.tv_exp;
            TextView tvExp = rootView.findViewById(id);
            if (tvExp == null) {
                break missingId;
            }

            id = R.id.tv_metal;
            TextView tvMetal = rootView.findViewById(id);
            if (tvMetal == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogUpmasterBinding((ConstraintLayout) rootView, ibClose, llViewDetail,
                    pbExp, tvExp, tvMetal, tvTips, tvTitle);
        }
        // This point is reached only through a break. id still holds the value set just before the
        // failed lookup, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
