package app.tracking;

import java.util.HashMap;

import cn.com.norvarex.NorvarexConfig;

/**
 * Reports what a viewer does in the mall panel (opening it, seeing a shelf, clicking goods and
 * tabs, adding to the cart) to the tracker, with the platform and room it happens in and the
 * session id of the opened panel.
 */
public class StatHelper {

    private final String platformId;
    private final String roomId;
    private final Builder device;
    private NorvarexConfig config;
    private final TrackReporter reporter = new TrackReporter();

    private StatHelper(Builder builder) {
        this.platformId = builder.platformId;
        this.roomId = builder.roomId;
        this.device = builder;
        reporter.setRequestFactory(null);
    }

    public void trackMallOpen(String ssid) {
        send("mall_open", null, null, null, ssid);
    }

    public void trackShelfShow(String shelfId, String ssid) {
        send("shelf_show", shelfId, null, null, ssid);
    }

    public void trackGoodsClick(String shelfId, String goodsId, String ssid) {
        send("goods_click", shelfId, goodsId, null, ssid);
    }

    public void trackAddCart(String shelfId, String goodsId, String ssid) {
        send("add_cart", shelfId, goodsId, null, ssid);
    }

    public void trackTabClick(String shelfId, String tab, String ssid) {
        send("tab_click", shelfId, null, tab, ssid);
    }

    /** The SDK config whose app key goes with every report. */
    public void setConfig(NorvarexConfig config) {
        this.config = config;
    }

    /** The live overlay started in a room. */
    public void trackStart(String ssid) {
        send("live_start", null, null, null, ssid);
    }

    /** A viewer action on an overlay widget (its id, title, content and action code). */
    public void track(String widgetId, String title, String content, String action) {
        HashMap<String, String> params = newParams("widget");
        params.put("widget_id", widgetId);
        params.put("title", title);
        params.put("content", content);
        params.put("action", action);
        reporter.sendGet(params);
    }

    /** An overlay widget was put on screen (its id, title, content, action code and two extras). */
    public void trackShow(String widgetId, String title, String content, String action, String extra, String type) {
        sendWidget("widget_show", widgetId, title, content, action, extra, type);
    }

    /** An overlay widget's content was seen by the viewer; same fields as trackShow. */
    public void trackExposure(String widgetId, String title, String content, String action, String extra, String type) {
        sendWidget("widget_exposure", widgetId, title, content, action, extra, type);
    }

    private void sendWidget(String event, String widgetId, String title, String content, String action, String extra, String type) {
        HashMap<String, String> params = newParams(event);
        params.put("widget_id", widgetId);
        params.put("title", title);
        params.put("content", content);
        params.put("action", action);
        params.put("extra", extra);
        params.put("type", type);
        reporter.sendGet(params);
    }

    private HashMap<String, String> newParams(String event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("platform_id", platformId);
        params.put("room_id", roomId);
        params.put("version", device.versionName);
        params.put("device_id", device.deviceId);
        params.put("package", device.packageName);
        params.put("screen", device.screenSize);
        if (config != null) {
            params.put("app_key", config.getAppKey());
        }
        return params;
    }

    private void send(String event, String shelfId, String goodsId, String tab, String ssid) {
        HashMap<String, String> params = newParams(event);
        params.put("shelf_id", shelfId);
        params.put("goods_id", goodsId);
        params.put("tab", tab);
        params.put("ssid", ssid);
        reporter.sendGet(params);
    }

    public static class Builder {
        private String platformId;
        private String roomId;
        private String versionName;
        private String deviceId;
        private String packageName;
        private String screenSize;

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setScreenSize(String screenSize) {
            this.screenSize = screenSize;
            return this;
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public StatHelper build() {
            return new StatHelper(this);
        }
    }
}
