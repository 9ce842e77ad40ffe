// Stand-in for the China Unicom free-data SDK (com.unicom.xiaowo), written from this app's callers.
// The white-list flag row of one phone number of the VPN SDKs (app.vpn.whitelist.WhiteListFlagDao).
package com.unicom.xiaowo.inner.tools.vpn.whitelist.bean;

import android.database.Cursor;

import java.io.Serializable;

public class WhiteListFlag implements Serializable {

    private String phoneNumber = "";
    private String whiteListFlag = "";
    private String isUploadWhiteFlag = "";
    private long whiteListFlagTime;
    private long connectStartTraffic;
    private long connectTempTraffic;
    private long connectCloseTraffic;
    private String trafficStatis = "";
    private String trafficStatisTemp = "";
    private String trafficStatisText = "";
    private String isCalculateTraffic = "";
    private String exchangeListFlag = "";
    private long syncedTime;
    private long lastUpdateTime;

    public WhiteListFlag() {
    }

    public WhiteListFlag(Cursor c) {
        phoneNumber = str(c, "phoneNumber");
        whiteListFlag = str(c, "whiteListFlag");
        isUploadWhiteFlag = str(c, "isUploadWhiteFlag");
        whiteListFlagTime = num(c, "whiteListFlagTime");
        connectStartTraffic = num(c, "connectStartTraffic");
        connectTempTraffic = num(c, "connectTempTraffic");
        connectCloseTraffic = num(c, "connectCloseTraffic");
        trafficStatis = str(c, "trafficStatis");
        trafficStatisTemp = str(c, "trafficStatisTemp");
        trafficStatisText = str(c, "trafficStatisText");
        isCalculateTraffic = str(c, "isCalculateTraffic");
        exchangeListFlag = str(c, "exchangeListFlag");
        syncedTime = num(c, "syncedTime");
        lastUpdateTime = num(c, "lastUpdateTime");
    }

    private static String str(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.getString(i) == null ? "" : c.getString(i);
    }

    private static long num(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0L : c.getLong(i);
    }

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getWhiteListFlag() { return whiteListFlag; }
    public String getIsUploadWhiteFlag() { return isUploadWhiteFlag; }
    public long getWhiteListFlagTime() { return whiteListFlagTime; }
    public long getConnectStartTraffic() { return connectStartTraffic; }
    public long getConnectTempTraffic() { return connectTempTraffic; }
    public long getConnectCloseTraffic() { return connectCloseTraffic; }
    public String getTrafficStatis() { return trafficStatis; }
    public String getTrafficStatisTemp() { return trafficStatisTemp; }
    public String getTrafficStatisText() { return trafficStatisText; }
    public String getIsCalculateTraffic() { return isCalculateTraffic; }
    public String getExchangeListFlag() { return exchangeListFlag; }
    public long getSyncedTime() { return syncedTime; }
    public long getLastUpdateTime() { return lastUpdateTime; }
}
