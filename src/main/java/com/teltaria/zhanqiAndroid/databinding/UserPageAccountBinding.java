/*
 * Binds the ten child views of the user_page_account layout to typed final fields: three
 * SuperEditText inputs, a CheckBox, a ToggleButton, a Button, a RelativeLayout and three area
 * views. inflate creates the layout and passes its root to bind, and bind can also wrap a root
 * inflated elsewhere. The lookups run in declaration order and stop at the first absent id, which
 * is reported by resource name in a NullPointerException, so a returned instance has every field
 * set. The root must be a LinearLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public final class UserPageAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView userPageAccountArea;

    @NonNull
    public final TextView userPageAccountAreaCode;

    @NonNull
    public final ImageView userPageAccountAreaMore;

    /**
     * Typed as SuperEditText, so the view with this id must be that class or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final SuperEditText userPageAccountPassword;

    @NonNull
    public final SuperEditText userPageAccountPhone;

    @NonNull
    public final CheckBox userPageAccountRule;

    @NonNull
    public final ToggleButton userPageAccountSwitch;

    @NonNull
    public final Button userPageAccountVerifybutton;

    @NonNull
    public final SuperEditText userPageAccountVerifycode;

    @NonNull
    public final RelativeLayout userPageTopBar;

    /**
     * Reached only from bind, after each argument has passed its null check.
     */
    private UserPageAccountBinding(@NonNull LinearLayout rootView,
            @NonNull TextView userPageAccountArea, @NonNull TextView userPageAccountAreaCode,
            @NonNull ImageView userPageAccountAreaMore,
            @NonNull SuperEditText userPageAccountPassword,
            @NonNull SuperEditText userPageAccountPhone, @NonNull CheckBox userPageAccountRule,
            @NonNull ToggleButton userPageAccountSwitch, @NonNull Button userPageAccountVerifybutton,
            @NonNull SuperEditText userPageAccountVerifycode,
            @NonNull RelativeLayout userPageTopBar) {
        // Each field is set exactly once here; because the fields are final, none can be rebound
        // after bind returns.
        this.rootView = rootView;this.userPageAccountArea = userPageAccountArea;this.userPageAccountAreaCode = userPageAccountAreaCode;this.userPageAccountAreaMore = userPageAccountAreaMore;this.userPageAccountPassword = userPageAccountPassword;this.userPageAccountPhone = userPageAccountPhone;this.userPageAccountRule = userPageAccountRule;this.userPageAccountSwitch = userPageAccountSwitch;this.userPageAccountVerifybutton = userPageAccountVerifybutton;this.userPageAccountVerifycode = userPageAccountVerifycode;this.userPageTopBar = userPageTopBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPageAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are dropped, because LayoutInflater
        // applies them only through a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPageAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; attaching, when
        // requested, is done by addView below.
        View root = inflater.inflate(R.layout.user_page_account, parent, false);
        // parent must be non-null here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPageAccountBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // A break leaves id holding the failing lookup; running through the whole block means all
        // ten views exist.
        missingId: {
            id = R.id.user_page_account_area;
            TextView userPageAccountArea = rootView.findViewById(id);
            if (userPageAccountArea == null) {
                break missingId;
            }

            id = R.id.user_page_account_area_code;
            TextView userPageAccountAreaCode = rootView.findViewById(id);
            if (userPageAccountAreaCode == null) {
                break missingId;
            }

            id = R.id.user_page_account_area_more;
            ImageView userPageAccountAreaMore = rootView.findViewById(id);
            if (userPageAccountAreaMore == null) {
                break missingId;
            }

            id = R.id.user_page_account_password;
            SuperEditText userPageAccountPassword = rootView.findViewById(id);
            if (userPageAccountPassword == null) {
                break missingId;
            }

            id = R.id.user_page_account_phone;
            SuperEditText userPageAccountPhone = rootView.findViewById(id);
            if (userPageAccountPhone == null) {
                break missingId;
            }

            id = R.id.user_page_account_rule;
            CheckBox userPageAccountRule = rootView.findViewById(id);
            if (userPageAccountRule == null) {
                break missingId;
            }

            id = R.id.user_page_account_switch;
            ToggleButton userPageAccountSwitch = rootView.findViewById(id);
            if (userPageAccountSwitch == null) {
                break missingId;
            }

            id = R.id.user_page_account_verifybutton;
            Button userPageAccountVerifybutton = rootView.findViewById(id);
            if (userPageAccountVerifybutton == null) {
                break missingId;
            }

            id = R.id.user_page_account_verifycode;
            SuperEditText userPageAccountVerifycode = rootView.findViewById(id);
            if (userPageAccountVerifycode == null) {
                break missingId;
            }

            id = R.id.user_page_top_bar;
            RelativeLayout userPageTopBar = rootView.findViewById(id);
            if (userPageTopBar == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout fails with ClassCastException if the layout root
            // has another type.
            return new UserPageAccountBinding((LinearLayout) rootView, userPageAccountArea,
                    userPageAccountAreaCode, userPageAccountAreaMore, userPageAccountPassword,
                    userPageAccountPhone, userPageAccountRule, userPageAccountSwitch,
                    userPageAccountVerifybutton, userPageAccountVerifycode, userPageTopBar);
        }
        // Turns the numeric id into its resource name so the message names the missing view, for
        // example one ending in id/user_page_top_bar when only the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
