package cn.com.zalrivik.norvarex.views;

import org.json.JSONObject;

/** A named animation of a template: what plays when the views show and when they leave. */
public class AnimStruct {
    private final AnimPhase startPhase;
    private final AnimPhase endPhase;

    public AnimStruct(JSONObject json) {
        JSONObject start = json.optJSONObject("start");
        JSONObject end = json.optJSONObject("end");
        startPhase = start == null ? null : new AnimPhase(start);
        endPhase = end == null ? null : new AnimPhase(end);
    }

    public AnimPhase getStartPhase() {
        return startPhase;
    }

    public AnimPhase getEndPhase() {
        return endPhase;
    }
}
