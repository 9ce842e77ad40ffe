/*
 * Builds a percentage row from a TreeNode tree by recursion. A percentview node styles this layout
 * and walks its children, label and percentlabel nodes add text views, and a progressview node
 * adds a bar whose width follows the percentage. Fields carry state between calls:
 * mAttributePercent must be set by the percentview node before a progressview node reads its
 * height. The bar is sized only when the progressview node is reached before the percentlabel
 * node.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.util.ValueCalculator;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONObject;

/**
 * 公用View 支持百分比
 */

public class PercentView extends FrameLayout {

    protected Context mContext;
    protected ViewStyle mAttributePercent;
    private ViewStyle mAttributeProgress;

    private FrameLayout.LayoutParams mProgressParams;
    protected FrameLayout mProgressView;


    public PercentView(Context context) {
        super(context);
        mContext = context;

    }

    public void onJsonPercentView(TimeNode timeNode, TreeNode json, JSONObject parentJSON,
                                  FrameLayout parentView, OnVideoOsTagClickListener tagClickListener) {

        String type = json.getType();

        ViewStyle attributes = json.getStyle();
        List<TreeNode> mapping = json.getChildren();

        int count = 0;
        if (mapping != null) {
            count = mapping.size();
        }

        // A type matching no case adds nothing, and its children are not visited.
        switch (type) {
            case "percentview":
                mAttributePercent = attributes;
                ViewFactory.applyStyle(mContext, this, attributes);
                ViewFactory.bindClick(mContext, this, timeNode, json, tagClickListener);
                for (int i = 0; i < count; i++) {
                    // Children go into this layout, since this is passed as their parent.
                    onJsonPercentView(timeNode, mapping.get(i), parentJSON, this, tagClickListener);
                }

                break;


            case "label":
                TextView labelTextView = ViewFactory.createTextView(mContext, attributes, false);
                if (TextUtils.equals("voteTitle", attributes.getViewName())) {
                    labelTextView.setTag("voteTitle");
                }
                ViewFactory.bindJsonText(mContext, labelTextView, json, parentJSON);
                ViewFactory.bindClick(mContext, labelTextView, timeNode, json, tagClickListener);
                parentView.addView(labelTextView);

                break;

            case "percentlabel":
                // The counter starts as soon as it is added, over 1000 ms, the same span as the
                // bar's slide-in below.
                PercentTextView attributeDataLabel = ViewFactory.createPercentTextView(mContext, attributes, parentJSON, false);
                if (TextUtils.equals("percentLabel", attributes.getViewName())) {
                    attributeDataLabel.setTag("percentLabel");
                }
                ViewFactory.bindClick(mContext, attributeDataLabel, timeNode, json, tagClickListener);
                parentView.addView(attributeDataLabel);

                attributeDataLabel.setDuration(1000L);
                attributeDataLabel.start();
                String decimalDigits = attributes.getDecimalDigits();
                // Recomputes the value the label was built from, to size the bar.
                float number = Float.valueOf(ValueCalculator.calculate(parentJSON.optDouble("count"), parentJSON.optDouble("lgfCount"), Integer.valueOf(decimalDigits)));

                if (mProgressView != null) {
                    TextView measureTextView = ViewFactory.createTextView(mContext, attributes, false);
                    measureTextView.setText(number + attributes.getAdditionalBackward());
                    // UNSPECIFIED on both axes gives the text's natural width with no parent
                    // limit. This scratch view is never added.
                    measureTextView.measure(android.view.View.MeasureSpec.makeMeasureSpec(0,
                            android.view.View.MeasureSpec.UNSPECIFIED), android.view
                            .View.MeasureSpec.makeMeasureSpec(0,
                            android.view.View.MeasureSpec.UNSPECIFIED));
                    int textWidth = measureTextView.getMeasuredWidth();

                    // Gives pixels per percentage point, using integer division since every
                    // operand is an int. A 600 percent width, 80 text width and 20 progress width
                    // give (600 − 80 − 20) / 100 = 5.
                    float progressWidth = (Integer.valueOf(mAttributePercent.getWidth()) - textWidth - Integer.valueOf(mAttributeProgress.getWidth())) / 100;

                    // Must run before the animation below: it replaces mProgressParams, and the
                    // slide starts at minus the new width.
                    updateProgressView(number, (int) progressWidth, textWidth);

                    // A translation despite its name: the bar slides in from one full width to the
                    // left to its resting place.
                    TranslateAnimation alphaAnimation = new TranslateAnimation(-mProgressParams.width, 0, 0, 0);
                    alphaAnimation.setDuration(1000);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setFillEnabled(true);

                    mProgressView.setAnimation(animationSet);
                    animationSet.startNow();
                }


                break;
            case "progressview":
                mAttributeProgress = attributes;
                // Half the row height as radius makes the bar's rounded ends semicircles. The
                // value is also written into the progress style object.
                int radii = Integer.valueOf(mAttributePercent.getHeight()) / 2;
                mAttributeProgress.setRadius(String.valueOf(radii));
                // Read in the x/y-per-corner order RadiisFrameLayout uses (top-left, top-right,
                // bottom-right, bottom-left), this rounds only the right-hand corners.
                float[] progressRadii = {0, 0, radii, radii, radii, radii, 0, 0};
                mProgressView = new FrameLayout(mContext);
                mProgressParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mProgressView.setLayoutParams(mProgressParams);
                ViewFactory.applyBackground(mContext, mProgressView, progressRadii, attributes, false);
                parentView.addView(mProgressView);
                for (int i = 0; i < count; i++) {
                    // Children of a progressview node go into the same parent as the bar, not
                    // inside it.
                    onJsonPercentView(timeNode, mapping.get(i), parentJSON, parentView, tagClickListener);
                }

                break;
        }
    }

    /**
     * Width is the truncated percentage times the per-point width, plus the text and progress
     * widths. With number 42.7, 5, 80 and 20 that is 42 × 5 + 100 = 310. Height follows the row,
     * and margins come from the progress style.
     */
    protected void updateProgressView(float number, int progressWidth, int textWidth) {

        mProgressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int width = (int) number * progressWidth + textWidth + Integer.valueOf(mAttributeProgress.getWidth());
        mProgressParams.width = width;
        mProgressParams.height = Integer.valueOf(mAttributePercent.getHeight());
        mProgressParams.leftMargin = Integer.valueOf(mAttributeProgress.getLeftMargin());
        mProgressParams.topMargin = Integer.valueOf(mAttributeProgress.getTopMargin());
        mProgressView.setLayoutParams(mProgressParams);

    }

}
