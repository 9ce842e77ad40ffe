package cn.com.zalrivik.norvarex.model;

import cn.com.zalrivik.norvarex.views.AnimStruct;
import cn.com.zalrivik.norvarex.views.TreeNode;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One overlay shown on the video: the template
 * that lays it out (a tree of nodes, its animations and effects) and the content that fills the
 * template (values the nodes link to, extras, the position on the video).
 */
public class TimeNode {
    private final String id;
    private final Data data;
    private final Flow flow;
    private int widthOffset;
    private int heightOffset;

    /** Reads {"id":..,"data":{"template":{..},"content":{..},"subtype":{..}}}. */
    public TimeNode(JSONObject json) {
        id = json.optString("id");
        JSONObject d = json.optJSONObject("data");
        data = new Data(d == null ? new JSONObject() : d);
        flow = new Flow(json.optJSONObject("flow"));
    }

    public String getId() {
        return id;
    }

    public Data getData() {
        return data;
    }

    /** The server flow the overlay belongs to (its votes, lotteries and coupons are asked under it). */
    public Flow getFlow() {
        return flow;
    }

    /** How much wider a flexible view grew than its template said; the views after it move by it. */
    public int getWidthOffset() {
        return widthOffset;
    }

    public void setWidthOffset(int widthOffset) {
        this.widthOffset = widthOffset;
    }

    public int getHeightOffset() {
        return heightOffset;
    }

    public void setHeightOffset(int heightOffset) {
        this.heightOffset = heightOffset;
    }

    public static class Data {
        private final Template template;
        private final Content content;
        private final Subtype subtype;

        Data(JSONObject json) {
            JSONObject t = json.optJSONObject("template");
            JSONObject c = json.optJSONObject("content");
            template = new Template(t == null ? new JSONObject() : t);
            content = new Content(c == null ? new JSONObject() : c);
            subtype = new Subtype(json.optJSONObject("subtype"));
        }

        public Template getTemplate() {
            return template;
        }

        public Content getContent() {
            return content;
        }

        public Subtype getSubtype() {
            return subtype;
        }
    }

    public static class Template {
        private final String name;
        private final String themeName;
        private final TreeNode rootNode;
        private final AnimationConfig animationConfig;
        private final JSONObject effects;

        Template(JSONObject json) {
            name = json.optString("name");
            themeName = json.optString("themeName");
            JSONObject root = json.optJSONObject("rootNode");
            rootNode = root == null ? null : new TreeNode(root);
            animationConfig = new AnimationConfig(json.optJSONObject("animations"));
            effects = json.optJSONObject("effects");
        }

        public String getName() {
            return name;
        }

        public String getThemeName() {
            return themeName;
        }

        public TreeNode getRootNode() {
            return rootNode;
        }

        public AnimationConfig getAnimationConfig() {
            return animationConfig;
        }

        public JSONObject getEffects() {
            return effects;
        }
    }

    public static class AnimationConfig {
        private final Map<String, AnimStruct> animations = new HashMap<>();

        AnimationConfig(JSONObject json) {
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject struct = json.optJSONObject(key);
                    if (struct != null) {
                        animations.put(key, new AnimStruct(struct));
                    }
                }
            }
        }

        public Map<String, AnimStruct> getAnimations() {
            return animations;
        }
    }

    public static class Content {
        private final JSONObject json;
        private final JSONObject values;
        private final JSONObject extras;
        private final Position position;

        Content(JSONObject json) {
            this.json = json;
            values = json.optJSONObject("values");
            extras = json.optJSONObject("extras");
            position = new Position(json.optJSONObject("position"));
        }

        public JSONObject getJson() {
            return json;
        }

        public JSONObject getValues() {
            return values;
        }

        public JSONObject getExtras() {
            return extras;
        }

        public Position getPosition() {
            return position;
        }
    }

    /** Where the overlay sits, as fractions of the video's size. */
    public static class Position {
        private final float top;
        private final float left;

        Position(JSONObject json) {
            top = json == null ? 0f : (float) json.optDouble("top", 0);
            left = json == null ? 0f : (float) json.optDouble("left", 0);
        }

        public float getTop() {
            return top;
        }

        public float getLeft() {
            return left;
        }
    }

    public static class Subtype {
        private final String label;

        Subtype(JSONObject json) {
            label = json == null ? "" : json.optString("label");
        }

        public String getLabel() {
            return label;
        }
    }

    public static class Flow {
        private final String flowId;
        private final String resourceId;

        Flow(JSONObject json) {
            flowId = json == null ? "" : json.optString("flowId");
            resourceId = json == null ? "" : json.optString("resourceId");
        }

        public String getFlowId() {
            return flowId;
        }

        public String getResourceId() {
            return resourceId;
        }
    }
}
