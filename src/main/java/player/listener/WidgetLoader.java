/*
 * Loading contract with prepare and cancel steps and two attach variants taking RequestParams, one
 * of them also taking an IRequestHandler.
 */
package player.listener;

import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.http.base.IRequestHandler;

public interface WidgetLoader {

    /**
     * prepare
     */
    void prepare();

    /**
     * attach.
     */
    void attach(RequestParams request);

    /**
     * 加载
     *
     * @param request Request
     */
    void attachWithListener(RequestParams request, IRequestHandler requestListener);


    /**
     * cancel
     */
    void cancel();

}
