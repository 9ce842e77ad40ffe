/*
 * Binds the back ImageView and the two EditTexts of the setting_feedback_activity layout to final
 * fields. An inflate method creates the layout and passes its root to bind, or a caller binds an
 * existing root. bind resolves every id once, and getRoot returns the LinearLayout root.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Created only through bind, because the constructor is private. The fields never change after
 * construction.
 */
public final class SettingFeedbackActivityBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView settingFeedbackBack;
    @NonNull
    public final EditText settingFeedbackContact;
    @NonNull
    public final EditText settingFeedbackDesc;
    
    private SettingFeedbackActivityBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView settingFeedbackBack, @NonNull final EditText settingFeedbackContact, @NonNull final EditText settingFeedbackDesc) {
        this.rootView = rootView;
        this.settingFeedbackBack = settingFeedbackBack;
        this.settingFeedbackContact = settingFeedbackContact;
        this.settingFeedbackDesc = settingFeedbackDesc;
    }
    
    /**
     * Checks back, contact and desc in that order and stops at the first null. For example, if
     * setting_feedback_contact is absent, desc is never looked up, and the exception names
     * setting_feedback_contact.
     */
    @NonNull
    public static SettingFeedbackActivityBinding bind(@NonNull final View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.setting_feedback_back;
        final ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            id = R.id.setting_feedback_contact;
            final EditText editText = view.findViewById(id);
            if (editText != null) {
                id = R.id.setting_feedback_desc;
                final EditText editText2 = view.findViewById(id);
                if (editText2 != null) {
                    // The cast requires the given view itself to be a LinearLayout, or it throws
                    // ClassCastException.
                    return new SettingFeedbackActivityBinding((LinearLayout)view, imageView, editText, editText2);
                }
            }
        }
        // Reached only after a failed lookup; id still identifies that failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static SettingFeedbackActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static SettingFeedbackActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.setting_feedback_activity, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, since addView is called on it. The
        // root is added before bind validates it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Returns the same LinearLayout instance on every call.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
