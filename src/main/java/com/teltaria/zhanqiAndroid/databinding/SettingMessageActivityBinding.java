/*
 * Binds the setting_message_activity layout, whose root is a FrameLayout, to typed fields. The
 * fields are a nested binding for the included choose_im_setting_level_view, a LinearLayout, three
 * RadioButtons, an ImageView and a TextView. bind first finds the included view and wraps it with
 * ChooseImSettingLevelViewBinding.bind, then checks the other six ids in order. The inflate
 * methods create the root and pass it to bind, and getRoot returns it.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Constructed only by bind, because the constructor is private.
 */
public final class SettingMessageActivityBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    /**
     * Holds the binding object for the included view rather than the view itself; callers reach
     * that view's parts through it.
     */
    @NonNull
    public final ChooseImSettingLevelViewBinding chooseImSettingLevelView;
    @NonNull
    public final LinearLayout llEditLevel;
    @NonNull
    public final RadioButton rbSettingChatLimitAll;
    @NonNull
    public final RadioButton rbSettingChatLimitBlockAll;
    @NonNull
    public final RadioButton rbSettingChatLimitFollowOnly;
    /**
     * Found by R.id.setting_barrage_back inside this layout's own tree. findViewById searches only
     * the given hierarchy, so this is the ImageView in this layout.
     */
    @NonNull
    public final ImageView settingBarrageBack;
    @NonNull
    public final TextView tvLevel;
    
    private SettingMessageActivityBinding(@NonNull final FrameLayout rootView, @NonNull final ChooseImSettingLevelViewBinding chooseImSettingLevelView, @NonNull final LinearLayout llEditLevel, @NonNull final RadioButton rbSettingChatLimitAll, @NonNull final RadioButton rbSettingChatLimitBlockAll, @NonNull final RadioButton rbSettingChatLimitFollowOnly, @NonNull final ImageView settingBarrageBack, @NonNull final TextView tvLevel) {
        this.rootView = rootView;
        this.chooseImSettingLevelView = chooseImSettingLevelView;
        this.llEditLevel = llEditLevel;
        this.rbSettingChatLimitAll = rbSettingChatLimitAll;
        this.rbSettingChatLimitBlockAll = rbSettingChatLimitBlockAll;
        this.rbSettingChatLimitFollowOnly = rbSettingChatLimitFollowOnly;
        this.settingBarrageBack = settingBarrageBack;
        this.tvLevel = tvLevel;
    }
    
    /**
     * Does seven lookups in a fixed order, and the nested bind runs before the other six. For
     * example, if ll_edit_level is absent, the nested binding has already been built, then goes
     * unused when the exception naming ll_edit_level is thrown.
     */
    @NonNull
    public static SettingMessageActivityBinding bind(@NonNull final View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.choose_im_setting_level_view;
        // Typed as a plain View because it is only passed to the nested bind and is never stored
        // directly.
        final View viewById = view.findViewById(id);
        if (viewById != null) {
            // Reached only when the included view exists. Whatever this nested bind does happens
            // before any of this layout's other ids are checked.
            final ChooseImSettingLevelViewBinding bind = ChooseImSettingLevelViewBinding.bind(viewById);
            id = R.id.ll_edit_level;
            final LinearLayout linearLayout = view.findViewById(id);
            if (linearLayout != null) {
                id = R.id.rb_setting_chat_limit_all;
                final RadioButton radioButton = view.findViewById(id);
                if (radioButton != null) {
                    id = R.id.rb_setting_chat_limit_block_all;
                    final RadioButton radioButton2 = view.findViewById(id);
                    if (radioButton2 != null) {
                        id = R.id.rb_setting_chat_limit_follow_only;
                        final RadioButton radioButton3 = view.findViewById(id);
                        if (radioButton3 != null) {
                            id = R.id.setting_barrage_back;
                            final ImageView imageView = view.findViewById(id);
                            if (imageView != null) {
                                id = R.id.tv_level;
                                final TextView textView = view.findViewById(id);
                                if (textView != null) {
                                    // The given view itself must be a FrameLayout, or this cast
                                    // throws ClassCastException.
                                    return new SettingMessageActivityBinding((FrameLayout)view, bind, linearLayout, radioButton, radioButton2, radioButton3, imageView, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static SettingMessageActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static SettingMessageActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent is always false here, so viewGroup only supplies layout params for the
        // new root.
        final View root = layoutInflater.inflate(R.layout.setting_message_activity, viewGroup, false);
        // Passing true needs a non-null viewGroup, or addView throws NullPointerException. The
        // root is attached before bind checks it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Returns the FrameLayout root, typed so that callers need no cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
