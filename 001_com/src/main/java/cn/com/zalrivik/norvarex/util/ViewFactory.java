package cn.com.zalrivik.norvarex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import org.json.JSONObject;

/** Builds and dresses the views of page nodes from their styles and the content they link to. */
public class ViewFactory {

    /**
     * Corner radii (eight values, two per corner from top-left clockwise) for a view of the given
     * size. "radius" is in dp, or with radiusMode "1" a fraction of the shorter side; radiusFlag
     * ("1111" by default) says which corners, top-left, top-right, bottom-right, bottom-left, are
     * rounded.
     */
    public static float[] getRadii(ViewStyle style, int width, int height) {
        float[] radii = new float[8];
        String radius = style.getRadius();
        if (TextUtils.isEmpty(radius)) {
            return radii;
        }
        float r = Float.parseFloat(radius);
        if ("1".equals(style.getRadiusMode())) {
            r = r * Math.min(width, height);
        }
        String flag = TextUtils.isEmpty(style.getRadiusFlag()) ? "1111" : style.getRadiusFlag();
        for (int corner = 0; corner < 4 && corner < flag.length(); corner++) {
            if (flag.charAt(corner) == '1') {
                radii[corner * 2] = r;
                radii[corner * 2 + 1] = r;
            }
        }
        return radii;
    }

    /**
     * Fills the view with the style's background colour, rounded by the radii; with a border the
     * style's border width and colour are drawn as well.
     */
    public static void applyBackground(Context context, View view, float[] radii, ViewStyle style, boolean border) {
        GradientDrawable drawable = new GradientDrawable();
        String color = style.getBackgroundColor();
        drawable.setColor(TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(ColorUtils.formatColor(color)));
        if (radii != null) {
            drawable.setCornerRadii(radii);
        }
        if (border && !TextUtils.isEmpty(style.getBorderWidth()) && !TextUtils.isEmpty(style.getBorderColor())) {
            drawable.setStroke(NorvarexUIUtil.dpToPx(context, Float.parseFloat(style.getBorderWidth())),
                    Color.parseColor(ColorUtils.formatColor(style.getBorderColor())));
        }
        view.setBackground(drawable);
    }

    /** Text size (dp, times the style's text scale) and colour of the style; centred when asked. */
    public static void applyTextStyle(TextView textView, ViewStyle style, boolean center) {
        if (!TextUtils.isEmpty(style.getTextSize())) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(style.getTextSize()) * style.getTextScale());
        }
        if (!TextUtils.isEmpty(style.getTextColor())) {
            textView.setTextColor(Color.parseColor(ColorUtils.formatColor(style.getTextColor())));
        }
        if (center) {
            textView.setGravity(Gravity.CENTER);
        }
    }

    /** "fill" stretches the picture over the view, "fit" shows it whole; otherwise it is cropped. */
    public static void applyImageStyle(NorvarexImageView imageView, ViewStyle style) {
        String mode = style.getScaleMode();
        if ("fill".equals(mode)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if ("fit".equals(mode)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /** Loads the picture the node's data key names in the content values. */
    public static void bindContent(Context context, RadiisImageView view, TimeNode timeNode, TreeNode node) {
        JSONObject values = timeNode.getData().getContent().getValues();
        String key = node.getStyle().getDataKey();
        if (values != null && !TextUtils.isEmpty(key)) {
            String url = values.optString(key);
            if (!TextUtils.isEmpty(url)) {
                view.getImageView().loadImage(url);
            }
        }
    }

    /**
     * A node with a link reports a click on its view to the listener, with the node's tag id as
     * mark id, the link as page url and the node's name as target.
     */
    public static void bindClick(Context context, View view, final TimeNode timeNode, TreeNode node,
                                 final OnVideoOsTagClickListener listener) {
        final ViewStyle style = node.getStyle();
        final String link = style == null ? null : style.getLink();
        if (listener == null || TextUtils.isEmpty(link)) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnVideoOsTagClick(timeNode, style.getTagId(), null, link, "link", style.getName());
            }
        });
    }
}
