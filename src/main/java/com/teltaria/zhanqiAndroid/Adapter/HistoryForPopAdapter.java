/*
 * Backs an expandable list with a JSON array of groups, where each group object supplies a "date"
 * string for its header and a "list" array of child objects drawn by HistoryItemForPopView. Group
 * and child views are reused when a recycled view is passed in, so every bind resets divider, text
 * and highlight state. Alongside display, the adapter keeps a multi-selection of children: a map
 * from group position to the selected child positions in that group, plus a running count.
 * setChildSelected toggles one child, and setEditing(false) drops the whole selection.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.CustomView.HistoryItemForPopView;
import com.teltaria.zhanqiAndroid.CustomView.RecommendAndHistoryPopupWindow;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryForPopAdapter extends BaseExpandableListAdapter {

    /**
     * Never null once setHistoryData has run, because a null argument is replaced with an empty
     * array.
     */
    private JSONArray historyData = new JSONArray();
    private boolean isEditing = false;

    /**
     * Keys are group positions and values are child positions. A group's key is removed as soon as
     * its list empties, so every key present has at least one child. selectedCount tracks the
     * total size of all lists.
     */
    private Map<Integer,List<Integer>> selectedMap = new HashMap<>();
    private int selectedCount = 0;

    /**
     * Only leaving edit mode clears the selection. Entering it keeps whatever was already
     * selected.
     */
    public void setEditing(boolean mode){
        isEditing = mode;
        if(!mode){
            selectedMap.clear();
            selectedCount = 0;
        }
    }

    public void setHistoryData(JSONArray historyData){
        this.historyData = historyData;
        if(this.historyData == null)
            this.historyData = new JSONArray();
    }

    @Override
    public int getGroupCount() {
        return historyData.length();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions outside the array report zero children instead of reaching getGroup.
        if(groupPosition < 0 || groupPosition >= historyData.length())
            return 0;
        JSONObject object = (JSONObject) getGroup(groupPosition);
        try {
            // A group without a "list" array throws here and is reported as having zero children.
            return object.getJSONArray("list").length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            // getJSONObject throws for an index outside the array or for an element that is not an
            // object, and both cases fall through to return null.
            return historyData.getJSONObject(groupPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        JSONObject parentObject = (JSONObject) getGroup(groupPosition);
        if(parentObject == null)
            return null;
        try {
            JSONArray array = parentObject.getJSONArray("list");
            // A child position outside the group's list returns null instead of throwing.
            if(childPosition < 0 || childPosition >= array.length())
                return null;
            return array.getJSONObject(childPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        JSONObject data = (JSONObject) getChild(groupPosition,childPosition);
        // The id comes from the child's "id" field. optInt gives 0 when that field is missing or
        // not numeric.
        return data.optInt("id");
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_for_pop_group_view,null);
        }
        JSONObject groupData = (JSONObject) getGroup(groupPosition);
        View divider = view.findViewById(R.id.history_group_divider);
        // Only the first group hides the divider above its header. Both branches set visibility
        // explicitly because a recycled header may come from another position.
        if(groupPosition == 0)
            divider.setVisibility(View.GONE);
        else
            divider.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.history_group_text);
        textView.setText(groupData.optString("date"));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // A non-null recycled view is cast directly, so this adapter expects only
        // HistoryItemForPopView children to be recycled here.
        HistoryItemForPopView itemView = (HistoryItemForPopView) view;
        if(itemView == null){
            itemView = new HistoryItemForPopView(viewGroup.getContext());
        }

        JSONObject childData = (JSONObject) getChild(groupPosition,childPosition);
        itemView.setHistoryData(childData);

        int id = childData.optInt("id");
        // The row is compared with the static room id held by RecommendAndHistoryPopupWindow. The
        // else branch clears any highlight a recycled view carried over.
        if(RecommendAndHistoryPopupWindow.currentHighLightRoomId == id)
            itemView.highLightMark(true);
        else
            itemView.highLightMark(false);

        return itemView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Toggles one child. Example: with {2:[0]} and count 1, calling (2,0) removes 0, drops key 2
     * and sets the count to 0. Calling (2,3) afterwards creates [3] with count 1.
     */
    public void setChildSelected(int group,int child){
        List<Integer> childList;
        if(selectedMap.containsKey(group)){
            childList = selectedMap.get(group);
            if(childList.contains(child)){
                // 取消选择
                int position = childList.indexOf(child);
                // The child is removed by its found index. Passing the child value straight to
                // List.remove(int) would treat that value as an index.
                childList.remove(position);
                selectedCount--;
                if(childList.size() <= 0){
                    selectedMap.remove(group);
                }
            }else{
                // 添加选择
                childList.add(child);
                selectedCount++;
            }
        }else{
            childList = new ArrayList<>();
            childList.add(child);
            selectedCount++;
            selectedMap.put(group,childList);
        }
    }

    public int getSelectedCount(){
        // Clamps a negative count to 0 for callers.
        if(selectedCount <= 0)
            return 0;
        return selectedCount;
    }
}
