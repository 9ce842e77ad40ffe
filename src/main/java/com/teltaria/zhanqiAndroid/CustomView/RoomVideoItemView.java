/*
 * Fills one video entry of a room's list with a cover image, title, nickname, online count and an
 * optional tag, all looked up once in the inflated layout. Callers push data in through the
 * setters, and each setter turns null or empty text into an empty string. The highlight variants
 * render their text as HTML, while the plain ones show it literally. The cover height is derived
 * from the screen width, but it reaches the layout only when updateCoverHeight is called.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util3.ListViewUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * 直播间内的视频列表项;
 */

public class RoomVideoItemView extends FrameLayout {
    private FrescoImage coverImage;
    private TextView titleView;
    private TextView nickNameView;
    private TextView onlineCountView;
    private TextView tagView;
    private int coverHeight;

    public RoomVideoItemView(Context context) {
        super(context);
        initView();
    }

    public RoomVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Requires an Activity context, because the cover height calculation casts getContext() to
     * Activity and any other context throws ClassCastException. The height computed here is only
     * stored, not applied to the image.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.room_video_item_view_layout,this,true);
        coverImage = (FrescoImage) findViewById(R.id.video_item_cover);
        titleView = (TextView) findViewById(R.id.video_item_title);
        nickNameView = (TextView) findViewById(R.id.video_item_nickName);
        onlineCountView = (TextView) findViewById(R.id.video_item_online_count);
        tagView = (TextView) findViewById(R.id.video_item_tag);
        // 封面高度按屏幕宽度的固定比例计算
        coverHeight = (int) Math.ceil(ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels * 0.25333333333333335);
    }

    /**
     * Recomputes the cover height and writes it into the image's layout params. For a screen 1080
     * px wide, 1080 × 0.25333… = 273.6, which is rounded up to 274 px. Returns silently if the
     * cover view was not found.
     */
    public void updateCoverHeight(){
        if (coverImage==null) return;
        // 封面高度按屏幕宽度的固定比例计算
        coverHeight = (int) Math.ceil(ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels * 0.25333333333333335);

        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.height = coverHeight;
        coverImage.setLayoutParams(layoutParams);
    }
    /**
     * With highlight on, the nickname is parsed as HTML so markup in it is styled. With highlight
     * off, the text is shown literally through setNickNameView.
     */
    public void setNickNameWithHighlight(String nickName, boolean isHighLight) {
        if (!isHighLight) {
            setNickNameView(nickName);
            return;
        }
        if (nickNameView==null) return;
        if (TextUtils.isEmpty(nickName)) nickName="";
        nickNameView.setText(Html.fromHtml(nickName));
    }

    public void setTagWithBackground(String tag, int background) {
        if (tagView==null) return;
        // A tag equal to the literal text "null" or "NULL" leaves the tag view exactly as it was,
        // neither hidden nor updated.
        if (TextUtils.equals("null",tag)||TextUtils.equals("NULL",tag)){
            return;
        }
        // The tag is hidden only when there is neither text nor a background. A background of 0
        // with text falls back to the default tag drawable, so setTagView(int) with a non-zero
        // resource shows an empty, coloured tag.
        if (TextUtils.isEmpty(tag)&&background==0){
            tagView.setVisibility(GONE);
            return;
        }
        tagView.setVisibility(VISIBLE);
        tagView.setText(TextUtils.isEmpty(tag)?"":tag);
        tagView.setBackgroundResource(background==0?R.drawable.zq_video_list_item_tag_bg:background);
    }

    public void setTitleWithHighlight(String title,boolean isHighLight){
        if (!isHighLight){
            setTitleView(title);
            return;
        }
        if (titleView==null) return;
        if (TextUtils.isEmpty(title)) title="";
        titleView.setText(Html.fromHtml(title));
    }

    public void setCoverImageUrl(String imageUrl){
        if (coverImage==null) {
            return;
        }
        // An empty URL keeps whatever image the cover already shows.
        if (!TextUtils.isEmpty(imageUrl)){
            coverImage.setImageURI(imageUrl);
        }
    }

    public void setTitleView(String title){
        if (titleView==null) {
            return;
        }
        if (TextUtils.isEmpty(title)) title="";
        titleView.setText(title);
    }

    public void setNickNameView(String nickName){
        if (nickNameView==null) {
            return;
        }
        if (TextUtils.isEmpty(nickName)) nickName="";
        nickNameView.setText(nickName);
    }

    public void setOnlineView(int onlineCount){
        if (onlineCountView==null){
            return;
        }
        onlineCountView.setText(ListViewUtils.formatCount(onlineCount));
    }

    public void setTagView(String tagRes){
        setTagWithBackground(tagRes,0);
    }

    public void setTagView(int background){
        setTagWithBackground(null, background);
    }
}
