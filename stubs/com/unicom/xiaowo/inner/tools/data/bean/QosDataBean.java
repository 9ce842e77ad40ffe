// Stand-in for the China Unicom free-data SDK (com.unicom.xiaowo), written from this app's callers.
// The QoS cache row of one SIM (table QosDataInfo): the adapter stores the ids and keys encoded
// (proxy.crypto.StringCipher mode 0), so a row read back is decoded here.
package com.unicom.xiaowo.inner.tools.data.bean;

import android.database.Cursor;

import java.io.Serializable;

import proxy.crypto.StringCipher;

public class QosDataBean implements Serializable {

    private String phoneNumber = "";
    private String encryptPhoneNumber = "";
    private String imsi = "";
    private String phonePseudoCode = "";
    private String cpid = "";
    private String appId = "";
    private String encryptKey = "";
    private String licence = "";
    private String clientSecretKey = "";
    private String cpuType = "";

    public QosDataBean() {
    }

    public QosDataBean(Cursor cursor) {
        phoneNumber = text(cursor, "phoneNumber", false);
        encryptPhoneNumber = text(cursor, "encryptPhoneNumber", false);
        imsi = text(cursor, "imsi", true);
        phonePseudoCode = text(cursor, "phonePseudoCode", true);
        cpid = text(cursor, "cpid", true);
        appId = text(cursor, "appid", true);
        encryptKey = text(cursor, "encryptKey", true);
        licence = text(cursor, "licence", true);
        clientSecretKey = text(cursor, "clientSecretKey", true);
    }

    private static String text(Cursor cursor, String column, boolean encoded) {
        int index = cursor.getColumnIndex(column);
        String value = index < 0 ? null : cursor.getString(index);
        return encoded ? StringCipher.process(value, 1) : (value == null ? "" : value);
    }

    public String getPhoneNumber() { return phoneNumber; }
    public String getEncryptPhoneNumber() { return encryptPhoneNumber; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public String getPhonePseudoCode() { return phonePseudoCode; }
    public String getCpid() { return cpid; }
    public void setCpid(String cpid) { this.cpid = cpid; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getEncryptKey() { return encryptKey; }
    public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
    public String getLicence() { return licence; }
    public String getClientSecretKey() { return clientSecretKey; }
    public void setCpuType(String cpuType) { this.cpuType = cpuType; }
}
