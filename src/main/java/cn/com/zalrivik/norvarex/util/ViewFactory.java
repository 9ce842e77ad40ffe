package cn.com.zalrivik.norvarex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.norvarex.common.utils.PreferenceUtil;
import cn.com.zalrivik.norvarex.widgets.CardGameView;
import cn.com.zalrivik.norvarex.widgets.CopyView;
import cn.com.zalrivik.norvarex.widgets.FrameLayoutWithClip;
import cn.com.zalrivik.norvarex.widgets.PercentTextView;
import cn.com.zalrivik.norvarex.widgets.RadiisCardImageView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds and dresses the views of page nodes from their styles and the content they link to. */
public class ViewFactory {
    private static final Map<String, ViewStyle> STYLES = new HashMap<>();

    /** Keeps the sized style of a node under its id, for the nodes that refer to it. */
    public static void putStyle(String id, ViewStyle style) {
        if (!TextUtils.isEmpty(id)) {
            synchronized (STYLES) {
                STYLES.put(id, style);
            }
        }
    }

    /**
     * Corner radii (eight values, two per corner from top-left clockwise) for a view of the given
     * size. "radius" is in pixels, or with radiusMode "1" a fraction of the shorter side; radiusFlag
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

    /**
     * Loads the picture of an image node: the content value its data key names, else the
     * style's own image url.
     */
    public static void loadImage(Context context, RadiisImageView view, TimeNode timeNode, TreeNode node) {
        loadNodeImage(view.getImageView(), timeNode, node);
    }

    /** The same for a card picture. */
    public static void loadImage(Context context, RadiisCardImageView view, TimeNode timeNode, TreeNode node) {
        loadNodeImage(view.getImageView(), timeNode, node);
    }

    private static void loadNodeImage(NorvarexImageView imageView, TimeNode timeNode, TreeNode node) {
        ViewStyle style = node.getStyle();
        JSONObject values = timeNode.getData().getContent().getValues();
        String key = style.getDataKey();
        String url = values != null && !TextUtils.isEmpty(key) ? values.optString(key) : null;
        if (TextUtils.isEmpty(url)) {
            url = style.getImageUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            imageView.loadImage(url);
        }
    }

    /** An empty alignment reads as "0", the top-left corner. */
    public static void applyAlignment(String alignment, ViewStyle style) {
        style.setAlignment(TextUtils.isEmpty(alignment) ? "0" : alignment);
    }

