/*
 * Holds one V8VideoData field, null after the empty constructor until assigned.
 */
package app.live.bean2;

import com.teltaria.zhanqiAndroid.Bean.V8VideoData;

public class VideoHolder {

    public VideoHolder(){        }
    public V8VideoData videoData;
}
