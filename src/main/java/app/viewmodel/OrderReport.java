/*
 * Collects the selected review tags and submits an order review with a level, a text and the tags
 * joined into a comma-separated id string.
 */
package app.viewmodel;

import android.text.TextUtils;

import com.teltaria.xplay.net.XPlayApi;
import app.bean.ReviewTag;
import app.util.ClassNameHolder;

import io.reactivex.Observable;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderReport extends ClassNameHolder {
    public String orderId;
    public List<ReviewTag> tags = new ArrayList<>();

    public Observable<List<ReviewTag>> fetchTags(int level) {
        return XPlayApi.getService().getReviewTags(level);
    }

    public Observable<Object> submitReport(int level, String content) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("level", level);
        params.put("content", content);
        String tag = buildTagString();
        // An empty tag string, as when no tags are selected, leaves the tag key out of the
        // request.
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        return XPlayApi.getService().submitOrderReview(params);
    }

    // comma-separated ids of the selected tags
    private String buildTagString() {
        StringBuilder sb = new StringBuilder();
        for (ReviewTag tag : tags) {
            sb.append(tag.getId()).append(',');
        }
        // Drops the trailing comma: ids 3 and 7 give "3,7," and then "3,7"; with no tags the index
        // is -1 and the empty string is returned.
        if (sb.lastIndexOf(",") > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ReviewTag> getTags() {
        return tags;
    }

    public void addTag(ReviewTag tag) {
        // Tags already present by equals are ignored, so each tag is added at most once through
        // this method.
        if (tag != null && tags.contains(tag)) {
            return;
        }
        tags.add(tag);
    }

    public void removeTag(ReviewTag tag) {
        if (tag != null && !tags.contains(tag)) {
            return;
        }
        tags.remove(tag);
    }
}
