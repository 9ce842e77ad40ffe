/*
 * Parses free-flow product offers from JSON, either one object at a time or from an array, and
 * holds their display texts, three URLs, a status and a map of extra keys. Known keys are matched
 * case-insensitively and unknown keys go into the replacements map. Then, only for product id
 * 3022, a device id parameter is appended to the activate and activated URLs. Parsing never sets
 * the status, so it stays STATUS_EXCEPTION until setStatus is called.
 */
package com.teltaria.zhanqiAndroid.Bean;

import app.core.FreeFlowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeFlowProduct {
    public static final int STATUS_EXCEPTION = -1;
    public static final int STATUS_UNACTIVATED = 0;
    public static final int STATUS_ACTIVATED = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int ID_TM = 2001;
    private int id;
    private String card;//卡片名称
    private String name;//标题
    private String price;//定价
    private String intro;//介绍
    private String orderUrl;//定购
    private String activateUrl;//激活
    private String activatedUrl;//使用
    private String background;
    private String color;
    /**
     * Starts at STATUS_EXCEPTION (-1), so a freshly parsed product reports that status until a
     * caller sets another one.
     */
    private int status = STATUS_EXCEPTION;
    private String mobileSuffix;
    /**
     * Collects each JSON key the parser does not recognise, with its value as text. For example,
     * "x": 5 is stored under "x" with the value "5".
     */
    private Map<String, String> replacements = new HashMap<>();

    public String getMobileSuffix() {
        return mobileSuffix;
    }

    public void setMobileSuffix(String mobileSuffix) {
        this.mobileSuffix = mobileSuffix;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Elements that are not JSON
     * objects are skipped, so a non-empty array made only of such elements yields an empty list.
     */
    public static List<FreeFlowProduct> parseProduct(JSONArray ja) {
        if (ja == null || ja.length() == 0) {
            return null;
        } else {
            List<FreeFlowProduct> products = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                FreeFlowProduct freeFlowProduct = parseProduct(ja.optJSONObject(i));
                if (freeFlowProduct != null) {
                    products.add(freeFlowProduct);
                }
            }
            return products;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getActivateUrl() {
        return activateUrl;
    }

    public void setActivateUrl(String activateUrl) {
        this.activateUrl = activateUrl;
    }

    public String getActivatedUrl() {
        return activatedUrl;
    }

    public void setActivatedUrl(String activatedUrl) {
        this.activatedUrl = activatedUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Map<String, String> getReplacements() {
        return replacements;
    }

    public void setReplacements(Map<String, String> replacements) {
        this.replacements = replacements;
    }

    public static FreeFlowProduct parseProduct(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FreeFlowProduct freeFlowProduct = new FreeFlowProduct();
        // Each key is compared case-insensitively, so "URL" and "Url" are handled like "url". The
        // JSON key "product" fills id and "unit" fills price.
        for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
            String next = it.next();
            if (next.equalsIgnoreCase("product")) {
                freeFlowProduct.setId(jo.optInt(next));
            } else if (next.equalsIgnoreCase("card")) {
                freeFlowProduct.setCard(jo.optString(next));
            } else if (next.equalsIgnoreCase("name")) {
                freeFlowProduct.setName(jo.optString(next));
            } else if (next.equalsIgnoreCase("unit")) {
                freeFlowProduct.setPrice(jo.optString(next));
            } else if (next.equalsIgnoreCase("intro")) {
                freeFlowProduct.setIntro(jo.optString(next));
            } else if (next.equalsIgnoreCase("url")) {
                // A "url" value that is not an object sets nothing, and unlike other unrecognised
                // keys it is not copied into replacements.
                JSONObject obj = jo.optJSONObject(next);
                if (obj != null) {
                    freeFlowProduct.setOrderUrl(obj.optString("order"));
                    freeFlowProduct.setActivateUrl(obj.optString("activate"));
                    freeFlowProduct.setActivatedUrl(obj.optString("activated"));
                }
            } else if (next.equalsIgnoreCase("background")) {
                freeFlowProduct.setBackground(jo.optString(next));
            } else if (next.equalsIgnoreCase("color")) {
                freeFlowProduct.setColor(jo.optString(next));
            } else {
                freeFlowProduct.getReplacements().put(next, jo.optString(next));
            }
        }
        // This runs after the loop so that the URLs are already set, whatever order the keys
        // arrived in.
        if (freeFlowProduct.getId() == 3022) {
            freeFlowProduct.appendNeteaseDeviceId();
        }
        return freeFlowProduct;
    }

    /**
     * orderUrl is left unchanged. Only the activate and activated URLs get the parameter.
     */
    private void appendNeteaseDeviceId() {
        activateUrl = getNeteaseDeviceId(activateUrl);
        activatedUrl = getNeteaseDeviceId(activatedUrl);
    }

    /**
     * Adds deviceId as a query parameter. A URL with no "?" gets "?deviceId=D", one that already
     * has a query such as "p?a=1" gets "&deviceId=D", and null stays null.
     */
    private String getNeteaseDeviceId(String url) {
        if (url == null) {
            return null;
        }
        if (url.contains("?")) {
            return url + "&deviceId=" + FreeFlowManager.getDeviceId();
        } else {
            return url + "?deviceId=" + FreeFlowManager.getDeviceId();
        }
    }
}
