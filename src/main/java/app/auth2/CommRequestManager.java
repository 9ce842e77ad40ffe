/*
 * Builds and sends the SDK's signed HTTP requests: phone number lookup by IMSI, user check, H5 URL
 * list fetches, licence binding and QoS speed-up. It also creates two local SQLite tables. Most
 * request methods put signed common fields from addCommonParams into one ProxyStatusHolder and the
 * body fields into another, then pass both to the shared HttpManager with a tag naming the call.
 * Only getUoneH5UrlList creates an instance, as its own HttpCallback: onSuccess checks the list,
 * stores it in SdkConfigStore and answers the ResultCallback, and any failure answers code 1024
 * with an empty array. The QoS request runs in two steps, and PublicIpResponseHandler completes
 * it.
 */
package app.auth2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.net.http.HttpCallback;
import app.net.http.HttpManager;
import app.auth.RequestSigner;
import sdk.flow.core.lib.base.info.SdkInfo;
import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import proxy.crypto.StringCipher;
import proxy.db.qos.QosCacheDataManager;
import sdk.common.log.SdkLogger;
import sdk.common.device.DeviceInfo;
import vendor.ipflow.sdk.core.base.callback.ResultCallback;
import com.unicom.xiaowo.inner.tools.data.bean.QosDataBean;
import proxy.db.sdkstatus.ProxyStatusHolder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so every instance comes from getUoneH5UrlList. Each instance holds
 * what is needed when that single list response arrives.
 */
public class CommRequestManager implements HttpCallback {
    /**
     * Set once per request. onSuccess uses sdkType as the store key and imsi to fill placeholders.
     * A null callback means results are dropped.
     */
    private final ResultCallback callback;
    private final int sdkType;
    private final String imsi;

    private CommRequestManager(ResultCallback callback, int sdkType, String imsi) {
        this.callback = callback;
        this.sdkType = sdkType;
        this.imsi = imsi;
    }

    /**
     * Walks the network interfaces in the order the platform lists them and returns the first IPv4
     * address that is not loopback. Returns an empty string when there is none, or when the
     * interface list throws SocketException.
     */
    private static String getLocalIpAddress() {
        String str = "";
        try {
            Enumeration localEnumeration1 = NetworkInterface.getNetworkInterfaces();
            Enumeration localEnumeration2;
            while (localEnumeration1.hasMoreElements()) {
                localEnumeration2 = ((NetworkInterface) localEnumeration1.nextElement()).getInetAddresses();
                while (localEnumeration2.hasMoreElements()) {
                    InetAddress localInetAddress = (InetAddress) localEnumeration2.nextElement();
                    if ((!localInetAddress.isLoopbackAddress()) && ((localInetAddress instanceof Inet4Address))) {
                        str = localInetAddress.getHostAddress().toString();
                        return str;
                    }
                }
            }
        } catch (SocketException localSocketException) {
            localSocketException.printStackTrace();
            SdkLogger.debug("getLocalIpAddress, e.msg:" + localSocketException.getMessage());
        }
        return str;
    }

