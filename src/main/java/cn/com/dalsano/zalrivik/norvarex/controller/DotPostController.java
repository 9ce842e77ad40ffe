/*
 * Posts a DotInfo mark to a remote tag endpoint. postData casts its argument and hands it to
 * sendDot, which copies the dot's type, position, size and screen type into form parameters. It
 * then sends them as a POST through an OkHttp-backed connector and logs either the reply or the
 * error.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import cn.com.dalsano.zalrivik.norvarex.model.DotInfo;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.interf.IPostData;
import cn.com.norvarex.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：主播打点控制类
 */
public class DotPostController extends BaseController implements IPostData {

    private String url;

    /**
     * One connector is created per controller and reused by every sendDot call.
     */
    private IRequestConnect requestConnect = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, null);

    @Override
    public void postData(Object data) {
        // The argument must be a DotInfo, and any other type throws ClassCastException. A null
        // passes the cast, and sendDot then does nothing.
        sendDot((DotInfo) data);
    }

    public void sendDot(DotInfo dotInfo) {
        if (dotInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("ball", dotInfo.getType());
            params.put("x", dotInfo.getX());
            params.put("y", dotInfo.getY());
            params.put("width", dotInfo.getWidth());
            params.put("height", dotInfo.getHeight());
            params.put("screenType", dotInfo.getScreenType());
            // The anchor id is appended as the token query parameter, and the field is overwritten
            // on each call.
            url = "https://api.videoservice.example/api/v1/tags/?token=" + dotInfo.getAnchorId();
            RequestParams httpRequest = NorvarexRequest.post(url, params);
            requestConnect.connect(httpRequest, new IRequestHandler() {
                @Override
                public void requestFinish(RequestParams request, IResponse iResponse) {
                    LogUtil.i("主播打点成功response" + iResponse.getString());
                }

                @Override
                public void requestError(RequestParams request, Exception e) {
                    e.printStackTrace();
                    LogUtil.i("主播打点成功失败" + e.getMessage());
                }
            });
        }
    }

    public interface DotListener {
        void dotSuccess(String tagId);
    }
}
