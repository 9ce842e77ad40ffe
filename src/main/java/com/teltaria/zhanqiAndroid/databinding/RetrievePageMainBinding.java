/*
 * Holds references to the five required views of the retrieve_page_main layout: a LinearLayout,
 * two CodeEditLayout views, a FrescoImage and a Button, all found under a LinearLayout root.
 * Inflating always ends in bind, which looks the children up in a fixed order. If any child is
 * absent it throws instead of returning a partial binding. After construction the object only
 * stores references and does no work of its own.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

public final class RetrievePageMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bindPhoneCaptcha;

    @NonNull
    public final CodeEditLayout retrieveMainpageAccount;

    @NonNull
    public final CodeEditLayout retrieveMainpageCode;

    @NonNull
    public final FrescoImage retrieveMainpageCodeImg;

    @NonNull
    public final Button retrieveMainpageSubmit;

    /**
     * Private, so an instance exists only once all five lookups in bind have succeeded; the two
     * CodeEditLayout arguments share a type, so swapping them would still compile but bind the
     * wrong view to each field.
     */
    private RetrievePageMainBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bindPhoneCaptcha,
            @NonNull CodeEditLayout retrieveMainpageAccount,
            @NonNull CodeEditLayout retrieveMainpageCode,
            @NonNull FrescoImage retrieveMainpageCodeImg,
            @NonNull Button retrieveMainpageSubmit) {
        this.rootView = rootView;
        this.bindPhoneCaptcha = bindPhoneCaptcha;
        this.retrieveMainpageAccount = retrieveMainpageAccount;
        this.retrieveMainpageCode = retrieveMainpageCode;
        this.retrieveMainpageCodeImg = retrieveMainpageCodeImg;
        this.retrieveMainpageSubmit = retrieveMainpageSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetrievePageMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetrievePageMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView separately keeps root pointing at the inflated
        // layout and not the parent, so bind receives the right view.
        View root = inflater.inflate(R.layout.retrieve_page_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetrievePageMainBinding bind(@NonNull View rootView) {
        int id;
        // The order is bind_phone_captcha, retrieve_mainpage_account, retrieve_mainpage_code,
        // retrieve_mainpage_code_img, retrieve_mainpage_submit; the first null ends the block with
        // id still set to that view, and later ids are never searched.
        missingId: {
            id = R.id.bind_phone_captcha;
            LinearLayout bindPhoneCaptcha = rootView.findViewById(id);
            if (bindPhoneCaptcha == null) {
                break missingId;
            }

            id = R.id.retrieve_mainpage_account;
            CodeEditLayout retrieveMainpageAccount = rootView.findViewById(id);
            if (retrieveMainpageAccount == null) {
                break missingId;
            }

            id = R.id.retrieve_mainpage_code;
            CodeEditLayout retrieveMainpageCode = rootView.findViewById(id);
            if (retrieveMainpageCode == null) {
                break missingId;
            }

            id = R.id.retrieve_mainpage_code_img;
            FrescoImage retrieveMainpageCodeImg = rootView.findViewById(id);
            if (retrieveMainpageCodeImg == null) {
                break missingId;
            }

            id = R.id.retrieve_mainpage_submit;
            Button retrieveMainpageSubmit = rootView.findViewById(id);
            if (retrieveMainpageSubmit == null) {
                break missingId;
            }

            return new RetrievePageMainBinding((LinearLayout) rootView, bindPhoneCaptcha,
                    retrieveMainpageAccount, retrieveMainpageCode, retrieveMainpageCodeImg,
                    retrieveMainpageSubmit);
        }
        // getResourceName turns the int id into its full resource name, so the message says which
        // view is missing rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
