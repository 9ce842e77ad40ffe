package com.dalvono.link;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvono.link.util.MResource;

/**
 * 自定义对话框的构建器
 */
public class CustomDialog$Builder {
    private Context context;
    private String positiveText;
    private String message;
    private View contentView;
    DialogInterface.OnClickListener positiveListener;

    /**
     * Resets the shared size to 600x300 and the offsets to 0,0, so a second builder made before
     * create() overwrites this one's settings.
     */
    public CustomDialog$Builder(Context context) {
        this.context = context;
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
        // The button is hidden only when neither text nor listener was given; a listener alone
        // leaves it visible with its layout text.
        if (positiveListener == null && positiveText == null) {
            (layout.findViewById(resource.getIdByResources("positiveputton"))).setVisibility(View.GONE);
        }
        if (message != null) {
            ((TextView) layout.findViewById(resource.getIdByResources("message"))).setText(message);
        }
        if (contentView != null) {
            ((RelativeLayout) layout.findViewById(resource.getIdByResources("content")))
                    .removeAllViews();
            ((RelativeLayout) layout.findViewById(resource.getIdByResources("content")))
                    .addView(contentView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Must come last: the overridden setContentView applies the shared size, offsets and 0.6
        // dim to the window.
        dialog.setContentView(layout);
        return dialog;
    }

    public CustomDialog$Builder setContentView(View v) {
        this.contentView = v;
        return this;
    }

    /**
     * Offsets from the centre, kept in the shared fields, so they apply to any dialog created
     * before the next builder resets them.
     */
    public CustomDialog$Builder setDiglogShowAfter(int w, int h) {
        CustomDialog.offsetX = w;
        CustomDialog.offsetY = h;
        return this;
    }

    /**
     * Window width and height in pixels, shared like the offsets.
     */
    public CustomDialog$Builder setDiglogMatrix(int w, int h) {
        CustomDialog.width = w;
        CustomDialog.height = h;
        return this;
    }

    public CustomDialog$Builder setMessage(int message) {
        this.message = (String) context.getText(message);
        return this;
    }

    public CustomDialog$Builder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog$Builder setPositiveButton(int positiveTextId,
                                                  DialogInterface.OnClickListener listener) {
        this.positiveText = (String) context.getText(positiveTextId);
        this.positiveListener = listener;
        return this;
    }

    public CustomDialog$Builder setPositiveButton(String positiveText,
                                                  DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
    }
}