    /**
     * Reads the cached H5 URL list for the type and fills each entry's %s placeholders, so a full
     * result keeps the cache's length and order. An empty or "[]" cache gives an empty array. A
     * JSON error or too few arguments stops the loop, and the entries filled so far are returned.
     */
    public static JSONArray getCachedH5UrlArray(int sdkType, String imsi) {
        JSONArray localJSONArray1 = new JSONArray();
        try {
            String h5UrlStr = SdkConfigStore.getInstance().getCachedH5Url(sdkType);
            if ((TextUtils.isEmpty(h5UrlStr)) || ("[]".equals(h5UrlStr))) {
                SdkLogger.error("CommReqManager", "查询缓存H5地址为空");
            } else {
                JSONArray h5UrlArray = new JSONArray(h5UrlStr);
                for (int i = 0; i < h5UrlArray.length(); i++) {
                    JSONObject localJSONObject3 = (JSONObject) h5UrlArray.get(i);
                    // a percent sign other than a placeholder stays as it is
                    String entry = localJSONObject3.toString().replaceAll("%(?!s)", "%%");
                    // entries with several placeholders also take os type, channel and app id
                    if (localJSONObject3.toString().indexOf("%s") != localJSONObject3.toString().lastIndexOf("%s")) {
                        // For an entry with two %s, the first takes the IMSI and the second
                        // "Android", and a third and fourth take the cp id and app id.
                        // String.format ignores extra arguments, but a fifth %s throws
                        // MissingFormatArgumentException.
                        JSONObject bean = new JSONObject(String.format(entry,
                                new Object[]{
                                        imsi, "Android",
                                        SdkConfigStore.getInstance().getCpId(sdkType),
                                        SdkConfigStore.getInstance().getAppId(sdkType)}));
                        localJSONArray1.put(i, bean);
                    } else {
                        // With one %s, only the IMSI is inserted. Because other percent signs were
                        // doubled before formatting, format turns each %% back into a single %, so
                        // an entry like 50% comes out unchanged.
                        localJSONArray1.put(i, new JSONObject(String.format(entry, new Object[]{imsi})));
                    }
                }
                return localJSONArray1;
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        } catch (MissingFormatArgumentException e) {
            SdkLogger.error("CommReqManager", "查询缓存H5地址出错，请初始化SDK");
        }
        return localJSONArray1;
    }

    /**
     * Posts the signed common fields plus a body of IMSI, os type, system version and SDK version.
     * The response goes straight to the caller's callback, and the URL gets a fresh unikey on
     * every call.
     */
    public static void getPhoneNumByImsi(int sdkType, Context act, HttpCallback l) {
        ProxyStatusHolder tmpParams = new ProxyStatusHolder();
        addCommonParams(sdkType, tmpParams);
        String imsi = DeviceInfo.getImsi(act);
        ProxyStatusHolder temp = new ProxyStatusHolder();
        temp.clear();
        temp.put("imsi", imsi);
        String osType = "Android";
        temp.put("osType", osType);
        temp.put("sysVersion", String.valueOf(SdkInfo.sysVersion));
        String sdkVersion = "1.9_20190719";
        temp.put("sdkVersion", sdkVersion);
        char[] arrayOfChar = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};

        // request key: fixed prefix followed by 26 random hex digits
        String tmpUniKey = "010005";
        // Math.round(random * 15) yields 0 to 15, so the index always stays inside the
        // 16-character table. The finished key is 6 + 26 = 32 characters long.
        for (int i = 0; i < 26; i++) {
            tmpUniKey = tmpUniKey + arrayOfChar[((int) Math.round(Math.random() * 15.0D))];
        }
        String url = "http://vpn.service.example:9093/wf-service/ipconvergence/getPhoneNumByImsiNet.do?unikey=" + tmpUniKey;
        HttpManager.getInstance().dispatchWithHeadersAndBody(url, "POST", tmpParams, temp, l, "getPhoneNumByImsiNet");
    }


