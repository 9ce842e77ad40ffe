package cn.com.zalrivik.norvarex.ott.comparator;

import org.json.JSONObject;

import java.util.Comparator;

/** Orders vote options (JSON items) by their "count", the most votes first; no count is 0. */
public class VoteOptionComparator implements Comparator<JSONObject> {
    @Override
    public int compare(JSONObject o1, JSONObject o2) {
        return Long.compare(count(o2), count(o1));
    }

    private static long count(JSONObject option) {
        try {
            return Long.parseLong(option.optString("count", "0"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
