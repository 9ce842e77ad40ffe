/*
 * Builds one selectable option of an option bubble. The constructor keeps the whole message and
 * caches its bubble width and option count. onJsonBubbleOptionView then walks the option's
 * template nodes: it places this view in the parent with a size and margin derived from its index,
 * and adds a button whose look and click depend on the shared lgfBubbleBtnClickTag flag. Clicking
 * an option that is still open flags both the message and the option, reports an event and hands
 * the option's messages array to the listener.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.utils.EventReporter;
import cn.com.zalrivik.norvarex.util.BubbleStateUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BubbleOptionView extends FrameLayout {


    private static final String NODE_TYPE_BUBBLE_OPTION_VIEW = "bubbleOptionView";
    private static final String NODE_TYPE_BUTTON = "button";


    /**
     * Receives a clicked option's messages; when null, a click only sets the flags and reports.
     */
    private OnBubbleOptionClickListener mBubbleOptionClickListener;
    private Context mContext;
    /**
     * Whole message; holds the shared clicked flag and the userId sent with the report.
     */
    private JSONObject mRootJson;
    private int mRootHight;
    private int mRootWidth;
    /**
     * Option count from the message's content array, used to spread the options; stays 0 when the
     * array is missing or empty.
     */
    private int length;

    /**
     * With no content array or an empty one, width, height and count keep their default 0.
     */
    public BubbleOptionView(Context context, JSONObject json) {
        super(context);
        mContext = context;
        mRootJson = json;
        JSONArray jsonArray = mRootJson.optJSONArray("content");
        if (jsonArray != null) {
            int jsonArraySize = jsonArray.length();
            if (jsonArraySize > 0) {
                mRootWidth = mRootJson.optInt("lgfBubbleWidth");
                mRootHight = mRootJson.optInt("lgfBubbleHight");
                length = jsonArray.length();
            }
        }
    }

    /**
     * index is this option's position in the content array and is passed unchanged through the
     * recursion.
     */
    public void onJsonBubbleOptionView(FrameLayout frameLayout, JSONObject json, TimeNode timeNode, TreeNode treeNode, OnVideoOsTagClickListener onVideoOsTagClickListener, int index) {
        String __type = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        String messageType = json.optString("type");
        String _type = json.optString("__type");
        List<TreeNode> nodeList = treeNode.getChildren();
        int nodeSize = 0;
        if (nodeList != null) {
            nodeSize = nodeList.size();
        }
        switch (__type) {
            case NODE_TYPE_BUBBLE_OPTION_VIEW:
                FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Size comes from the per-option object, not from the template style.
                int width = json.optInt("lgfBubbleOptionWidth");
                int hight = json.optInt("lgfBubbleOptionHight");
                // Centres the row of options in the root width, then shifts one option width per
                // index. Root width 300 with two options of width 100 gives base 50, so index 0
                // sits at 50 and index 1 at 150.
                int margin = (mRootWidth - length * width) / 2;
                String pos = viewStyle.getPosition();
                margin = margin + index * width;
                // marginX must be an integer string, since Integer.valueOf throws otherwise, even
                // on decimals; it becomes the top or bottom margin.
                int margin2 = Integer.valueOf(viewStyle.getMarginX());


                float[] radii = ViewFactory.getRadii(viewStyle, width, hight);
                ViewFactory.applyBackground(mContext, this, radii, viewStyle, false);
                layoutParams.width = width;
                layoutParams.height = hight;
                // Position codes "0" to "8" choose the anchoring edge or corner, and unknown codes
                // behave like "0".
                switch (pos) {
                    case "0":
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = margin;
                        layoutParams.topMargin = margin2;
                        break;
                    case "1":
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.rightMargin = margin;
                        layoutParams.topMargin = margin2;
                        break;
                    case "2":
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        layoutParams.rightMargin = margin;
                        layoutParams.bottomMargin = margin2;
                        break;
                    case "3":
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin = margin;
                        layoutParams.bottomMargin = margin2;
                        break;
                    case "4":
                        layoutParams.gravity = Gravity.CENTER;
                        // The centred case offsets each option from the centre instead: two
                        // options of width 100 give -50 for index 0 and 50 for index 1.
                        layoutParams.leftMargin = (2 * index - (length - 1)) * width / 2;
                        layoutParams.topMargin = margin2;
                        break;
                    case "5":
                        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        layoutParams.leftMargin = margin;
                        layoutParams.topMargin = margin2;
                        break;
                    case "6":
                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        layoutParams.rightMargin = margin;
                        layoutParams.topMargin = margin2;
                        break;
                    case "7":
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        layoutParams.leftMargin = margin;
                        layoutParams.topMargin = margin2;
                        break;
                    case "8":
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        layoutParams.leftMargin = margin;
                        layoutParams.bottomMargin = margin2;
                        break;
                    default:
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        layoutParams.leftMargin = margin;
                        layoutParams.topMargin = margin2;
                        break;
                }
                this.setLayoutParams(layoutParams);
                // A view can have only one parent, so this branch may run once per instance;
                // BubbleItemView creates a new instance for each option.
                frameLayout.addView(this);
                for (int i = 0; i < nodeSize; i++) {
                    onJsonBubbleOptionView(this, json, timeNode, nodeList.get(i), onVideoOsTagClickListener, index);
                }
                break;
            case NODE_TYPE_BUTTON:
                TextView button = ViewFactory.createTextView(mContext, viewStyle, true);
                // Once any option of the message has been clicked, every button is drawn inactive
                // with a translucent fill and gets no click listener; the chosen option's text
                // colour differs from the rest.
                if (mRootJson.optBoolean("lgfBubbleBtnClickTag")) {
                    if (json.optBoolean("lgfBubbleBtnClickTag")) {
                        button.setTextColor(Color.parseColor("#89FA9208"));
                    } else {
                        button.setTextColor(Color.parseColor("#75ffffff"));
                    }
                    GradientDrawable gd_one = new GradientDrawable();

                    gd_one.setCornerRadii(ViewFactory.getRadii(viewStyle, (int) Float.parseFloat(viewStyle.getWidth()), (int) Float.parseFloat(viewStyle.getHeight())));
                    gd_one.setColor(Color.parseColor("#42ffffff"));
                    button.setBackgroundDrawable(gd_one);
                } else {
                    button.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Flags go into the JSON, so the inactive look and the chosen option
                            // show the next time options are built from the same objects.
                            BubbleStateUtil.putValue(mRootJson, "lgfBubbleBtnClickTag", true);
                            BubbleStateUtil.putValue(json, "lgfBubbleBtnClickTag", true);
                            JSONArray messageArray = json.optJSONArray("messages");
                            if (messageArray != null) {
                                int length = messageArray.length();
                                // The report and the listener call happen only for an option with
                                // a non-empty messages array.
                                if (length > 0) {
                                    if (mRootJson != null) {
                                        String userId = mRootJson.optString("userId");
                                        EventReporter.report(mContext, timeNode, String.valueOf(9), userId);
                                    }
                                    if (mBubbleOptionClickListener != null) {
                                        mBubbleOptionClickListener.onBubbleOptionClick(messageArray);
                                    }
                                }

                            }

                        }
                    });
                }
                // Empty content keeps the text createTextView set.
                String title = json.optString("content");
                if (!TextUtils.isEmpty(title)) {
                    button.setText(title);
                }
                frameLayout.addView(button);
                break;
        }
    }

    /**
     * Set by BubbleItemView to relay clicks; read at click time.
     */
    public void setOnBubbleOptionClick(OnBubbleOptionClickListener onBubbleOptionClick) {
        mBubbleOptionClickListener = onBubbleOptionClick;
    }
}
