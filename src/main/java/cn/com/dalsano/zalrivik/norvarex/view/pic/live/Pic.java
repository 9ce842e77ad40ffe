package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.interf.OnItemClickListener;

/**
 * A picture overlay of a message: bound to the message, placed over the video, shown for the
 * message's duration, closed by its close button, its picture's link handed to the item listener.
 */
public interface Pic {

    void setData(LiveHotDataMsg data);

    void setLocation(int orientation, boolean show, LocationInfo locationInfo);

    void startAnimation();

    void cancel();

    void setOnTimeCountDownListener(OnTimeCountDownListener listener);

    void setOnCloseButtonClickListener(OnCloseListener listener);

    void setOnItemListener(OnItemClickListener listener);
}
