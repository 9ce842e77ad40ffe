/*
 * Caches five views of one layout: a RelativeLayout container, an ImageView, a PullRefreshLayout,
 * a RecyclerView and a TextView. inflate builds the tree unattached, adds it to the parent only on
 * request, and passes it to bind. bind resolves the ids in order and either constructs the binding
 * or throws with the resource name of the first id it could not find. After construction nothing
 * is looked up again, so views added or replaced later are not reflected.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityQiniangMessageBinding implements ViewBinding {
    /**
     * bind casts the bound root to RelativeLayout; im_chat_top is looked up as a RelativeLayout
     * too, so both are containers of the same type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout imChatTop;

    @NonNull
    public final ImageView ivBack;

    /**
     * plr_view and rcv_qiniang_message are resolved independently; bind does not check whether one
     * contains the other.
     */
    @NonNull
    public final PullRefreshLayout plrView;

    @NonNull
    public final RecyclerView rcvQiniangMessage;

    @NonNull
    public final TextView tvTitle;

    private ActivityQiniangMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout imChatTop, @NonNull ImageView ivBack,
            @NonNull PullRefreshLayout plrView, @NonNull RecyclerView rcvQiniangMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imChatTop = imChatTop;
        this.ivBack = ivBack;
        this.plrView = plrView;
        this.rcvQiniangMessage = rcvQiniangMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQiniangMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToParent false and added by hand only when requested, so
     * bind always sees the new root, not the parent. A true flag with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityQiniangMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_qiniang_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants. The first null stops the labelled block,
     * and the remaining ids are never tried.
     */
    @NonNull
    public static ActivityQiniangMessageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.im_chat_top;
            RelativeLayout imChatTop = rootView.findViewById(id);
            if (imChatTop == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.plr_view;
            PullRefreshLayout plrView = rootView.findViewById(id);
            if (plrView == null) {
                break missingId;
            }

            id = R.id.rcv_qiniang_message;
            RecyclerView rcvQiniangMessage = rootView.findViewById(id);
            if (rcvQiniangMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; a root that is not a RelativeLayout still fails here
            // with ClassCastException.
            return new ActivityQiniangMessageBinding((RelativeLayout) rootView, imChatTop, ivBack,
                    plrView, rcvQiniangMessage, tvTitle);
        }
        // Example: if iv_back is missing, id holds that id when the block exits, and the message
        // ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
