/*
 * Binds a gift-count input panel whose RelativeLayout root holds a KeyboardView, a send Button, a
 * back ImageButton, an EditText and a top-bar LinearLayout, exposing each as a typed field.
 * inflate builds the panel from zqm_gift_input_pan and passes the root to bind. bind resolves all
 * five children or throws, naming the first one absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmGiftInputPanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final KeyboardView zqmGiftCountInputKeyboard;
    @NonNull
    public final Button zqmGiftPanGiveBtn;
    @NonNull
    public final ImageButton zqmSendGiftInputBack;
    @NonNull
    public final EditText zqmSendGiftInputEdit;
    @NonNull
    public final LinearLayout zqmSendGiftInputTopBar;

    private ZqmGiftInputPanBinding(@NonNull RelativeLayout rootView, @NonNull KeyboardView zqmGiftCountInputKeyboard, @NonNull Button zqmGiftPanGiveBtn, @NonNull ImageButton zqmSendGiftInputBack, @NonNull EditText zqmSendGiftInputEdit, @NonNull LinearLayout zqmSendGiftInputTopBar) {
        this.rootView = rootView;
        this.zqmGiftCountInputKeyboard = zqmGiftCountInputKeyboard;
        this.zqmGiftPanGiveBtn = zqmGiftPanGiveBtn;
        this.zqmSendGiftInputBack = zqmSendGiftInputBack;
        this.zqmSendGiftInputEdit = zqmSendGiftInputEdit;
        this.zqmSendGiftInputTopBar = zqmSendGiftInputTopBar;
    }

    @NonNull
    public static ZqmGiftInputPanBinding bind(@NonNull View view) {
        // Lookups run as keyboard, give button, back button, edit field, then top bar. id is
        // reassigned before each one, so a panel lacking only zqm_send_gift_input_edit produces a
        // message naming that id, even though three views were found earlier.
        int id = R.id.zqm_gift_count_input_keyboard;
        // The KeyboardView type comes from android.inputmethodservice, so the view under this id
        // must be that class or a subclass, or the cast fails.
        KeyboardView keyboardView = (KeyboardView) view.findViewById(id);
        if (keyboardView != null) {
            id = R.id.zqm_gift_pan_give_btn;
            Button button = (Button) view.findViewById(id);
            if (button != null) {
                id = R.id.zqm_send_gift_input_back;
                ImageButton imageButton = (ImageButton) view.findViewById(id);
                if (imageButton != null) {
                    id = R.id.zqm_send_gift_input_edit;
                    EditText editText = (EditText) view.findViewById(id);
                    if (editText != null) {
                        id = R.id.zqm_send_gift_input_top_bar;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                        if (linearLayout != null) {
                            // The root is the passed view cast to RelativeLayout; any other root
                            // type throws ClassCastException at this point.
                            return new ZqmGiftInputPanBinding((RelativeLayout) view, keyboardView, button, imageButton, editText, linearLayout);
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null; getResourceName converts the failing id
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZqmGiftInputPanBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root's layout params are not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZqmGiftInputPanBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params; the later addView means
        // attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zqm_gift_input_pan, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
