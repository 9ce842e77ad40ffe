/*
 * Binds the views of the user_info_dialog_view layout to typed, final fields, so callers reach
 * each child without repeated lookups. Both inflate overloads create the layout and hand its root
 * to bind, and bind can also wrap a root inflated elsewhere. bind looks up nineteen child ids in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name. It
 * calls the private constructor only when all nineteen are found, so every public field of an
 * instance is non-null. The root is expected to be a RelativeLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances are immutable holders: the class is final and every view is fixed at construction, so
 * the set of bound views changes only when the layout and this code change together.
 */
public final class UserInfoDialogViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot with its concrete
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any widget class under the divider id passes the typed lookup in
     * bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivDialogGuardSign;

    @NonNull
    public final LinearLayout llDialogGuardSign;

    @NonNull
    public final LinearLayout llDialogGuardSignView;

    @NonNull
    public final TextView tvDialogGuardSign;

    @NonNull
    public final TextView tvDialogUnguardSign;

    /**
     * Typed as FrescoImage, so the view with this id must be that class or a subclass; otherwise
     * bind fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final FrescoImage userInfoDialogAvatar;

    @NonNull
    public final FrameLayout userInfoDialogAvatarLayout;

    @NonNull
    public final ImageButton userInfoDialogCloseBtn;

    @NonNull
    public final TextView userInfoDialogFansCount;

    @NonNull
    public final ImageView userInfoDialogGender;

    @NonNull
    public final ImageView userInfoDialogLevel;

    @NonNull
    public final TextView userInfoDialogNickname;

    @NonNull
    public final LinearLayout userInfoDialogNicknameLayout;

    @NonNull
    public final TextView userInfoDialogReport;

    @NonNull
    public final Button userInfoDialogSignBtn;

    @NonNull
    public final Button userInfoDialogSubscribeBtn;

    @NonNull
    public final TextView userInfoDialogTitle;

    @NonNull
    public final RelativeLayout userInfoDialogTitleBar;

    /**
     * Private, so bind is the only way to build an instance, and bind passes here only views it
     * has already checked for null.
     */
    private UserInfoDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull ImageView ivDialogGuardSign, @NonNull LinearLayout llDialogGuardSign,
            @NonNull LinearLayout llDialogGuardSignView, @NonNull TextView tvDialogGuardSign,
            @NonNull TextView tvDialogUnguardSign, @NonNull FrescoImage userInfoDialogAvatar,
            @NonNull FrameLayout userInfoDialogAvatarLayout,
            @NonNull ImageButton userInfoDialogCloseBtn, @NonNull TextView userInfoDialogFansCount,
            @NonNull ImageView userInfoDialogGender, @NonNull ImageView userInfoDialogLevel,
            @NonNull TextView userInfoDialogNickname,
            @NonNull LinearLayout userInfoDialogNicknameLayout,
            @NonNull TextView userInfoDialogReport, @NonNull Button userInfoDialogSignBtn,
            @NonNull Button userInfoDialogSubscribeBtn, @NonNull TextView userInfoDialogTitle,
            @NonNull RelativeLayout userInfoDialogTitleBar) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivDialogGuardSign = ivDialogGuardSign;
        this.llDialogGuardSign = llDialogGuardSign;
        this.llDialogGuardSignView = llDialogGuardSignView;
        this.tvDialogGuardSign = tvDialogGuardSign;
        this.tvDialogUnguardSign = tvDialogUnguardSign;
        this.userInfoDialogAvatar = userInfoDialogAvatar;
        this.userInfoDialogAvatarLayout = userInfoDialogAvatarLayout;
        this.userInfoDialogCloseBtn = userInfoDialogCloseBtn;
        this.userInfoDialogFansCount = userInfoDialogFansCount;
        this.userInfoDialogGender = userInfoDialogGender;
        this.userInfoDialogLevel = userInfoDialogLevel;
        this.userInfoDialogNickname = userInfoDialogNickname;
        this.userInfoDialogNicknameLayout = userInfoDialogNicknameLayout;
        this.userInfoDialogReport = userInfoDialogReport;
        this.userInfoDialogSignBtn = userInfoDialogSignBtn;
        this.userInfoDialogSubscribeBtn = userInfoDialogSubscribeBtn;
        this.userInfoDialogTitle = userInfoDialogTitle;
        this.userInfoDialogTitleBar = userInfoDialogTitleBar;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the caller
     * must attach the returned root itself.
     */
    @NonNull
    public static UserInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which bind needs to search and cast; parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.user_info_dialog_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing the exception is thrown
        // with the root already attached to parent.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each id; rootView may come from inflate or from
     * any copy of this layout that is already inflated.
     */
    @NonNull
    public static UserInfoDialogViewBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Assigning id before each lookup lets the code after the block name the failed view; the
        // lookups stop at the first absence, so only one missing id is reported even when several
        // are gone.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_dialog_guard_sign;
            ImageView ivDialogGuardSign = rootView.findViewById(id);
            if (ivDialogGuardSign == null) {
                break missingId;
            }

            id = R.id.ll_dialog_guard_sign;
            LinearLayout llDialogGuardSign = rootView.findViewById(id);
            if (llDialogGuardSign == null) {
                break missingId;
            }

            id = R.id.ll_dialog_guard_sign_view;
            LinearLayout llDialogGuardSignView = rootView.findViewById(id);
            if (llDialogGuardSignView == null) {
                break missingId;
            }

            id = R.id.tv_dialog_guard_sign;
            TextView tvDialogGuardSign = rootView.findViewById(id);
            if (tvDialogGuardSign == null) {
                break missingId;
            }

            id = R.id.tv_dialog_unguard_sign;
            TextView tvDialogUnguardSign = rootView.findViewById(id);
            if (tvDialogUnguardSign == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_avatar;
            FrescoImage userInfoDialogAvatar = rootView.findViewById(id);
            if (userInfoDialogAvatar == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_avatar_layout;
            FrameLayout userInfoDialogAvatarLayout = rootView.findViewById(id);
            if (userInfoDialogAvatarLayout == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_close_btn;
            ImageButton userInfoDialogCloseBtn = rootView.findViewById(id);
            if (userInfoDialogCloseBtn == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_fans_count;
            TextView userInfoDialogFansCount = rootView.findViewById(id);
            if (userInfoDialogFansCount == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_gender;
            ImageView userInfoDialogGender = rootView.findViewById(id);
            if (userInfoDialogGender == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_level;
            ImageView userInfoDialogLevel = rootView.findViewById(id);
            if (userInfoDialogLevel == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_nickname;
            TextView userInfoDialogNickname = rootView.findViewById(id);
            if (userInfoDialogNickname == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_nickname_layout;
            LinearLayout userInfoDialogNicknameLayout = rootView.findViewById(id);
            if (userInfoDialogNicknameLayout == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_report;
            TextView userInfoDialogReport = rootView.findViewById(id);
            if (userInfoDialogReport == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_sign_btn;
            Button userInfoDialogSignBtn = rootView.findViewById(id);
            if (userInfoDialogSignBtn == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_subscribe_btn;
            Button userInfoDialogSubscribeBtn = rootView.findViewById(id);
            if (userInfoDialogSubscribeBtn == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_title;
            TextView userInfoDialogTitle = rootView.findViewById(id);
            if (userInfoDialogTitle == null) {
                break missingId;
            }

            id = R.id.user_info_dialog_title_bar;
            RelativeLayout userInfoDialogTitleBar = rootView.findViewById(id);
            if (userInfoDialogTitleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout,
            // even when all nineteen children were found.
            return new UserInfoDialogViewBinding((RelativeLayout) rootView, divider, ivDialogGuardSign,
                    llDialogGuardSign, llDialogGuardSignView, tvDialogGuardSign, tvDialogUnguardSign,
                    userInfoDialogAvatar, userInfoDialogAvatarLayout, userInfoDialogCloseBtn,
                    userInfoDialogFansCount, userInfoDialogGender, userInfoDialogLevel,
                    userInfoDialogNickname, userInfoDialogNicknameLayout, userInfoDialogReport,
                    userInfoDialogSignBtn, userInfoDialogSubscribeBtn, userInfoDialogTitle,
                    userInfoDialogTitleBar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message ends in id/divider when the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        // The method ends only by returning a complete binding or by throwing, so no partly filled
        // binding reaches callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
