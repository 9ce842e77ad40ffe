/*
 * Bottom dialog showing a row of built-in share targets tied to Umeng SHARE_MEDIA values, plus an
 * optional second row of extra items with their own click handlers. Each show method installs a
 * configListener that decides what gets shared through ShareHelper2 (a screenshot, an image path,
 * or default content), then shows the dialog. Built-in items all route their clicks through
 * defItemClickListener to whichever configListener is current. Extra items and their visibility
 * flag are remembered in fields, so they can be set before the layout exists and init applies them
 * in onCreate. Items are matched by their label text, which is also how a clicked view is mapped
 * back to its SHARE_MEDIA.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ShareHelper2;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享实况
 *
 */

public class ShareDialog extends BottomDialog {

    /**
     * Built-in targets; the label text is the lookup key for hasItem, getShareItem, getShareName
     * and getShareMedia.
     */
    private ShareItem[] mShareItems = new ShareItem[]{
            new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "微信朋友圈", R.drawable.zq_share_pyq),
            new ShareItem(SHARE_MEDIA.WEIXIN, "微信好友", R.drawable.zq_share_wx),
            new ShareItem(SHARE_MEDIA.QQ, "QQ好友", R.drawable.zq_share_qq),
            new ShareItem(SHARE_MEDIA.QZONE, "QQ空间", R.drawable.zq_share_qq_zone),
            new ShareItem(SHARE_MEDIA.SINA, "新浪微博", R.drawable.zq_share_sina),
    };
    /**
     * Kept so init can re-add extra items whose views did not exist yet when they were added.
     */
    private List<ShareItem> mExtItems = new ArrayList<>();
    private LinearLayout shareItemList;
    private LinearLayout extItemList;
    /**
     * Read from the application context once per dialog, when the instance is constructed.
     */
    private String defShareTitle = ZhanqiApplication.mContext.getString(R.string.live_share_default_title);
    private ShareHelper2 mShareHelper = new ShareHelper2(defShareTitle);
    private Activity mActivityContext;
    private boolean showExtItems = false;
    private View.OnClickListener configListener;
    /**
     * Bound once to every built-in view; it reads configListener at click time, so the show
     * methods can change behaviour without rebinding views, and a null configListener makes clicks
     * do nothing.
     */
    private View.OnClickListener defItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (configListener != null) {
                configListener.onClick(view);
            }
        }
    };

    public void setShowExtItems(boolean show) {
        // Before onCreate the container is null, so only the flag is stored and init applies it
        // later.
        if (extItemList != null) {
            extItemList.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        showExtItems = show;
    }

    /**
     * The view is added at once if the layout exists, and the item is always stored for a later
     * init; addItem skips it if its text matches a label already in the built-in row.
     */
    public void addExtItem(ShareItem item, View.OnClickListener click) {
        if (extItemList != null) {
            addItem(extItemList, item, click);
        }
        item.setClickListener(click);
        mExtItems.add(item);
    }

    /**
     * Removes only the views; mExtItems still holds the items, so a later init adds them back.
     */
    public void clearExtItem() {
        if (extItemList != null) {
            extItemList.removeAllViews();
        }
    }

    public ShareDialog(@NonNull Activity activity) {
        super(activity);
        // Kept as the activity passed to each ShareHelper2 call.
        mActivityContext = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_share);

        Button cancel = (Button) findViewById(R.id.btn_cancel);
        if (null != cancel) {
            cancel.setOnClickListener(v -> ShareDialog.this.dismiss());
        }

        shareItemList = (LinearLayout) findViewById(R.id.container_share_item);
        extItemList = (LinearLayout) findViewById(R.id.container_ext_item);

        // Containers are emptied first so init builds every item from scratch; the null checks
        // cover a layout without these ids.
        if (shareItemList != null) {
            shareItemList.removeAllViews();
        }
        if (extItemList != null) {
            extItemList.removeAllViews();
        }

        // Built-in items go in first, because addItem compares extra items against this row by
        // text.
        for (ShareItem item : mShareItems) {
            addItem(shareItemList, item, defItemClickListener);
        }

        for (ShareItem item : mExtItems) {
            addItem(extItemList, item, item.clickListener);
        }

        // Applies the visibility stored by setShowExtItems now that the container exists.
        setShowExtItems(showExtItems);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent (color 0) window background leaves only the layout's own drawing
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void addItem(LinearLayout itemList, final ShareItem item, final View.OnClickListener click) {
        // Duplicate check by text against the built-in row only; adding a label that is already
        // present returns without a new view.
        if (hasItem(item.text)) {
            return;
        }
        // Inflated with shareItemList for layout params but not attached; it is attached to
        // itemList below.
        CustomDrawableTextView shareItem = (CustomDrawableTextView) getLayoutInflater().inflate(R.layout.item_dialog_share, shareItemList, false);
        shareItem.setDrawableTop(ContextCompat.getDrawable(getContext(), item.iconRes));
        shareItem.setText(item.text);
        // A null click leaves the view without a listener.
        if (click != null) {
            shareItem.setOnClickListener(click);
        }
        itemList.addView(shareItem);
    }

    private CustomDrawableTextView getShareItem(String text) {
        CustomDrawableTextView item;
        // Linear scan for an exact text match; returns null if none matches.
        for (int i = 0; i < shareItemList.getChildCount(); i++) {
            View view = shareItemList.getChildAt(i);
            if (view instanceof CustomDrawableTextView) {
                item = (CustomDrawableTextView) view;
                if (text.equals(item.getText().toString())) {
                    return item;
                }
            }
        }
        return null;
    }

    private CustomDrawableTextView getShareItem(final SHARE_MEDIA media) {
        return getShareItem(getShareName(media));
    }

    private boolean hasItem(String text) {
        for (int i = 0; i < shareItemList.getChildCount(); i++) {
            View view = shareItemList.getChildAt(i);
            if (view instanceof CustomDrawableTextView) {
                CustomDrawableTextView item = (CustomDrawableTextView) view;
                if (text.equals(item.getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasItem(final SHARE_MEDIA media) {
        return hasItem(getShareName(media));
    }

    /**
     * Returns null for a media value not listed in mShareItems.
     */
    private String getShareName(final SHARE_MEDIA media) {
        for (ShareItem item : mShareItems) {
            if (media.equals(item.media)) {
                return item.text;
            }
        }
        return null;
    }

    /**
     * Maps a clicked view's label back to its media; labels of extra items are not in mShareItems
     * and yield null.
     */
    private SHARE_MEDIA getShareMedia(final String name) {
        for (ShareItem item : mShareItems) {
            if (name.equals(item.text)) {
                return item.media;
            }
        }
        return null;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Posted so that widths are measured after layout. If the row is wider than the window, it
        // fills the width and starts at the left; otherwise it wraps its content and is centred.
        shareItemList.post(() -> {
            Window w = getWindow();
            if (w == null) {
                return;
            }
            final int decorWidth = w.getDecorView().getWidth();
            if (shareItemList.getWidth() > decorWidth) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.START;
                shareItemList.setLayoutParams(params);
                w.getDecorView().requestLayout();
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                shareItemList.setLayoutParams(params);
                w.getDecorView().requestLayout();
            }
        });
    }

    public void showScreenshotShare() {
        // The extra row is hidden and the listener is set before show, so clicks after showing use
        // this screenshot action.
        setShowExtItems(false);
        configListener = view -> {
            if (view instanceof CustomDrawableTextView) {
                final SHARE_MEDIA media = getShareMedia(((CustomDrawableTextView) view).getText().toString());
                mShareHelper.shareScreenshot(media, mActivityContext);
                ShareDialog.this.dismiss();
            }
        };
        show();

        // show builds the views on its first call, so the QZONE item can be looked up and hidden
        // here; hasItem guards getShareItem from returning null.
        if (hasItem(SHARE_MEDIA.QZONE)) {
            getShareItem(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }

    public void showImageShare(final String path) {
        // Same flow as showScreenshotShare, but shares the file at path.
        setShowExtItems(false);
        configListener = view -> {
            if (view instanceof CustomDrawableTextView) {
                final SHARE_MEDIA media = getShareMedia(((CustomDrawableTextView) view).getText().toString());
                mShareHelper.shareImage(media, mActivityContext, path);
                ShareDialog.this.dismiss();
            }
        };
        show();

        if (hasItem(SHARE_MEDIA.QZONE)) {
            getShareItem(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }

    public void showDefaultShare() {
        // The extra row keeps whatever visibility it had before, and the QZONE item is made
        // visible again in case another show method hid it.
        configListener = view -> {
            if (view instanceof CustomDrawableTextView) {
                final SHARE_MEDIA media = getShareMedia(((CustomDrawableTextView) view).getText().toString());
                mShareHelper.share(media, mActivityContext);
                ShareDialog.this.dismiss();
            }
        };
        show();

        if (hasItem(SHARE_MEDIA.QZONE)) {
            getShareItem(SHARE_MEDIA.QZONE).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs a media value with a label and icon; clickListener is used only for extra items.
     */
    public static class ShareItem {

        SHARE_MEDIA media;
        String text;
        int iconRes;
        View.OnClickListener clickListener;

        public ShareItem(SHARE_MEDIA media, String text, int iconRes) {
            this.media = media;
            this.text = text;
            this.iconRes = iconRes;
        }

        void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public void setShareHelper(ShareHelper2 helper) {
        // The new helper is used from the next click onward.
        mShareHelper = helper;
    }
}
