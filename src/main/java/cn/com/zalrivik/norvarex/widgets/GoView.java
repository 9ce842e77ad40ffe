/*
 * Shows a styled image view and, when its style has a link, overlays a small "GO" badge in its
 * bottom-end corner. The badge is built once in the constructor: a FrameLayout with a translucent
 * black background holding an icon and the text "GO". onJsonView applies size, position,
 * background, corner radii, image and click handling from the TreeNode's style. It also sizes the
 * badge from the view height so the badge scales with the image.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.util.ViewFactory;

public class GoView extends RadiisImageView {

    private Context mContext;
    private FrameLayout mGoLayout;
    private TextView mGoText;
    private ImageView mGoBgView;
    /**
     * Badge scale factor, the style height divided by 80; it stays 1 until onJsonView runs.
     */
    private float mScale = 1;

    public GoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mGoLayout = new FrameLayout(mContext);

        // Black with alpha 0xa3, about 64% opaque; the 1px stroke uses the same colour, so the
        // border blends into the fill.
        int color = Color.parseColor("#a3000000");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        int stroke[] = new int[4];
        stroke[0] = 127;
        stroke[1] = 255;
        stroke[2] = 0;
        stroke[3] = 255;

        float radio = NorvarexUIUtil.dpToPx(mContext,13);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left; the
        // right-hand pairs have an x radius of 0, so only the left corners are rounded, by 13dp.
        drawable.setCornerRadii(new float[]{radio, radio, 0, radio, 0, radio, radio, radio});
        drawable.setStroke(1, color);
        mGoLayout.setBackgroundDrawable(drawable);

        mGoText = new TextView(mContext);
        mGoText.setTextColor(Color.parseColor("#F0ffffff"));
        mGoText.setIncludeFontPadding(false);
        mGoText.setGravity(Gravity.CENTER_VERTICAL);
        mGoText.setText("GO");
        mGoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        mGoBgView = new ImageView(mContext);
        // A clickable view consumes its own touch events, so taps on the icon are handled there.
        mGoBgView.setClickable(true);
        mGoBgView.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_icon_vote_on"));
        // The icon is added before the text, so the text draws above it where they overlap.
        mGoLayout.addView(mGoBgView);
        mGoLayout.addView(mGoText);
    }

    public void onJsonView(TimeNode timeNode, TreeNode treeNode, OnVideoOsTagClickListener onVideoClick) {
        // Missing nodes or a missing style leave the view untouched.
        if (timeNode == null || treeNode == null) {
            return;
        }
        ViewStyle viewStyle = treeNode.getStyle();
        if (viewStyle == null) {
            return;
        }

        // Width and height are truncated from decimal strings; x and y must parse as whole numbers
        // or Integer.valueOf throws.
        int tempW = (int) Float.parseFloat(viewStyle.getWidth());
        int tempH = (int) Float.parseFloat(viewStyle.getHeight());
        // Scale is relative to an 80px height: a 160px-tall view gives 2.0, so the badge becomes
        // 100x50 with a 20px bottom margin.
        mScale = tempH / 80f;
        int tempX = Integer.valueOf(viewStyle.getX());
        int tempY = Integer.valueOf(viewStyle.getY());
        float[] radii = ViewFactory.getRadii(viewStyle, tempW, tempH);
        viewStyle.getBorderWidth();

        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        mParams.width = tempW;
        mParams.height = tempH;

        // Nine-code anchor mapping: x becomes the right margin for end anchors and y the bottom
        // margin for bottom anchors; unknown codes fall back to top-start.
        switch (viewStyle.getPosition()) {
            case "0":
                mParams.gravity = Gravity.START | Gravity.TOP;
                mParams.leftMargin = tempX;
                mParams.topMargin = tempY;
                break;
            case "1":
                mParams.gravity = Gravity.END | Gravity.TOP;
                mParams.rightMargin = tempX;
                mParams.topMargin = tempY;
                break;
            case "2":
                mParams.gravity = Gravity.END | Gravity.BOTTOM;
                mParams.rightMargin = tempX;
                mParams.bottomMargin = tempY;
                break;
            case "3":
                mParams.gravity = Gravity.START | Gravity.BOTTOM;
                mParams.leftMargin = tempX;
                mParams.bottomMargin = tempY;
                break;
            case "4":
                mParams.gravity = Gravity.CENTER;
                mParams.leftMargin = tempX;
                mParams.topMargin = tempY;
                break;
            case "5":
                mParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                mParams.leftMargin = tempX;
                mParams.topMargin = tempY;
                break;
            case "6":
                mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                mParams.rightMargin = tempX;
                mParams.topMargin = tempY;
                break;
            case "7":
                mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                mParams.leftMargin = tempX;
                mParams.topMargin = tempY;
                break;
            case "8":
                mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                mParams.leftMargin = tempX;
                mParams.bottomMargin = tempY;
                break;
            default:
                mParams.gravity = Gravity.START | Gravity.TOP;
                mParams.leftMargin = tempX;
                mParams.topMargin = tempY;
                break;
        }
        //设置背景
        ViewFactory.applyBackground(mContext, this, radii, viewStyle, false);
        // The same radii array goes to both the background and setRadii, so the two use matching
        // corners.
        this.setLayoutParams(mParams);
        //设置圆角
        this.setRadii(radii);

        ViewFactory.applyImageStyle(this.getImageView(), viewStyle);
        ViewFactory.loadImage(mContext, this, timeNode, treeNode);
        ViewFactory.bindClick(mContext, this, timeNode, treeNode, onVideoClick);

        // Call at most once per instance with a link: after the first add mGoLayout has a parent,
        // and Android throws IllegalStateException when a view with a parent is added again.
        if (!TextUtils.isEmpty(treeNode.getStyle().getLink())) {

            FrameLayout.LayoutParams goParams = new FrameLayout.LayoutParams((int) (50 * mScale), (int) (25 * mScale));
            goParams.gravity = Gravity.END | Gravity.BOTTOM;
            goParams.bottomMargin =(int) (10 * mScale);
            mGoLayout.setLayoutParams(goParams);

            // At scale 1, the text box spans 10 to 40px across the 50px badge and the icon spans
            // 35 to 45px, right-aligned with a 5px margin; all sizes grow with mScale.
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams((int) (10 * mScale), (int) (10 * mScale));
            imageViewParams.rightMargin = (int) (5 * mScale);
            imageViewParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            mGoBgView.setLayoutParams(imageViewParams);

            FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams((int) (30 * mScale), (int) (23 * mScale));
            textViewParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textViewParams.leftMargin = (int) (10 * mScale);
            mGoText.setLayoutParams(textViewParams);

            this.addView(mGoLayout);
        }
    }
}
