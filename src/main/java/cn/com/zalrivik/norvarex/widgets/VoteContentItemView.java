/*
 * Builds one vote option from a TreeNode tree by recursion. View nodes become RadiisFrameLayout
 * containers with their children built inside, while imageview, label and button nodes add leaf
 * views to the current container. parentJSON feeds the text, image and click bindings. Its _id is
 * what the click-area button reports to the onVoteItemListener and what setOttItemClick receives.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONObject;

public class VoteContentItemView extends FrameLayout {

    private Context mContext;
    protected RadiisImageView mImageView;
    protected TextView mTitleView;
    /**
     * Read only when the click-area button is tapped, so it may be set after the views are built.
     */
    protected onVoteItemListener mListener;

    public VoteContentItemView(Context context) {
        super(context);
        mContext = context;
    }

    public void onJsonVoteContentView(FrameLayout parentView, JSONObject parentJSON, TimeNode timeNode,
                                      TreeNode json, OnVideoOsTagClickListener tagClickListener) {
        String type = json.getType();
        ViewStyle attributes = json.getStyle();
        List<TreeNode> mapping = json.getChildren();

        int count = 0;
        if (mapping != null) {
            count = mapping.size();
        }

        // A type matching no case adds nothing and skips its children.
        switch (type) {
            case "imageview":
                mImageView = ViewFactory.createImageView(mContext, attributes);
                ViewFactory.bindImage(mContext, mImageView, timeNode, json, parentJSON, false);
                ViewFactory.bindJsonClickListener(mContext, mImageView, parentJSON, timeNode, json, tagClickListener);
                parentView.addView(mImageView);
                break;

            case "label":
                TextView textView = ViewFactory.createTextView(mContext, attributes, false);
                if ("voteTitle".equals(attributes.getViewName())) {
                    // With several labels named voteTitle, the last one built is kept.
                    mTitleView = textView;
                }
                ViewFactory.bindJsonText(mContext, textView, json, parentJSON);
                ViewFactory.bindJsonClickListener(mContext, textView, parentJSON, timeNode, json, tagClickListener);

                textView.setIncludeFontPadding(true);
                parentView.addView(textView);

                break;

            case "button":
                TextView imageButton = ViewFactory.createTextView(mContext, attributes, true);
                imageButton.setClickable(true);
                ViewFactory.bindJsonText(mContext, imageButton, json, parentJSON);
                ViewFactory.bindClick(mContext, imageButton, timeNode, json, tagClickListener);
                if ("clickAreaButton".equals(attributes.getViewName())) {
                    // Set after bindClick. A View keeps one OnClickListener, so this replaces any
                    // that bindClick installed. optString gives "" when _id is absent.
                    imageButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onVoteItem(parentJSON.optString("_id"));
                            }
                        }
                    });

                    // Mirrors the press state onto a sibling with a state-list background: pressed
                    // during DOWN and MOVE, released on any other action such as UP or CANCEL.
                    // Returning false leaves the event to the button, so clicks still fire.
                    imageButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            View view = getRelatedView(imageButton);
                            if (view != null) {
                                view.setPressed(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE);
                            }

                            return false;
                        }
                    });
                }

                parentView.addView(imageButton);
                break;

            case "view":
                RadiisFrameLayout frameLayout = ViewFactory.createRadiisFrameLayout(mContext, attributes);
                ViewFactory.bindJsonClickListener(mContext, frameLayout, parentJSON, timeNode, json, tagClickListener);
                ViewFactory.bindClick(mContext, frameLayout, timeNode, json, tagClickListener);
                parentView.addView(frameLayout);
                setOttItemClick(frameLayout, attributes.getViewName(), parentJSON.optString("_id"));

                for (int i = 0; i < count; i++) {
                    // Children are built inside the new container, not in parentView.
                    onJsonVoteContentView(frameLayout, parentJSON, timeNode, mapping.get(i), tagClickListener);
                }

                break;
        }


    }

    /**
     * Finds the first other child of the same parent whose background is a StateListDrawable and
     * caches it in the view's tag, so later touches skip the scan. With no match it returns null
     * and leaves the tag empty, so the next touch scans again. A tag that is not a View also
     * yields null.
     */
    private View getRelatedView(View parentView) {
        Object tag = parentView.getTag();
        if (tag == null) {
            if (parentView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) parentView.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    final View childAt = parent.getChildAt(i);
                    if (!childAt.equals(parentView) && childAt.getBackground() instanceof StateListDrawable) {
                        parentView.setTag(childAt);
                        return childAt;
                    }
                }
            }

        } else {
            if (tag instanceof View) {
                return (View) tag;
            }
        }
        return null;
    }

    public void setOnVoteItemListener(onVoteItemListener listener) {
        this.mListener = listener;
    }

    /**
     * Empty here; a subclass override receives each container built for a view node, with its view
     * name and the option's _id.
     */
    protected void setOttItemClick(android.view.View bindView, String viewName, String ottId) {

    }

    public interface onVoteItemListener {
        void onVoteItem(String id);
    }

}
