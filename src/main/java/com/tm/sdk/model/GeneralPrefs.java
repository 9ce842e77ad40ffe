/*
 * Stores the SDK's general state in a private SharedPreferences file through typed getters and
 * setters, each tied to one key constant. Reads return the given default when the key is absent,
 * and also when the read throws, for example because a value of another type is stored under that
 * key. Writes share one editor under one lock and commit synchronously; the setters discard
 * commit's result. A few getters derive their values: isXiaowo gates the stored flag on three
 * credential strings, the xiaowo order and flow URL getters fall back to stored defaults,
 * getDefaultHostArray parses JSON, and the ds and pms host getters default to DefaultHosts
 * constants.
 */
package com.tm.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

import com.tm.sdk.utils.DefaultHosts;

/**
 * 配置文件存储类
 */
public class GeneralPrefs {

    public static final String PREFERENCE_NAME = "tmsdk_general_preference";
    /**
     * Each key string is the name used on disk, so changing a string's text makes values saved
     * under the old text unreachable. Renaming a constant does not.
     */
    public static final String FLAG_KEY = "generalFlag";
    public static final String STATUS_KEY = "generalStatus";
    public static final String REGION_CODE_KEY = "generalRegionCode";
    public static final String EXPIRED_KEY = "generalExpired";
    public static final String DEFAULT_HOST_ARRAY_KEY = "generalDefaultHostArray";
    public static final String SYS_BLACK_LIST_KEY = "generalSysBlackList";
    public static final String SERVICE_STATUS_KEY = "generalServicStatus";
    public static final String PHONE_NUMBER_KEY = "generalPhoneNumber";
    public static final String SIM_STATUS_KEY = "generalSimStatus";
    public static final String IS_XIAOWO_KEY = "generalIsXiaowo";
    public static final String ORDER_TYPE_KEY = "generalOrderType";
    public static final String CP_ORDER_URL_KEY = "generalCpOrderUrl";
    public static final String XIAOWO_AUTH_ALWAYS_KEY = "generalXiaowoAuthAlways";
    public static final String XIAOWO_AUTH_FREQ_KEY = "generalXiaowoAuthFreq";
    public static final String XIAOWO_TYPE_KEY = "generalXiaowoType";
    public static final String XIAOWO_STATUS_KEY = "generalXiaowoStatus";
    public static final String XIAOWO_PHONE_NUMBER_KEY = "generalXiaowoPhoneNumber";
    public static final String XIAOWO_ORDER_URL_KEY = "generalXiaowoOrderUrl";
    public static final String XIAOWO_FLOW_URL_KEY = "generalXiaowoFlowUrl";
    public static final String DEFAULT_XIAOWO_ORDER_URL_KEY = "generalDefaultXiaowoOrderUrl";
    public static final String DEFAULT_XIAOWO_FLOW_URL_KEY = "generalDefaultXiaowoFlowUrl";
    public static final String XIAOWO_ORDER_STATUS_KEY = "generalXiaowoOrderStatus";
    public static final String PACKAGE_ID_KEY = "generalPackageID";
    public static final String XIAOWO_AUTH_RESULT_KEY = "generalXiaowoAuthResult";
    public static final String XIAOWO_CP_ID_KEY = "generalXiaowoCpID";
    public static final String XIAOWO_APP_ID_KEY = "generalXiaowoAppID";
    public static final String XIAOWO_APP_KEY_KEY = "generalXiaowoAppKey";
    public static final String XIAOWO_PID_KEY = "generalXiaowoPID";
    public static final String TOKEN_KEY = "generalToken";
    public static final String ISP_CODE_KEY = "generalIspCode";
    public static final String WSPX_AVAILABLE_KEY = "generalWspxAvailable";
    public static final String DS_HOST_KEY = "generalDsHost";
    public static final String PMS_HOST_KEY = "generalPmsHost";
    public static final String XIAOWO_IDKEY_KEY = "generalXiaowoIdkey";

    public static final String STATE_TAG = "GeneralState";

