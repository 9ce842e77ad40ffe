/*
 * Builds one chat bubble from a TreeNode layout tree and a message JSON object, recursing from the
 * root node and adding each created view to its parent. The message's "type" field picks which
 * branches render. Text bubbles get a rounded background and a label. Image bubbles get a rounded
 * image loaded from a URL; it reports events and monitor URLs and opens a link on click. Host
 * bubbles, as decided by BubbleStateUtil, differ from user bubbles in sizing and background. Width
 * and height deltas carried in the message data enlarge the root and several children together.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import app.ads.parser.MonitorParser;
import app.monitor.MonitorReporter;
import cn.com.zalrivik.norvarex.util.BubbleStateUtil;
import cn.com.zalrivik.norvarex.utils.EventReporter;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogueBoxView extends RadiisFrameLayout {
    /**
     * Values of the message's "type" field.
     */
    private static final String MESSAGE_TYPE_STRING = "string";
    private static final String MESSAGE_TYPE_IMAGE = "image";
    private static final String MESSAGE_TYPE_OPTION = "option";
    /**
     * Values of TreeNode.getType() handled by the switch; any other node type adds nothing.
     */
    private static final String NODE_TYPE_VIEW = "view";
    private static final String NODE_TYPE_DIALOGUE_BOX_VIEW = "dialogueboxview";
    private static final String NODE_TYPE_IMAGE = "imageview";
    private static final String NODE_TYPE_LABEL = "label";

    private Context mContext;

    public DialogueBoxView(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * viewFather receives the views made for this node; data, time and listener pass unchanged to
     * every child, so one call renders a single message.
     */
    public void onJsonTreeBubbleDialogView(FrameLayout viewFather, final JSONObject data, final TimeNode time, TreeNode node, final OnVideoOsTagClickListener listener) {
        String Ntype = node.getType();
        final ViewStyle model = node.getStyle();
        // optString returns an empty string for a missing field, so the equals checks below never
        // see null and such messages match no typed branch.
        String type = data.optString("type");
        data.optString("__type");
        List<TreeNode> vNodeList = node.getChildren();
        int vNodeListLength = vNodeList == null ? 0 : vNodeList.size();

        switch (Ntype) {
            case NODE_TYPE_DIALOGUE_BOX_VIEW:
                // Host bubbles take the model size plus the data's deltas, with optInt giving 0
                // for a missing delta, e.g. width "200.0" with a delta of 40 gives 240.
                if (BubbleStateUtil.isHostBubble(time, data)) {
                    int dialogViewWidth = (int) Float.parseFloat(model.getWidth());
                    int userBubbleWidth = dialogViewWidth + data.optInt("lgfBubbleChangeDialogWidth");
                    int dialogViewHigh = (int) Float.parseFloat(model.getHeight());
                    int userBubbleHigh = dialogViewHigh + data.optInt("lgfBubbleChangeDialogHight");
                    ViewFactory.applySizeStyle(mContext, this, model, userBubbleWidth, userBubbleHigh, false);
                } else {
                    // User bubbles skip the delta sizing and are styled from the message data
                    // instead.
                    ViewFactory.applyDataStyle(data, mContext, this, model, false);
                }
                for (int i = 0; i < vNodeListLength; i++) {
                    onJsonTreeBubbleDialogView(this, data, time, vNodeList.get(i), listener);
                }
                break;
            case NODE_TYPE_VIEW:
                // Only a view named bubbleBackgroundView in a text message becomes the rounded
                // bubble background; any other view node, or that one in an image message, takes
                // the transparent container branch below.
                if ("bubbleBackgroundView".equals(model.getName()) && type.equals(MESSAGE_TYPE_STRING)) {
                    int width = (int) Float.parseFloat(model.getWidth());
                    int high = (int) Float.parseFloat(model.getHeight());
                    // Margins must be integer strings, unlike width and height, which are parsed
                    // as floats and truncated; Integer.valueOf throws on "12.5".
                    int left = Integer.valueOf(model.getMarginX());
                    int top = Integer.valueOf(model.getMarginY());
                    float[] radii = ViewFactory.getRadii(model, width, high);
                    RadiisFrameLayout radiisFrameLayout = new RadiisFrameLayout(mContext);
                    radiisFrameLayout.setRadii(radii);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // The alignment code picks the anchor; marginX goes to the horizontal side the
                    // view is anchored on and marginY to the vertical side, so for "2" both
                    // margins measure in from the bottom-right, while centered axes still use left
                    // and top margins and unknown codes fall back to top-left.
                    switch (model.getAlignment()) {
                        case "0"://左上
                            layoutParams.gravity = Gravity.START | Gravity.TOP;
                            layoutParams.leftMargin = left;
                            layoutParams.topMargin = top;
                            break;
                        case "1"://右上
                            layoutParams.gravity = Gravity.END | Gravity.TOP;
                            layoutParams.rightMargin = left;
                            layoutParams.topMargin = top;
                            break;
                        case "2"://右下
                            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                            layoutParams.rightMargin = left;
                            layoutParams.bottomMargin = top;
                            break;
                        case "3"://左下
                            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                            layoutParams.leftMargin = left;
                            layoutParams.bottomMargin = top;
                            break;
                        case "4"://居中
                            layoutParams.gravity = Gravity.CENTER;
                            layoutParams.leftMargin = left;
                            layoutParams.topMargin = top;
                            break;
                        case "5"://左居中
                            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                            layoutParams.leftMargin = left;
                            layoutParams.topMargin = top;
                            break;
                        case "6"://右居中
                            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                            layoutParams.rightMargin = left;
                            layoutParams.topMargin = top;
                            break;
                        case "7"://居上
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                            layoutParams.leftMargin = left;
                            layoutParams.topMargin = top;
                            break;
                        case "8"://居下
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                            layoutParams.leftMargin = left;
                            layoutParams.bottomMargin = top;
                            break;
                        default://左上
                            layoutParams.gravity = Gravity.START | Gravity.TOP;
                            layoutParams.leftMargin = left;
                            layoutParams.topMargin = top;
                            break;
                    }
                    radiisFrameLayout.setLayoutParams(layoutParams);
                    // Style is applied after the layout params and before the background, so the
                    // host or user drawable set next replaces any background it applied.
                    ViewFactory.applyStyle(mContext, radiisFrameLayout, model);
                    if (BubbleStateUtil.isHostBubble(time, data)) {
                        //主播气泡
                        radiisFrameLayout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_dialog_bg"));
                    } else {
                        //用户气泡
                        radiisFrameLayout.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_dialog_user_bg"));
                    }
                    viewFather.addView(radiisFrameLayout);
                    for (int i = 0; i < vNodeListLength; i++) {
                        onJsonTreeBubbleDialogView(radiisFrameLayout, data, time, vNodeList.get(i), listener);
                    }
                } else {
                    // A RadiisImageView used as a plain container: sized with the same deltas as
                    // the root, made transparent, and given the children.
                    RadiisFrameLayout radiisImageView = new RadiisImageView(mContext);
                    int width = (int) Float.parseFloat(model.getWidth());
                    width = width + data.optInt("lgfBubbleChangeDialogWidth");
                    int high = (int) Float.parseFloat(model.getHeight());
                    high = high + data.optInt("lgfBubbleChangeDialogHight");
                    ViewFactory.applySizeStyle(mContext, radiisImageView, model, width, high, false);
                    radiisImageView.setBackgroundColor(Color.TRANSPARENT);
                    viewFather.addView(radiisImageView);
                    for (int i = 0; i < vNodeListLength; i++) {
                        onJsonTreeBubbleDialogView(radiisImageView, data, time, vNodeList.get(i), listener);
                    }
                }

                break;
            case NODE_TYPE_LABEL:
                if (type.equals(MESSAGE_TYPE_STRING)) {
                    TextView textView = ViewFactory.createTextView(mContext, model, false);
                    // Screen heights up to 854 get text 2 dip smaller, e.g. size 16 renders at 14;
                    // the size string must parse as a float.
                    if (NorvarexUIUtil.getScreenHeight(mContext) <= 854) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.valueOf(model.getTextSize()) - 2);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.valueOf(model.getTextSize()));
                    }
                    textView.setTextColor(Color.parseColor(ColorUtils.formatColor(model.getTextColor())));
                    String content = data.optString("content");
                    // Empty content leaves whatever text the view was created with.
                    if (!TextUtils.isEmpty(content)) {
                        textView.setText(content);
                    }
                    viewFather.addView(textView);
                }
                break;
            case NODE_TYPE_IMAGE:
                // Image nodes render only for image messages, and the view is added to its parent
                // only when the data has a content object.
                if (type.equals(MESSAGE_TYPE_IMAGE)) {
                    RadiisImageView radiisImageView = new RadiisImageView(mContext);
                    int width = (int) Float.parseFloat(model.getWidth());
                    width = width + data.optInt("lgfBubbleChangeDialogWidth");
                    int high = (int) Float.parseFloat(model.getHeight());
                    high = high + data.optInt("lgfBubbleChangeDialogHight");
                    ViewFactory.applySizeStyle(mContext, radiisImageView, model, width, high, false);
                    // All eight radii, an x and y value per corner, equal a tenth of the final
                    // height, e.g. height 200 gives 20 on every corner.
                    float[] radii = {high * 0.1f, high * 0.1f, high * 0.1f, high * 0.1f, high * 0.1f, high * 0.1f, high * 0.1f, high * 0.1f};
                    radiisImageView.setRadii(radii);
                    JSONObject jsonObject = data.optJSONObject("content");
                    if (jsonObject != null) {
                        String content = jsonObject.optString("src");
                        //打点
                        final String id = jsonObject.optString("_id");
                        if (!TextUtils.isEmpty(content)) {
                            // While the value stored under this _id is 0, rendering reports event
                            // 10 and then stores 1, so the event goes out once per id rather than
                            // once per bubble.
                            if (PrefUtil.getInt(mContext, "videoosbubblestat", id) == 0) {
                                EventReporter.report(mContext, time, String.valueOf(10), id);
                                PrefUtil.putInt(mContext, "videoosbubblestat", id, 1);
                            }
                            ImageRequest.Builder builder = new ImageRequest.Builder()
                                    .url(content);
                            // The request uses the model's own size without the deltas, so a
                            // 300-wide model with a delta of 40 requests 300 while the view is 340
                            // wide.
                            int imgWidth = (int) Float.parseFloat(model.getWidth());
                            int imgHigh = (int) Float.parseFloat(model.getHeight());
                            builder.setWidth(imgWidth).setHeight(imgHigh);
                            radiisImageView.getImageView().loadImageWithGif(builder.build(), new AdsImageListener() {
                                @Override
                                public void loadSuccess(@Nullable NorvarexImageView view, String url, @Nullable ImageResult result) {
                                    // A successful load reports event 12 once per _id, tracked
                                    // under the id with a "bubbleimage" suffix so it does not
                                    // share the render flag; failures are ignored.
                                    if (PrefUtil.getInt(mContext, "videoosbubblestat", id + "bubbleimage") == 0) {
                                        EventReporter.report(mContext, time, String.valueOf(12), id);
                                        PrefUtil.putInt(mContext, "videoosbubblestat", id + "bubbleimage", 1);
                                    }
                                }

                                @Override
                                public void loadFailure(@Nullable NorvarexImageView view, String url, @Nullable Exception exception) {

                                }
                            });
                            JSONArray array = data.optJSONObject("content").optJSONArray("monitors");
                            // Exposure monitors fire once per data object: lgfBubbleMonitor is
                            // written onto the message JSON before reporting, so rebuilding from
                            // the same object skips them, while a freshly parsed object reports
                            // again.
                            if (array != null && array.length() > 0 && data.optBoolean("lgfBubbleMonitor") == false) {
                                try {
                                    data.put("lgfBubbleMonitor", true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MonitorReporter.reportExposures(mContext, MonitorParser.parseMonitorUrls(array));
                            }
                        }
                        // The click handler is attached only when a listener exists, whether or
                        // not src is empty.
                        if (listener != null) {
                            radiisImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link is read from the data at click time, so later
                                    // changes to the same JSON object are seen.
                                    JSONObject linkObject = data.optJSONObject("content").optJSONObject("link");
                                    String linkUrl = null;
                                    if (linkObject != null) {
                                        linkUrl = linkObject.optString("url");
                                    }
                                    if (!TextUtils.isEmpty(linkUrl)) {
                                        // The listener gets the time node, a "link" kind, fixed
                                        // "1" and "0" arguments, and the link's own _id and URL; a
                                        // missing or empty URL makes the tap do nothing.
                                        listener.OnVideoOsTagClick(time, "link", "1", "0", linkObject.optString("_id"), linkUrl);
                                        //监听URL
                                        JSONArray array = data.optJSONObject("content").optJSONArray("monitors");
                                        // Click monitors report on every tap with a URL, not just
                                        // once; setting lgfBubbleMonitor here also stops the
                                        // exposure report on later renders from the same data.
                                        if (array != null && array.length() > 0) {
                                            try {
                                                data.put("lgfBubbleMonitor", true);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            MonitorReporter.reportClicks(mContext, MonitorParser.parseMonitorUrls(array));
                                        }
                                    }
                                }
                            });
                        }
                        viewFather.addView(radiisImageView);
                    }
                }
                break;
            default:
                break;
        }
    }

}
