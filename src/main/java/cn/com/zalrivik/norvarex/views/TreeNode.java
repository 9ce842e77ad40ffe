package cn.com.zalrivik.norvarex.views;

import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.util.AttributeFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a page template: its view type, its raw attributes as the template gives them, the
 * style the views compute from them, and its child nodes.
 */
public class TreeNode {
    private final String type;
    private final JSONObject attributes;
    private final List<TreeNode> children = new ArrayList<>();
    private ViewStyle style;

    /** Reads {"type":..,"attributes":{..},"children":[..]}. */
    public TreeNode(JSONObject json) {
        type = json.optString("type", null);
        JSONObject attrs = json.optJSONObject("attributes");
        attributes = attrs == null ? new JSONObject() : attrs;
        style = AttributeFactory.parseStyle(attributes);
        JSONArray array = json.optJSONArray("children");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.optJSONObject(i);
                if (child != null) {
                    children.add(new TreeNode(child));
                }
            }
        }
    }

    public String getType() {
        return type;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public ViewStyle getStyle() {
        return style;
    }

    public void setStyle(ViewStyle style) {
        this.style = style;
    }
}
