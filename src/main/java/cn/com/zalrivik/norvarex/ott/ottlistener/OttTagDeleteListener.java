/*
 * Single-method callback that receives the TimeNode of a deleted tag.
 */
package cn.com.zalrivik.norvarex.ott.ottlistener;

import cn.com.zalrivik.norvarex.model.TimeNode;

public interface OttTagDeleteListener {
    void OnTagDelete(TimeNode timeNode);
}