    /**
     * Within a process, getSharedPreferences returns the same object for the same file name, so
     * several GeneralPrefs instances see the same data.
     */
    public final SharedPreferences preferences;
    /**
     * One editor shared by all put methods. Its put and commit must stay paired under the lock.
     */
    public final SharedPreferences.Editor editor;
    /**
     * Each instance has its own lock, so it serializes only the writes made through this object.
     */
    public final Lock lock = new ReentrantLock();

    public GeneralPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getFlag() {
        // Returns 0 until a flag is set.
        return getIntValue(FLAG_KEY, 0);
    }

    public int getXiaowoType() {
        return getIntValue(XIAOWO_TYPE_KEY, 0);
    }

    public int getXiaowoStatus() {
        return getIntValue(XIAOWO_STATUS_KEY, 0);
    }

    public String getXiaowoPhoneNumber() {
        return getStringValue(XIAOWO_PHONE_NUMBER_KEY, "");
    }

    public String getXiaowoIdkey() {
        return getStringValue(XIAOWO_IDKEY_KEY, "");
    }

    public int getOrderType() {
        // Returns 1001, not 0, when no order type has been stored.
        return getIntValue(ORDER_TYPE_KEY, 1001);
    }

    public String getXiaowoPid() {
        return getStringValue(XIAOWO_PID_KEY, "");
    }

    public long getPackageId() {
        // Returns -1 when no package id is stored, so callers can tell that case apart from a
        // stored 0.
        return getLongValue(PACKAGE_ID_KEY, -1);
    }

    public int getStatus() {
        return getIntValue(STATUS_KEY, 0);
    }

    /**
     * If another type is stored under the key, getInt throws, and the default is returned.
     */
    public int getIntValue(String key, int def) {
        try {
            return preferences.getInt(key, def);
        } catch (Exception ignored) {

        }
        return def;
    }

    public long getLongValue(String key, long def) {
        try {
            return preferences.getLong(key, def);
        } catch (Exception ignored) {

        }
        return def;
    }

    public String getStringValue(String key, String def) {
        try {
            return preferences.getString(key, def);
        } catch (Exception ignored) {

        }
        return def;
    }

    public void setStatus(int status) {
        putInt(STATUS_KEY, status);
    }

    public void setExpired(long expired) {
        putLong(EXPIRED_KEY, expired);
    }

    /**
     * True as soon as the key exists, even if its stored value is empty. False if the lookup
     * throws.
     */
    public boolean contains(String key) {
        try {
            return preferences.contains(key);
        } catch (Exception ignored) {

        }
        return false;
    }

    public String getToken() {
        return getStringValue(TOKEN_KEY, "");
    }

    public void setWspxAvailable(int state) {
        putInt(WSPX_AVAILABLE_KEY, state);
    }

    public void setAuthFreq(long freq) {
        putLong(XIAOWO_AUTH_FREQ_KEY, freq);
    }

    public void setToken(String token) {
        putString(TOKEN_KEY, token);
    }


    /**
     * The lock is held across both put and commit. commit blocks until the file is written and
     * returns false if writing fails.
     */
    public boolean putInt(String key, int value) {
        lock.lock();
        try {
        	editor.putInt(key, value);
            return editor.commit();

        } finally {
            lock.unlock();
        }

    }

    /**
     * 如果返回true write写入成功
     */

    public boolean putLong(String key, long value) {
        lock.lock();
        try {
            editor.putLong(key, value);
            return editor.commit();
        } finally {
           lock.unlock();
        }

    }

    /**
     * 如果返回true write写入成功
     */

