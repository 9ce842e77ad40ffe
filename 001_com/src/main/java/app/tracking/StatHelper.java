package app.tracking;

import java.util.HashMap;

/**
 * Reports what a viewer does in the mall panel (opening it, seeing a shelf, clicking goods and
 * tabs, adding to the cart) to the tracker, with the platform and room it happens in and the
 * session id of the opened panel.
 */
public class StatHelper {

    private final String platformId;
    private final String roomId;
    private final TrackReporter reporter = new TrackReporter();

    private StatHelper(Builder builder) {
        this.platformId = builder.platformId;
        this.roomId = builder.roomId;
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

    private void send(String event, String shelfId, String goodsId, String tab, String ssid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("platform_id", platformId);
        params.put("room_id", roomId);
        params.put("shelf_id", shelfId);
        params.put("goods_id", goodsId);
        params.put("tab", tab);
        params.put("ssid", ssid);
        reporter.sendGet(params);
    }

    public static class Builder {
        private String platformId;
        private String roomId;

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
