/*
 * Binds five required views of one ConstraintLayout-rooted layout: a Button, a nested navigation
 * bar binding and three TextViews. inflate creates the tree and passes it to bind. bind looks up
 * each id in order, wraps the top_navigation_bar view in its own binding, and constructs the
 * result only if nothing is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityRealNameVerifiedLayoutBinding implements ViewBinding {
    /**
     * Set by casting the view given to bind to ConstraintLayout; any other root type throws
     * ClassCastException at construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btVerify;

    /**
     * Stores a second binding created from the top_navigation_bar view, so that bar's own views
     * come through this object instead of a raw View.
     */
    @NonNull
    public final ZqDefaultNavigationBarBinding topNavigationBar;

    @NonNull
    public final TextView tvArtificialVerified;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvStep;

    private ActivityRealNameVerifiedLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btVerify, @NonNull ZqDefaultNavigationBarBinding topNavigationBar,
            @NonNull TextView tvArtificialVerified, @NonNull TextView tvPrompt,
            @NonNull TextView tvStep) {
        this.rootView = rootView;
        this.btVerify = btVerify;
        this.topNavigationBar = topNavigationBar;
        this.tvArtificialVerified = tvArtificialVerified;
        this.tvPrompt = tvPrompt;
        this.tvStep = tvStep;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealNameVerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealNameVerifiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens by hand so bind receives the new root. A
        // true attachToParent with a null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_real_name_verified_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks bt_verify, then top_navigation_bar, then the three TextViews. The first null leaves
     * its id in id and skips everything after it.
     */
    @NonNull
    public static ActivityRealNameVerifiedLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bt_verify;
            Button btVerify = rootView.findViewById(id);
            if (btVerify == null) {
                break missingId;
            }

            id = R.id.top_navigation_bar;
            View topNavigationBar = rootView.findViewById(id);
            if (topNavigationBar == null) {
                break missingId;
            }
            // Runs right after the bar is found and before the TextView lookups. If the nested
            // bind throws, tv_artificial_verified, tv_prompt and tv_step are never checked.
            ZqDefaultNavigationBarBinding binding_topNavigationBar = ZqDefaultNavigationBarBinding.bind(topNavigationBar);

            id = R.id.tv_artificial_verified;
            TextView tvArtificialVerified = rootView.findViewById(id);
            if (tvArtificialVerified == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = rootView.findViewById(id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_step;
            TextView tvStep = rootView.findViewById(id);
            if (tvStep == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded and the nested binding was built.
            return new ActivityRealNameVerifiedLayoutBinding((ConstraintLayout) rootView, btVerify,
                    binding_topNavigationBar, tvArtificialVerified, tvPrompt, tvStep);
        }
        // Example: if tv_prompt is missing, the message ends with the tv_prompt package:type/entry
        // name, and tv_step is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