    /**
     * Builds the user check request. The body holds the IMEI and IMSI when not null, the stored
     * encrypted phone number, and extra fields chosen by sdkType. The path segment depends on the
     * type and the host on the debug flag, and the response goes to the caller's listener
     * unchanged.
     */
    public static void reqAuthentication(int sdkType, Context act, String imsi, HttpCallback listenser) {
        String baseUrl;
        ProxyStatusHolder tmpParams = new ProxyStatusHolder();
        addCommonParams(sdkType, tmpParams);
        String imei = DeviceInfo.getImei(act);
        ProxyStatusHolder temp = new ProxyStatusHolder();
        temp.clear();
        if (imei != null) {
            temp.put("imei", imei);
        }
        long lastReqTime = 0L;
        if (imsi != null) {
            temp.put("imsi", imsi);
        }
        String encryptPhone = SdkConfigStore.getInstance().getEncryptPhoneNumber(sdkType);
        SdkLogger.warn("CommReqManager", "-----reqAuthentication----EncryptPhoneNumber=" + encryptPhone + ",sdkType=" + sdkType);
        temp.put("phone", encryptPhone);
        String sdkUrl = "proxy/";
        // Types 0 and 1 use vpn/ and type 3 uses ipconvergence/. Every other type, including 2 and
        // 5, keeps the proxy/ default.
        switch (sdkType) {
            case 1:
            case 0:
                sdkUrl = "vpn/";
                break;
            case 5:
                break;
            case 2:
                break;
            case 3:
                sdkUrl = "ipconvergence/";
        }

        // Only debug mode 1 selects the plain HTTP address on port 9093. Any other value selects
        // the HTTPS address on port 9094.
        if (SdkConfigStore.getInstance().getDebugMode(sdkType) == 1) {
            baseUrl = "http://203.0.113.1:9093/wf-service/";
        } else {
            baseUrl = "https://auth.service.example:9094/wf-service/";
        }

        baseUrl = baseUrl + sdkUrl;

        String apiUrl = baseUrl + "chkUser.do";
        // Types 0 and 1 add a user/ segment, so type 0 ends in vpn/user/chkUser.do, while type 3
        // ends in ipconvergence/chkUser.do. These two types send an SDK name and core version
        // instead of the system fields.
        if (sdkType == 1) {
            apiUrl = baseUrl + "user/" + "chkUser.do";
            temp.put("sdkName", "shadowsocks-sdk");
            String coreVersion = "1.9_20190719";
            temp.put("coreVersion", coreVersion);
        } else if (sdkType == 0) {
            apiUrl = baseUrl + "user/" + "chkUser.do";
            temp.put("sdkName", "openvpn-sdk");
            String coreVersion = "1.9_20190719";
            temp.put("coreVersion", coreVersion);
        } else {
            temp.put("osType", "Android");
            temp.put("sysVersion", String.valueOf(SdkInfo.sysVersion));
            String sdkVersion = "1.9_20190719";
            temp.put("sdkVersion", sdkVersion);
            // The id key is created once and stored. When none is saved and the type is not 3, it
            // is a digest of the stored phone number joined with the current time, and later calls
            // reuse the saved value. Type 3 sends whatever is stored.
            String idkey = SdkConfigStore.getInstance().getIdKey(sdkType);
            if ((TextUtils.isEmpty(idkey)) && (sdkType != 3)) {
                idkey = DeviceInfo.digest(SdkConfigStore.getInstance().getPhoneNumber(sdkType) + System.currentTimeMillis());
                SdkConfigStore.getInstance().saveIdKey(sdkType, idkey);
            }
            temp.put("idkey", idkey);
            if (sdkType == 2) {
                lastReqTime = SdkConfigStore.getInstance().getLastReqTime(sdkType);
                // the last request time is only sent if it is less than 15 days old
                if (System.currentTimeMillis() - lastReqTime >= 15L * 24L * 3600L * 1000L) {
                    // The limit is 15 × 24 × 3600 × 1000 = 1,296,000,000 ms. A time saved 20 days
                    // ago is sent as "0", and so is a never-saved time of 0, which is always older
                    // than the limit.
                    temp.put("lastReqTime", "0");
                } else {
                    temp.put("lastReqTime", String.valueOf(SdkConfigStore.getInstance().getLastReqTime(sdkType)));
                }
            } else if (sdkType == 5) {
                // Type 5 never sends a saved time and always names the same fixed data center.
                temp.put("lastReqTime", "0");
                temp.put("dataCenter", "woonline");
            }
        }

        HttpManager.getInstance().dispatchWithHeadersAndBody(apiUrl, "POST", tmpParams, temp, listenser, "Auth-chkUser");
    }

    /**
     * Clears the holder, then fills it with the request time, the channel (the stored cp id), the
     * version, the app id and a RequestSigner sign over type, channel, time and app id. The same
     * reqTime string goes into both the sign and the field, so the server can check one against
     * the other.
     */
    private static void addCommonParams(int sdkType, ProxyStatusHolder params) {
        String reqTime = RequestSigner.getReqTime();
        String channel = SdkConfigStore.getInstance().getCpId(sdkType);
        String appId = SdkConfigStore.getInstance().getAppId(sdkType);
        String sign = RequestSigner.sign(sdkType, channel, reqTime, appId);

        params.clear();
        params.put("reqTime", reqTime);
        params.put("channel", channel);
        params.put("version", SdkInfo.getVersion(sdkType));
        params.put("sign", sign);
        params.put("appid", appId);
    }

    /**
     * Requests the H5 URL list with the common fields and a body of system info. With a null
     * listener nothing is sent and only an error is logged. Unlike getUoneH5UrlList, the response
     * is not cached here.
     */
    public static void getH5UrlList(int sdkType, HttpCallback listenser) {
        ProxyStatusHolder tmpParams = new ProxyStatusHolder();
        addCommonParams(sdkType, tmpParams);

        ProxyStatusHolder temp = new ProxyStatusHolder();
        temp.clear();
        temp.put("osType", "Android");
        temp.put("sysVersion", String.valueOf(SdkInfo.sysVersion));
        String sdkVersion = "1.9_20190719";
        temp.put("sdkVersion", sdkVersion);


        HttpManager httpManager = HttpManager.getInstance();

        if (listenser != null) {
            String url = RequestSigner.getH5ListUrl(sdkType);
            httpManager.dispatchWithHeadersAndBody(url, "POST", tmpParams, temp, listenser, "getH5UrlList");
        } else {
            SdkLogger.error("CommReqManager", "------getH5UrlList NetRequestListener listenser = null-----");
        }

    }

