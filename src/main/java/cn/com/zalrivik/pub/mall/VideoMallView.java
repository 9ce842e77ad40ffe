package cn.com.zalrivik.pub.mall;

import android.content.Context;
import android.util.AttributeSet;

import app.video.mall.MallWidget;
import cn.com.zalrivik.pub.VideoPlusView;

/**
 * The room's video-plus view for the mall: the mall widget opens the mall panel in it.
 */
public class VideoMallView extends VideoPlusView<MallWidget> {
    public VideoMallView(Context context) {
        super(context);
    }

    public VideoMallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public MallWidget createDelegate() {
        return new MallWidget(this);
    }
}
