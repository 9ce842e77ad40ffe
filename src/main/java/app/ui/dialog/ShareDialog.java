/*
 * Bottom sheet that lists built-in social targets in one row and caller-supplied extra items in a
 * second container, then runs a share action for the tapped target. Views are built once in
 * onCreate, which the first show() triggers, so lookups of item views work only after that.
 * Built-in items go through defaultClickListener, which forwards to itemClickListener.
 * showShareDialog, showSaveDialog and showShareDialogWithText each install their own action before
 * showing. The tapped media is recovered from the item's label, and the QZONE item is hidden or
 * revealed after showing.
 */
package app.ui.dialog;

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

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.xplay.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomDialog {

    public Activity activity;
    public View.OnClickListener itemClickListener;
    /**
     * Fixed listener set on every built-in view. It reads itemClickListener at tap time, so each
     * show method can swap the action without rebinding any views.
     */
    public View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    };

    public static class ShareItem {
        public SHARE_MEDIA media;
        public String title;
        public int iconRes;
        /**
         * Used only for extra items; built-in items always use defaultClickListener.
         */
        public View.OnClickListener clickListener;

        public ShareItem(SHARE_MEDIA media, String title, int res) {
            this.media = media;
            this.title = title;
            this.iconRes = res;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public LinearLayout shareContainer;
    /**
     * Labels act as keys. mediaForTitle and titleForMedia map between label and media, and
     * duplicate checks compare labels, so titles must be unique.
     */
    public ShareItem[] builtinItems = new ShareItem[]{
            new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "微信朋友圈", R.drawable.zq_share_pyq),
            new ShareItem(SHARE_MEDIA.WEIXIN, "微信好友", R.drawable.zq_share_wx),
            new ShareItem(SHARE_MEDIA.QQ, "QQ好友", R.drawable.zq_share_qq),
            new ShareItem(SHARE_MEDIA.QZONE, "QQ空间", R.drawable.zq_share_qq_zone),
            new ShareItem(SHARE_MEDIA.SINA, "新浪微博", R.drawable.zq_share_sina)};

    /**
     * Kept so initViews can build extras that were added before the first show.
     */
    public List<ShareItem> extraItems = new ArrayList<>();
    public String shareTitle = ZhanqiApplication.mContext.getString(R.string.live_share_default_title);
    /**
     * Built from the default title; setShareContent replaces it.
     */
    public ShareHelper shareHelper = new ShareHelper(shareTitle);
    /**
     * Stored so initViews applies any visibility that was set before the first show.
     */
    public boolean extraVisible = false;
    public LinearLayout extraContainer;

    public ShareDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Returns the first view in shareContainer whose text equals title, or null if none matches.
     */
    private CustomDrawableTextView findItemView(String title) {
        CustomDrawableTextView result = null;
        for (int i = 0; i < shareContainer.getChildCount(); i++) {
            View child = shareContainer.getChildAt(i);
            if (child instanceof CustomDrawableTextView) {
                CustomDrawableTextView view = (CustomDrawableTextView) child;
                if (title.equals(view.getText().toString())) {
                    result = view;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Here "shown" means a view with that label exists in shareContainer; a view set to GONE still
     * counts.
     */
    private boolean isMediaShown(SHARE_MEDIA media) {
        return isTitleShown(titleForMedia(media));
    }

    private boolean isTitleShown(String title) {
        for (int i = 0; i < shareContainer.getChildCount(); i++) {
            View child = shareContainer.getChildAt(i);
            if (child instanceof CustomDrawableTextView) {
                CustomDrawableTextView view = (CustomDrawableTextView) child;
                if (title.equals(view.getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        setContentView(R.layout.dialog_share);

        Button btnCancel = findViewById(com.teltaria.zhanqiAndroid.R.id.btn_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> dismiss());
        }

        shareContainer = findViewById(R.id.container_share_item);
        extraContainer = findViewById(com.teltaria.zhanqiAndroid.R.id.container_ext_item);
        if (shareContainer != null) {
            // Both containers are emptied first, so the items built below are the only children.
            shareContainer.removeAllViews();
        }
        if (extraContainer != null) {
            extraContainer.removeAllViews();
        }

        // Built-in items get the forwarding listener, while extras keep their own listener.
        for (ShareItem item : builtinItems) {
            addItemView(shareContainer, item, defaultClickListener);
        }

        for (ShareItem item : extraItems) {
            addItemView(extraContainer, item, item.clickListener);
        }
        setExtraVisible(extraVisible);

        setCanceledOnTouchOutside(true);
        //去除dialog的默认背景
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void addItemView(LinearLayout container, ShareItem item, View.OnClickListener itemClickListener) {
        // Any item whose label is already in shareContainer is skipped, whichever container is the
        // target, so an extra cannot repeat a built-in label.
        if (isTitleShown(item.title)) {
            return;
        }
        CustomDrawableTextView view = (CustomDrawableTextView) getLayoutInflater().inflate(R.layout.item_dialog_share, shareContainer, false);
        view.setDrawableTop(androidx.core.content.ContextCompat.getDrawable(getContext(), item.iconRes));
        view.setText(item.title);
        // A null listener leaves the view without a click handler.
        if (itemClickListener != null) {
            view.setOnClickListener(itemClickListener);
        }
        container.addView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted so the widths are read after the first layout pass. A row wider than the window
        // is stretched and left-aligned; a narrower one wraps its content and is centered.
        shareContainer.post(() -> {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            //分享按钮宽度大于窗口宽度时，分享按钮靠左显示
            if (shareContainer.getWidth() > window.getDecorView().getWidth()) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.START;
                shareContainer.setLayoutParams(layoutParams);
                // requestLayout makes the window measure again with the new params.
                window.getDecorView().requestLayout();
            } else {//分享按钮宽度小于屏幕宽度，分享按钮居中显示
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                shareContainer.setLayoutParams(layoutParams);
                window.getDecorView().requestLayout();
            }
        });
    }

    /**
     * Returns null for a label that no built-in item has, such as the label of an extra.
     */
    private SHARE_MEDIA mediaForTitle(String title) {
        for (ShareItem item : builtinItems) {
            if (title.equals(item.title)) {
                return item.media;
            }
        }
        return null;
    }

    private String titleForMedia(SHARE_MEDIA media) {
        for (ShareItem item : builtinItems) {
            if (media.equals(item.media)) {
                return item.title;
            }
        }
        return null;
    }

    /**
     * Safe to call before onCreate, because the flag is applied when the views are built.
     */
    public void setExtraVisible(boolean visible) {
        if (extraContainer != null) {
            extraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        extraVisible = visible;
    }

    /**
     * Removes only the views; extraItems keeps its entries.
     */
    public void clearExtraItems() {
        if (extraContainer != null) {
            extraContainer.removeAllViews();
        }
    }

    /**
     * Before the first show the item is only stored, and initViews builds it later. After that it
     * is also added to the live container. Its listener is stored in both cases.
     */
    public void addExtraItem(ShareItem item, View.OnClickListener clickListener) {
        if (extraContainer != null) {
            addItemView(extraContainer, item, clickListener);
        }
        item.setClickListener(clickListener);
        extraItems.add(item);
    }

    /**
     * 需要隐藏某些分享按钮可加在这里
     */
    public void showShareDialog() {
        // Extras are always hidden in this mode.
        setExtraVisible(false);
        // A tap on a built-in item shares through shareHelper, using the media that matches the
        // tapped label, then closes the dialog.
        itemClickListener = v -> {
            if (v instanceof CustomDrawableTextView) {
                CustomDrawableTextView itemTextView = (CustomDrawableTextView) v;
                String itemTitle = itemTextView.getText().toString();
                SHARE_MEDIA media = mediaForTitle(itemTitle);
                shareHelper.share(media, activity);
                dismiss();
            }
        };
        // On the first call show() builds the views, so the QZONE lookup below can find the item.
        show();
        //隐藏QQ空间
        if (isMediaShown(SHARE_MEDIA.QZONE)) {
            findItemViewByMedia(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the share modes, this leaves extra visibility as last set. It also makes QZONE
     * visible again, since an earlier showShareDialog on the same instance may have hidden it.
     */
    public void showSaveDialog() {
        itemClickListener = v -> {
            if (v instanceof CustomDrawableTextView) {
                CustomDrawableTextView itemTextView = (CustomDrawableTextView) v;
                String itemTitle = itemTextView.getText().toString();
                SHARE_MEDIA media = mediaForTitle(itemTitle);
                // Uses shareMiniProgram instead of share.
                shareHelper.shareMiniProgram(media, activity);
                dismiss();
            }
        };
        show();
        //显示QQ空间
        if (isMediaShown(SHARE_MEDIA.QZONE)) {
            findItemViewByMedia(SHARE_MEDIA.QZONE).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the media has no built-in item or its view is absent.
     */
    private CustomDrawableTextView findItemViewByMedia(SHARE_MEDIA media) {
        return findItemView(titleForMedia(media));
    }

    public void setShareContent(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    /**
     * Each tap shares the given content through shareImage. QZONE is hidden as in showShareDialog.
     */
    public void showShareDialogWithText(String content) {
        setExtraVisible(false);
        itemClickListener = v -> {
            if (v instanceof CustomDrawableTextView) {
                CustomDrawableTextView itemTextView = (CustomDrawableTextView) v;
                String itemTitle = itemTextView.getText().toString();
                SHARE_MEDIA media = mediaForTitle(itemTitle);
                // The content string is passed to shareImage together with the tapped media.
                shareHelper.shareImage(media, activity, content);
                dismiss();
            }
        };
        show();
        //隐藏QQ空间
        if (isMediaShown(SHARE_MEDIA.QZONE)) {
            findItemViewByMedia(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }
}
