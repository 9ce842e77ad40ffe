package cn.com.zalrivik.norvarex.views;

import org.json.JSONObject;

/** The start or end phase of a template animation; the element with the end id closes it. */
public class AnimPhase {
    private final AnimGroup group;
    private final String endId;

    public AnimPhase(JSONObject json) {
        group = new AnimGroup(json.optJSONObject("elements"));
        endId = json.optString("endId");
    }

    public AnimGroup getGroup() {
        return group;
    }

    public String getEndId() {
        return endId;
    }
}
