/*
 * Binds R.layout.fragment_task_invite: inflate builds the tree, and bind finds two ImageViews, a
 * RelativeLayout and a RecyclerView under the root LinearLayout and stores them in public final
 * fields. Control always runs inflate, then bind, then the private constructor. A missing id stops
 * bind before any instance is created, so callers never receive a half-filled binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentTaskInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView ivTaskThresholdSettings;

    @NonNull
    public final RelativeLayout rlAcceptPrompt;

    /**
     * Only the reference is held. Nothing here sets an adapter or a layout manager, so the caller
     * must configure the list.
     */
    @NonNull
    public final RecyclerView rvInviteTask;

    private FragmentTaskInviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
            @NonNull ImageView ivTaskThresholdSettings, @NonNull RelativeLayout rlAcceptPrompt,
            @NonNull RecyclerView rvInviteTask) {
        this.rootView = rootView;
        this.icBack = icBack;
        this.ivTaskThresholdSettings = ivTaskThresholdSettings;
        this.rlAcceptPrompt = rlAcceptPrompt;
        this.rvInviteTask = rvInviteTask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task_invite, parent, false);
        // addView runs after inflation rather than inside it, so a true attachToParent with a null
        // parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskInviteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the return below and lands on the throw,
        // carrying whichever id was assigned last.
        missingId: {
            id = R.id.ic_back;
            ImageView icBack = rootView.findViewById(id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.iv_task_threshold_settings;
            ImageView ivTaskThresholdSettings = rootView.findViewById(id);
            if (ivTaskThresholdSettings == null) {
                break missingId;
            }

            id = R.id.rl_accept_prompt;
            RelativeLayout rlAcceptPrompt = rootView.findViewById(id);
            if (rlAcceptPrompt == null) {
                break missingId;
            }

            id = R.id.rv_invite_task;
            RecyclerView rvInviteTask = rootView.findViewById(id);
            if (rvInviteTask == null) {
                break missingId;
            }

            return new FragmentTaskInviteBinding((LinearLayout) rootView, icBack,
                    ivTaskThresholdSettings, rlAcceptPrompt, rvInviteTask);
        }
        // Example: if ic_back exists but iv_task_threshold_settings does not, id still holds
        // R.id.iv_task_threshold_settings, and getResourceName yields its full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