    public boolean putString(String key, String value) {
        lock.lock();
        try {
        	editor.putString(key, value);
            return editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public String getIspCode() {
        return getStringValue(ISP_CODE_KEY, "");
    }

    public void setServiceStatus(int status) {
        putInt(SERVICE_STATUS_KEY, status);
    }

    public void setPackageId(long id) {
        putLong(PACKAGE_ID_KEY, id);
    }

    public void setIspCode(String code) {
        putString(ISP_CODE_KEY, code);
    }

    public String getRegionCode() {
        return getStringValue(REGION_CODE_KEY, "");
    }

    public void setSimStatus(int status) {
    	putInt(SIM_STATUS_KEY, status);
    }

    public void setRegionCode(String code) {
        putString(REGION_CODE_KEY, code);
    }

    public long getExpired() {
        // Returns 0 until an expiry is stored.
        return getLongValue(EXPIRED_KEY, 0L);
    }

    public void setIsXiaowo(int isXiaowo) {
        putInt(IS_XIAOWO_KEY, isXiaowo);
    }

    /**
     * The string is stored as given; it is only checked as JSON later, in getDefaultHostArray.
     */
    public void setDefaultHostArray(String array) {
        putString(DEFAULT_HOST_ARRAY_KEY, array);
    }

    public int getWspxAvailable() {
        return getIntValue(WSPX_AVAILABLE_KEY, 0);
    }

    public void setXiaowoAuthAlways(int value) {
        putInt(XIAOWO_AUTH_ALWAYS_KEY, value);
    }

    public void setPhoneNumber(String phoneNum) {
        putString(PHONE_NUMBER_KEY, phoneNum);
    }

    /**
     * Returns null for an absent, empty or unparseable value. For example, "[\"a\",\"b\"]" gives a
     * two-element array, while "abc" gives null.
     */
    public JSONArray getDefaultHostArray() {
        String arrayJson = getStringValue(DEFAULT_HOST_ARRAY_KEY, "");
        if (TextUtils.isEmpty(arrayJson)) {
            return null;
        }
        try {
            return new JSONArray(arrayJson);
        } catch (JSONException ignored) {

        }
        return null;
    }

    public void setXiaowoOrderStatus(int status) {
        putInt(XIAOWO_ORDER_STATUS_KEY, status);
    }

    public void setCpOrderUrl(String cpOrderUrl) {
        putString(CP_ORDER_URL_KEY, cpOrderUrl);
    }

    public String getPhoneNumber() {
        return getStringValue(PHONE_NUMBER_KEY, "");
    }

    public void setFlag(int flag) {
        putInt(FLAG_KEY, flag);
    }

    public void setXiaowoFlowUrl(String xiaowoFlowUrl) {
        putString(XIAOWO_FLOW_URL_KEY, xiaowoFlowUrl);
    }

    public int getServiceStatus() {
        return getIntValue(SERVICE_STATUS_KEY, 0);
    }

    public void setXiaowoType(int type) {
        putInt(XIAOWO_TYPE_KEY, type);
    }

    public void setXiaowoOrderUrl(String xiaowoOrderUrl) {
        putString(XIAOWO_ORDER_URL_KEY, xiaowoOrderUrl);
    }

    public int getSimStatus() {
        return getIntValue(SIM_STATUS_KEY, 0);
    }

    public void setXiaowoStatus(int status) {
        putInt(XIAOWO_STATUS_KEY, status);
    }

    public void setDefaultXiaowoFlowUrl(String defaultUrl) {
        putString(DEFAULT_XIAOWO_FLOW_URL_KEY, defaultUrl);
    }

    /**
     * The stored flag counts only when the cp id, app id and app key are all present and
     * non-empty. Otherwise the result is 0, whatever was saved. For example, after setIsXiaowo(1)
     * with an empty app key, this returns 0.
     */
    public int isXiaowo() {
        if (contains(XIAOWO_CP_ID_KEY) && contains(XIAOWO_APP_ID_KEY) && contains(XIAOWO_APP_KEY_KEY)) {
            if (!TextUtils.isEmpty(getXiaowoCpId()) && !TextUtils.isEmpty(getXiaowoAppId())
                    && !TextUtils.isEmpty(getXiaowoAppKey())) {
                return getIntValue(IS_XIAOWO_KEY, 0);
            }
        }
        return 0;
    }

    public void setOrderType(int type) {
        putInt(ORDER_TYPE_KEY, type);
    }

    public void setDefaultXiaowoOrderUrl(String defaultUrl) {
        putString(DEFAULT_XIAOWO_ORDER_URL_KEY, defaultUrl);
    }

    public String getCpOrderUrl() {
        return getStringValue(CP_ORDER_URL_KEY, "");
    }

    public void setXiaowoAuthResult(String result) {
        putString(XIAOWO_AUTH_RESULT_KEY, result);
    }

    public int getXiaowoAuthAlways() {
        return getIntValue(XIAOWO_AUTH_ALWAYS_KEY, 0);
    }

    public void setXiaowoCpId(String cpId) {
        putString(XIAOWO_CP_ID_KEY, cpId);
    }

    public long getXiaowoAuthFreq() {
        // Returns 0 until a frequency is stored.
        return getLongValue(XIAOWO_AUTH_FREQ_KEY, 0L);
    }

    public void setXiaowoAppId(String appId) {
        putString(XIAOWO_APP_ID_KEY, appId);
    }

    /**
     * An absent or empty flow URL falls back to the stored default, which is itself "" if never
     * set.
     */
    public String getXiaowoFlowUrl() {
        String url = getStringValue(XIAOWO_FLOW_URL_KEY, "");
        if (TextUtils.isEmpty(url)) {
            return getDefaultXiaowoFlowUrl();
        } else {
            return url;
        }
    }

    public void setXiaowoAppKey(String appKey) {
        putString(XIAOWO_APP_KEY_KEY, appKey);
    }

    /**
     * Follows the same fallback as getXiaowoFlowUrl, but with the order URL keys.
     */
    public String getXiaowoOrderUrl() {
        String url = getStringValue(XIAOWO_ORDER_URL_KEY, "");
        if (TextUtils.isEmpty(url)) {
            return getDefaultXiaowoOrderUrl();
        } else {
            return url;
        }
    }

    public void setDsHost(String dsHost) {
        putString(DS_HOST_KEY, dsHost);
    }

    public String getDefaultXiaowoFlowUrl() {
        return getStringValue(DEFAULT_XIAOWO_FLOW_URL_KEY, "");
    }

    public void setPmsHost(String pmsHost) {
        putString(PMS_HOST_KEY, pmsHost);
    }

    public String getDefaultXiaowoOrderUrl() {
        return getStringValue(DEFAULT_XIAOWO_ORDER_URL_KEY, "");
    }

    /**
     * Kept as a raw string; unlike the default host array, it has no parsing getter.
     */
    public void setSysBlackList(String array) {
        putString(SYS_BLACK_LIST_KEY, array);
    }

    public int getXiaowoOrderStatus() {
        return getIntValue(XIAOWO_ORDER_STATUS_KEY, 0);
    }

    public void setXiaowoPhoneNumber(String xiaowoPhoneNumber) {
        putString(XIAOWO_PHONE_NUMBER_KEY, xiaowoPhoneNumber);
    }

    public String getXiaowoAuthResult() {
        return getStringValue(XIAOWO_AUTH_RESULT_KEY, "");
    }

    public void setXiaowoIdkey(String xiaowoIdkey) {
        putString(XIAOWO_IDKEY_KEY, xiaowoIdkey);
    }

    public String getXiaowoCpId() {
        return getStringValue(XIAOWO_CP_ID_KEY, "");
    }

    public void setXiaowoPid(String pid) {
        putString(XIAOWO_PID_KEY, pid);
    }

    public String getXiaowoAppId() {
        return getStringValue(XIAOWO_APP_ID_KEY, "");
    }

    public String getXiaowoAppKey() {
        return getStringValue(XIAOWO_APP_KEY_KEY, "");
    }

    public String getDsHost() {
        // The DefaultHosts value is used only when the key is absent. A stored "" is returned as
        // "".
        return getStringValue(DS_HOST_KEY, DefaultHosts.DEFAULT_DS_HOST);
    }

    public String getPmsHost() {
        // As with getDsHost, the default applies only when nothing is stored under the key.
        return getStringValue(PMS_HOST_KEY, DefaultHosts.DEFAULT_PMS_HOST);
    }

    public String getSysBlackList() {
        return getStringValue(SYS_BLACK_LIST_KEY, "");
    }
}
