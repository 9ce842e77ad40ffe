/*
 * Sends tracking parameters to one fixed tracking endpoint, as either a GET or a POST, through a
 * client that setRequestFactory builds with the OK_HTTP plugin. Until setRequestFactory has run,
 * the send methods do nothing. cancel aborts every request the client still has pending.
 */
package app.tracking;

import cn.com.norvarex.common.http.RequestFactory;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.RequestParams;

import java.util.HashMap;

public class TrackReporter {
    private static final String BASE_URL = "https://va.tracker.example/";
    public static final String TRACK_URL = BASE_URL + "track/v4/va.gif";
    public IRequestConnect client;


    public void sendGet(HashMap<String, String> params) {
        if (client == null) {
            return;
        }

        RequestParams request = NorvarexRequest.get(TRACK_URL, params);
        // A null listener is passed, so neither the response nor a failure reaches this class.
        client.connect(request, null);
    }

    public void setRequestFactory(Platform httpConfig) {
        client = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, httpConfig);
    }

    public void cancel() {
        if (client != null) {
            client.abortAll();
        }
    }

    public void sendPost(HashMap<String, String> params) {
        if (client == null) {
            return;
        }

        RequestParams request = NorvarexRequest.post(TRACK_URL, params);
        client.connect(request, null);
    }
}
