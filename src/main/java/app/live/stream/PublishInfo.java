/*
 * Parses a JSON publish response into the addresses needed to push a live stream. parse fills the
 * fields in one pass and returns the same object, so the call can be chained after construction.
 * Fields start as empty strings, with app defaulting to "streamapp".
 */
package app.live.stream;

import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * Description: 解析直播时获取的流地址
 *
 */
public class PublishInfo {
    private String publishUrl = "";
    private String videoId = "";
    private String streamUrl = "";

    private String host = "";

    private String edgeHost = "";

    private String app = "streamapp";

    private String streamKey = "";


    public PublishInfo() {
    }


    public String getEdgeHost() {
        return edgeHost;
    }


    public String getStreamUrl() {
        return streamUrl;
    }

    public String getPublishUrl() {
        return publishUrl;
    }


    public String getHost() {
        return host;
    }

    public String getApp() {
        return app;
    }


    public String getVideoId() {
        return videoId;
    }

    public String getStreamKey() {
        return streamKey;
    }


    public PublishInfo parse(JSONObject obj) {

        // Exceptions are swallowed, so a failure leaves the fields set before it changed and the
        // rest as they were.
        try {
            // Accepts either the wrapped response or its inner "data" object directly.
            if (obj.has("data"))
                obj = obj.getJSONObject("data");
            publishUrl = obj.optString("publishUrl");
            String updnsUrl = obj.optString("UpDNSUrl");
            videoId = obj.optString("videoId");

            // optString yields "" for an absent key, so a missing UpDNSUrl leaves just the video
            // id followed by "&tool=1".
            streamUrl = String.format("%s%s", updnsUrl, videoId);
            streamUrl = streamUrl + "&tool=1";


            // first two tokens of the URL split on ':' and '/'
            StringTokenizer st = new StringTokenizer(updnsUrl, ":/");
            int tidx = 0;
            while (st.hasMoreTokens()) {
                tidx++;
                if (tidx == 1) {
                    host = st.nextToken();
                }
                if (tidx == 2) {
                    edgeHost = st.nextToken();
                    break;
                }
            }


            // videoId has the form "<app>?<streamKey>"
            st = new StringTokenizer(videoId, "?");
            tidx = 0;
            while (st.hasMoreTokens()) {
                // For "live?k1", app gets "live" and streamKey gets "k1". Without a '?' the whole
                // id becomes app.
                tidx++;
                if (tidx == 1) {
                    app = st.nextToken();
                }
                if (tidx == 2) {
                    streamKey = st.nextToken();
                    break;
                }
            }
        } catch (Exception e) {

        }

        return this;
    }


}
