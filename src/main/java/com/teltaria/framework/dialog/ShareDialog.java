/*
 * Shows a bottom sheet of share targets built from the mShareItems table and passes a tap on one
 * of them to a ShareHelper for the matching SHARE_MEDIA. onCreate builds the item row once and
 * gives every item the same delegating listener. Each public show method swaps configListener to
 * choose the helper call (shareDefault, shareImage with a file path, or share) and then shows the
 * dialog. An item's visible title is the key that links a view back to its media through
 * getShareMedia and getShareName. After layout, onStart aligns the row to the window width, and a
 * successful share dismisses the dialog.
 */
package com.teltaria.framework.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltaria.framework.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ShareHelper;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BottomDialog {
    /**
     * Read from the application context when the dialog is constructed, and handed to the default
     * ShareHelper as its title.
     */
    private String defShareTitle = ZhanqiApplication.getAppContext().getString(R.string.live_share_default_title);
    /**
     * Can be replaced through setShareHelper; the success listener is attached in show, so a
     * helper set before show still dismisses the dialog.
     */
    private ShareHelper mShareHelper = new ShareHelper(defShareTitle);
    private LinearLayout shareItemList;
    private View.OnClickListener configListener;
    /**
     * Set as the click listener of every item, so the views are wired only once while each show
     * method decides the action by replacing configListener; a tap before any of them has run does
     * nothing.
     */
    private View.OnClickListener defItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (configListener != null) {
                configListener.onClick(v);
            }
        }
    };
    private Activity mActivityContext;

    public ShareDialog(@NonNull Activity context) {
        super(context);
        mActivityContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items can only be added here, after the content view exists, because addShareItem and
        // hasItem read shareItemList.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_share);

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        shareItemList = (LinearLayout) findViewById(R.id.container_share_item);

        if (shareItemList != null) {
            // Clears anything the layout put in the container, so hasItem sees only the items
            // added below.
            shareItemList.removeAllViews();
        }

        // The table order is the display order, from left to right.
        for (ShareItem item : mShareItems) {
            addShareItem(item, defItemClickListener);
        }

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Transparent window background, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The container must already be found by init; a null client leaves the item without a click
     * handler.
     */
    protected void addShareItem(ShareItem item, View.OnClickListener client) {
        // Titles must be unique: a second item with a title already in the row is skipped, because
        // lookups by title return only the first match.
        if (hasItem(item.title)) return;
        // Inflated with the container as parent so its layout params are resolved, but not
        // attached until addView below.
        CustomDrawableTextView shareItem = (CustomDrawableTextView) getLayoutInflater().inflate(
                R.layout.item_dialog_share, shareItemList, false);

        shareItem.setDrawableTop(ContextCompat.getDrawable(getContext(), item.iconRes));
        shareItem.setText(item.title);
        if (client != null) {
            shareItem.setOnClickListener(client);
        }
        shareItemList.addView(shareItem);
    }

    /**
     * Linear scan of the row comparing each item's text with the title; returns null when nothing
     * matches.
     */
    protected CustomDrawableTextView getShareItem(String title) {
        for (int i = 0; i < shareItemList.getChildCount(); i++) {
            View child = shareItemList.getChildAt(i);
            if (child instanceof CustomDrawableTextView) {
                CustomDrawableTextView tv = (CustomDrawableTextView) child;
                String tvTitle = tv.getText().toString();
                if (title.equals(tvTitle)) {
                    return tv;
                }
            }
        }
        return null;
    }

    /**
     * Maps the media to its table title first, so only media listed in mShareItems can be found.
     */
    protected CustomDrawableTextView getShareItem(SHARE_MEDIA media) {
        return getShareItem(getShareName(media));
    }

    protected boolean hasItem(String title) {
        for (int i = 0; i < shareItemList.getChildCount(); i++) {
            View child = shareItemList.getChildAt(i);
            if (child instanceof CustomDrawableTextView) {
                CustomDrawableTextView tv = (CustomDrawableTextView) child;
                String tvTitle = tv.getText().toString();
                if (title.equals(tvTitle)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean hasItem(SHARE_MEDIA media) {
        return hasItem(getShareName(media));
    }

    /**
     * Reverse of getShareMedia, reading the static table rather than the views; returns null for
     * media not in the table.
     */
    protected String getShareName(SHARE_MEDIA media) {
        for (ShareItem item : mShareItems) {
            if (media.equals(item.media)) {
                return item.title;
            }
        }
        return null;
    }

    /**
     * A title not in the table gives null, which the click handlers then pass to the ShareHelper
     * unchanged.
     */
    protected SHARE_MEDIA getShareMedia(String title) {
        for (ShareItem item : mShareItems) {
            if (title.equals(item.title)) {
                return item.media;
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted so it runs after the first layout pass, when getWidth returns measured sizes
        // instead of zero.
        shareItemList.post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                if (window == null) return;
                View decor = window.getDecorView();
                // 条目总宽度超出窗口时靠左排列，否则居中
                if (shareItemList.getWidth() > decor.getWidth()) {
                    // For example, a 1200px row in a 1080px window becomes full width and starts
                    // at the left edge.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.START;
                    shareItemList.setLayoutParams(params);
                    // Requests a new layout so the changed params take effect.
                    decor.requestLayout();
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    shareItemList.setLayoutParams(params);
                    decor.requestLayout();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Registered on every show, so whichever helper is current at that moment closes the
        // dialog on success.
        mShareHelper.setOnShareSuccessListener(new ShareHelper.onShareSuccessListener() {
            @Override
            public void onShareSuccess() {
                dismiss();
            }
        });
    }

    public void showScreenshotShare() {
        configListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CustomDrawableTextView) {
                    CustomDrawableTextView tv = (CustomDrawableTextView) v;
                    String title = tv.getText().toString();
                    SHARE_MEDIA media = getShareMedia(title);
                    mShareHelper.shareDefault(media, mActivityContext);
                }
            }
        };

        // show must come first: the first show runs onCreate, which fills the row that hasItem and
        // getShareItem search.
        show();
        if (hasItem(SHARE_MEDIA.QZONE)) {
            // Screenshot and image modes hide QQ Zone; default mode makes it visible again,
            // because the same dialog may be reused across modes.
            getShareItem(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }

    public void showImageShare(final String path) {
        configListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CustomDrawableTextView) {
                    CustomDrawableTextView tv = (CustomDrawableTextView) v;
                    String title = tv.getText().toString();
                    SHARE_MEDIA media = getShareMedia(title);
                    // The path is captured when showImageShare is called, so each call shares the
                    // file it was given.
                    mShareHelper.shareImage(media, mActivityContext, path);
                }
            }
        };

        show();
        if (hasItem(SHARE_MEDIA.QZONE)) {
            getShareItem(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }

    public void showDefaultShare() {
        configListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CustomDrawableTextView) {
                    CustomDrawableTextView tv = (CustomDrawableTextView) v;
                    String title = tv.getText().toString();
                    SHARE_MEDIA media = getShareMedia(title);
                    mShareHelper.share(media, mActivityContext);
                }
            }
        };

        show();
        if (hasItem(SHARE_MEDIA.QZONE)) {
            getShareItem(SHARE_MEDIA.QZONE).setVisibility(View.VISIBLE);
        }
    }

    public void setShareHelper(ShareHelper helper) {
        mShareHelper = helper;
    }


    /******************************************************
             分享菜单项
     ***************************************************/
    private ShareItem[] mShareItems = {
            new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "微信朋友圈", R.drawable.zq_share_pyq),
            new ShareItem(SHARE_MEDIA.WEIXIN, "微信好友", R.drawable.zq_share_wx),
            new ShareItem(SHARE_MEDIA.QQ, "QQ好友", R.drawable.zq_share_qq),
            new ShareItem(SHARE_MEDIA.QZONE, "QQ空间", R.drawable.zq_share_qq_zone),
            new ShareItem(SHARE_MEDIA.SINA, "新浪微博", R.drawable.zq_share_sina)
    };

    /**
     * Links a platform to the text and icon of its menu item; the title doubles as the lookup key.
     */
    protected class ShareItem {
        public SHARE_MEDIA media;
        public String title;
        public int iconRes;

        public ShareItem(SHARE_MEDIA _media, String _title, int _drawRes) {
            media = _media;
            title = _title;
            iconRes = _drawRes;
        }
    }
}