    /**
     * Sends the same list request as getH5UrlList, but signs with the channel and app id passed in
     * rather than the stored ones. The response goes to a new CommRequestManager that caches the
     * list and reports through callback. The imsi argument is only used later to fill
     * placeholders. For type 3, the body's IMEI and IMSI are read from the device.
     */
    public static void getUoneH5UrlList(Context context, int sdkType, String imsi, String channel, String appId, ResultCallback callback) {
        ProxyStatusHolder tmpParams = new ProxyStatusHolder();

        // Repeats the steps of addCommonParams by hand, so the given channel and app id are both
        // signed and sent instead of the stored ones.
        String reqTime = RequestSigner.getReqTime();
   String sign = RequestSigner.sign(sdkType, channel, reqTime, appId);

 tmpParams.clear();
     tmpParams.put("reqTime", reqTime);
      tmpParams.put("channel", channel);
     tmpParams.put("version", SdkInfo.getVersion(sdkType));
    tmpParams.put("sign", sign);
     tmpParams.put("appid", appId);
        ProxyStatusHolder temp = new ProxyStatusHolder();
        temp.clear();
        if (sdkType == 3){
            String imei = DeviceInfo.getImei(context);
            String imsi_local = DeviceInfo.getImsi(context);
            if (imei != null) {
                temp.put("imei", imei);
            }
            if (imsi_local != null) {
                temp.put("imsi", imsi_local);
            }
        }

        temp.put("osType", "Android");
        temp.put("sysVersion", String.valueOf(SdkInfo.sysVersion));
        String sdkVersion = "1.9_20190719";
        temp.put("sdkVersion", sdkVersion);


        HttpManager httpManager = HttpManager.getInstance();
        String url = RequestSigner.getH5ListUrl(sdkType);


        httpManager.dispatchWithHeadersAndBody(url, "POST", tmpParams, temp, new CommRequestManager(callback,sdkType, imsi), "UoneGetH5UrlList");

    }


    /**
     * Binds a licence using the QoS data cached for the IMSI. The body is a JSON object with the
     * ids, the activity argument and the pseudo code each encrypted with the cached key, plus the
     * licence, IMEI and IMSI. Any exception, such as no cached bean for the IMSI, goes to
     * listener.onError and nothing is sent.
     */
    public static void bindLicence(Context context, String imsi, String licence, String sdkType, String activity, HttpCallback listener) {
        QosDataBean bean = QosCacheDataManager.getInstance().getBean(imsi);

        JSONObject temp = new JSONObject();
        String reqTime = RequestSigner.getReqTime();
        try {
            temp.put("reqTime", reqTime);
            temp.put("cpid", bean.getCpid());
            temp.put("appid", bean.getAppId());
            temp.put("osType","Android");
            temp.put("phone",RequestSigner.encrypt(activity, bean.getEncryptKey()));
            temp.put("pncode", RequestSigner.encrypt(bean.getPhonePseudoCode(), bean.getEncryptKey()));
            temp.put("orderid", bean.getPhonePseudoCode());
            temp.put("orderid", sdkType);
            temp.put("licence", licence);
            temp.put("imei",DeviceInfo.getImei(context));
            temp.put("imsi", imsi);
            RequestSigner.sign(4, bean.getCpid(), reqTime, bean.getAppId());
            temp.put("signType", 0);
            // The sign is computed over the whole JSON text with the client secret, so signType,
            // put just before, is part of the signed text. A field added after this line would not
            // be covered.
            temp.put("sign",RequestSigner.signPayload(temp.toString(), bean.getClientSecretKey()));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
            return;
        }

        HttpManager httpManager = HttpManager.getInstance();

        SdkConfigStore.getInstance().getDebugMode(4);
        String baseUrl = "http://203.0.113.2:18121/wf-appservice" + "/qos/qosUserLicenceBinding";

        // The JSON text is sent as the raw request body, not as form fields.
        httpManager.dispatchWithRawBody(baseUrl, "POST", temp.toString(), listener, "bindLicence");

    }

