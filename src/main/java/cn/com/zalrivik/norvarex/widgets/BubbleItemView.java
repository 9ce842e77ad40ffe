/*
 * Builds the views of one chat bubble by walking a TreeNode layout template and binding each node
 * to a JSON message. onJsonTreeBubbleView switches on the node type: container nodes create or
 * size a layout and recurse into their children, while leaf nodes create labels, images or buttons
 * through ViewFactory and add them to the given parent. Bubble-level nodes attach their children
 * to this view itself. Which of the system, user and option branches builds anything depends on
 * the message type field and on BubbleStateUtil.isHostBubble. Clicks from child BubbleOptionView
 * instances are relayed to the listener stored by setOnBubbleOptionClick.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.GradientConfig;
import cn.com.zalrivik.norvarex.util.BubbleStateUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BubbleItemView extends RadiisFrameLayout {

    /**
     * JSON key under which each bubblescrollview node increments a counter kept in the message
     * object itself.
     */
    public static final String ADD_JSON_COUNT = "lgfBubbleCount";


    /**
     * Values of the message's type field; only the option value is compared below.
     */
    private static final String MESSAGE_TYPE_STRING = "string";
    private static final String MESSAGE_TYPE_OPTION = "option";
    private static final String MESSAGE_TYPE_IMAGE = "image";


    /**
     * Template node type names; the switch matches them exactly and case-sensitively, and any
     * other type adds nothing.
     */
    private static final String NODE_TYPE_VIEW = "view";
    private static final String NODE_TYPE_LABEL = "label";
    private static final String NODE_TYPE_IMAGE_VIEW = "imageview";
    private static final String NODE_TYPE_BUTTON = "button";
    private static final String NODE_TYPE_DIALOGUE_BOX_VIEW = "dialogueboxview";

    private static final String NODE_TYPE_BUBBLE_SCROLL_VIEW = "bubblescrollview";
    private static final String NODE_TYPE_BUBBLE_SYSTEM_VIEW = "bubbleSystemView";
    private static final String NODE_TYPE_BUBBLE_USER_VIEW = "bubbleUserView";
    private static final String NODE_TYPE_BUBBLE_OPTION_VIEW = "bubbleOptionView";
    private Context mContext;
    private OnBubbleOptionClickListener mBubbleOptionClickListener;

    public BubbleItemView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Recursive entry point: frameLayout is the parent for nodes that add to it, json is the
     * message (also written with state keys), and the tag listener may be null. The node type must
     * be non-null, since switching on a null String throws NullPointerException.
     */
    public void onJsonTreeBubbleView(FrameLayout frameLayout, JSONObject json, TimeNode timeNode, TreeNode treeNode, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        String __type = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();

        // optString returns an empty string, not null, when the key is absent, so the equals
        // checks below cannot throw.
        String messageType = json.optString("type");
        List<TreeNode> nodeList = treeNode.getChildren();
        int nodeSize = 0;
        if (nodeList != null) {
            nodeSize = nodeList.size();
        }

        switch (__type) {
            case NODE_TYPE_VIEW:
                // Children go into the new layout, not into frameLayout, which nests the tree.
                RadiisFrameLayout relativeLayout = ViewFactory.createFrameLayout(mContext, viewStyle);
                frameLayout.addView(relativeLayout);
                for (int i = 0; i < nodeSize; i++) {
                    onJsonTreeBubbleView(relativeLayout, json, timeNode, nodeList.get(i), onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_LABEL:
                TextView textView = ViewFactory.createTextView(mContext, viewStyle, false);
                ViewFactory.bindJsonText(mContext, textView, treeNode, json);
                frameLayout.addView(textView);
                break;
            case NODE_TYPE_IMAGE_VIEW:
                RadiisImageView imageView = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.bindImage(mContext, imageView, timeNode, treeNode, json, false);
                // The link is read from content.link only at click time; a click does nothing when
                // content, link or url is missing or empty.
                if (onVideoOsTagClickListener != null) {
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            JSONObject contentJson = json.optJSONObject("content");
                            JSONObject linkJson = null;
                            if (contentJson != null) {
                                linkJson = contentJson.optJSONObject("link");
                            }
                            String url = null;
                            if (linkJson != null) {
                                url = linkJson.optString("url");
                            }
                            if (!TextUtils.isEmpty(url)) {
                                onVideoOsTagClickListener.OnVideoOsTagClick(timeNode, "link", "1", "0", linkJson.optString("_id"), url);
                            }
                        }
                    });
                }
                frameLayout.addView(imageView);
                break;
            case NODE_TYPE_BUTTON:
                TextView button = ViewFactory.createTextView(mContext, viewStyle, true);
                // The style name picks the content element that labels the button:
                // bubbleOptionButton2 takes index 1, any other name index 0, and a missing index 1
                // falls back to 0. The content array must exist, since the result is used without
                // a check.
                String key = viewStyle.getName();

                JSONObject contentJson = null;
                if (key.equals("bubbleOptionButton1")) {
                    contentJson = json.optJSONArray("content").optJSONObject(0);
                } else if (key.equals("bubbleOptionButton2")) {
                    contentJson = json.optJSONArray("content").optJSONObject(1);
                }
                if (contentJson == null) {
                    contentJson = json.optJSONArray("content").optJSONObject(0);
                }
                button.setText(contentJson.optString("content"));
                GradientConfig gradientConfig = viewStyle.getGradient();
                if (gradientConfig != null) {
                    String[] colorArr = gradientConfig.getColors();
                    // An empty colour list breaks out of the switch before addView, so that button
                    // is not attached.
                    if (colorArr == null || colorArr.length == 0) {
                        break;
                    }

                    GradientDrawable drawable = new GradientDrawable();
                    int[] colors = new int[colorArr.length];
                    for (int i = 0; i < colorArr.length; i++) {
                        colors[i] = Color.parseColor(ColorUtils.formatColor(colorArr[i]));
                    }
                    // Width and height are strings parsed as floats and truncated, e.g. "80.6"
                    // becomes 80.
                    drawable.setCornerRadii(ViewFactory.getRadii(viewStyle, (int) Float.parseFloat(viewStyle.getWidth()), (int) Float.parseFloat(viewStyle.getHeight())));
                    // One colour gives a solid fill; two or more give a gradient.
                    if (colors.length > 1) {
                        drawable.setColors(colors);
                    } else {
                        drawable.setColor(colors[0]);
                    }
                    button.setBackgroundDrawable(drawable);
                }
                frameLayout.addView(button);
                break;

            case NODE_TYPE_BUBBLE_SCROLL_VIEW:
                try {
                    // optInt gives 0 for a missing key, so the first pass stores 1; any exception
                    // from put is swallowed.
                    int bubbleViewCount = json.optInt(ADD_JSON_COUNT);
                    bubbleViewCount++;
                    json.put(ADD_JSON_COUNT, bubbleViewCount);
                } catch (Exception e) {
                }
                // Children go straight into this view rather than into frameLayout.
                for (int i = 0; i < nodeSize; i++) {
                    onJsonTreeBubbleView(this, json, timeNode, nodeList.get(i), onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_BUBBLE_SYSTEM_VIEW:
                // Option messages are built only by the option branch, so the system and user
                // branches skip them.
                if (messageType.equals(MESSAGE_TYPE_OPTION)) {
                    break;
                }
                int mRootDialogShowWidth = 0;
                int mRootDialogShowHight = 0;
                // The user branch tests the same call and proceeds only when it is false, so each
                // non-option message builds one of the two layouts.
                boolean isChange = BubbleStateUtil.isHostBubble(timeNode, json);
                if (!isChange) {
                    break;
                }
                int lgfBubbleWidth = json.optInt("lgfBubbleChangeDialogWidth");
                int lgfbubbleHight = json.optInt("lgfBubbleChangeDialogHight");
                // Size is template size plus the delta stored in the message, e.g. style width
                // "200" plus 30 gives 230.
                mRootDialogShowWidth = (int) Float.parseFloat(viewStyle.getWidth()) + lgfBubbleWidth;
                mRootDialogShowHight = (int) Float.parseFloat(viewStyle.getHeight()) + lgfbubbleHight;
                ViewFactory.applySizeStyle(mContext, this, viewStyle, mRootDialogShowWidth, mRootDialogShowHight, false);
                for (int i = 0; i < nodeSize; i++) {
                    onJsonTreeBubbleView(this, json, timeNode, nodeList.get(i), onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_BUBBLE_USER_VIEW:
                if (messageType.equals(MESSAGE_TYPE_OPTION)) {
                    break;
                }
                boolean isChangeUser = BubbleStateUtil.isHostBubble(timeNode, json);
                if (isChangeUser) {
                    break;
                }
                // Width comes wholly from the message, while height is template height plus the
                // delta, e.g. "40.5" and 20 give 40 + 20 = 60.
                int lgfUserBubbleWidth = json.optInt("lgfBubbleWidth");
                int lgfUserBubbleChangeHight = json.optInt("lgfBubbleChangeDialogHight");
                int lgfUserBubbleHight = (int) Float.parseFloat(viewStyle.getHeight()) + lgfUserBubbleChangeHight;
                ViewFactory.applySizeStyle(mContext, this, viewStyle, lgfUserBubbleWidth, lgfUserBubbleHight, false);
                for (int i = 0; i < nodeSize; i++) {
                    onJsonTreeBubbleView(this, json, timeNode, nodeList.get(i), onVideoOsTagClickListener);
                }
                break;
            case NODE_TYPE_BUBBLE_OPTION_VIEW:
                if (!messageType.equals(MESSAGE_TYPE_OPTION)) {
                    break;
                }
                JSONArray messageContentArray = json.optJSONArray("content");
                if (messageContentArray != null) {
                    int length = messageContentArray.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {

                            // Each option gets its own view bound to the whole message so it can
                            // read shared values such as the root width; its clicks go to whatever
                            // listener this view holds at click time.
                            BubbleOptionView bubbleOptionView = new BubbleOptionView(mContext, json);
                            bubbleOptionView.setOnBubbleOptionClick(new OnBubbleOptionClickListener() {
                                @Override
                                public void onBubbleOptionClick(JSONArray messages) {
                                    if (mBubbleOptionClickListener != null) {
                                        mBubbleOptionClickListener.onBubbleOptionClick(messages);
                                    }
                                }
                            });
                            JSONObject jsonObject = messageContentArray.optJSONObject(i);
                            BubbleStateUtil.applyOptionSize(jsonObject, viewStyle);
                            // The option view adds itself to this view, so no addView is needed
                            // here.
                            bubbleOptionView.onJsonBubbleOptionView(this, jsonObject, timeNode, treeNode, onVideoOsTagClickListener, i);
                        }
                        // Sized once after all options are built: template width plus
                        // lgfBubbleWidth, with 0 passed as height.
                        int rootDialogShowWidth = (int) Float.parseFloat(viewStyle.getWidth()) + json.optInt("lgfBubbleWidth");
                        ViewFactory.applySizeStyle(mContext, this, viewStyle, rootDialogShowWidth, 0, false);
                    }
                }
                break;
            case NODE_TYPE_DIALOGUE_BOX_VIEW:
                // Unlike the bubble branches, the dialogue box builds itself and is added to
                // frameLayout, not to this view.
                DialogueBoxView dialogueBoxView = new DialogueBoxView(mContext);
                dialogueBoxView.onJsonTreeBubbleDialogView(frameLayout, json, timeNode, treeNode, onVideoOsTagClickListener);
                frameLayout.addView(dialogueBoxView);
                break;
        }
    }

    /**
     * Read when an option is clicked, not while building, so it can be set before or after the
     * views are built.
     */
    public void setOnBubbleOptionClick(OnBubbleOptionClickListener onBubbleOptionClick) {
        mBubbleOptionClickListener = onBubbleOptionClick;
    }
}
