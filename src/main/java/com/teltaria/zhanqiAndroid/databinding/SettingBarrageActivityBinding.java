/*
 * Binds the views of the setting_barrage_activity layout to typed final fields. Callers get the
 * back ImageView, six RadioButtons, the preview and transparency TextViews, the ItemSwitch and the
 * transparency SeekBar without doing their own lookups. Either an inflate method creates the
 * layout and passes its root to bind, or the caller passes an already inflated root to bind
 * directly. bind resolves every id once, and getRoot hands back the LinearLayout root so it can be
 * shown or attached.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.zhanqiAndroid.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the same view objects for its whole lifetime.
 */
public final class SettingBarrageActivityBinding implements ViewBinding
{
    /**
     * Holds the view that bind received, cast to LinearLayout. It is exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView settingBarrageBack;
    @NonNull
    public final RadioButton settingBarrageFontL;
    @NonNull
    public final RadioButton settingBarrageFontM;
    @NonNull
    public final RadioButton settingBarrageFontS;
    @NonNull
    public final RadioButton settingBarrageLocalBottom;
    @NonNull
    public final RadioButton settingBarrageLocalFull;
    @NonNull
    public final RadioButton settingBarrageLocalTop;
    @NonNull
    public final TextView settingBarragePreview;
    @NonNull
    public final ItemSwitch settingBarrageSwitch;
    @NonNull
    public final TextView settingBarrageTransparency;
    @NonNull
    public final TextView settingBarrageTransparencyLable;
    @NonNull
    public final SeekBar settingBarrageTransparencySeekbar;
    
    /**
     * Stores the views exactly as passed and does no checks of its own. bind has already made sure
     * each argument is non-null before calling it.
     */
    private SettingBarrageActivityBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView settingBarrageBack, @NonNull final RadioButton settingBarrageFontL, @NonNull final RadioButton settingBarrageFontM, @NonNull final RadioButton settingBarrageFontS, @NonNull final RadioButton settingBarrageLocalBottom, @NonNull final RadioButton settingBarrageLocalFull, @NonNull final RadioButton settingBarrageLocalTop, @NonNull final TextView settingBarragePreview, @NonNull final ItemSwitch settingBarrageSwitch, @NonNull final TextView settingBarrageTransparency, @NonNull final TextView settingBarrageTransparencyLable, @NonNull final SeekBar settingBarrageTransparencySeekbar) {
        this.rootView = rootView;
        this.settingBarrageBack = settingBarrageBack;
        this.settingBarrageFontL = settingBarrageFontL;
        this.settingBarrageFontM = settingBarrageFontM;
        this.settingBarrageFontS = settingBarrageFontS;
        this.settingBarrageLocalBottom = settingBarrageLocalBottom;
        this.settingBarrageLocalFull = settingBarrageLocalFull;
        this.settingBarrageLocalTop = settingBarrageLocalTop;
        this.settingBarragePreview = settingBarragePreview;
        this.settingBarrageSwitch = settingBarrageSwitch;
        this.settingBarrageTransparency = settingBarrageTransparency;
        this.settingBarrageTransparencyLable = settingBarrageTransparencyLable;
        this.settingBarrageTransparencySeekbar = settingBarrageTransparencySeekbar;
    }
    
    /**
     * Looks up twelve ids in a fixed order, each behind a null check, and builds the binding only
     * when all twelve are found. The first absent id ends the search. For example, if
     * setting_barrage_font_m is absent, id still holds R.id.setting_barrage_font_m when control
     * falls out of the nested ifs, so the exception names that resource and the later nine ids are
     * never looked up.
     */
    @NonNull
    public static SettingBarrageActivityBinding bind(@NonNull final View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.setting_barrage_back;
        // findViewById returns null rather than throwing when no view in the tree has the id, and
        // each guard below relies on that.
        final ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            id = R.id.setting_barrage_font_l;
            final RadioButton radioButton = view.findViewById(id);
            if (radioButton != null) {
                id = R.id.setting_barrage_font_m;
                final RadioButton radioButton2 = view.findViewById(id);
                if (radioButton2 != null) {
                    id = R.id.setting_barrage_font_s;
                    final RadioButton radioButton3 = view.findViewById(id);
                    if (radioButton3 != null) {
                        id = R.id.setting_barrage_local_bottom;
                        final RadioButton radioButton4 = view.findViewById(id);
                        if (radioButton4 != null) {
                            id = R.id.setting_barrage_local_full;
                            final RadioButton radioButton5 = view.findViewById(id);
                            if (radioButton5 != null) {
                                id = R.id.setting_barrage_local_top;
                                final RadioButton radioButton6 = view.findViewById(id);
                                if (radioButton6 != null) {
                                    id = R.id.setting_barrage_preview;
                                    final TextView textView = view.findViewById(id);
                                    if (textView != null) {
                                        id = R.id.setting_barrage_switch;
                                        final ItemSwitch itemSwitch = view.findViewById(id);
                                        if (itemSwitch != null) {
                                            id = R.id.setting_barrage_transparency;
                                            final TextView textView2 = view.findViewById(id);
                                            if (textView2 != null) {
                                                id = R.id.setting_barrage_transparency_lable;
                                                final TextView textView3 = view.findViewById(id);
                                                if (textView3 != null) {
                                                    id = R.id.setting_barrage_transparency_seekbar;
                                                    final SeekBar seekBar = view.findViewById(id);
                                                    if (seekBar != null) {
                                                        // The passed view itself must be a LinearLayout; any
                                                        // other root type throws ClassCastException here,
                                                        // even after every child was found.
                                                        return new SettingBarrageActivityBinding((LinearLayout)view, imageView, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, textView, itemSwitch, textView2, textView3, seekBar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message uses the full resource name of the
        // id that failed, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static SettingBarrageActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static SettingBarrageActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent is always false here, so viewGroup only supplies layout params; attaching
        // happens separately below.
        final View root = layoutInflater.inflate(R.layout.setting_barrage_activity, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup; with a null viewGroup, addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attach. If a required view is absent, the exception is thrown while
        // the root may already be inside viewGroup.
        return bind(root);
    }
    
    /**
     * Returns the same LinearLayout on every call, typed so that callers need no cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
