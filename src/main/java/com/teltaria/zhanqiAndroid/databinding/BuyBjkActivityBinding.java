/*
 * Binds the buy_bjk_activity layout to twenty-five final fields under a RelativeLayout root: a
 * plain View named divider plus TextViews, ImageViews, LinearLayouts and nested RelativeLayouts.
 * inflate builds the layout and forwards its root to bind, and bind may also be used on a root
 * inflated elsewhere. bind looks up every id in the fixed order of its steps and constructs the
 * binding only when none is missing, so each field is set once and never null. getRoot returns the
 * root, and callers read the views straight from the public fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class BuyBjkActivityBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view passed to bind after the RelativeLayout cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view type carrying this id satisfies the lookup, and callers get
     * only View methods on it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView zqBuybjkBack;

    @NonNull
    public final TextView zqBuybjkBuy;

    @NonNull
    public final ImageView zqBuybjkLeveltype;

    @NonNull
    public final TextView zqBuybjkPrice;

    @NonNull
    public final RelativeLayout zqBuybjkPrivilege;

    /**
     * zqBuybjkPrivilege1 through zqBuybjkPrivilege9 are nine separate ImageView fields, not an
     * array; code that treats them as a set must name each one.
     */
    @NonNull
    public final ImageView zqBuybjkPrivilege1;

    @NonNull
    public final ImageView zqBuybjkPrivilege2;

    @NonNull
    public final ImageView zqBuybjkPrivilege3;

    @NonNull
    public final ImageView zqBuybjkPrivilege4;

    @NonNull
    public final ImageView zqBuybjkPrivilege5;

    @NonNull
    public final ImageView zqBuybjkPrivilege6;

    @NonNull
    public final ImageView zqBuybjkPrivilege7;

    @NonNull
    public final ImageView zqBuybjkPrivilege8;

    @NonNull
    public final ImageView zqBuybjkPrivilege9;

    /**
     * zqBuybjkPrivilegelist1 to zqBuybjkPrivilegelist3 are three LinearLayout fields of the same
     * type; zqBuybjkPrivilegetext below is also a LinearLayout, not a TextView.
     */
    @NonNull
    public final LinearLayout zqBuybjkPrivilegelist1;

    @NonNull
    public final LinearLayout zqBuybjkPrivilegelist2;

    @NonNull
    public final LinearLayout zqBuybjkPrivilegelist3;

    @NonNull
    public final TextView zqBuybjkPrivilegename;

    @NonNull
    public final LinearLayout zqBuybjkPrivilegetext;

    @NonNull
    public final TextView zqBuybjkTime;

    @NonNull
    public final RelativeLayout zqBuybjkTop;

    @NonNull
    public final TextView zqBuybjkTypetext;

    @NonNull
    public final RelativeLayout zqBuybjkUserinfo;

    @NonNull
    public final TextView zqUsercenterTitle;

    /**
     * The twenty-five arguments are matched by position and long runs share a type, such as nine
     * ImageViews in a row, so the order here and in the bind call must stay identical; a swap
     * compiles and binds the wrong view.
     */
    private BuyBjkActivityBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull TextView zqBuybjkBack, @NonNull TextView zqBuybjkBuy,
            @NonNull ImageView zqBuybjkLeveltype, @NonNull TextView zqBuybjkPrice,
            @NonNull RelativeLayout zqBuybjkPrivilege, @NonNull ImageView zqBuybjkPrivilege1,
            @NonNull ImageView zqBuybjkPrivilege2, @NonNull ImageView zqBuybjkPrivilege3,
            @NonNull ImageView zqBuybjkPrivilege4, @NonNull ImageView zqBuybjkPrivilege5,
            @NonNull ImageView zqBuybjkPrivilege6, @NonNull ImageView zqBuybjkPrivilege7,
            @NonNull ImageView zqBuybjkPrivilege8, @NonNull ImageView zqBuybjkPrivilege9,
            @NonNull LinearLayout zqBuybjkPrivilegelist1,
            @NonNull LinearLayout zqBuybjkPrivilegelist2,
            @NonNull LinearLayout zqBuybjkPrivilegelist3, @NonNull TextView zqBuybjkPrivilegename,
            @NonNull LinearLayout zqBuybjkPrivilegetext, @NonNull TextView zqBuybjkTime,
            @NonNull RelativeLayout zqBuybjkTop, @NonNull TextView zqBuybjkTypetext,
            @NonNull RelativeLayout zqBuybjkUserinfo, @NonNull TextView zqUsercenterTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.zqBuybjkBack = zqBuybjkBack;
        this.zqBuybjkBuy = zqBuybjkBuy;
        this.zqBuybjkLeveltype = zqBuybjkLeveltype;
        this.zqBuybjkPrice = zqBuybjkPrice;
        this.zqBuybjkPrivilege = zqBuybjkPrivilege;
        this.zqBuybjkPrivilege1 = zqBuybjkPrivilege1;
        this.zqBuybjkPrivilege2 = zqBuybjkPrivilege2;
        this.zqBuybjkPrivilege3 = zqBuybjkPrivilege3;
        this.zqBuybjkPrivilege4 = zqBuybjkPrivilege4;
        this.zqBuybjkPrivilege5 = zqBuybjkPrivilege5;
        this.zqBuybjkPrivilege6 = zqBuybjkPrivilege6;
        this.zqBuybjkPrivilege7 = zqBuybjkPrivilege7;
        this.zqBuybjkPrivilege8 = zqBuybjkPrivilege8;
        this.zqBuybjkPrivilege9 = zqBuybjkPrivilege9;
        this.zqBuybjkPrivilegelist1 = zqBuybjkPrivilegelist1;
        this.zqBuybjkPrivilegelist2 = zqBuybjkPrivilegelist2;
        this.zqBuybjkPrivilegelist3 = zqBuybjkPrivilegelist3;
        this.zqBuybjkPrivilegename = zqBuybjkPrivilegename;
        this.zqBuybjkPrivilegetext = zqBuybjkPrivilegetext;
        this.zqBuybjkTime = zqBuybjkTime;
        this.zqBuybjkTop = zqBuybjkTop;
        this.zqBuybjkTypetext = zqBuybjkTypetext;
        this.zqBuybjkUserinfo = zqBuybjkUserinfo;
        this.zqUsercenterTitle = zqUsercenterTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyBjkActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is attached nowhere and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyBjkActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root that bind expects,
        // not parent; parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.buy_bjk_activity, parent, false);
        // When this flag is true, parent must be non-null or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyBjkActivityBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // id is overwritten before each lookup, so after any break it holds the first id in this
        // order whose view is missing, and none of the later ids are searched.
        missingId: {
            id = R.id.divider;
            // findViewById checks the root itself as well as its descendants, so an id on the root
            // would also satisfy a lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_back;
            TextView zqBuybjkBack = rootView.findViewById(id);
            if (zqBuybjkBack == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_buy;
            TextView zqBuybjkBuy = rootView.findViewById(id);
            if (zqBuybjkBuy == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_leveltype;
            ImageView zqBuybjkLeveltype = rootView.findViewById(id);
            if (zqBuybjkLeveltype == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_price;
            TextView zqBuybjkPrice = rootView.findViewById(id);
            if (zqBuybjkPrice == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege;
            RelativeLayout zqBuybjkPrivilege = rootView.findViewById(id);
            if (zqBuybjkPrivilege == null) {
                break missingId;
            }
            // The nine privilege images are checked in numeric order; if both privilege4 and
            // privilege7 are absent, the error names only zq_buybjk_privilege4.
            id = R.id.zq_buybjk_privilege1;
            ImageView zqBuybjkPrivilege1 = rootView.findViewById(id);
            if (zqBuybjkPrivilege1 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege2;
            ImageView zqBuybjkPrivilege2 = rootView.findViewById(id);
            if (zqBuybjkPrivilege2 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege3;
            ImageView zqBuybjkPrivilege3 = rootView.findViewById(id);
            if (zqBuybjkPrivilege3 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege4;
            ImageView zqBuybjkPrivilege4 = rootView.findViewById(id);
            if (zqBuybjkPrivilege4 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege5;
            ImageView zqBuybjkPrivilege5 = rootView.findViewById(id);
            if (zqBuybjkPrivilege5 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege6;
            ImageView zqBuybjkPrivilege6 = rootView.findViewById(id);
            if (zqBuybjkPrivilege6 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege7;
            ImageView zqBuybjkPrivilege7 = rootView.findViewById(id);
            if (zqBuybjkPrivilege7 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege8;
            ImageView zqBuybjkPrivilege8 = rootView.findViewById(id);
            if (zqBuybjkPrivilege8 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilege9;
            ImageView zqBuybjkPrivilege9 = rootView.findViewById(id);
            if (zqBuybjkPrivilege9 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilegelist1;
            LinearLayout zqBuybjkPrivilegelist1 = rootView.findViewById(id);
            if (zqBuybjkPrivilegelist1 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilegelist2;
            LinearLayout zqBuybjkPrivilegelist2 = rootView.findViewById(id);
            if (zqBuybjkPrivilegelist2 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilegelist3;
            LinearLayout zqBuybjkPrivilegelist3 = rootView.findViewById(id);
            if (zqBuybjkPrivilegelist3 == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilegename;
            TextView zqBuybjkPrivilegename = rootView.findViewById(id);
            if (zqBuybjkPrivilegename == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_privilegetext;
            // The generic findViewById casts on assignment, so if a view of another type carried
            // this id the result would be ClassCastException rather than the missing-view error.
            LinearLayout zqBuybjkPrivilegetext = rootView.findViewById(id);
            if (zqBuybjkPrivilegetext == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_time;
            TextView zqBuybjkTime = rootView.findViewById(id);
            if (zqBuybjkTime == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_top;
            RelativeLayout zqBuybjkTop = rootView.findViewById(id);
            if (zqBuybjkTop == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_typetext;
            TextView zqBuybjkTypetext = rootView.findViewById(id);
            if (zqBuybjkTypetext == null) {
                break missingId;
            }
            id = R.id.zq_buybjk_userinfo;
            RelativeLayout zqBuybjkUserinfo = rootView.findViewById(id);
            if (zqBuybjkUserinfo == null) {
                break missingId;
            }
            id = R.id.zq_usercenter_title;
            // Last lookup; getting past this check means all twenty-five views exist.
            TextView zqUsercenterTitle = rootView.findViewById(id);
            if (zqUsercenterTitle == null) {
                break missingId;
            }
            // The root cast is deferred until every lookup passes; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new BuyBjkActivityBinding((RelativeLayout) rootView, divider, zqBuybjkBack,
                    zqBuybjkBuy, zqBuybjkLeveltype, zqBuybjkPrice, zqBuybjkPrivilege,
                    zqBuybjkPrivilege1, zqBuybjkPrivilege2, zqBuybjkPrivilege3, zqBuybjkPrivilege4,
                    zqBuybjkPrivilege5, zqBuybjkPrivilege6, zqBuybjkPrivilege7, zqBuybjkPrivilege8,
                    zqBuybjkPrivilege9, zqBuybjkPrivilegelist1, zqBuybjkPrivilegelist2,
                    zqBuybjkPrivilegelist3, zqBuybjkPrivilegename, zqBuybjkPrivilegetext,
                    zqBuybjkTime, zqBuybjkTop, zqBuybjkTypetext, zqBuybjkUserinfo, zqUsercenterTitle);
        }
        // getResourceName turns the int id into a package:type/entry name, for example one ending
        // in id/zq_buybjk_time when that view is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
