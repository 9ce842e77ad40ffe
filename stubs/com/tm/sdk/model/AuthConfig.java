// Stand-in for the carrier free-data proxy SDK (com.tm.sdk), written from this app's callers.
// What the proxy service answered to the app's authorisation: carrier, order state and pages.
package com.tm.sdk.model;

public class AuthConfig {

    private int orderType;
    private int carrierType;
    private String appId;
    private String cpId;
    private int xiaowoOrderStatus;
    private int illegalFlag;
    private String xiaowoUrl;
    private String xiaowoAlternateUrl;
    private int serviceStatus;
    private String orderUrl;

    public int getOrderType() {
        return orderType;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public String getAppId() {
        return appId;
    }

    public String getCpId() {
        return cpId;
    }

    public int getXiaowoOrderStatus() {
        return xiaowoOrderStatus;
    }

    public int getIllegalFlag() {
        return illegalFlag;
    }

    public String getXiaowoUrl() {
        return xiaowoUrl;
    }

    public String getXiaowoAlternateUrl() {
        return xiaowoAlternateUrl;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getOrderUrl() {
        return orderUrl;
    }
}
