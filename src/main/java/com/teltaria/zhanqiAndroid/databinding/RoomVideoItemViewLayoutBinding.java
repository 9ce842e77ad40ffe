/*
 * Wraps the room video item layout, a LinearLayout root with a cover image and four text views,
 * and exposes each as a final field. Either inflate overload inflates the layout detached, adds it
 * to the parent only on request, then calls bind. bind looks up the five children in a fixed order
 * and builds the binding only when all of them are found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class RoomVideoItemViewLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrescoImage videoItemCover;

    @NonNull
    public final TextView videoItemNickName;

    @NonNull
    public final TextView videoItemOnlineCount;

    @NonNull
    public final TextView videoItemTag;

    @NonNull
    public final TextView videoItemTitle;

    /**
     * Private; its only caller is bind, which has already checked every argument for null.
     */
    private RoomVideoItemViewLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull FrescoImage videoItemCover, @NonNull TextView videoItemNickName,
                                           @NonNull TextView videoItemOnlineCount, @NonNull TextView videoItemTag, @NonNull TextView videoItemTitle) {
        this.rootView = rootView;
        this.videoItemCover = videoItemCover;
        this.videoItemNickName = videoItemNickName;
        this.videoItemOnlineCount = videoItemOnlineCount;
        this.videoItemTag = videoItemTag;
        this.videoItemTitle = videoItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomVideoItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot create layout params for the root, so the root's
        // layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomVideoItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the view joins parent only through the addView below, so
        // bind receives the same root either way.
        View root = inflater.inflate(R.layout.room_video_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomVideoItemViewLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Checks run cover, nickname, online count, tag, title; a layout lacking both tag and
            // title reports video_item_tag, the earlier one.
            id = R.id.video_item_cover;
            FrescoImage videoItemCover = rootView.findViewById(id);
            if (videoItemCover == null) {
                break missingId;
            }

            id = R.id.video_item_nickName;
            TextView videoItemNickName = rootView.findViewById(id);
            if (videoItemNickName == null) {
                break missingId;
            }

            id = R.id.video_item_online_count;
            TextView videoItemOnlineCount = rootView.findViewById(id);
            if (videoItemOnlineCount == null) {
                break missingId;
            }

            id = R.id.video_item_tag;
            TextView videoItemTag = rootView.findViewById(id);
            if (videoItemTag == null) {
                break missingId;
            }

            id = R.id.video_item_title;
            TextView videoItemTitle = rootView.findViewById(id);
            if (videoItemTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null; the cast still fails with
            // ClassCastException if the root is not a LinearLayout.
            return new RoomVideoItemViewLayoutBinding((LinearLayout) rootView, videoItemCover,
                    videoItemNickName, videoItemOnlineCount, videoItemTag, videoItemTitle);
        }
        // Reached only through a break, so id holds the first absent view; getResourceName gives
        // its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
