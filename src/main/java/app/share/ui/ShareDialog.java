/*
 * A dialog that fills a horizontal row with one tappable view per share target and routes a tap to
 * a ShareHelper call. Each of showShare, showShareSimple and showShareWithText installs its own
 * itemClickListener and then shows the dialog. Every row view carries the single delegating
 * listener, which forwards to whichever mode listener is current, so the views never need
 * rebinding. Views are matched to targets by their display text, which also serves as the key into
 * shareItems. The row exists only after onCreate runs setupViews. onStart then sets the row's
 * width and gravity once it is measured, and show() dismisses the dialog when the helper reports a
 * successful share.
 */
package app.share.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.R;
import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.system.AppContext;
import app.util.ShareHelper;

public class ShareDialog extends BottomDialog {
    /**
     * Pairs a share target with its label and icon. The label is also the lookup key for views and
     * targets, so labels must be unique. As a non-static inner class, each instance holds a
     * reference to its dialog.
     */
    public class ShareItem {
        public SHARE_MEDIA media; // target platform
        public String name; // name
        public int iconRes; // icon resource

        public ShareItem(SHARE_MEDIA share_media, String name, int iconRes) {
            this.media = share_media;
            this.name = name;
            this.iconRes = iconRes;
        }
    }

    private ShareHelper shareHelper;

    /**
     * Read from resources when the dialog is constructed, then handed to the default ShareHelper.
     */
    private String defaultTitle = AppContext.getContext().getString(R.string.live_share_default_title);

    private LinearLayout shareContainer;

