/*
 * Pager adapter that turns each page's TreeNode layout description and matching JSON object into a
 * view tree. onCreateView takes the node and the JSON object at the same position and walks the
 * node recursively in onJsonView. There the node type picks what ViewFactory creates and binds,
 * and where it is added in the current container. setLoopJsonAry must be called before pages are
 * built, because the JSON list, time node and params are all read while building. Lowercase image
 * nodes also report an exposure event once per id and position, remembered through PrefUtil.
 */
package cn.com.zalrivik.norvarex.adapter;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.BasePagerAdapter;
import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.utils.EventReporter;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoopViewAdapter extends BasePagerAdapter<TreeNode> {

    /**
     * Preference file name under which reported image id and position pairs are marked.
     */
    private static final String TAG_TRUCK = "videoosLoopAdapter";

    private OnVideoOsTagClickListener mListener;
    private TimeNode mTimeNode;
    private List<JSONObject> mLoopJsonAry;
    private HttpParams model;

    public LoopViewAdapter(Context context, List<TreeNode> listTree, ViewPager viewPager) {
        super(context, listTree, viewPager);
    }

    @Override
    public View onCreateView(int position) {
        FrameLayout layout = new FrameLayout(mContext);
        int currentItem = mViewPager.getCurrentItem();
        // Nodes and JSON objects are matched by index, so the JSON list must be set and at least
        // as long as the node list.
        List<TreeNode> structs = list;
        List<JSONObject> loopJsonObjects = mLoopJsonAry;
        layout = onJsonView(structs.get(position),
                loopJsonObjects.get(position), layout, position);
        return layout;
    }


    /**
     * Keeps the caller's list object itself, so changes to it show up in pages built later; the
     * time node and params feed the click, vote and favourite bindings.
     */
    public void setLoopJsonAry(List<JSONObject> jsonAry, TimeNode timeNode, HttpParams params) {
        if (mLoopJsonAry == null) {
            mLoopJsonAry = new ArrayList<>();
        }
        mTimeNode = timeNode;
        mLoopJsonAry = jsonAry;
        this.model = params;
    }


    public void setVideoTagClick(OnVideoOsTagClickListener listener) {
        mListener = listener;
    }

    private FrameLayout onJsonView(TreeNode struct, JSONObject jsonObject, FrameLayout whole, int position) {
        String type = struct.getType();

        ViewStyle style = struct.getStyle();
        List<TreeNode> treeNodes = struct.getChildren();
        // Without children the size stays 0, so container types add an empty container and leaf
        // types are unaffected.
        int size = 0;
        if (treeNodes != null) {
            size = treeNodes.size();
        }
        switch (type) {
            case "button":
                TextView button = ViewFactory.createTextView(mContext, style, true);
                ViewFactory.bindJsonText(mContext, button, struct, jsonObject);
                ViewFactory.bindJsonClickListener(mContext, button, jsonObject, mTimeNode, struct, mListener);
                whole.addView(button);
                break;
            case "view":
                // Container types create a new layout, add it to the current one, then recurse
                // with it as the parent so child nodes nest inside it.
                RadiisFrameLayout layout = ViewFactory.createFrameLayout(mContext, style);
                whole.addView(layout);
                for (int i = 0; i < size; i++) {
                    onJsonView(treeNodes.get(i), jsonObject, layout, position);
                }
                break;
            case "scrollContent":
                // scrollContent adds no view of its own; it styles the current container and puts
                // its children straight into it.
                ViewFactory.applyStyle(mContext, whole, style);
                for (int i = 0; i < size; i++) {
                    onJsonView(treeNodes.get(i), jsonObject, whole, position);
                }
                break;
            case "upvotebutton":
                RadiisFrameLayout upvoteButtonLayout = ViewFactory.createFrameLayout(mContext, style);
                ViewFactory.bindClick(mContext, upvoteButtonLayout, mTimeNode, struct, mListener);
                whole.addView(upvoteButtonLayout);
                for (int i = 0; i < size; i++) {
                    onJsonView(treeNodes.get(i), jsonObject, upvoteButtonLayout, position);
                }
                break;
            case "upvoteContent":
                // The vote content receives the whole JSON list and the page position rather than
                // only this page's object.
                FrameLayout upvoteContentLayout = ViewFactory.createVoteContent(mContext, model, whole, mLoopJsonAry, mTimeNode, style, position);
                whole.addView(upvoteContentLayout);
                for (int i = 0; i < size; i++) {
                    onJsonView(treeNodes.get(i), jsonObject, upvoteContentLayout, position);
                }
                break;

            case "label":
                TextView label = ViewFactory.createTextView(mContext, style, false);
                ViewFactory.bindJsonText(mContext, label, struct, jsonObject);
                ViewFactory.bindJsonClickListener(mContext, label, jsonObject, mTimeNode, struct, mListener);
                whole.addView(label);
                break;
            case "imageview":
                // The id comes from the object's own "_id", or else from the nested "image"
                // object's "_id"; with neither, no image is added.
                String key = jsonObject.optString("_id");
                if (TextUtils.isEmpty(key)) {
                    JSONObject optJsonObject = jsonObject.optJSONObject("image");
                    if (optJsonObject != null) {
                        key = optJsonObject.optString("_id");
                    }
                }
                if (!TextUtils.isEmpty(key)) {
                    RadiisImageView image = ViewFactory.createImageView(mContext, style);
                    // The pref key joins id and position, so id "x1" at position 3 gives "x13".
                    // The first time it reads 0, the event is reported with value 10 and 1 is
                    // stored, so rebuilding the page does not report it again.
                    if (PrefUtil.getInt(mContext, TAG_TRUCK, key + position) == 0) {
                        PrefUtil.putInt(mContext, TAG_TRUCK, key + position, 1);
                        EventReporter.report(mContext, mTimeNode, String.valueOf(10), key);
                    }
                    ViewFactory.bindImage(mContext, image, mTimeNode, struct, jsonObject, false);
                    whole.addView(image);
                }
                break;
            // The camel-case type binds an image without the id check or the exposure report.
            case "imageView":
                RadiisImageView image = ViewFactory.createImageView(mContext, style);
                ViewFactory.bindImage(mContext, image, mTimeNode, struct, jsonObject, false);
                whole.addView(image);
                break;
            case "favoriteLabel":
                TextView favoriteLabel;
                String jsonFavoriteLabelType = mTimeNode.getData().getTemplate().getName();
                // The label gets a background unless the time node's template is named
                // "BasicWiki".
                boolean hasBg = !jsonFavoriteLabelType.equals("BasicWiki");
                favoriteLabel = ViewFactory.createTextView(mContext, style, hasBg);
                favoriteLabel.setTag(100);
                ViewFactory.bindFavoriteLabel(model, mContext, favoriteLabel, mLoopJsonAry, mTimeNode, style, position);
                whole.addView(favoriteLabel);
                break;
            // Unknown types add nothing and leave the container as it was.
            default:
                break;
        }

        return whole;
    }
}
