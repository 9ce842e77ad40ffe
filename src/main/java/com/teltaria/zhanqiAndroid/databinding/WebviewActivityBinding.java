/*
 * Binds the webview_activity layout to an immutable holder. The layout is a LinearLayout root with
 * a top bar holding back, close, title and share controls, plus a ZhanqiWebView. Both inflate
 * overloads end in bind, which looks up the seven children by id in a fixed order. Bind throws
 * with the first missing id or, once all are found, casts the root and builds the holder. The
 * screen then reaches its views through the public fields.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;

public final class WebviewActivityBinding implements ViewBinding {

    @NonNull

    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivChinaMobileBack;

    @NonNull
    public final android.widget.TextView tvTitleClose;

    @NonNull
    public final android.widget.ImageView webviewActivityBack;

    @NonNull
    public final android.widget.ImageButton webviewActivityShare;

    @NonNull
    public final android.widget.TextView webviewActivityTitle;

    @NonNull
    public final android.widget.RelativeLayout webviewActivityTopBar;

    /**
     * The web view type is the project's ZhanqiWebView, so bind requires the zq_webview element to
     * be that class or a subclass.
     */
    @NonNull
    public final ZhanqiWebView zqWebview;

    private WebviewActivityBinding(@NonNull android.widget.LinearLayout rootView,

            @NonNull android.widget.ImageView ivChinaMobileBack,

            @NonNull android.widget.TextView tvTitleClose,

            @NonNull android.widget.ImageView webviewActivityBack,

            @NonNull android.widget.ImageButton webviewActivityShare,

            @NonNull android.widget.TextView webviewActivityTitle,

            @NonNull android.widget.RelativeLayout webviewActivityTopBar,

            @NonNull ZhanqiWebView zqWebview) {

        this.rootView = rootView;

        this.ivChinaMobileBack = ivChinaMobileBack;

        this.tvTitleClose = tvTitleClose;

        this.webviewActivityBack = webviewActivityBack;

        this.webviewActivityShare = webviewActivityShare;

        this.webviewActivityTitle = webviewActivityTitle;

        this.webviewActivityTopBar = webviewActivityTopBar;

        this.zqWebview = zqWebview;

    }

    @NonNull
    @Override

    public android.widget.LinearLayout getRoot() {

        return rootView;

    }


    @NonNull

    public static WebviewActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull

    public static WebviewActivityBinding inflate(@NonNull android.view.LayoutInflater inflater,

            @Nullable android.view.ViewGroup parent, boolean attachToParent) {

        // Inflates against the parent but never attaches through the inflater, so the result is
        // the LinearLayout root itself. Attaching is done by hand below, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.webview_activity, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static WebviewActivityBinding bind(@NonNull View rootView) {

        // Updated before every lookup so the error path can name the child that was missing.
        int id;

        // A failed lookup breaks out of this block past the return, so lookups after the missing
        // one never run.
        missingId: {

            id = R.id.iv_china_mobile_back;

            android.widget.ImageView ivChinaMobileBack = rootView.findViewById(id);

            if (ivChinaMobileBack == null) {

                break missingId;

            }


            id = R.id.tv_title_close;

            android.widget.TextView tvTitleClose = rootView.findViewById(id);

            if (tvTitleClose == null) {

                break missingId;

            }


            id = R.id.webview_activity_back;

            android.widget.ImageView webviewActivityBack = rootView.findViewById(id);

            if (webviewActivityBack == null) {

                break missingId;

            }


            id = R.id.webview_activity_share;

            android.widget.ImageButton webviewActivityShare = rootView.findViewById(id);

            if (webviewActivityShare == null) {

                break missingId;

            }


            id = R.id.webview_activity_title;

            android.widget.TextView webviewActivityTitle = rootView.findViewById(id);

            if (webviewActivityTitle == null) {

                break missingId;

            }


            id = R.id.webview_activity_top_bar;

            android.widget.RelativeLayout webviewActivityTopBar = rootView.findViewById(id);

            if (webviewActivityTopBar == null) {

                break missingId;

            }


            // Last lookup. Reaching the return below means all seven children were present.
            id = R.id.zq_webview;

            ZhanqiWebView zqWebview = rootView.findViewById(id);

            if (zqWebview == null) {

                break missingId;

            }


            // The cast requires the layout's root element to be a LinearLayout, otherwise
            // ClassCastException is thrown here.
            return new WebviewActivityBinding((android.widget.LinearLayout) rootView, ivChinaMobileBack,

                    tvTitleClose, webviewActivityBack, webviewActivityShare, webviewActivityTitle,

                    webviewActivityTopBar, zqWebview);

        }

        // Example: if webview_activity_share is missing, the three lookups before it succeed and
        // id holds R.id.webview_activity_share. The thrown message then ends with
        // package:id/webview_activity_share.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
