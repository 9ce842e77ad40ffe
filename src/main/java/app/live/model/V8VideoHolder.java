/*
 * Box for one public V8VideoData reference, null until assigned.
 */
package app.live.model;

import com.teltaria.zhanqiAndroid.Bean.V8VideoData;

public class V8VideoHolder {

    public V8VideoData v8VideoData;
}
