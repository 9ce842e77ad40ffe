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

    public void trackShow(String widgetId, String title, String content, String value) {
        widget("show", widgetId, title, content, value);
    }

    public void trackShow(String widgetId, String title, String content, String value, String extra) {
        widget("show", widgetId, title, content, value, extra);
    }

    public void trackShow(String widgetId, String title, String content, String value, String extra, String extra2) {
        widget("show", widgetId, title, content, value, extra, extra2);
    }

    public void trackExposure(String widgetId, String title, String content, String value, String extra, String extra2) {
        widget("exposure", widgetId, title, content, value, extra, extra2);
    }

    public void trackImpression(String widgetId, String title, String content, String value, String extra, String extra2) {
        widget("impression", widgetId, title, content, value, extra, extra2);
    }

    public void trackClose(String widgetId, String title, String content, String value) {
        widget("close", widgetId, title, content, value);
    }

    public void trackClick(String widgetId, String title, String content, String value) {
        widget("click", widgetId, title, content, value);
    }

    public void trackClick(String widgetId, String title, String content, String value, String extra) {
        widget("click", widgetId, title, content, value, extra);
    }

    public void trackClickThrough(String widgetId, String title, String content, String value, String extra) {
        widget("click_through", widgetId, title, content, value, extra);
    }

    public void trackLinkClick(String widgetId, String title, String content, String value) {
        widget("link_click", widgetId, title, content, value);
    }

    public void trackLotteryStart(String widgetId, String title, String content, String value) {
        widget("lottery_start", widgetId, title, content, value);
    }

    public void trackCollapse(String widgetId, String title, String content, String value) {
        widget("collapse", widgetId, title, content, value);
    }

    public void trackExpand(String widgetId, String title, String content, String value) {
        widget("expand", widgetId, title, content, value);
    }

    public void trackHide(String widgetId, String title, String content, String value) {
        widget("hide", widgetId, title, content, value);
    }

    public void trackWidgetClick(String widgetId, String title, String content, String value) {
        widget("widget_click", widgetId, title, content, value);
    }

    public void reportPraiseClick(String widgetId, String title, String content, String value, String extra) {
        widget("praise_click", widgetId, title, content, value, extra);
    }

    public void reportClick(String widgetId, String title, String content, String value) {
        widget("click", widgetId, title, content, value);
    }

    public void reportClose(String widgetId, String title, String content, String value) {
        widget("close", widgetId, title, content, value);
    }

    public void reportExposure(String widgetId, String title, String content, String value) {
        widget("exposure", widgetId, title, content, value);
    }

    public void reportExposure(String widgetId, String title, String content, String value, String extra, String extra2) {
        widget("exposure", widgetId, title, content, value, extra, extra2);
    }

    public void reportShow(String widgetId, String title, String content, String value, String extra) {
        widget("show", widgetId, title, content, value, extra);
    }

    public void reportVote(String widgetId, String title, String content, String value) {
        widget("vote", widgetId, title, content, value);
    }

    public void sendVoteStat(String widgetId, String title, String content, String value, String extra) {
        widget("vote_stat", widgetId, title, content, value, extra);
    }

    public void reportExtraExposure(String widgetId, String title, String content, String value, String extra) {
        widget("extra_exposure", widgetId, title, content, value, extra);
    }

    /** An overlay widget event: its id, title, material, value and extras, posted as the others. */
    private void widget(String event, String... values) {
        HashMap<String, String> params = newParams(event);
        String[] keys = {"widget_id", "title", "content", "value", "extra", "extra2"};
        for (int i = 0; i < values.length; i++) {
            params.put(keys[i], values[i]);
        }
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
        params.put("brand", device.brand);
        params.put("model", device.model);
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
        private String brand;
        private String model;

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

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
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
