/*
 * Grid cell that inflates its own layout and lets a caller bind one item through setters for the
 * cover, a tag image, title, nickname and online count. The cover height is computed once at
 * construction from the screen width, but it is only applied when refreshCoverHeight is called.
 * Most setters return quietly when their child view was not found in the layout.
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

public class MeipaiGridItemView extends FrameLayout {
    private FrescoImage coverImage;
    private FrescoImage tagImage;
    private TextView titleView;
    private TextView nickNameView;
    private TextView locationView;
    private TextView onlineView;

    /**
     * Cover height in pixels, set by initViews; zero until then.
     */
    private int coverHeight = 0;

    public MeipaiGridItemView(Context context) {
        super(context);initViews();
    }

    public MeipaiGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);initViews();
    }

    public MeipaiGridItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);initViews();
    }
    /**
     * Every constructor runs this, so the children are looked up as soon as the view exists. The
     * context is cast to Activity to read the screen metrics, so creating this view with any other
     * context throws ClassCastException. Example: a screen 1080 px wide with 1 dp = 3 px gives
     * ceil((1080 - 3) / 2.0) = 539.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.meipai_grid_item_view_layout,this,true);
        coverImage=(FrescoImage)findViewById(R.id.meipai_grid_item_cover);
        titleView=(TextView)findViewById(R.id.meipai_grid_item_title);
        nickNameView=(TextView)findViewById(R.id.meipai_grid_item_nickName);
        onlineView=(TextView)findViewById(R.id.meipai_grid_item_online_count);
        locationView=(TextView)findViewById(R.id.tv_location);
        tagImage=(FrescoImage)findViewById(R.id.tv_tag_system);
        // half of the screen width, minus a 1dp gap between the two columns
        coverHeight= (int) Math.ceil((ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels-(ZhanqiApplication.dip2px(1.0f)))/2.0);
    }

    /**
     * Gives the cover the height computed in initViews; nothing calls this automatically, so
     * callers must invoke it themselves.
     */
    public void refreshCoverHeight(){
        this.setCoverImageHeight(coverHeight);
    }

    /**
     * A null or empty URL hides the tag. Otherwise width and height are halved with integer
     * division before the dp conversion, so 45 by 30 becomes dip2px(22) by dip2px(15).
     */
    public void setTagImage(String tagUrl,int width,int height){
        if(TextUtils.isEmpty(tagUrl)){
            tagImage.setVisibility(View.GONE);
        }else {
            tagImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParam=tagImage.getLayoutParams();
            layoutParam.width=ZhanqiApplication.dip2px(width/2);
            layoutParam.height=ZhanqiApplication.dip2px(height/2);
            tagImage.setLayoutParams(layoutParam);
            tagImage.setImageURI(tagUrl);
        }
    }

    public void setCoverImageHeight(int heightPixel){
        if(coverImage==null)
            return;
        ViewGroup.LayoutParams layoutParam=coverImage.getLayoutParams();
        layoutParam.height=heightPixel;
        coverImage.setLayoutParams(layoutParam);
    }

    /**
     * A null or empty URL returns early and leaves the previously set image in place.
     */
    public void setCoverImageUrl(String coverImageUrl){
        if(coverImage==null||TextUtils.isEmpty(coverImageUrl))
            return;
        coverImage.setImageURI(coverImageUrl);
    }

    public void setLocationView(String location){
        locationView.setVisibility(View.GONE);
    }
    public void setNickNameView(String nickName){
        if(nickNameView==null)
            return;
        if(TextUtils.isEmpty(nickName))
            nickName="";
        nickNameView.setText(nickName);
    }
    public void setOnlineView(int onlineCount){
        if(onlineView==null)
            return;
        onlineView.setText(ListViewUtils.formatCount(onlineCount));
    }
    public void setTitleView(String title){
        if(titleView==null)
            return;
        if(TextUtils.isEmpty(title))
            title="";
        titleView.setText(title);
    }
}
