/*
 * Wraps one LocalVideoInfo, supplied through the only constructor and exposed as a public field.
 */
package app.live.bean2;

import com.teltaria.zhanqiAndroid.ksy.LocalVideoInfo;

public class LocalVideoHolder {

    public LocalVideoInfo videoInfo;

    public LocalVideoHolder(LocalVideoInfo info){
        this.videoInfo = info;
    }
}
