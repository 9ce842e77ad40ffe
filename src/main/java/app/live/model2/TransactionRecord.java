/*
 * Holds one entry of an account's transaction history as Gson reads it from JSON. Amounts,
 * balances and timestamps all stay strings. A nested custom-text block pairs its text with a list
 * of actions, each having a name, a title and a parameter object that carries an id. The nested
 * types are static, so they can be built on their own without a record.
 */
package app.live.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 账户流水
 */
public class TransactionRecord {

    @SerializedName("uid")
    private String uid;

    @SerializedName("to_uid")
    private String toUid;

    /**
     * Money and coin amounts and their balances are strings, so parse them before comparing or
     * adding: as strings "9" sorts after "10".
     */
    @SerializedName("money")
    private String money;

    @SerializedName("type")
    private String type;

    @SerializedName("type_id")
    private String typeId;

    @SerializedName("has_money")
    private String hasMoney;

    @SerializedName("coins")
    private String coins;

    @SerializedName("has_coins")
    private String hasCoins;

    /**
     * createdAt holds the raw value and createdAtText a second text form beside it; neither is
     * parsed here.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("created_at_text")
    private String createdAtText;

    /**
     * Null when the JSON has no custom_text key.
     */
    @SerializedName("custom_text")
    private CustomText customText;

    public static class CustomText {

        @SerializedName("text")
        private String text;

        /**
         * Each element becomes a CustomAction; null when the key is absent, empty when the JSON
         * array is empty.
         */
        @SerializedName("custom")
        private List<CustomAction> custom;

        public List<CustomAction> getCustom() {
            return custom;
        }

        public String getText() {
            return text;
        }

        public void setCustom(List<CustomAction> custom) {
            this.custom = custom;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The action name is a plain string with no checked set of values; callers decide what
         * each one means.
         */
        public static class CustomAction {

            @SerializedName("action")
            private String action;

            @SerializedName("title")
            private String title;

            /**
             * May be null when the action has no params object.
             */
            @SerializedName("params")
            private ActionParams params;

            public String getAction() {
                return action;
            }

            public ActionParams getParams() {
                return params;
            }

            public String getTitle() {
                return title;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setParams(ActionParams params) {
                this.params = params;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Wraps a single id string; Gson ignores any other keys inside params because no field
             * matches them.
             */
            public static class ActionParams {

                @SerializedName("id")
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }

    public String getCoins() {
        return coins;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtText() {
        return createdAtText;
    }

    public CustomText getCustomText() {
        return customText;
    }

    public String getHasCoins() {
        return hasCoins;
    }

    public String getHasMoney() {
        return hasMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getToUid() {
        return toUid;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUid() {
        return uid;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCreatedAt(String created_at) {
        this.createdAt = created_at;
    }

    public void setCreatedAtText(String created_at_text) {
        this.createdAtText = created_at_text;
    }

    public void setCustomText(CustomText custom_text) {
        this.customText = custom_text;
    }

    public void setHasCoins(String has_coins) {
        this.hasCoins = has_coins;
    }

    public void setHasMoney(String has_money) {
        this.hasMoney = has_money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setToUid(String to_uid) {
        this.toUid = to_uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String type_id) {
        this.typeId = type_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
