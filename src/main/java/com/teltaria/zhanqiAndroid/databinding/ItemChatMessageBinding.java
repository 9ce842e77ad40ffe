/*
 * Wraps item_chat_message, a RelativeLayout row with two ViewStubs and two TextViews for a local
 * message and a time. The binding holds the unexpanded stubs themselves, and callers inflate one
 * to get its content. bind resolves all four children once and throws naming the first one that is
 * absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ItemChatMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * ViewStub.inflate removes the stub from its parent, so each stub can be inflated once. A
     * second call throws IllegalStateException, and this final field keeps pointing at the
     * detached stub.
     */
    @NonNull
    public final ViewStub stubLayoutLeft;

    @NonNull
    public final ViewStub stubLayoutRight;

    @NonNull
    public final TextView tvLocalMessage;

    @NonNull
    public final TextView tvMsgTime;

    private ItemChatMessageBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub stubLayoutLeft,
            @NonNull ViewStub stubLayoutRight, @NonNull TextView tvLocalMessage, @NonNull TextView tvMsgTime) {
        this.rootView = rootView;
        this.stubLayoutLeft = stubLayoutLeft;
        this.stubLayoutRight = stubLayoutRight;
        this.tvLocalMessage = tvLocalMessage;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params; addView below attaches the view, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.item_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageBinding bind(@NonNull View rootView) {
        int id;
        // bind expects both stubs still in the tree, since an inflated stub is no longer found
        // under its id as a ViewStub. The lookups run left stub, right stub, local message, time,
        // and the first miss is reported.
        missingId: {
            id = R.id.stub_layout_left;
            ViewStub stubLayoutLeft = rootView.findViewById(id);
            if (stubLayoutLeft == null) {
                break missingId;
            }

            id = R.id.stub_layout_right;
            ViewStub stubLayoutRight = rootView.findViewById(id);
            if (stubLayoutRight == null) {
                break missingId;
            }

            id = R.id.tv_local_message;
            TextView tvLocalMessage = rootView.findViewById(id);
            if (tvLocalMessage == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = rootView.findViewById(id);
            if (tvMsgTime == null) {
                break missingId;
            }

            // This is reached only with all four views found. The two stubs share a type, as do
            // the two TextViews, so swapping either pair would compile but bind the wrong view.
            return new ItemChatMessageBinding((RelativeLayout) rootView, stubLayoutLeft, stubLayoutRight,
                    tvLocalMessage, tvMsgTime);
        }
        // getResourceName turns the id left by the failed step into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
