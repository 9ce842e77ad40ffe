/*
 * Builds a themed dialog from the dialog_normal_layout layout. Callers store a title, a message or
 * custom view, button texts with listeners, backgrounds and a clickable image on a Builder, then
 * call create(), which inflates the layout and pushes each stored value into its view. The Builder
 * keeps the dialog it last created, so dismissDialog() and getContentBackground() act on that
 * dialog and need create() to have run first. Clicks are forwarded to DialogInterface listeners
 * together with the dialog and a BUTTON_POSITIVE or BUTTON_NEGATIVE code.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * Only forwards to Dialog's constructors; Builder uses the themed one with R.style.Dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds every setting in fields and applies them only inside create(), so setters may be
     * called in any order. Each setter returns this for chaining, and a second call for the same
     * setting overwrites the first.
     */
    public static class Builder {

        private Context context;
        private String title;
        /**
         * Takes precedence over customView: when both are set, create() shows only the message.
         */
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Zero while unset; create() still passes it to setBackgroundResource, where 0 removes the
         * background.
         */
        private int backgroundRes;
        /**
         * Zero means the content area keeps the background and size from the layout; any other
         * value also changes its size in create().
         */
        private int contentBackgroundRes;
        /**
         * Like backgroundRes, 0 here makes create() clear the image's background.
         */
        private int imageRes;
        /**
         * Used only when message is null; create() then removes the content area's existing
         * children and adds this view filling the area.
         */
        private View customView;
        /**
         * Assigned in create(); getContentBackground reads it, so it is null until create() has
         * run.
         */
        private LinearLayout contentLayout;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener imageListener;
        /**
         * The dialog made by the most recent create(); the click handlers and dismissDialog() use
         * this field.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater)context
                    .getSystemService(Context. LAYOUT_INFLATER_SERVICE);
            dialog = new CustomDialog(context, R.style.Dialog);
            // Inflated without a parent, so the root gets its size from the params given to
            // addContentView: full width, height wrapping its content.
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                ((Button)layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // A null listener leaves the button visible with its text but with no click
                // handler attached. Clicking never dismisses the dialog by itself, so a listener
                // that should close it must call dismiss, for example through dismissDialog().
                if (positiveListener != null) {
                    ((Button)layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Hands the listener the dialog rather than the clicked View,
                                    // matching the DialogInterface.OnClickListener contract.
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button)layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button)layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView)layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout)layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout)layout.findViewById(R.id.content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            }
            // set the background
            ((LinearLayout)layout.findViewById(R.id.background)).setBackgroundResource(backgroundRes);
            contentLayout = (LinearLayout)layout.findViewById(R.id.content);
            // Example: setContentBackgroundRes(r) with any r other than 0 gives the content area
            // background r and replaces its layout params with a square of
            // ZhanqiApplication.dip2px(40) by dip2px(40). That size also bounds a custom view
            // added to it.
            if (contentBackgroundRes != 0) {
                ((LinearLayout)layout.findViewById(R.id.content)).setBackgroundResource(contentBackgroundRes);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(40), ZhanqiApplication.dip2px(40));
                ((LinearLayout)layout.findViewById(R.id.content)).setLayoutParams(params);
            }
            // set the close button image
            ((ImageView)layout.findViewById(R.id.image)).setBackgroundResource(imageRes);
            // Reports BUTTON_NEGATIVE, the same code as the negative button, so a listener shared
            // by both cannot tell them apart by that argument.
            if (imageListener != null) {
                    ((ImageView)layout.findViewById(R.id.image))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    imageListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                        });
            }
            // Returns the dialog without showing it; the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Only valid after create(), since it dismisses the stored dialog; it returns that same
         * instance.
         */
        public CustomDialog dismissDialog() {
            dialog.dismiss();
            return dialog;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitleRes(int title) {
            // Resolves the string resource immediately with the builder's context; the resulting
            // text is fixed for later create() calls.
            this.title = (String)context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set background resource
         */
        public Builder setBackgroundRes(int res) {
            this.backgroundRes = res;
            return this;
        }

        /**
         * Set content background resource
         */
        public Builder setContentBackgroundRes(int res) {
            this.contentBackgroundRes = res;
            return this;
        }

        /**
         * Set the close button image and its click listener
         */
        public Builder setImage(int contentImageRes, DialogInterface.OnClickListener imageListener) {
            // create() applies the image even when only the listener matters, so passing 0 clears
            // the image's background.
            this.imageRes = contentImageRes;
            this.imageListener = imageListener;
            return this;
        }

        /**
         * Returns the content area's current background, which is the contentBackgroundRes
         * drawable if one was set.
         */
        public Drawable getContentBackground() {
            return this.contentLayout.getBackground();
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessageRes(int message) {
            this.message = (String)context.getText(message);
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the
         * contentView is not added to the Dialog...
         */
        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButtonRes(int positiveButtonText,
                                            DialogInterface.OnClickListener listener) {
            this.positiveText = (String)context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Only a null text hides the button; a text with a null listener shows an inert
            // button.
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButtonRes(int negativeButtonText,
                                            DialogInterface.OnClickListener listener) {
            this.negativeText = (String)context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same rules as setPositiveButton: null text hides the button, a null listener leaves
            // it without a handler.
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }
    }
}
