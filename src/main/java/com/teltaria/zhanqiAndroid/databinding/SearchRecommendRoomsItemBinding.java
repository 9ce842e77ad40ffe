/*
 * Wraps the search recommend room row layout, a RelativeLayout root holding an avatar image, a
 * FrameLayout, a gender ImageView and three TextViews for nickname, online count and title. Both
 * inflate overloads end in bind, which looks up the six children in a fixed order. bind builds the
 * binding only when all six exist and otherwise throws, naming the first one absent. The binding
 * holds no state beyond these final view references.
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

public final class SearchRecommendRoomsItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by its own id, separately from zqSearchRecommendRoomItemAvatarLayout; findViewById
     * searches the whole tree, so either view may sit at any depth below the root.
     */
    @NonNull
    public final FrescoImage zqSearchRecommendRoomItemAvatar;

    @NonNull
    public final FrameLayout zqSearchRecommendRoomItemAvatarLayout;

    @NonNull
    public final ImageView zqSearchRecommendRoomItemGender;

    @NonNull
    public final TextView zqSearchRecommendRoomItemNickname;

    @NonNull
    public final TextView zqSearchRecommendRoomItemOnline;

    @NonNull
    public final TextView zqSearchRecommendRoomItemTitle;

    /**
     * Private; called only from bind once every argument is known to be non-null.
     */
    private SearchRecommendRoomsItemBinding(@NonNull RelativeLayout rootView,
                                            @NonNull FrescoImage zqSearchRecommendRoomItemAvatar,
                                            @NonNull FrameLayout zqSearchRecommendRoomItemAvatarLayout,
                                            @NonNull ImageView zqSearchRecommendRoomItemGender,
                                            @NonNull TextView zqSearchRecommendRoomItemNickname,
                                            @NonNull TextView zqSearchRecommendRoomItemOnline,
                                            @NonNull TextView zqSearchRecommendRoomItemTitle) {
        this.rootView = rootView;
        this.zqSearchRecommendRoomItemAvatar = zqSearchRecommendRoomItemAvatar;
        this.zqSearchRecommendRoomItemAvatarLayout = zqSearchRecommendRoomItemAvatarLayout;
        this.zqSearchRecommendRoomItemGender = zqSearchRecommendRoomItemGender;
        this.zqSearchRecommendRoomItemNickname = zqSearchRecommendRoomItemNickname;
        this.zqSearchRecommendRoomItemOnline = zqSearchRecommendRoomItemOnline;
        this.zqSearchRecommendRoomItemTitle = zqSearchRecommendRoomItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRecommendRoomsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes get no container params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRecommendRoomsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the view joins parent only through the addView below, when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.search_recommend_rooms_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRecommendRoomsItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Order matters only for the message: a row missing both the avatar and the title
            // reports zq_search_recommend_room_item_avatar.
            id = R.id.zq_search_recommend_room_item_avatar;
            FrescoImage zqSearchRecommendRoomItemAvatar = rootView.findViewById(id);
            if (zqSearchRecommendRoomItemAvatar == null) {
                break missingId;
            }

            // The FrameLayout is looked up as a view of its own and must exist too, even after the
            // avatar has been found.
            id = R.id.zq_search_recommend_room_item_avatar_layout;
            FrameLayout zqSearchRecommendRoomItemAvatarLayout = rootView.findViewById(id);
            if (zqSearchRecommendRoomItemAvatarLayout == null) {
                break missingId;
            }

            id = R.id.zq_search_recommend_room_item_gender;
            ImageView zqSearchRecommendRoomItemGender = rootView.findViewById(id);
            if (zqSearchRecommendRoomItemGender == null) {
                break missingId;
            }

            id = R.id.zq_search_recommend_room_item_nickname;
            TextView zqSearchRecommendRoomItemNickname = rootView.findViewById(id);
            if (zqSearchRecommendRoomItemNickname == null) {
                break missingId;
            }

            id = R.id.zq_search_recommend_room_item_online;
            TextView zqSearchRecommendRoomItemOnline = rootView.findViewById(id);
            if (zqSearchRecommendRoomItemOnline == null) {
                break missingId;
            }

            id = R.id.zq_search_recommend_room_item_title;
            TextView zqSearchRecommendRoomItemTitle = rootView.findViewById(id);
            if (zqSearchRecommendRoomItemTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new SearchRecommendRoomsItemBinding((RelativeLayout) rootView,
                    zqSearchRecommendRoomItemAvatar, zqSearchRecommendRoomItemAvatarLayout,
                    zqSearchRecommendRoomItemGender, zqSearchRecommendRoomItemNickname,
                    zqSearchRecommendRoomItemOnline, zqSearchRecommendRoomItemTitle);
        }
        // id still holds the lookup that broke out, turned here into its full resource name for
        // the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
