package cn.com.zalrivik.norvarex.listener;

import org.json.JSONArray;

/** Told which messages follow when the viewer picks an option of the bubble dialogue. */
public interface OnBubbleOptionClickListener {
    void onBubbleOptionClick(JSONArray messages);
}
