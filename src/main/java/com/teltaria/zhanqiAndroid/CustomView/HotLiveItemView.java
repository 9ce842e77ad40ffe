/*
 * Draws one hot-live card: it inflates its layout into itself, binds the child views through
 * ButterKnife, and offers setters that fill in cover, title, nickname, online count and three
 * kinds of image tag. Each tag setter hides its view for an empty URL. Otherwise it sizes the view
 * from half the given width and height, converted by dip2px, before loading the image. Setters
 * that check for a null view return quietly once the bindings have been cleared.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util3.ListViewUtils;

public class HotLiveItemView extends FrameLayout {
    @BindView(R.id.hot_live_item_cover)
    public FrescoImage coverImage;
    @BindView(R.id.hot_live_item_title)
    public TextView titleView;
    @BindView(R.id.hot_live_item_nickName)
    public TextView nickNameView;
    @BindView(R.id.hot_live_item_online_count)
    public TextView onlineView;
    @BindView(R.id.hot_live_item_tag_normal)
    public FrescoImage fiCommonTag;
    @BindView(R.id.hot_live_item_tag_special)
    public View flSpecialTag;
    @BindView(R.id.hot_live_item_tag_special_background)
    public FrescoImage fiSpecialTagBackground;
    @BindView(R.id.hot_live_item_tag_special_left)
    public TextView tvSpecialTagLeft;
    @BindView(R.id.hot_live_item_tag_special_right)
    public TextView tvSpecialTagRight;
    @BindView(R.id.hot_live_item_tag_system)
    public FrescoImage fiSystemTag;

    private int coverHeight;

    public HotLiveItemView(Context context) {
        super(context);
        init();
    }

    public HotLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot true makes this FrameLayout the parent of the inflated views, which is why
        // the binding uses this view as both target and source.
        LayoutInflater.from(getContext()).inflate(R.layout.hot_live_item_view_layout, this, true);
        ButterKnife.bind(this, this);

        // The context must be an Activity for this cast. The cover height is the screen width
        // times the factor, rounded up: 1080 px gives 273.6, stored as 274.
        int widthPixels = ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels;
        coverHeight = (int) Math.ceil(widthPixels * 0.25333333333333335);
    }

    public void setCommonTag(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            fiCommonTag.setVisibility(View.GONE);
        } else {
            fiCommonTag.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params =  fiCommonTag.getLayoutParams();
            // Integer halving truncates before the conversion, so a width of 75 becomes 37.
            params.width = ZhanqiApplication.dip2px(width / 2);
            params.height = ZhanqiApplication.dip2px(height / 2);
            fiCommonTag.setLayoutParams(params);
            fiCommonTag.setImageURI(url);
        }
    }

    /**
     * Recomputes the height from the current screen width on every call, so a width change since
     * construction is picked up.
     */
    public void applyCoverHeight() {
        int widthPixels = ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels;
        coverHeight = (int) Math.ceil(widthPixels * 0.25333333333333335);
        setCoverImageHeight(coverHeight);
    }

    public void setSpecialTag(String adress, int width, int height, String left, String right) {
        if (TextUtils.isEmpty(adress)) {
            flSpecialTag.setVisibility(View.GONE);
        } else {
            flSpecialTag.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params =  flSpecialTag.getLayoutParams();
            params.width = ZhanqiApplication.dip2px(width / 2);
            params.height = ZhanqiApplication.dip2px(height / 2);
            flSpecialTag.setLayoutParams(params);

            fiSpecialTagBackground.setImageURI(adress);

            // Empty or null texts become "", so a reused tag never keeps old text.
            tvSpecialTagLeft.setText(TextUtils.isEmpty(left) ? "" : left);
            tvSpecialTagRight.setText(TextUtils.isEmpty(right) ? "" : right);
        }
    }

    public void setSystemTag(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            fiSystemTag.setVisibility(View.GONE);
        } else {
            fiSystemTag.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params =  fiSystemTag.getLayoutParams();
            params.width = ZhanqiApplication.dip2px(width / 2);
            params.height = ZhanqiApplication.dip2px(height / 2);
            fiSystemTag.setLayoutParams(params);
            fiSystemTag.setImageURI(url);
        }
    }

    /**
     * The parameter means hide: true sets the online count GONE, and false makes it VISIBLE.
     */
    public void setOnlineVisible(boolean hide) {
        onlineView.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Only the height changes; the width the layout gives the cover stays as it is.
     */
    public void setCoverImageHeight(int height) {
        if (coverImage == null) {
            return;
        }
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.height = height;
        coverImage.setLayoutParams(params);
    }

    public void setCoverImageUrl(String url) {
        // An empty URL returns early, leaving the image already loaded in place.
        if (coverImage == null || TextUtils.isEmpty(url)) {
            return;
        }
        coverImage.setImageURI(url);
    }

    public void setNickNameView(String nickName) {
        if (nickNameView == null) {
            return;
        }
        nickNameView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
    }

    public void setOnlineView(int online) {
        if (onlineView == null) {
            return;
        }


        // The raw count goes through ListViewUtils.formatCount before display.
        onlineView.setText(ListViewUtils.formatCount(online));
    }

    public void setTitleView(String title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Hides or shows nickname and online count together; a caller that also uses setOnlineVisible
     * must call it afterwards for that call to win.
     */
    public void setViewForHomeAd(boolean ad) {
        nickNameView.setVisibility(ad ? View.GONE : View.VISIBLE);
        onlineView.setVisibility(ad ? View.GONE : View.VISIBLE);
    }
}
