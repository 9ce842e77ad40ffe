/*
 * Wraps item_chat_message_comment, a RelativeLayout row with nine children: an avatar FrescoImage
 * and a video cover FrescoImage, a FrameLayout container, a play ImageView, and five TextViews for
 * nickname, message content, time, the user's own comment and a reply label. Both inflate
 * overloads end in bind, which looks up every child once and throws naming the first missing id.
 * The private constructor leaves bind as the only way to create one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemChatMessageCommentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentVideoImg;

    @NonNull
    public final ImageView ivVideoPlayImg;

    @NonNull
    public final FrescoImage sdvAvatar;

    @NonNull
    public final FrescoImage sdvVideoCoverImg;

    @NonNull
    public final TextView tvInteractiveNickname;

    @NonNull
    public final TextView tvMsgContent;

    /**
     * This shares the tv_msg_time id name with ItemChatMessageBinding, but each binding searches
     * only its own root, so the two never pick up each other's views.
     */
    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMyComment;

    @NonNull
    public final TextView tvReply;

    private ItemChatMessageCommentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentVideoImg,
            @NonNull ImageView ivVideoPlayImg, @NonNull FrescoImage sdvAvatar, @NonNull FrescoImage sdvVideoCoverImg,
            @NonNull TextView tvInteractiveNickname, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
            @NonNull TextView tvMyComment, @NonNull TextView tvReply) {
        this.rootView = rootView;
        this.contentVideoImg = contentVideoImg;
        this.ivVideoPlayImg = ivVideoPlayImg;
        this.sdvAvatar = sdvAvatar;
        this.sdvVideoCoverImg = sdvVideoCoverImg;
        this.tvInteractiveNickname = tvInteractiveNickname;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvMyComment = tvMyComment;
        this.tvReply = tvReply;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_message_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageCommentBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in field order and stop at the first miss: a layout lacking
        // tv_my_comment and tv_reply reports tv_my_comment, once the first seven were found.
        missingId: {
            id = R.id.content_video_img;
            FrameLayout contentVideoImg = rootView.findViewById(id);
            if (contentVideoImg == null) {
                break missingId;
            }

            id = R.id.iv_video_play_img;
            ImageView ivVideoPlayImg = rootView.findViewById(id);
            if (ivVideoPlayImg == null) {
                break missingId;
            }

            id = R.id.sdv_avatar;
            // The generic result is cast to FrescoImage on assignment, so another view type under
            // sdv_avatar throws ClassCastException, not the missing-id exception.
            FrescoImage sdvAvatar = rootView.findViewById(id);
            if (sdvAvatar == null) {
                break missingId;
            }

            id = R.id.sdv_video_cover_img;
            FrescoImage sdvVideoCoverImg = rootView.findViewById(id);
            if (sdvVideoCoverImg == null) {
                break missingId;
            }

            id = R.id.tv_interactive_nickname;
            TextView tvInteractiveNickname = rootView.findViewById(id);
            if (tvInteractiveNickname == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            TextView tvMsgContent = rootView.findViewById(id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = rootView.findViewById(id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tv_my_comment;
            TextView tvMyComment = rootView.findViewById(id);
            if (tvMyComment == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = rootView.findViewById(id);
            if (tvReply == null) {
                break missingId;
            }

            // All nine lookups succeeded here. Five arguments are TextViews and two are
            // FrescoImages, so reordering them would compile but bind fields to the wrong views.
            return new ItemChatMessageCommentBinding((RelativeLayout) rootView, contentVideoImg, ivVideoPlayImg,
                    sdvAvatar, sdvVideoCoverImg, tvInteractiveNickname, tvMsgContent, tvMsgTime, tvMyComment, tvReply);
        }
        // getResourceName maps the id left by the failed step to its full resource name, so the
        // message names the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
