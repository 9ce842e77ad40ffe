/*
 * List adapter for a growing list of JSON bubble items. Each row is a new BubbleItemView filled
 * from its item's JSON together with the time node, tree structure and tag listener given at
 * construction. addItem appends and refreshes the list, and option clicks from every bubble go to
 * the one listener set through setOnBubbleOptionClick.
 */
package cn.com.zalrivik.norvarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.BubbleItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BubbleAdapter extends BaseAdapter {

    private Context mContext;
    private TimeNode mTimeNode;
    private TreeNode mTreeStruct;
    private List<JSONObject> mBubbleItems;
    private OnVideoOsTagClickListener mTagClickListener;
    private OnBubbleOptionClickListener mBubbleOptionClickListener;

    public BubbleAdapter(Context context, TimeNode timeNode, TreeNode treeNode, OnVideoOsTagClickListener listener) {
        mContext = context;
        mTimeNode = timeNode;
        mTreeStruct = treeNode;
        mTagClickListener = listener;
        // Always true in the constructor, so each adapter starts with its own empty list.
        if (mBubbleItems == null) {
            mBubbleItems = new ArrayList<>();
        }
    }

    public void addItem(JSONObject object) {
        if (mBubbleItems == null) {
            mBubbleItems = new ArrayList<>();
        }
        mBubbleItems.add(object);
        // Notifying after each append makes the list redraw with the new bubble at the end.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBubbleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mBubbleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A new bubble view is always created; convertView is not reused
        if (true) {
            mViewHolder = new ViewHolder();
            BubbleItemView view = new BubbleItemView(parent.getContext());
            mViewHolder.bubbleView = view;
            convertView = view;
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        JSONObject object = mBubbleItems.get(position);
        BubbleItemView bubbleView = mViewHolder.bubbleView;
        // The first argument is passed as null; the JSON object at this position, plus the shared
        // time node, tree and tag listener, drive the bubble's content.
        mViewHolder.bubbleView.onJsonTreeBubbleView(null, object, mTimeNode, mTreeStruct, mTagClickListener);
        // The wrapper reads mBubbleOptionClickListener only when clicked, so a listener set after
        // the views exist still gets events, and clicks with no listener set are ignored.
        mViewHolder.bubbleView.setOnBubbleOptionClick(new OnBubbleOptionClickListener() {

            @Override
            public void onBubbleOptionClick(JSONArray jsonArray) {
                if (mBubbleOptionClickListener != null) {
                    mBubbleOptionClickListener.onBubbleOptionClick(jsonArray);
                }
            }
        });
        return convertView;
    }

    public void setOnBubbleOptionClick(OnBubbleOptionClickListener listener) {
        mBubbleOptionClickListener = listener;
    }

    static class ViewHolder {
        public BubbleItemView bubbleView;
    }
}
