/*
 * Backs an ExpandableListView with history held as a JSONArray of groups. Each group is an object
 * with a "date" string and a "list" array of child objects that carry an "id". The group and child
 * getters read that JSON and return null or 0 on parse errors or out-of-range positions, and the
 * view methods build rows from it. The child whose id equals RecommendHistoryPopup.currentRoomId
 * is shown as selected. Separately, selectedChildren and selectedCount track an edit-mode
 * selection of child indices per group, cleared whenever edit mode is turned off.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.linemenu.RecommendHistoryPopup;

import com.teltaria.zhanqiAndroid.CustomView.HistoryItemForPopView;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryGroupAdapter extends BaseExpandableListAdapter {

    public JSONArray groups = new JSONArray();

    public boolean editMode = false;

    /**
     * Maps a group index to its selected child indices. A group is removed once its list empties,
     * so every stored list holds at least one index.
     */
    public Map<Integer, List<Integer>> selectedChildren = new HashMap<>();

    /**
     * Total of all indices stored in selectedChildren, kept in step by toggleChildSelection.
     */
    public int selectedCount = 0;

    public void setGroups(JSONArray groups) {
        this.groups = groups;

        // A null argument becomes an empty array, so the count methods never see null.
        if (this.groups == null) this.groups = new JSONArray();
    }

    @Override
    public int getGroupCount() {
        return groups.length();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Out-of-range positions report no children. A group without a "list" array also ends at 0
        // after its JSONException is printed.
        if (groupPosition < 0 || groupPosition >= groups.length()) {
            return 0;
        } else {
            JSONObject info = (JSONObject) getGroup(groupPosition);
            try {
                return info.getJSONArray("list").length();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            // getJSONObject throws for an index outside the array or an entry that is not an
            // object, and both cases come back as null.
            return groups.getJSONObject(groupPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        JSONObject group = (JSONObject) getGroup(groupPosition);
        if (group == null) return null;

        try {
            JSONArray list = group.getJSONArray("list");

            if (childPosition >= 0 && childPosition < list.length()) {
                return list.getJSONObject(childPosition);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        JSONObject child = (JSONObject) getChild(groupPosition, childPosition);
        // optInt gives 0 when the child has no "id".
        return child.optInt("id");
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_for_pop_group_view, null);
        }

        JSONObject group = (JSONObject) getGroup(groupPosition);
        View dividerView = convertView.findViewById(R.id.history_group_divider);
        // The first group hides its divider; every later group shows it.
        if (groupPosition == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.history_group_text);
        textView.setText(group.optString("date"));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HistoryItemForPopView childView = null;
        if (convertView == null) {
            childView = new HistoryItemForPopView(parent.getContext());
        } else {
            childView = (HistoryItemForPopView) convertView;
        }

        JSONObject child = (JSONObject) getChild(groupPosition, childPosition);
        childView.setHistoryData(child);
        int roomId = child.optInt("id");
        // Highlights the row for the room id held in the popup's static currentRoomId. Every other
        // row is reset explicitly, which matters because child views are reused.
        if (RecommendHistoryPopup.currentRoomId == roomId) {
            childView.setSelectedState(true);
        } else {
            childView.setSelectedState(false);
        }

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setEditMode(boolean edit) {
        editMode = edit;

        if (!edit) {
            selectedChildren.clear();
            selectedCount = 0;
        }
    }

    public void toggleChildSelection(int group, int child) {

        if (selectedChildren.containsKey(group)) {
            final List<Integer> illList = selectedChildren.get(group);
            if (illList.contains(child)) {
                // The cast to Integer makes remove drop the value child rather than the element at
                // index child. For example, removing 3 from [5, 3] leaves [5].
                illList.remove((Integer) child);
                --selectedCount;

                if (illList.size() <= 0) selectedChildren.remove(group);
            } else {
                illList.add(child);
                ++selectedCount;
            }
        } else {
            final List<Integer> illList = new ArrayList<>();
            illList.add(child);
            ++selectedCount;

            selectedChildren.put(group, illList);
        }
    }

    public int getSelectedCount() {
        // Clamps the result, so a negative count is reported as 0.
        return selectedCount <= 0 ? 0 : selectedCount;
    }
}
