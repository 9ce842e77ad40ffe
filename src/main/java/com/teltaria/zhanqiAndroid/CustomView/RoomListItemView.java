/*
 * Lays out one live-room or video item for lists: it inflates its own layout, binds the child
 * views with ButterKnife and derives two cover heights from the screen width. Callers then fill it
 * through setters; text setters skip a missing view and show null as empty, and the tag setters
 * hide a tag on an empty URL or else size it at half the given numbers as dp. Nothing resets the
 * views between binds, so each setting stays until its setter runs again.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomEndRecommendData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util.DisplayUtil;
import app.util3.ListViewUtils;

/**
 * 常用直播/视频列表的item WIDGET
 */

public class RoomListItemView extends FrameLayout {

    @BindView(R.id.list_item_cover)
    public FrescoImage coverImage;

    @BindView(R.id.list_item_title)
    public TextView titleView;

    @BindView(R.id.list_item_nickName)
    public TextView nickNameView;

    @BindView(R.id.list_item_online_count)
    public TextView onlineView;

    @BindView(R.id.list_item_location)
    public TextView tvLocation;

    @BindView(R.id.list_item_live_status)
    public FrescoImage tvLiveStatusView;

    @BindView(R.id.list_item_tag_common)
    public FrescoImage fiCommonTag;

    @BindView(R.id.list_item_tag_special)
    public View fiSpecialTag;

    @BindView(R.id.list_item_tag_special_background)
    public FrescoImage fiSpecialTagBackground;

    @BindView(R.id.list_item_tag_special_left)
    public TextView tvSpecialTagLeft;

    @BindView(R.id.list_item_tag_special_right)
    public TextView tvSpecialTagRight;

    @BindView(R.id.list_item_tag_system)
    public FrescoImage fiSystemTag;

    @BindView(R.id.tv_room_end_recommend_tag)
    public TextView tvRoomEndRecommendTag;

    /**
     * Cover height for the small layout, ceil of 0.25333333333333335 times the screen width in
     * pixels; a 1080-pixel width gives ceil(273.6) = 274.
     */
    private int smallCoverHeight;

    /**
     * Cover height for the large layout, ceil of 0.452 times the width; 1080 pixels gives
     * ceil(488.16) = 489.
     */
    private int largeCoverHeight;

    public RoomListItemView(Context context) {
        super(context);
        initView();
    }

