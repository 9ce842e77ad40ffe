/*
 * Builds a centered dialog with no title from an inflated layout that holds a message, an optional
 * custom content view and one positive button. Builder collects the text, listener and content,
 * and create() inflates the layout, fills it and calls the overridden setContentView, which sizes
 * and places the window. Size and offset live in static fields that every dialog shares. Each new
 * Builder resets them to 600 by 300 at offset 0, so setDiglogMatrix and setDiglogShowAfter must be
 * called after the Builder is made and before create().
 */
package com.dalvono.link;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dalvono.link.util.MResource;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {

    /**
     * These are read only in setContentView, so a change affects only dialogs whose content is set
     * after it.
     */
    static int width, height, offsetX, offsetY;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        // This must run before any content is set, because Android refuses window feature requests
        // after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        // With CENTER gravity, x and y are offsets from the screen center and width and height are
        // pixel sizes. For example, the Builder defaults give a 600 by 300 window placed exactly
        // on center.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = height;
        lp.x = offsetX;
        lp.y = offsetY;
        // This dims what lies behind the dialog by 0.6. The transparent background then lets the
        // inflated layout's own shape show.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 自定义对话框的构建器
     */
    public static class Builder {
        private Context context;
        private String positiveText;
        private String message;
        private View contentView;
        DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
            // The constructor resets the shared statics, so a Builder made after another Builder's
            // setDiglogMatrix call undoes that size for any dialog not yet created.
            CustomDialog.offsetX = 0;
            CustomDialog.offsetY = 0;
            CustomDialog.width = 600;
            CustomDialog.height = 300;
        }

        /**
         * 创建自定义对话框
         */
        public CustomDialog create() {
            MResource resource = MResource.getInstance(context);
            CustomDialog dialog = new CustomDialog(context, resource.getStyleByResources("custom_dialog"));
            View layout = View.inflate(context,
                    resource.getLayoutByResources("custom_dialog_layout"), null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (positiveText != null) {
                ((Button) layout.findViewById(resource.getIdByResources("positiveputton"))).setText(positiveText);
            }
            ((Button) layout.findViewById(resource.getIdByResources("positiveputton")))
                    .setOnClickListener(new ButtonClickListener(this, dialog));
            // The button stays visible when either text or a listener is set. For example,
            // setPositiveButton("OK", null) shows it, and a click just dismisses the dialog.
            if (positiveListener == null && positiveText == null) {
                (layout.findViewById(resource.getIdByResources("positiveputton"))).setVisibility(View.GONE);
            }
            if (message != null) {
                ((TextView) layout.findViewById(resource.getIdByResources("message"))).setText(message);
            }
            // A custom view replaces whatever the content container held and fills it in both
            // directions.
            if (contentView != null) {
                ((RelativeLayout) layout.findViewById(resource.getIdByResources("content")))
                        .removeAllViews();
                ((RelativeLayout) layout.findViewById(resource.getIdByResources("content")))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // This call goes through the override, which applies the static size and offset; the
            // earlier addContentView does not.
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Offsets count from the screen center because setContentView sets CENTER gravity.
         */
        public Builder setDiglogShowAfter(int w, int h) {
            CustomDialog.offsetX = w;
            CustomDialog.offsetY = h;
            return this;
        }

        public Builder setDiglogMatrix(int w, int h) {
            CustomDialog.width = w;
            CustomDialog.height = h;
            return this;
        }

        public Builder setMessage(int message) {
            // The string resource is read through the context given to the Builder.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int positiveTextId,
                                                      DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveTextId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText,
                                                      DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /** The positive button: hands the click to the given listener, else closes the dialog. */
        static class ButtonClickListener implements View.OnClickListener {
            private final Builder builder;
            private final CustomDialog dialog;

            ButtonClickListener(Builder builder, CustomDialog dialog) {
                this.builder = builder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            }
        }
    }
}
