/*
 * Binds the nine children of the user_page_main layout to final fields: an exit ImageView, seven
 * ItemView rows and a logout Button. Both inflate overloads end in bind, which can also wrap a
 * root inflated elsewhere. bind checks the ids in field order and aborts at the first absent one
 * with a NullPointerException naming it. Only when all nine are found does it build the instance,
 * so every field is non-null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public final class UserPageMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView userMainExit;

    /**
     * Each ItemView field requires its view to be an ItemView or a subclass; a view of a different
     * class under the same id makes bind throw ClassCastException.
     */
    @NonNull
    public final ItemView userMainItemAccount;

    @NonNull
    public final ItemView userMainItemAddress;

    @NonNull
    public final ItemView userMainItemGender;

    @NonNull
    public final ItemView userMainItemIcon;

    @NonNull
    public final ItemView userMainItemNickname;

    @NonNull
    public final ItemView userMainItemRoom;

    @NonNull
    public final ItemView userMainItemShowLocation;

    @NonNull
    public final Button userMainLogout;

    /**
     * Private: bind is the only caller and passes only views it has found.
     */
    private UserPageMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView userMainExit,
            @NonNull ItemView userMainItemAccount, @NonNull ItemView userMainItemAddress,
            @NonNull ItemView userMainItemGender, @NonNull ItemView userMainItemIcon,
            @NonNull ItemView userMainItemNickname, @NonNull ItemView userMainItemRoom,
            @NonNull ItemView userMainItemShowLocation, @NonNull Button userMainLogout) {
        this.rootView = rootView;this.userMainExit = userMainExit;this.userMainItemAccount = userMainItemAccount;this.userMainItemAddress = userMainItemAddress;this.userMainItemGender = userMainItemGender;this.userMainItemIcon = userMainItemIcon;this.userMainItemNickname = userMainItemNickname;this.userMainItemRoom = userMainItemRoom;this.userMainItemShowLocation = userMainItemShowLocation;this.userMainLogout = userMainLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPageMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPageMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout root, which bind then searches
        // and casts.
        View root = inflater.inflate(R.layout.user_page_main, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPageMainBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // id is set before every lookup so that, after a break, it still holds the id that
        // returned null.
        missingId: {
            id = R.id.user_main_exit;
            ImageView userMainExit = rootView.findViewById(id);
            if (userMainExit == null) {
                break missingId;
            }

            id = R.id.user_main_item_account;
            ItemView userMainItemAccount = rootView.findViewById(id);
            if (userMainItemAccount == null) {
                break missingId;
            }

            id = R.id.user_main_item_address;
            ItemView userMainItemAddress = rootView.findViewById(id);
            if (userMainItemAddress == null) {
                break missingId;
            }

            id = R.id.user_main_item_gender;
            ItemView userMainItemGender = rootView.findViewById(id);
            if (userMainItemGender == null) {
                break missingId;
            }

            id = R.id.user_main_item_icon;
            ItemView userMainItemIcon = rootView.findViewById(id);
            if (userMainItemIcon == null) {
                break missingId;
            }

            id = R.id.user_main_item_nickname;
            ItemView userMainItemNickname = rootView.findViewById(id);
            if (userMainItemNickname == null) {
                break missingId;
            }

            id = R.id.user_main_item_room;
            ItemView userMainItemRoom = rootView.findViewById(id);
            if (userMainItemRoom == null) {
                break missingId;
            }

            id = R.id.user_main_item_show_location;
            ItemView userMainItemShowLocation = rootView.findViewById(id);
            if (userMainItemShowLocation == null) {
                break missingId;
            }

            id = R.id.user_main_logout;
            Button userMainLogout = rootView.findViewById(id);
            if (userMainLogout == null) {
                break missingId;
            }

            // ClassCastException results if the root is not a LinearLayout.
            return new UserPageMainBinding((LinearLayout) rootView, userMainExit, userMainItemAccount,
                    userMainItemAddress, userMainItemGender, userMainItemIcon, userMainItemNickname,
                    userMainItemRoom, userMainItemShowLocation, userMainLogout);
        }
        // For example, with every view present except user_main_logout, all eight earlier lookups
        // pass and the message names the logout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
