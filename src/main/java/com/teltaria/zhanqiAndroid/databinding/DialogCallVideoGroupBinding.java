/*
 * Binds the seventeen required views of the dialog_call_video_group layout to typed fields, with a
 * FrameLayout as the root. Both inflate overloads end in bind. bind checks the ids one by one and
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ZQDigitalClock;
import com.teltaria.zhanqiAndroid.R;

/**
 * Each public field is final and filled once by bind, so it points at the same view for the life
 * of this object.
 */
public final class DialogCallVideoGroupBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts whatever root it is given to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btSure;

    @NonNull
    public final CheckBox cbLeftOne;

    @NonNull
    public final CheckBox cbLeftThree;

    @NonNull
    public final CheckBox cbLeftTwo;

    @NonNull
    public final CheckBox cbRightOne;

    @NonNull
    public final CheckBox cbRightThree;

    @NonNull
    public final CheckBox cbRightTwo;

    @NonNull
    public final EditText etRecommend;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llTimeSettings;

    @NonNull
    public final ProgressBar pbLeft;

    @NonNull
    public final ProgressBar pbRight;

    @NonNull
    public final RelativeLayout rlTimeSettings;

    /**
     * Typed as ZQDigitalClock, so the lookup in bind casts to that class. A different view type
     * under R.id.time fails with a ClassCastException, not the missing-view error.
     */
    @NonNull
    public final ZQDigitalClock time;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvForward;

    @NonNull
    public final TextView tvRecommend;

    /**
     * Performs no checks of its own. It relies on bind having rejected any null view first.
     */
    private DialogCallVideoGroupBinding(@NonNull FrameLayout rootView, @NonNull Button btSure,
            @NonNull CheckBox cbLeftOne, @NonNull CheckBox cbLeftThree, @NonNull CheckBox cbLeftTwo,
            @NonNull CheckBox cbRightOne, @NonNull CheckBox cbRightThree,
            @NonNull CheckBox cbRightTwo, @NonNull EditText etRecommend, @NonNull ImageView ivClose,
            @NonNull LinearLayout llTimeSettings, @NonNull ProgressBar pbLeft,
            @NonNull ProgressBar pbRight, @NonNull RelativeLayout rlTimeSettings,
            @NonNull ZQDigitalClock time, @NonNull TextView tvBack, @NonNull TextView tvForward,
            @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.btSure = btSure;
        this.cbLeftOne = cbLeftOne;
        this.cbLeftThree = cbLeftThree;
        this.cbLeftTwo = cbLeftTwo;
        this.cbRightOne = cbRightOne;
        this.cbRightThree = cbRightThree;
        this.cbRightTwo = cbRightTwo;
        this.etRecommend = etRecommend;
        this.ivClose = ivClose;
        this.llTimeSettings = llTimeSettings;
        this.pbLeft = pbLeft;
        this.pbRight = pbRight;
        this.rlTimeSettings = rlTimeSettings;
        this.time = time;
        this.tvBack = tvBack;
        this.tvForward = tvForward;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, so the root comes
        // back detached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.dialog_call_video_group, parent, false);
        if (attachToParent) {
            // Only runs when attaching was requested. A null parent with attachToParent true
            // throws a NullPointerException at this call.
            parent.addView(root);
        }
        // Binding happens after addView, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * The view passed in must be a FrameLayout that contains every id below. The first id whose
     * lookup returns null is the one reported.
     */
    @NonNull
    public static DialogCallVideoGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, so the value left after a break is
            // the failed id. If bt_sure and the six check boxes exist but et_recommend does not,
            // id ends as R.id.et_recommend and iv_close onward are never looked up.
            id = R.id.bt_sure;
            Button btSure = rootView.findViewById(id);
            if (btSure == null) {
                break missingId;
            }
            id = R.id.cb_left_one;
            CheckBox cbLeftOne = rootView.findViewById(id);
            if (cbLeftOne == null) {
                break missingId;
            }
            id = R.id.cb_left_three;
            CheckBox cbLeftThree = rootView.findViewById(id);
            if (cbLeftThree == null) {
                break missingId;
            }
            id = R.id.cb_left_two;
            CheckBox cbLeftTwo = rootView.findViewById(id);
            if (cbLeftTwo == null) {
                break missingId;
            }
            id = R.id.cb_right_one;
            CheckBox cbRightOne = rootView.findViewById(id);
            if (cbRightOne == null) {
                break missingId;
            }
            id = R.id.cb_right_three;
            CheckBox cbRightThree = rootView.findViewById(id);
            if (cbRightThree == null) {
                break missingId;
            }
            id = R.id.cb_right_two;
            CheckBox cbRightTwo = rootView.findViewById(id);
            if (cbRightTwo == null) {
                break missingId;
            }
            id = R.id.et_recommend;
            EditText etRecommend = rootView.findViewById(id);
            if (etRecommend == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_time_settings;
            LinearLayout llTimeSettings = rootView.findViewById(id);
            if (llTimeSettings == null) {
                break missingId;
            }
            id = R.id.pb_left;
            ProgressBar pbLeft = rootView.findViewById(id);
            if (pbLeft == null) {
                break missingId;
            }
            id = R.id.pb_right;
            ProgressBar pbRight = rootView.findViewById(id);
            if (pbRight == null) {
                break missingId;
            }
            id = R.id.rl_time_settings;
            RelativeLayout rlTimeSettings = rootView.findViewById(id);
            if (rlTimeSettings == null) {
                break missingId;
            }
            id = R.id.time;
            ZQDigitalClock time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }
            id = R.id.tv_back;
            TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }
            id = R.id.tv_forward;
            TextView tvForward = rootView.findViewById(id);
            if (tvForward == null) {
                break missingId;
            }
            id = R.id.tv_recommend;
            TextView tvRecommend = rootView.findViewById(id);
            if (tvRecommend == null) {
                break missingId;
            }

            // Runs only after all seventeen lookups succeeded. The FrameLayout cast throws
            // ClassCastException if the root is of another type.
            return new DialogCallVideoGroupBinding((FrameLayout) rootView, btSure, cbLeftOne,
                    cbLeftThree, cbLeftTwo, cbRightOne, cbRightThree, cbRightTwo, etRecommend,
                    ivClose, llTimeSettings, pbLeft, pbRight, rlTimeSettings, time, tvBack,
                    tvForward, tvRecommend);
        }
        // getResourceName maps the stored numeric id back to its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
