/*
 * Builds a bottom share sheet with a row of five fixed share targets and an optional row of extra
 * items supplied by the caller. A view's label text is the key back to its SHARE_MEDIA, so names
 * in shareItems must be distinct. All fixed items click through dispatchClickListener to
 * itemClickListener, which each show method sets before calling show(): showShare shares a mini
 * program, showImageShare shares an image, and showWithAuth calls share. Views are built in
 * onCreate, which runs on the first show(); extra items and visibility set earlier are held in
 * fields and applied then.
 */
package app.dialog;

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

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/** 分享弹出层 */
public class ShareDialog extends BottomDialog {
    /**
     * Order here is the display order. getMediaByName and getNameByMedia search only this array,
     * so extra items never map to a media.
     */
    private ShareItem[] shareItems = {
            new ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "微信朋友圈", R.drawable.zq_share_pyq),
            new ShareItem(SHARE_MEDIA.WEIXIN, "微信好友", R.drawable.zq_share_wx),
            new ShareItem(SHARE_MEDIA.QQ, "QQ好友", R.drawable.zq_share_qq),
            new ShareItem(SHARE_MEDIA.QZONE, "QQ空间", R.drawable.zq_share_qq_zone),
            new ShareItem(SHARE_MEDIA.SINA, "新浪微博", R.drawable.zq_share_sina),
    };

    /**
     * Kept so that items added before the views exist are inflated later by initViews, each with
     * its stored listener.
     */
    private List<ShareItem> extItems = new ArrayList<>();   // 扩展的分享方式
    private ShareHelper shareHelper = new ShareHelper(ZhanqiApplication.mContext.getString(R.string.live_share_default_title));  // 默认分享信息

    private LinearLayout shareContainer;
    private LinearLayout extContainer;
    private Activity activity;
    private View.OnClickListener itemClickListener;
    /**
     * Attached once to every fixed item; the show methods swap itemClickListener instead of
     * rebinding the views.
     */
    private View.OnClickListener dispatchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        }
    };

    /**
     * Remembers setExtVisible calls made before the container exists, so initViews can apply them.
     */
    private boolean extVisible = false;

    public ShareDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    /** 在布局文件中加入一个分享选项, listener=null时不设置点击 */
    private void addShareItem(LinearLayout container, ShareItem item, View.OnClickListener listener) {
        // The duplicate check looks only at the fixed row. An extra item named like a fixed target
        // is skipped, while two extra items with the same name are both added.
        if (isNameAdded(item.name)) {
            return;
        }

        // Inflated with shareContainer as the parent for layout params but not attached; it is
        // then added to the given container.
        CustomDrawableTextView shareView = (CustomDrawableTextView)getLayoutInflater().inflate(R.layout.item_dialog_share, shareContainer, false);
        shareView.setDrawableTop(ContextCompat.getDrawable(getContext(), item.iconRes));
        shareView.setText(item.name);
        if (listener != null) {
            shareView.setOnClickListener(listener);
        }

        container.addView(shareView);
    }

    private CustomDrawableTextView findShareView(SHARE_MEDIA media) {
        String name = getNameByMedia(media);
        return findViewByName(name);
    }

    /**
     * Returns the first fixed-row view whose label equals the name, or null when none does.
     */
    private CustomDrawableTextView findViewByName(String name) {
        for (int i=0; i<shareContainer.getChildCount(); ++i) {
            View child = shareContainer.getChildAt(i);
            if (child instanceof CustomDrawableTextView) {
                CustomDrawableTextView shareView = (CustomDrawableTextView)child;
                if (name.equals(shareView.getText().toString())) {
                    return shareView;
                }
            }
        }
        return null;
    }

    private SHARE_MEDIA getMediaByName(String name) {
        for (ShareItem shareItem : shareItems) {
            if (name.equals(shareItem.name)) {
                return shareItem.media;
            }
        }
        return null;
    }

    private String getNameByMedia(SHARE_MEDIA media) {
        for (ShareItem shareItem : shareItems) {
            if (media.equals(shareItem.media)) {
                return shareItem.name;
            }
        }
        return null;
    }

    /**
     * Maps the media to its fixed name and checks the fixed row for a view with that label.
     */
    private boolean isMediaAdded(SHARE_MEDIA target) {
        String name = getNameByMedia(target);
        return isNameAdded(name);
    }

    private boolean isNameAdded(String name) {
        for (int i=0; i<shareContainer.getChildCount(); ++i) {
            View child = shareContainer.getChildAt(i);
            if (child instanceof CustomDrawableTextView) {
                CustomDrawableTextView shareView = (CustomDrawableTextView)child;
                if (name.equals(shareView.getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        setContentView(R.layout.dialog_share);
        Button cancel = findViewById(R.id.btn_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(this::onCancelClick);
        }
        shareContainer = findViewById(R.id.container_share_item);
        extContainer = findViewById(R.id.container_ext_item);
        if (shareContainer != null) {
            // Any children the layout declares in the containers are removed before the items are
            // added.
            shareContainer.removeAllViews();
        }
        if (extContainer != null) {
            extContainer.removeAllViews();
        }
        for (ShareItem item : shareItems) {
            addShareItem(shareContainer, item, dispatchClickListener);
        }
        for (ShareItem item : extItems) {
            addShareItem(extContainer, item, item.listener);
        }
        // Applies the visibility requested before creation, after the extra items are in place.
        setExtVisible(extVisible);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void adjustLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // A row wider than the window is stretched to full width and aligned to the start;
        // otherwise it wraps its content and is centred. It runs from a post in onStart, so the
        // widths are already measured.
        if (shareContainer.getWidth() > window.getDecorView().getWidth()) {
            FrameLayout.LayoutParams  layoutParams = new FrameLayout.LayoutParams (MATCH_PARENT, WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            shareContainer.setLayoutParams(layoutParams);
            window.getDecorView().requestLayout();
        } else {
            FrameLayout.LayoutParams  layoutParams = new FrameLayout.LayoutParams (WRAP_CONTENT, WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            shareContainer.setLayoutParams(layoutParams);
            window.getDecorView().requestLayout();
        }
    }

    private void onShareClick(View view) {
        if (view instanceof CustomDrawableTextView) {
            // Only fixed items reach here through dispatchClickListener, so the label maps back to
            // its media.
            SHARE_MEDIA media = getMediaByName(((CustomDrawableTextView) view).getText().toString());
            // Shares the mini program described by shareHelper, then closes the sheet.
            shareHelper.shareMiniProgram(media, activity);
            dismiss();
        }
    }

    /**
     * Same flow as onShareClick, but shares the image passed to showImageShare.
     */
    private void shareImageTo(final String image, View view) {
        if (view instanceof CustomDrawableTextView) {
            SHARE_MEDIA media = getMediaByName(((CustomDrawableTextView) view).getText().toString());
            shareHelper.shareImage(media, activity, image);
            dismiss();
        }
    }

    /**
     * Used by showWithAuth; it calls share rather than a mini-program or image share.
     */
    private void onAuthClick(View view) {
        if (view instanceof CustomDrawableTextView) {
            SHARE_MEDIA media = getMediaByName(((CustomDrawableTextView) view).getText().toString());
            shareHelper.share(media, activity);
            dismiss();
        }
    }

    public static class ShareItem {
        public SHARE_MEDIA media;
        public String name;
        public int iconRes;

        /**
         * Set by addExtItem so initViews can restore the click handling when it inflates the item.
         */
        public View.OnClickListener listener;

        public ShareItem(SHARE_MEDIA media, String name, int iconRes) {
            this.media = media;
            this.name = name;
            this.iconRes = iconRes;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Hides the extra row. QZone visibility is changed only after show(), because the first show()
     * runs onCreate, which builds the views that isMediaAdded and findShareView search.
     */
    public void showWithAuth() {
        setExtVisible(false);
        itemClickListener = view -> onAuthClick(view);
        show();
        if (isMediaAdded(SHARE_MEDIA.QZONE)) {
            findShareView(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }

    /**
     * Before onCreate, extContainer is null, so the item is only stored and inflated later.
     * Afterwards, it is also added at once.
     */
    public void addExtItem(ShareItem item, View.OnClickListener listener) {
        if (extContainer != null) {
            addShareItem(extContainer, item, listener);
        }
        item.setListener(listener);
        extItems.add(item);
    }

    /**
     * Removes both the shown extra views and the stored items, so a later onCreate will not re-add
     * them.
     */
    public void clearExtItems() {
        if (extContainer != null) {
            extContainer.removeAllViews();
        }
        extItems.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // wait view update
        shareContainer.post(() -> adjustLayout());
    }

    /**
     * Replaces the default helper, which was built with the default live share title.
     */
    public void setShareHelper(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    public void setExtVisible(boolean visible) {
        if (extContainer != null) {
            extContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        this.extVisible = visible;
    }

    /**
     * Leaves the extra row as it is and makes QZone visible again, since an earlier showWithAuth
     * or showImageShare on this instance may have hidden it.
     */
    public void showShare() {
        itemClickListener = view -> onShareClick(view);
        show();
        if (isMediaAdded(SHARE_MEDIA.QZONE)) {
            findShareView(SHARE_MEDIA.QZONE).setVisibility(View.VISIBLE);
        }
    }

    public void showImageShare(final String image) {
        setExtVisible(false);
        // The image is captured by the lambda and used when a target is tapped.
        itemClickListener = view -> shareImageTo(image, view);
        show();
        if (isMediaAdded(SHARE_MEDIA.QZONE)) {
            findShareView(SHARE_MEDIA.QZONE).setVisibility(View.GONE);
        }
    }
}