    /**
     * Runs the first step of a two-request QoS speed-up. It builds a body like bindLicence's, plus
     * orderType, the local IPv4 address and the destination IP, then asks a public IP lookup
     * service for the device's public address. PublicIpResponseHandler adds that address and the
     * sign, then posts the body. If building the body fails, listener.onError is called only when
     * listener is not null.
     */
    public static void applyQosSpeedUp(Context context, String imsi, String destIp, String sdkType, String licence, String userId, int protocalType, HttpCallback listener) {
        QosDataBean bean = QosCacheDataManager.getInstance().getBean(imsi);

        JSONObject temp = new JSONObject();
        String reqTime = RequestSigner.getReqTime();
        try {
            temp.put("reqTime", reqTime);
            temp.put("cpid", bean.getCpid());
            temp.put("appid", bean.getAppId());
            temp.put("osType", "Android");
            temp.put("phone", RequestSigner.encrypt(userId,bean.getEncryptKey()));
            temp.put("pncode", RequestSigner.encrypt(bean.getPhonePseudoCode(),bean.getEncryptKey()));
            temp.put("orderid", bean.getPhonePseudoCode() );
            temp.put("orderid", sdkType);
            temp.put("licence", licence);
            temp.put("orderType",protocalType);
            temp.put("imei", DeviceInfo.getImei(context));
            temp.put("imsi", imsi);
            // Sends an empty string when the device has no non-loopback IPv4 address.
            temp.put("userPrivateIp",getLocalIpAddress());
            temp.put("destinationIp",destIp);
            RequestSigner.sign(4,  bean.getCpid(), reqTime, bean.getAppId());
            temp.put("signType", 0);
            // the sign is added once the public IP is known
        } catch (Exception localException) {
            localException.printStackTrace();
            if (listener != null) {
                listener.onError(localException);
            }
            return;
        }

        // The lookup request carries only a browser user-agent header and none of the signed
        // common fields.
        ProxyStatusHolder tmpParams = new ProxyStatusHolder();
        tmpParams.put("user-agent",
                "Mozilla/5.0 " +
                        "(Windows NT 6.3; WOW64) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36");
        HttpManager httpManager = HttpManager.getInstance();
        SdkConfigStore.getInstance().getDebugMode(4);
        String baseUrl = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
        // look up the public IP first, then apply for the QoS resource
        httpManager.dispatchWithParams(baseUrl, "GET",
                tmpParams, new PublicIpResponseHandler(temp, bean, httpManager, listener), "getUserPublicIpAddress");
    }

    /**
     * Creates the NewProxyStatus table if it is missing, then inserts one row with _id 1. The
     * insert runs on every call, so this must run only once per database: a second insert of _id 1
     * breaks the primary key and execSQL throws.
     */
    public static void createProxyStatusTable(SQLiteDatabase db) {
        StringBuffer localStringBuffer = new StringBuffer("");

        localStringBuffer.append(" CREATE TABLE IF NOT EXISTS NewProxyStatus ( ");
        localStringBuffer.append(String.format(" %s INTEGER PRIMARY KEY AUTOINCREMENT, ", new Object[]{"_id"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"srv_url_list"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"proxy_ip"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"proxy_port"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"encryption_key"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"service_info"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"get_ip_address_time"}));
        localStringBuffer.append(String.format(" %s TIME DEFAULT CURRENT_TIMESTAMP ", new Object[]{"lastUpdateTime"}));
        localStringBuffer.append(" ) ");

        db.execSQL(localStringBuffer.toString());

        localStringBuffer = new StringBuffer("");
        localStringBuffer.append(" INSERT INTO NewProxyStatus VALUES ( ");
        localStringBuffer.append(String.format(" %s , ", new Object[]{Integer.valueOf(1)}));
        localStringBuffer.append(String.format(" %s , ", new Object[]{"''"}));
        localStringBuffer.append(String.format(" %s , ", new Object[]{"''"}));
        localStringBuffer.append(String.format(" %s , ", new Object[]{"''"}));
        localStringBuffer.append(String.format(" %s , ", new Object[]{"''"}));
        // Values match columns by position, so service_info, get_ip_address_time and
        // lastUpdateTime receive the StringCipher results for "1", "0" and "-1". Each result is
        // quoted as an SQL string, and the last one overrides the timestamp default.
        localStringBuffer.append(String.format(" %s , ", new Object[]{"'" + StringCipher.processWithDefault("1", 0, "1") + "'"}));
        localStringBuffer.append(String.format(" %s , ", new Object[]{"'" + StringCipher.processWithDefault("0", 0, "0") + "'"}));
        localStringBuffer.append(String.format(" %s ", new Object[]{"'" + StringCipher.processWithDefault("-1", 0, "-1") + "'"}));
        localStringBuffer.append(" ) ");
        db.execSQL(localStringBuffer.toString());
    }

