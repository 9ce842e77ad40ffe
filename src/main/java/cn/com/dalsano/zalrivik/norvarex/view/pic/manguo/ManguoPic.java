/*
 * Declares a pic overlay's setters for data, placement, close and tag click listeners, logo and
 * title; its setLocation takes no full-screen flag.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.interf.OnItemClickListener;

public interface ManguoPic {
    void setData(LiveHotDataMsg data);

    void setLocation(int orientation, LocationInfo locationInfo);

    void setOnCloseListener(OnCloseListener listener);

    void setTagClickListener(OnItemClickListener listener);

    void setLogo();

    void setTitle(String infoMsg);
}
