package sdk.lib.core.mall.model;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * A goods shelf as the mall server sends it ({"status":..,"data":{..,"goods":[..]}}): the shelf
 * (RackGroup) and its goods (CartItem), as MallJsonParser reads them and the rack views show them.
 */
public class ApiResponse {

    private int status;
    private RackGroup data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RackGroup getData() {
        return data;
    }

    public void setData(RackGroup data) {
        this.data = data;
    }

    public static class RackGroup {

        private int id;
        private int platformId;
        private String name;
        private String remark;
        private int status;
        private int type;
        private String h5Orders;
        private int shelfId;
        private String h5ShoppingCart;
        private List<CartItem> goods;

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public int getShelfId() {
            return shelfId;
        }

        public String getH5Orders() {
            return h5Orders;
        }

        public String getH5ShoppingCart() {
            return h5ShoppingCart;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setH5Orders(String h5Orders) {
            this.h5Orders = h5Orders;
        }

        public void setShelfId(int shelfId) {
            this.shelfId = shelfId;
        }

        public void setH5ShoppingCart(String h5ShoppingCart) {
            this.h5ShoppingCart = h5ShoppingCart;
        }

        public List<CartItem> getGoods() {
            return goods;
        }

        public void setGoods(List<CartItem> goods) {
            this.goods = goods;
        }

        /** One goods card of the shelf; index is its 1-based place in the shelf. */
        public static class CartItem {

            private int index;
            private int goodsId;
            private int skuId;
            private String name;
            private String price;
            private String image;
            private int skuCount;
            private String url;
            private JSONObject rawJson;
            private int evType;
            private String evPrice;
            private List<String> cats;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getUrl() {
                return url;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSkuCount(int skuCount) {
                this.skuCount = skuCount;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setRawJson(JSONObject rawJson) {
                this.rawJson = rawJson;
            }

            public int getEvType() {
                return evType;
            }

            public void setEvType(int evType) {
                this.evType = evType;
            }

            public String getEvPrice() {
                return evPrice;
            }

            public void setEvPrice(String evPrice) {
                this.evPrice = evPrice;
            }

            public void setCats(List<String> cats) {
                this.cats = cats;
            }

            /** A goods with an event type and an event price is sold at that (panic-buy) price. */
            public boolean isPanicBuy() {
                return evType != 0 && !TextUtils.isEmpty(evPrice);
            }

            /** The goods as the cart stores it: the server's own JSON of it (a copy). */
            public JSONObject toJson() {
                try {
                    return rawJson == null ? new JSONObject() : new JSONObject(rawJson.toString());
                } catch (Exception e) {
                    return new JSONObject();
                }
            }
        }
    }
}
