package player.listener;

import app.mall.sdk.core.net.request.Request;
import app.net.request.RequestListener;

/**
 * attach sends a Request with no listener. attachWithListener also reports through a
 * RequestListener.
 */
public interface WidgetLoader {

    /**
     * prepare
     */
    void prepare();

    /**
     * attach.
     */
    void attach(Request request);

    /**
     * 加载
     *
     * @param request Request
     */
    void attachWithListener(Request request, RequestListener requestListener);


    /**
     * cancel
     */
    void cancel();

}