    /**
     * Creates a table named by numID if it is absent, with seven text columns and an update
     * timestamp. numID is placed into the SQL without quoting, so it must be a valid SQLite
     * identifier.
     */
    public static void createPhoneNumberTable(SQLiteDatabase paramSQLiteDatabase, String numID) {
        StringBuffer localStringBuffer = new StringBuffer("");
        localStringBuffer.append(" CREATE TABLE IF NOT EXISTS " + numID + " ( ");
        localStringBuffer.append(String.format(" %s INTEGER PRIMARY KEY AUTOINCREMENT, ", new Object[]{"_id"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"phoneNumberID"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"pkgname"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"cstatus"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"ctype"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"issys"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"ntype"}));
        localStringBuffer.append(String.format(" %s TEXT NOT NULL, ", new Object[]{"appLabel"}));
        localStringBuffer.append(String.format(" %s TIME DEFAULT CURRENT_TIMESTAMP ", new Object[]{"lastUpdateTime"}));
        localStringBuffer.append(" ) ");
        paramSQLiteDatabase.execSQL(localStringBuffer.toString());
    }

    /**
     * The list is accepted only when the response parses, rescode is "0000" and
     * RequestSigner.isValidUrlArray accepts data. The raw list and the current time are then
     * saved, and code 0 is reported. Every other path (empty body, another code, invalid data or a
     * JSON error) falls through to code 1024 with "[]".
     */
    @Override
    public void onSuccess(String response) {
        JSONArray localJSONArray1 = new JSONArray();
        if (TextUtils.isEmpty(response)) {
            SdkLogger.error("CommReqManager", "-#-----getH5UrlList response FAILED--");
        } else {
            try {
                JSONObject localJSONObject1 = new JSONObject(response);
                String result = localJSONObject1.getString("rescode");
                SdkLogger.info("CommReqManager", "-#-----getH5UrlList ok-----resCode=" + result);
                if (result.equals("0000")) {
                    JSONArray data = localJSONObject1.getJSONArray("data");
                    if (RequestSigner.isValidUrlArray(data)) {
                        SdkConfigStore.getInstance().saveH5UrlList(sdkType, data.toString());
                        SdkConfigStore.getInstance().saveH5UrlTime(sdkType, System.currentTimeMillis());
                        // Re-reading through the cache gives the caller entries with placeholders
                        // filled, not the raw template. If filling stops early, the array may be
                        // shorter or empty but is still reported with code 0.
                        JSONArray temp = getCachedH5UrlArray(sdkType, this.imsi);
                        ResultCallback localResultCallback = callback;
                        if (localResultCallback != null) {
                            localResultCallback.onResult(0, temp.toString());
                        }
                        return;
                    }
                    SdkLogger.warn("CommReqManager", "-#-----getH5UrlList---error-result = " + localJSONObject1);
                } else {
                    SdkLogger.warn("CommReqManager", "-#-----getH5UrlList--FAILED--resCode = " + result);
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
                SdkLogger.warn("CommReqManager", "--#----getH5UrlList response FAILED--");
            }
        }
        ResultCallback localResultCallback = this.callback;
        if (localResultCallback != null) {
            localResultCallback.onResult(1024, localJSONArray1.toString());
        }
    }

    /**
     * A network error is answered the same way as a rejected response: code 1024 with "[]".
     */
    @Override
    public void onError(Exception paramException) {
        SdkLogger.error("CommReqManager", "-#--get url list response on error");
        paramException.printStackTrace();
        JSONArray localJSONArray = new JSONArray();
        ResultCallback localResultCallback = this.callback;
        if (localResultCallback != null) {
            localResultCallback.onResult(1024, localJSONArray.toString());
        }
    }

}