    /** Children placed left of or above the hot area (by the anchor shift) are moved to its edge. */
    public static void layoutHotArea(TimeNode timeNode, TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            ViewStyle style = child.getStyle();
            if (!TextUtils.isEmpty(style.getX()) && Float.parseFloat(style.getX()) < 0) {
                style.setX("0");
            }
            if (!TextUtils.isEmpty(style.getY()) && Float.parseFloat(style.getY()) < 0) {
                style.setY("0");
            }
        }
    }

    /** The children of a stretch view stand in a row in template order, each after the one before. */
    public static void layoutStretchView(TimeNode timeNode, TreeNode node) {
        int x = -1;
        for (TreeNode child : node.getChildren()) {
            ViewStyle style = child.getStyle();
            if (style.isHidden() || TextUtils.isEmpty(style.getWidth())) {
                continue;
            }
            if (x < 0) {
                x = TextUtils.isEmpty(style.getX()) ? 0 : (int) Float.parseFloat(style.getX());
            } else {
                style.setX(String.valueOf(x));
            }
            x += (int) Float.parseFloat(style.getWidth());
        }
    }

    /**
     * Size and place of a node in its parent: width and height in pixels, x and y as margins
     * from the side its alignment names (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left,
     * 4 centre, 5 left-centre, 6 right-centre, 7 top-centre, 8 bottom-centre).
     */
    private static FrameLayout.LayoutParams layoutParams(ViewStyle style) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) Float.parseFloat(style.getWidth()), (int) Float.parseFloat(style.getHeight()));
        int x = TextUtils.isEmpty(style.getX()) ? 0 : (int) Float.parseFloat(style.getX());
        int y = TextUtils.isEmpty(style.getY()) ? 0 : (int) Float.parseFloat(style.getY());
        String alignment = style.getAlignment() == null ? "0" : style.getAlignment();
        switch (alignment) {
            case "1":
                params.gravity = Gravity.END | Gravity.TOP;
                params.rightMargin = x;
                params.topMargin = y;
                break;
            case "2":
                params.gravity = Gravity.END | Gravity.BOTTOM;
                params.rightMargin = x;
                params.bottomMargin = y;
                break;
            case "3":
                params.gravity = Gravity.START | Gravity.BOTTOM;
                params.leftMargin = x;
                params.bottomMargin = y;
                break;
            case "4":
                params.gravity = Gravity.CENTER;
                break;
            case "5":
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                params.leftMargin = x;
                break;
            case "6":
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.rightMargin = x;
                break;
            case "7":
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                params.topMargin = y;
                break;
            case "8":
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.bottomMargin = y;
                break;
            default:
                params.gravity = Gravity.START | Gravity.TOP;
                params.leftMargin = x;
                params.topMargin = y;
                break;
        }
        return params;
    }

    private static <T extends RadiisFrameLayout> T dress(Context context, T view, ViewStyle style) {
        FrameLayout.LayoutParams params = layoutParams(style);
        view.setLayoutParams(params);
        float[] radii = getRadii(style, params.width, params.height);
        view.setRadii(radii);
        applyBackground(context, view, radii, style, true);
        view.setGradient(context, style);
        view.setVisibility(style.isHidden() ? View.GONE : View.VISIBLE);
        return view;
    }

    /** A container node; its clip bounds can be animated ("bounds"). */
    public static FrameLayoutWithClip createFrameLayout(Context context, ViewStyle style) {
        return dress(context, new FrameLayoutWithClip(context), style);
    }

    /** A container node with rounded corners. */
    public static RadiisFrameLayout createRadiisFrameLayout(Context context, ViewStyle style) {
        return dress(context, new RadiisFrameLayout(context), style);
    }

    /** An image node; the picture is loaded by loadImage. */
    public static RadiisImageView createImageView(Context context, ViewStyle style) {
        RadiisImageView view = dress(context, new RadiisImageView(context), style);
        applyImageStyle(view.getImageView(), style);
        return view;
    }

    /** A label, or a button (text centred) node. */
    public static TextView createTextView(Context context, ViewStyle style, boolean button) {
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams params = layoutParams(style);
        textView.setLayoutParams(params);
        textView.setIncludeFontPadding(false);
        applyTextStyle(textView, style, button);
        applyBackground(context, textView, getRadii(style, params.width, params.height), style, true);
        textView.setVisibility(style.isHidden() ? View.GONE : View.VISIBLE);
        return textView;
    }

    /** The text of a label: the content value its text key names, else the style's own text. */
    public static void bindText(Context context, TextView textView, TimeNode timeNode, ViewStyle style) {
        JSONObject values = timeNode.getData().getContent().getValues();
        String key = style.getTextKey();
        String text = values != null && !TextUtils.isEmpty(key) ? values.optString(key) : null;
        textView.setText(TextUtils.isEmpty(text) ? style.getText() : text);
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

    /** Places the frame as its style says; the params returned fill it, for the content put in it. */
    public static FrameLayout.LayoutParams createLayoutParams(Context context, FrameLayout frame, ViewStyle style) {
        frame.setLayoutParams(layoutParams(style));
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * The arrow of a scrolling list: the style's picture, dimmed once the list has reached the
     * end this arrow moves to, full otherwise.
     */
    public static void loadArrowImage(Context context, RadiisImageView view, TimeNode timeNode, ViewStyle style,
                                      boolean atEnd) {
        String url = style.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            view.getImageView().loadImage(url);
        }
        view.setAlpha(atEnd ? 0.4f : 1f);
    }

    /**
     * Gives the view the place its style says at the given size (0 or less: as its content needs)
     * and the style's background and corners for that size.
     */
    public static void applySizeStyle(Context context, View view, ViewStyle style, int width, int height, boolean border) {
        FrameLayout.LayoutParams params = layoutParams(style);
        params.width = width > 0 ? width : FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : FrameLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        applyBackground(context, view, getRadii(style, width, height), style, border);
    }

    /** A viewer's bubble: the width the message measured, the style's height plus the message's extra. */
    public static void applyDataStyle(JSONObject message, Context context, View view, ViewStyle style, boolean border) {
        applySizeStyle(context, view, style, message.optInt("lgfBubbleWidth"),
                (int) Float.parseFloat(style.getHeight()) + message.optInt("lgfBubbleChangeDialogHight"), border);
    }

    /** Gives the view the size and place its style says. */
    public static void applyLayoutParams(Context context, View view, ViewStyle style) {
        view.setLayoutParams(layoutParams(style));
    }

    /** Border type "1" makes the view fill its parent, "2" fill its width; others keep the size. */
    public static void applyBorderType(String borderType, FrameLayout.LayoutParams params) {
        if ("1".equals(borderType) || "2".equals(borderType)) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.leftMargin = 0;
            params.rightMargin = 0;
        }
        if ("1".equals(borderType)) {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
            params.bottomMargin = 0;
        }
    }

    /** Dresses an existing page container with the style's background and corners. */
    public static void applyStyle(Context context, FrameLayout view, ViewStyle style) {
        applyBackground(context, view, getRadii(style, (int) Float.parseFloat(style.getWidth()),
                (int) Float.parseFloat(style.getHeight())), style, true);
    }

    /** The text of a node on a page: the page item's value under the text key, else the style's text. */
    public static void bindJsonText(Context context, TextView textView, TreeNode node, JSONObject item) {
        ViewStyle style = node.getStyle();
        String key = style.getTextKey();
        String text = item != null && !TextUtils.isEmpty(key) ? item.optString(key) : null;
        textView.setText(TextUtils.isEmpty(text) ? style.getText() : text);
    }

    /**
     * The picture of a node on a page: the page item's value under the data key (a url, or an
     * object with a "url"), else the style's image; a selected node shows the style's selected image.
     */
    public static void bindImage(Context context, RadiisImageView view, TimeNode timeNode, TreeNode node,
                                 JSONObject item, boolean selected) {
        ViewStyle style = node.getStyle();
        String url = null;
        if (selected) {
            url = style.getSelectedImageUrl();
        }
        String key = style.getDataKey();
        if (TextUtils.isEmpty(url) && item != null && !TextUtils.isEmpty(key)) {
            JSONObject image = item.optJSONObject(key);
            url = image != null ? image.optString("url") : item.optString(key);
        }
        if (TextUtils.isEmpty(url)) {
            url = style.getImageUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            view.getImageView().loadImage(url);
        }
    }

    /**
     * A click on a node of a page reports the page item's link ("link" url, else the node's own
     * link), with the item's "_id" as mark id.
     */
    public static void bindJsonClickListener(Context context, View view, final JSONObject item, final TimeNode timeNode,
                                             TreeNode node, final OnVideoOsTagClickListener listener) {
        final ViewStyle style = node.getStyle();
        JSONObject linkObject = item == null ? null : item.optJSONObject("link");
        String url = linkObject == null ? null : linkObject.optString("url");
        final String link = TextUtils.isEmpty(url) ? style.getLink() : url;
        if (listener == null || TextUtils.isEmpty(link)) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnVideoOsTagClick(timeNode, item == null ? style.getTagId() : item.optString("_id"),
                        null, link, "link", style.getName());
            }
        });
    }

    /**
     * The like count of the item at the index (its value under the data key, "count" by default),
     * or of the overlay's content when there is no item list.
     */
    public static void bindFavoriteLabel(HttpParams params, Context context, TextView textView, List<JSONObject> items,
                                         TimeNode timeNode, ViewStyle style, int index) {
        JSONObject source = items != null && index >= 0 && index < items.size()
                ? items.get(index) : timeNode.getData().getContent().getValues();
        String key = TextUtils.isEmpty(style.getDataKey()) ? "count" : style.getDataKey();
        textView.setText(String.valueOf(source == null ? 0 : source.optInt(key)));
    }

    /** The box that holds the vote content of a node, dressed by its style. */
    public static FrameLayout createVoteContent(Context context, HttpParams params, FrameLayout parent, List<JSONObject> items,
                                                TimeNode timeNode, ViewStyle style, int index) {
        return createRadiisFrameLayout(context, style);
    }

    /**
     * A label of a node: its text from the item when one is given, else from the overlay's
     * content or the style.
     */
    public static TextView createLabel(Context context, JSONObject item, TimeNode timeNode, TreeNode node, boolean button) {
        TextView textView = createTextView(context, node.getStyle(), button);
        if (item != null) {
            bindJsonText(context, textView, node, item);
        } else {
            bindText(context, textView, timeNode, node.getStyle());
        }
        return textView;
    }

    /** A label that counts up to the share of the item's "count" in its "lgfCount". */
    public static PercentTextView createPercentTextView(Context context, ViewStyle style, JSONObject item, boolean center) {
        PercentTextView textView = new PercentTextView(context, style, item);
        textView.setLayoutParams(layoutParams(style));
        textView.setIncludeFontPadding(false);
        applyTextStyle(textView, style, center);
        return textView;
    }

    /**
     * The copy button of a gift window: a click copies the text of the window's code label
     * (tagged 200) to the clipboard, shows the copy view's confirmation, and reports the click.
     */
    public static void bindCopyClick(TextView button, final CopyView copyView, final View window, final TimeNode timeNode,
                                     final ViewStyle style, final OnVideoOsTagClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View code = window.findViewWithTag(Integer.valueOf(200));
                if (code instanceof TextView) {
                    copyView.startCopy(((TextView) code).getText().toString());
                }
                if (listener != null) {
                    listener.OnVideoOsTagClick(timeNode, style.getTagId(), null, style.getLink(), "copy", style.getName());
                }
            }
        });
    }

    /** Places the card game and dresses it with its background. */
    public static void applyRootStyle(Context context, CardGameView view, ViewStyle style) {
        applyLayoutParams(context, view, style);
        applyStyle(context, view, style);
    }

    /** A card of the card game. */
    public static RadiisCardImageView createCardImageView(Context context, ViewStyle style) {
        RadiisCardImageView view = dress(context, new RadiisCardImageView(context), style);
        applyImageStyle(view.getImageView(), style);
        return view;
    }

    /**
     * Loads the card's picture (the card's value under the data key); a card the viewer has not
     * collected yet (no "video++_os" flag for the overlay id and card position) stays dimmed.
     */
    public static void bindCardImage(Context context, RadiisCardImageView view, TimeNode timeNode, TreeNode node,
                                     JSONObject card, int position) {
        String key = node.getStyle().getDataKey();
        String url = card == null || TextUtils.isEmpty(key) ? null : card.optString(key);
        if (TextUtils.isEmpty(url)) {
            url = node.getStyle().getImageUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            view.getImageView().loadImage(url);
        }
        if (!PreferenceUtil.getBoolean(context, "video++_os", timeNode.getId() + position)) {
            view.setBackgroundColor("#99000000");
        }
    }

    /** The card button once every card is collected: its text and style as the template gives them. */
    public static void applyCardButtonStyle(Context context, TextView button, TimeNode timeNode, ViewStyle style) {
        bindText(context, button, timeNode, style);
        applyTextStyle(button, style, true);
        applyBackground(context, button, getRadii(style, (int) Float.parseFloat(style.getWidth()),
                (int) Float.parseFloat(style.getHeight())), style, true);
    }

    /** The style's background shape (its colour inside its corners) drawn at the given size. */
    public static Bitmap createBackground(ViewStyle style, Integer width, Integer height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        String color = style.getBackgroundColor();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(ColorUtils.formatColor(color)));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), getRadii(style, width, height), Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /**
     * Puts the background shape behind the view; once voted, the shape takes the "backgroundColor"
     * of the style's voted style.
     */
    public static void applyBackground(Context context, RadiisFrameLayout view, Bitmap bitmap, ViewStyle style, boolean voted) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        JSONObject votedStyle = style.getVotedStyle();
        String votedColor = votedStyle == null ? null : votedStyle.optString("backgroundColor");
        if (voted && !TextUtils.isEmpty(votedColor)) {
            drawable.setColorFilter(Color.parseColor(ColorUtils.formatColor(votedColor)), PorterDuff.Mode.SRC_IN);
        }
        view.setBackground(drawable);
    }
}
