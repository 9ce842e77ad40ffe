/*
 * Reports ad-tag user actions by building a GET tracking URL and handing it to one shared request
 * connection. trackAction maps the action to a numeric code and appends the ad id, the fixed type
 * "adstag", the platform id and device "android". Then sendRequest wraps the URL in RequestParams
 * and passes it to the connection. Nothing is returned to the caller.
 */
package cn.com.dalsano.zalrivik.norvarex.util;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;

/**
 * @aboutContent: use for statistic of all user track
 */

public class NorvarexUserTrackUtil {

    /**
     * Created once when the class loads, using the factory's OK_HTTP plugin, and shared by every
     * trackAction call.
     */
    private static IRequestConnect requestConnect = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, null);

    public enum ACTION {
        SHOW,//曝光
        LINK,//链接
        DOWNLOAD,//下载
        INTENT//唤醒
    }

    /**
     * user track
     *
     * @param type  action type SHOW means 曝光
     * @param adsId ad tag id
     */
    public static void trackAction(ACTION type, @NonNull String adsId, @NonNull String pid) {
        StringBuffer url = new StringBuffer();
        String host = "http://api.example";
        // For example, trackAction(SHOW, "a1", "p2") yields host +
        // "/track?act=0&id=a1&type=adstag&plat=p2&device=android". The ids are appended exactly as
        // given.
        url.append(host)
                .append("/track?act=")
                .append(getActionCode(type))
                .append("&id=")
                .append(adsId)
                .append("&type=")
                .append("adstag")
                .append("&plat=")
                .append(pid)
                .append("&device=")
                .append("android");
        sendRequest(url.toString());
    }

    private static void sendRequest(String urll) {
        RequestParams request = NorvarexRequest.get(urll);
        requestConnect.connect(request, null);
    }

    private static int getActionCode(ACTION type) {
        // Stays -1 only if no case matches. A null type never gets here, because a switch on a
        // null enum throws NullPointerException.
        int actionCode = -1;
        switch (type) {
            case SHOW:
                actionCode = 0;
                break;
            case LINK:
                actionCode = 1;
                break;
            case DOWNLOAD:
                actionCode = 201;
                break;
            case INTENT:
                actionCode = 202;
                break;
            default:
                break;
        }
        return actionCode;
    }

}
