/*
 * A large-cover list item that inflates its layout and exposes setters for the title, cover image,
 * nickname, online count and tag image. The screen width is captured at construction, and
 * refreshCoverHeight uses it as the cover's height. index is stored only for callers to read back.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util3.ListViewUtils;

public class MeipaiBigCoverItemView extends FrameLayout {
    private FrescoImage coverImage;
    private int index;
    private TextView nickNameView;
    private TextView onlineCountView;
    private int screenWidth;
    private FrescoImage tagImage;
    private TextView titleView;
    private TextView locationView;

    public MeipaiBigCoverItemView(Context context) {
        super(context);
        initViews();
    }

    public MeipaiBigCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MeipaiBigCoverItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.meipai_big_cover_item_view_layout, this, true);
        titleView = findViewById(R.id.meipai_big_item_title);
        coverImage = findViewById(R.id.meipai_big_item_cover_Image);
        nickNameView = findViewById(R.id.meipai_big_item_nickname);
        onlineCountView = findViewById(R.id.meipai_big_item_online_count);
        locationView = findViewById(R.id.tv_location);
        tagImage = findViewById(R.id.tv_tag_system);
        // The context is cast to Activity, so building this view with any other context throws
        // ClassCastException.
        screenWidth = ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels;
    }

    public void refreshCoverHeight() {
        setCoverImageHeight(screenWidth);
    }

    /**
     * Width and height are halved with integer division before the dp conversion; for example, 45
     * and 30 become 22dp and 15dp. An empty or null URL hides the tag.
     */
    public void setTagImage(String imageUrl, int width, int height) {
        if (TextUtils.isEmpty(imageUrl)) {
            tagImage.setVisibility(View.GONE);
        } else {
            tagImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tagImage.getLayoutParams();
            layoutParams.width = ZhanqiApplication.dip2px(width / 2);
            layoutParams.height = ZhanqiApplication.dip2px(height / 2);
            tagImage.setLayoutParams(layoutParams);
            tagImage.setImageURI(imageUrl);
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only the cover's height is changed; its width still comes from the layout.
     */
    public void setCoverImageHeight(int mheight) {
        if (coverImage == null)
            return;

        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.height = mheight;
        coverImage.setLayoutParams(layoutParams);
    }

    public void setCoverImageUrl(String imageUrl) {
        if (coverImage == null)
            return;
        // An empty or null URL leaves whatever image was shown before, which matters when this
        // view is recycled.
        if (TextUtils.isEmpty(imageUrl))
            return;

        coverImage.setImageURI(imageUrl);
    }

    public void setIndex(int mindex) {
        index = mindex;
    }

    /**
     * The argument is ignored, and the location view is always hidden.
     */
    public void setLocationView(String str) {
        locationView.setVisibility(View.GONE);
    }

    public void setNickNameView(String nickname) {
        if (nickNameView == null)
            return;
        // Null becomes an empty string, so a recycled row clears the previous nickname rather than
        // keeping it.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "";
        }
        nickNameView.setText(nickname);
    }

    public void setOnlineView(int onlinecount) {
        if (onlineCountView == null) {
            return;
        }
        // The raw count is shown in the form produced by ListViewUtils.formatCount.
        onlineCountView.setText(ListViewUtils.formatCount(onlinecount));
    }

    public void setRoomTitle(String title) {
        titleView.setText(title);
    }
}