    public RoomListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.room_list_item_view_layout, this, true);

        // Must follow inflation, since binding looks the annotated fields up among the children
        // just added; the view is both target and source.
        ButterKnife.bind(this, this);

        // The context is cast to Activity, so building this view with any other context throws
        // ClassCastException.
        smallCoverHeight = (int) Math.ceil(ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels * 0.25333333333333335);
        largeCoverHeight = (int) Math.ceil(ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels * 0.452);

    }

    /**
     * 设置常用标签图片
     */
    public void setCommonTagImage(String url, int width, int height) {
        // 先清除旧的控制器
        fiCommonTag.setController(null);

        if (TextUtils.isEmpty(url)) {
            fiCommonTag.setVisibility(GONE);
        } else {
            fiCommonTag.setVisibility(VISIBLE);

            // Given sizes are halved with integer division, so 45 by 30 becomes 22 by 15 dp; a
            // zero or negative size switches to sizing from the loaded image.
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams params = fiCommonTag.getLayoutParams();
                // 宽高取一半后按dp换算
                params.width = DisplayUtil.dpToPx(width / 2);
                params.height = DisplayUtil.dpToPx(height / 2);
                fiCommonTag.setLayoutParams(params);
                fiCommonTag.setImageURI(url);
            } else {
                // 未给出尺寸时，按加载完成的图片尺寸调整
                BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // Runs when the final image is set; a null info keeps the current size,
                        // otherwise a 60 by 36 image gives a 30 by 18 dp tag.
                        if (imageInfo == null) {
                            return;
                        }

                        ViewGroup.LayoutParams params = fiCommonTag.getLayoutParams();
                        params.width = DisplayUtil.dpToPx(imageInfo.getWidth() / 2);
                        params.height = DisplayUtil.dpToPx(imageInfo.getHeight() / 2);
                        fiCommonTag.setLayoutParams(params);
                    }
                };

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener)
                        .setUri(Uri.parse(url))
                        .build();

                // The URI goes through this controller so its listener can resize the tag after
                // loading; until then the size left from an earlier bind applies.
                fiCommonTag.setController(controller);
            }
        }
    }

    public void applySmallCoverHeight() {
        // Recomputed on every call, so a changed screen width, for example after rotation, is
        // picked up.
        smallCoverHeight = (int) Math.ceil(ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels * 0.25333333333333335);
        setCoverImageHeight(smallCoverHeight);
    }

    public void applyLargeCoverHeight() {
        largeCoverHeight = (int) Math.ceil(ZhanqiApplication.getScreenDen((Activity) getContext()).widthPixels * 0.452);
        setCoverImageHeight(largeCoverHeight);
    }

    /**
     * 设置主播昵称  支持关键字高亮
     *
     * @param nickName
     * @param highLight
     */
    public void setNickName(String nickName, boolean highLight) {
        // Without highlight the name is set as plain text, so any markup shows literally.
        if (!highLight) {
            setNickNameView(nickName);
            return;
        }

        if (nickNameView == null) {
            return;
        }

        if (nickName == null) {
            nickName = "";
        }
        // Parsed as HTML, so highlight markup the caller placed in the string renders as styled
        // text.
        nickNameView.setText(Html.fromHtml(nickName));
    }

    /**
     * 精彩推荐item
     */
    public void bindRecommend(RoomEndRecommendData.RoomData data, boolean isVideo) {

        setCoverImageUrl(data.getSpic());
        setTitleView(data.getTitle());
        setNickNameView(data.getNickname());

        // Nothing else in this class undoes these: the white name color, the hidden online count
        // and the visible recommend tag stay on a reused item.
        nickNameView.setTextColor(getContext().getResources().getColor(R.color.lv_G_pure_white));


        onlineView.setVisibility(GONE);
        tvRoomEndRecommendTag.setVisibility(VISIBLE);
        if (isVideo) {
            tvRoomEndRecommendTag.setBackgroundResource(R.drawable.bg_room_end_recommend_video);
            tvRoomEndRecommendTag.setText("精彩视频");
        } else {
            tvRoomEndRecommendTag.setBackgroundResource(R.drawable.bg_room_end_recommend_living);
            tvRoomEndRecommendTag.setText("直播中");
        }
    }

    /**
     * 设置特殊标签
     */
    public void setSpecialTag(String imgUrl, int width, int height, String leftText, String rightText) {
        // An empty URL hides only the container; the old side texts stay in place for the next
        // time it is shown.
        if (TextUtils.isEmpty(imgUrl)) {
            fiSpecialTag.setVisibility(GONE);
        } else {
            fiSpecialTag.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = fiSpecialTag.getLayoutParams();
            params.width = DisplayUtil.dpToPx(width / 2);
            params.height = DisplayUtil.dpToPx(height / 2);
            fiSpecialTag.setLayoutParams(params);


            fiSpecialTagBackground.setImageURI(imgUrl);


            if (leftText == null) {
                leftText = "";
            }
            tvSpecialTagLeft.setText(leftText);


            if (rightText == null) {
                rightText = "";
            }
            tvSpecialTagRight.setText(rightText);
        }
    }

    /**
     * 设置系统标签
     */
    public void setSystemTag(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            fiSystemTag.setVisibility(GONE);
        } else {
            fiSystemTag.setVisibility(VISIBLE);

            ViewGroup.LayoutParams params = fiSystemTag.getLayoutParams();
            params.width = DisplayUtil.dpToPx(width / 2);
            params.height = DisplayUtil.dpToPx(height / 2);
            fiSystemTag.setLayoutParams(params);

            fiSystemTag.setImageURI(url);
        }
    }

    /**
     * 设置直播标题  支持关键字高亮
     *
     * @param title
     */
    public void setTitle(String title, boolean highLight) {
        if (!highLight) {
            setTitleView(title);
            return;
        }

        if (titleView == null) {
            return;
        }

        if (title == null) {
            title = "";
        }
        titleView.setText(Html.fromHtml(title));
    }

    /**
     * 设置封面图高度
     */
    public void setCoverImageHeight(int imageHeight) {
        if (coverImage == null) {
            return;
        }

        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.height = imageHeight;
        coverImage.setLayoutParams(params);
    }

    /**
     * 设置直播封面路径
     */
    public void setCoverImageUrl(String url) {
        // A null or empty URL leaves the previous cover on screen instead of clearing it.
        if (null != coverImage && !TextUtils.isEmpty(url)) {
            coverImage.setImageURI(url);
        }
    }

    public void setLiveStatusView(boolean isLiving) {
        tvLiveStatusView.setVisibility(isLiving ? VISIBLE : GONE);
        tvLiveStatusView.setGifResource(R.drawable.bg_search_room_living);
    }

    public void setLocationView(String location) {
        tvLocation.setVisibility(GONE);
    }

    public void setNickNameView(String nickName) {
        if (nickNameView == null) {
            return;
        }

        if (nickName == null) {
            nickName = "";
        }
        nickNameView.setText(nickName);
    }

    public void setOnlineView(int onlineCount) {
        if (onlineView == null) {
            return;
        }

        onlineView.setText(ListViewUtils.formatCount(onlineCount));
    }

    /**
     * 存活人数特殊标签
     *
     * @param survivalCount 存活人数
     */
    public void setSurvivalCount(int survivalCount) {
        // Zero hides the tag; any other count, negative included, shows the packaged background
        // with "存活" and, for 5, "5人", sized 138 by 38 halved to 69 by 19 dp.
        if (survivalCount == 0) {
            setSpecialTag(null, 0, 0, null, null);
        } else {
            setSpecialTag("res:///2131230925", 138, 38, "存活", survivalCount + "人");
        }
    }

    public void setTitleView(String title) {

        if (titleView == null) {
            return;
        }

        if (title == null) {
            title = "";
        }
        titleView.setText(title);
    }
}