    /**
     * The array order sets the order of views in the row, because setupViews adds them in this
     * order.
     */
    private ShareItem[] shareItems = new ShareItem[]{
            new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "微信朋友圈", R.drawable.zq_share_pyq),
            new ShareItem(SHARE_MEDIA.WEIXIN, "微信好友", R.drawable.zq_share_wx),
            new ShareItem(SHARE_MEDIA.QQ, "QQ好友", R.drawable.zq_share_qq),
            new ShareItem(SHARE_MEDIA.QZONE, "QQ空间", R.drawable.zq_share_qq_zone),
            new ShareItem(SHARE_MEDIA.SINA, "新浪微博", R.drawable.zq_share_sina)
    };

    // forwards item clicks to whichever listener the current show mode has set
    private View.OnClickListener delegatingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that come before any show method has set a listener do nothing.
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    };

    /**
     * Null until one of the show methods runs; each of them overwrites it.
     */
    private View.OnClickListener itemClickListener;

    private Activity activity;

    public ShareDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        // The default helper. setShareHelper can replace it, but show() registers the success
        // listener only on the helper current at that moment.
        shareHelper = new ShareHelper(defaultTitle);
    }

    private void setupViews() {
        // setContentView must come before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_share);
        Button btnCancel = findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        shareContainer = findViewById(R.id.container_share_item);
        if (shareContainer != null) {
            // Clears any children from the inflated layout, so hasItemNamed sees only the items
            // added below.
            shareContainer.removeAllViews();
        }

        // show all available share items
        for (ShareItem item : shareItems) {
            addShareItem(item, delegatingClickListener);
        }


        // A touch outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawn area visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void addShareItem(ShareItem item, View.OnClickListener listener) {
        // An item whose label is already in the row is skipped, so adding one twice leaves a
        // single view. shareContainer must already exist from setupViews.
        if (hasItemNamed(item.name)) {
            return;
        }
        CustomDrawableTextView itemView = (CustomDrawableTextView) getLayoutInflater()
                .inflate(R.layout.item_dialog_share, shareContainer, false);
        itemView.setDrawableTop(ContextCompat.getDrawable(getContext(), item.iconRes));
        itemView.setText(item.name);
        if (listener != null) {
            itemView.setOnClickListener(listener);
        }
        shareContainer.addView(itemView);
    }

    public CustomDrawableTextView findItemView(SHARE_MEDIA media) {
        // Goes from media to label to view. A media missing from shareItems yields a null name,
        // and name.equals then throws.
        return findItemViewByName(getNameByMedia(media));
    }

    public CustomDrawableTextView findItemViewByName(String name) {
        // Linear scan over the row's children. Children that are not CustomDrawableTextView are
        // ignored; the first one whose text equals the name is returned, else null.
        for (int i = 0; i < shareContainer.getChildCount(); i++) {
            View view = shareContainer.getChildAt(i);
            if (view instanceof CustomDrawableTextView) {
                CustomDrawableTextView itemView = (CustomDrawableTextView) view;
                if (name.equals(itemView.getText().toString())) {
                    return itemView;
                }
            }
        }
        return null;
    }

    public SHARE_MEDIA getMediaByName(String name) {
        // Maps a label back to its target using the fixed shareItems table, not the views. An
        // unknown label yields null.
        for (ShareItem shareItem : shareItems) {
            if (name.equals(shareItem.name)) {
                return shareItem.media;
            }
        }
        return null;
    }

    public String getNameByMedia(SHARE_MEDIA media) {
        for (ShareItem shareItem : shareItems) {
            // media must be non-null; the first matching entry's label is returned.
            if (media.equals(shareItem.media)) {
                return shareItem.name;
            }
        }
        return null;
    }

    public boolean hasItem(SHARE_MEDIA media) {
        // True only when a view for this media's label is currently in the row.
        return hasItemNamed(getNameByMedia(media));
    }

    public boolean hasItemNamed(String name) {
        for (int i = 0; i < shareContainer.getChildCount(); i++) {
            View view = shareContainer.getChildAt(i);
            if (!(view instanceof CustomDrawableTextView)) {
                continue;
            }
            CustomDrawableTextView itemView = (CustomDrawableTextView) view;
            if (name.equals(itemView.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    public void setShareHelper(ShareHelper shareHelper) {
        // Affects only shows that happen after this call, because show() attaches the success
        // listener at show time.
        this.shareHelper = shareHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here, so shareContainer stays null until the dialog has been created.
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting defers the check until after layout, when getWidth returns measured sizes
        // instead of 0.
        shareContainer.post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                if (window == null) {
                    return;
                }
                // stretch and start-align when the items are wider than the window, else center them
                int contentWidth = shareContainer.getWidth();
                int windowWidth = window.getDecorView().getWidth();
                if (contentWidth > windowWidth) {
                    // For example, items 1200px wide in a 1080px window get full width and
                    // start-aligned, so the first items stay visible.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.START;
                    shareContainer.setLayoutParams(layoutParams);
                    // requestLayout makes the new layout params take effect on the next pass.
                    window.getDecorView().requestLayout();
                } else {
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // WRAP_CONTENT lets the narrower row sit centred.
                    layoutParams2.gravity = Gravity.CENTER;
                    shareContainer.setLayoutParams(layoutParams2);
                    window.getDecorView().requestLayout();
                }
            }
        });
    }

    public void showShare() {
        // Replaces any earlier mode's listener, so the last show method called decides what taps
        // do.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CustomDrawableTextView) {
                    CustomDrawableTextView textView = (CustomDrawableTextView) v;
                    String name = textView.getText().toString();
                    SHARE_MEDIA media = getMediaByName(name);
                    shareHelper.shareSimple(media, activity);
                }
            }
        };
        // Show before the QZONE lookup: on first show, creation runs setupViews. Without it,
        // shareContainer would still be null when hasItem runs.
        show();
        if (hasItem(SHARE_MEDIA.QZONE)) {
            CustomDrawableTextView qzoneView = findItemView(SHARE_MEDIA.QZONE);
            // The dialog may be reused, so this mode restores QZONE, which the other two modes set
            // to GONE.
            qzoneView.setVisibility(View.VISIBLE);
        }
    }

    public void showShareSimple(){
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CustomDrawableTextView) {
                    CustomDrawableTextView textView = (CustomDrawableTextView) v;
                    String name = textView.getText().toString();
                    SHARE_MEDIA media = getMediaByName(name);
                    shareHelper.shareImageDefault(media, activity);
                }
            }
        };
        show();
        if (hasItem(SHARE_MEDIA.QZONE)) {
            CustomDrawableTextView qzoneView = findItemView(SHARE_MEDIA.QZONE);
            // This image share mode hides the QZONE item.
            qzoneView.setVisibility(View.GONE);
        }
    }

    public void showShareWithText(final String text) {
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CustomDrawableTextView) {
                    CustomDrawableTextView textView = (CustomDrawableTextView) v;
                    String name = textView.getText().toString();
                    SHARE_MEDIA media = getMediaByName(name);
                    // text is captured from the final parameter and sent with each tap's share.
                    shareHelper.shareImageFile(media, activity, text);
                }
            }
        };
        show();
        if (hasItem(SHARE_MEDIA.QZONE)) {
            CustomDrawableTextView qzoneView = findItemView(SHARE_MEDIA.QZONE);
            qzoneView.setVisibility(View.GONE);
        }
    }


    @Override public void show() {
        super.show();
        // Registers the success listener on the current helper at each show, so a successful share
        // closes the dialog.
        shareHelper.setShareSuccessListener(new ShareHelper.OnShareSuccessListener() {
            @Override public void onSuccess() {
                dismiss();
            }
        });
    }

}
