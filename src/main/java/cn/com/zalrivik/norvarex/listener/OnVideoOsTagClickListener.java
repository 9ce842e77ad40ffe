/*
 * Single-method callback that receives a TimeNode plus mark id, two URLs, click type and target.
 */
package cn.com.zalrivik.norvarex.listener;

import cn.com.zalrivik.norvarex.model.TimeNode;

public interface OnVideoOsTagClickListener {
    void OnVideoOsTagClick(TimeNode timeNode,String markId,String liveUrl,String htmlUrl,String clickType,String target);

}
