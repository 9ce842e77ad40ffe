/*
 * Gathers device, network, locale and location facts when constructed, then posts them in the
 * background as one JSON bid request and wraps the reply in an ad response. The constructor takes
 * slot key, ad type, context and size from the loader's SDK context before collectDeviceInfo fills
 * the remaining fields. buildRequestJson reads those fields and stores the JSON it built, and
 * doPostRequest attaches that JSON to the response. onPostExecute turns a null or HTTP-error
 * result into a loader error and hands any other result to the loader. Location, operator name and
 * carrier codes are cached on the shared AdConfig singleton, so later tasks reuse them.
 */
package ad.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import app.ad.core.AdConfig;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BaseTask;
import app.ad.core.util.DeviceInfo2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.ad.core.util.SignUtils;
import app.ad.core.util.StreamUtils;

import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.commonlib.type.AdType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestTask extends BaseTask<Void, Integer, AdResponse> {

    public static HashSet<String> keywordSet;
    private final AdLoader listener;

    /**
     * Stay 0 unless a location was found and no location precision is configured.
     */
    private float latitude;
    private float longitude;
    private String locationAccuracy;
    private String androidId;
    private String manufacturer;
    private String model;
    private String brand;
    private boolean networkOperatorSet;
    private String networkOperatorName;
    private boolean firstLaunch;
    private String appVersion;
    private String orientation;
    /**
     * Milliseconds since the fix was taken, as text, or "" when there is no location.
     */
    private String locationAge;
    private String detectedLanguage;
    private String mobileCountryCode;
    private String mobileNetworkCode;
    private String timeZone;
    private String debugFlag;
    private String ageRestricted;
    private ArrayList<Pair<String, String>> extras;
    private int wirelessNetworkType;
    private Context context;
    /**
     * Seconds since the epoch, set in buildRequestJson and read by buildSign, so the body's
     * detected_time and the signature share one value.
     */
    private long detectedTime;
    private String keywordList;
    /**
     * Sent as ad_block_key and copied into the response status; a key other than -1 from the SDK
     * context replaces the constructor argument.
     */
    private int adBlockKey;
    private AdType adType = null;
    private JSONObject requestJson = null;
    private float bidFloor;
    /**
     * Defaults describe a portrait full-screen slot (long side as height, short side as width) and
     * are replaced by the SDK context's size when one exists.
     */
    private int adHeight = DeviceInfo2.screenLongSide;
    private int adWidth = DeviceInfo2.screenShortSide;
    private boolean useAltSlot = false;
    private boolean tablet = false;
    /**
     * OS version defaults to 5.0.1 and is overwritten from Build.VERSION.RELEASE when it has two
     * or three dotted parts.
     */
    private int osMicro = 1;
    private int osMinor = 0;
    private int osMajor = 5;

    /**
     * Stay -1 when there is no SDK context.
     */
    private int maxSize = -1;
    private int minSize = -1;
    private final AdSdkContext requestParams;

    /**
     * SDK-context values take priority over the arguments: a context whose getAdBlockKey() returns
     * 7 makes the slot key 7 whatever was passed, while -1 keeps the argument.
     */
    public AdRequestTask(Context context, int adBlockKey, AdLoader listener) {
        this.context = context;
        this.adBlockKey = adBlockKey;
        this.listener = listener;
        // listener must not be null here, since getSdkContext is called on it directly.
        requestParams = listener.getSdkContext();
        if (requestParams != null) {
            if (requestParams.getAdBlockKey() != -1) {
                this.adBlockKey = requestParams.getAdBlockKey();
            }
            adType = requestParams.getAdType();
            if (requestParams.getContext() != null) {
                this.context = requestParams.getContext();
            }
            this.adWidth = requestParams.getAdWidth();
            this.adHeight = requestParams.getAdHeight();
        } else {
            Logger.error("AdRequestTask RequestParameters is null.");
        }
        // Runs last so it can read requestParams; it may report error 0 and cancel the task when
        // the network-state permission is missing.
        collectDeviceInfo();
    }

    /**
     * Codes used in this class: 0 for a missing network-state permission, -1 for no response, 1
     * for an HTTP-error response.
     */
    private void notifyFailure(final int errorCode) {
        if (listener != null) {
            listener.notifyError(errorCode);
        }
    }

    /**
     * Outside test mode the cached location is cleared; in test mode it is rounded to
     * locationPrecision decimal places, unless that is -1, and then cached.
     */
    public static void updateLocation(Location loc) {
        AdConfig sdkConfig = AdConfig.getInstance();

        if (!AdConfig.getInstance().testMode) {
            sdkConfig.location = null;
        } else {
            int precision = sdkConfig.locationPrecision;
            if (precision != -1 && loc != null) {
                // The passed Location is changed in place. Example: precision 2 gives m = 100, so
                // latitude 31.23456 becomes round(3123.456) / 100 = 31.23.
                double m = Math.pow(10, precision);
                loc.setLatitude(Math.round(loc.getLatitude() * m) / m);
                loc.setLongitude(Math.round(loc.getLongitude() * m) / m);
            }
            sdkConfig.location = loc;
        }
    }

    /**
     * Fills the request fields from the cached location, permissions, resources, telephony,
     * AdConfig and the SDK context; a missing network-state permission stops it before any later
     * field is set.
     */
    private void collectDeviceInfo() {

        Location sdkLoc = AdConfig.getInstance().location;

        Location loc = null;

        // A location is looked up only in test mode; outside it loc stays null, so a cached
        // location is cleared below.
        if (AdConfig.getInstance().testMode) {
            if (sdkLoc != null) {
                loc = sdkLoc;
            } else {
                try {
                    if (AppUtils.appContext.checkCallingOrSelfPermission(
                            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || AppUtils.appContext.checkCallingOrSelfPermission(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationManager lm = (LocationManager) AppUtils.appContext.getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = lm.getProviders(true);
                        // Picks the newest last-known fix among enabled providers: the first
                        // non-null fix is taken, and a later one replaces it only when both times
                        // are positive and it is newer.
                        for (String provider : providers) {
                            Location providerLoc = lm.getLastKnownLocation(provider);
                            if (providerLoc != null && (loc == null || (providerLoc.getTime() > 0
                                    && loc.getTime() > 0 && providerLoc
                                    .getTime() > loc.getTime()))) {
                                loc = providerLoc;
                            }
                        }
                    } else {
                        Logger.info("permissions_missing_location");
                    }
                } catch (Exception e) {
                    Logger.error("check android.permission.ACCESS_FINE_LOCATION fail:" + e.getMessage());
                }
            }
        }
        // Reference comparison: the cache is rewritten only when a different object was chosen,
        // which includes dropping a cached location outside test mode.
        if (sdkLoc != loc) {
            updateLocation(loc);
        }

        if (loc != null) {
            // With a precision configured the coordinates stay 0, while accuracy and age are still
            // recorded.
            if (AdConfig.getInstance().locationPrecision == -1) {
                latitude = (float) loc.getLatitude();
                longitude = (float) loc.getLongitude();
            }
            locationAccuracy = loc.getAccuracy() + "";
            // Clamped at 0 so a fix stamped later than the device clock gives no negative age.
            locationAge = Math.max(0,
                    System.currentTimeMillis() - loc.getTime())
                    + "";
        } else {
            locationAccuracy = locationAge = "";
        }

        // Without ACCESS_NETWORK_STATE, or if the check throws, error 0 is reported and the task
        // is cancelled.
        try {
            if (AppUtils.appContext.checkCallingOrSelfPermission(
                    Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                Logger.error("string.permissions_missing_network_state)");
                notifyFailure(0);
                cancel(true);
                return;
            }
        } catch (Exception e) {
            Logger.error("check android.permission.ACCESS_NETWORK_STATE fail:" + e.getMessage());
            notifyFailure(0);
            cancel(true);
            return;
        }

        AdConfig config = AdConfig.getInstance();
        int orientation = AppUtils.appContext.getResources().getConfiguration().orientation;
        // Landscape maps to "h"; every other orientation value maps to "v".
        this.orientation = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? "h" : "v";
        androidId = Settings.Secure.getString(
                AppUtils.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        this.manufacturer = DeviceInfo2.manufacturer;
        this.model = DeviceInfo2.model;
        this.brand = DeviceInfo2.brand;
        this.networkOperatorSet = config.networkOperatorSet;
        // The operator name is fetched once and cached in AdConfig; a SecurityException caches ""
        // so later tasks don't ask again.
        if (config.networkOperatorName == null) {
            TelephonyManager manager = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                config.networkOperatorName = manager.getNetworkOperatorName();
            } catch (SecurityException e) {
                config.networkOperatorName = "";
            }
        }
        this.networkOperatorName = config.networkOperatorName;
        this.firstLaunch = config.firstLaunch;
        this.appVersion = config.appVersion;
        if (requestParams != null && useAltSlot) {
            maxSize = requestParams.getAltMaxSize();
            minSize = requestParams.getAltMinSize();
            if (minSize > 0) {
                int altMaxSize = maxSize;
            }
        } else if (requestParams != null) {
            maxSize = requestParams.getMaxSize();
            minSize = requestParams.getMinSize();
        }

        // MCC and MNC are cached once both resolve; on a CDMA phone with a ready SIM the SIM
        // operator replaces the network operator.
        if (config.mobileCountryCode == null || config.mobileNetworkCode == null) {
            TelephonyManager manager = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String op = manager.getNetworkOperator();
            if (TelephonyManager.PHONE_TYPE_CDMA == manager.getPhoneType()
                    && manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                op = manager.getSimOperator();
            }
            // Operator strings shorter than six characters leave both codes null, so a later task
            // tries again. Example: "310260" gives country "310" and network "260".
            if (op != null && op.length() >= 6) {
                config.mobileCountryCode = op.substring(0, 3);
                config.mobileNetworkCode = op.substring(3);
            }
        }
        this.mobileCountryCode = config.mobileCountryCode;
        this.mobileNetworkCode = config.mobileNetworkCode;
        this.wirelessNetworkType = NetworkUtils.getNetworkType(AppUtils.appContext);
        // The offset string is sent as time_zone, falling back to "+0800" when none is configured.
        if (TextUtils.isEmpty(AdConfig.getInstance().timeZone)) {
            timeZone = "+0800";
        } else {
            timeZone = AdConfig.getInstance().timeZone;
        }

        if (requestParams != null) {
            this.debugFlag = requestParams.isDebugFlag() ? "1" : "0";
            bidFloor = requestParams.getBidFloor();
            // The age-restricted flag is forwarded only when there is no positive bid floor; with
            // a floor above 0 it is "0".
            if (bidFloor <= 0) {
                this.ageRestricted = requestParams.isAgeRestricted() ? "1" : "0";
            } else {
                this.ageRestricted = "0";
            }

            this.extras = requestParams.getExtras();
        }
        this.mobileCountryCode = config.mobileCountryCode;
        this.mobileNetworkCode = config.mobileNetworkCode;
        detectedLanguage = config.language;
        // Keywords are joined with commas and no spaces, e.g. [a, b] gives "a,b"; an empty list
        // gives "".
        StringBuilder keywordsBuffer = new StringBuilder();
        for (String keyword : config.keywords) {
            if (keywordsBuffer.length() > 0) {
                keywordsBuffer.append(",");
            }
            keywordsBuffer.append(keyword);
        }
        keywordList = keywordsBuffer.toString();
        tablet = DeviceInfo2.isTablet(AppUtils.appContext);

        try {
            // Example: "10.0.2" sets 10, 0 and 2, and "9.1" sets 9 and 1 while micro keeps its
            // default. A non-numeric part throws and is logged, keeping parts already parsed.
            String[] vs = Build.VERSION.RELEASE.split("\\.");
            if (vs.length >= 3) {
                osMajor = Integer.valueOf(vs[0]);
                osMinor = Integer.valueOf(vs[1]);
                osMicro = Integer.valueOf(vs[2]);
            } else if (vs.length >= 2) {
                osMajor = Integer.valueOf(vs[0]);
                osMinor = Integer.valueOf(vs[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failure path, a non-200 status or any exception, returns AdLoader's shared error
     * response of the matching kind (video or regular) instead of throwing, and the connection is
     * disconnected in finally.
     */
    private AdResponse doPostRequest() {

        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL("https://bid-server.example/rk/bid");
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setInstanceFollowRedirects(true);
            httpUrlConnection.setConnectTimeout(60000);
            httpUrlConnection.setReadTimeout(30000);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("Charset", "UTF-8");
            // The body is built first because Content-Length needs its UTF-8 byte count, which
            // exceeds the char count for non-ASCII text.
            String postContent = buildRequestJson();
            Logger.info("PostContent " + postContent);
            httpUrlConnection.setRequestProperty("Content-Length",
                    String.valueOf(postContent.getBytes("UTF-8").length));
            httpUrlConnection.setRequestProperty("Content-Type",
                    "application/json;charset=UTF-8");
            httpUrlConnection.connect();

            OutputStream out = httpUrlConnection.getOutputStream();

            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(out, "UTF-8"));
            writer.write(postContent);
            writer.flush();
            writer.close();
            out.close();

            // For a non-200 status the error body is only logged, never parsed.
            if (httpUrlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                int errorResponseCode = httpUrlConnection.getResponseCode();
                Logger.info("errorResponseCode = " + errorResponseCode);
                if (httpUrlConnection.getErrorStream() != null) {
                    Logger.info("errorResponseCode = " + StreamUtils.readStream(
                            httpUrlConnection.getErrorStream(), "UTF-8"));
                }
                if (adType == AdType.VIDEO_AD || adType == AdType.INSTREAM_AD) {
                    return AdLoader.videoErrorResponse;
                } else {
                    return AdLoader.errorResponse;
                }
            }
            // Headers are captured before reading the body and passed to the response constructor,
            // which logs them.
            Map<String, List<String>> headerFields = httpUrlConnection.getHeaderFields();

            InputStream in = httpUrlConnection.getInputStream();

            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(in));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            // Lines are appended without separators, so line breaks in the body are dropped.
            while ((line = responseReader.readLine()) != null) {
                buffer.append(line);
            }
            in.close();
            responseReader.close();

            String str2Decode = buffer.toString();
            AdResponse result;
            if (adType == AdType.VIDEO_AD || adType == AdType.INSTREAM_AD) {
                result = new AdResponse3(str2Decode, headerFields);
            } else {
                result = new AdResponse2(str2Decode, headerFields);
            }
            // The response carries the request JSON that buildRequestJson stored, and its status
            // is set to the slot key.
            result.setResponseJson(getRequestJson());
            result.setStatus(adBlockKey);
            result.timestamp = System.currentTimeMillis();// 获取请求得到的时间
            return result;
        } catch (MalformedURLException e) {
            Logger.info("String convert to URL exception");
            if (adType == AdType.VIDEO_AD || adType == AdType.INSTREAM_AD) {
                return AdLoader.videoErrorResponse;
            } else {
                return AdLoader.errorResponse;
            }
        } catch (IOException e) {
            Logger.info("doPostRequest " + e.toString());
            if (adType == AdType.VIDEO_AD || adType == AdType.INSTREAM_AD) {
                return AdLoader.videoErrorResponse;
            } else {
                return AdLoader.errorResponse;
            }
        } catch (Exception e) {
            Logger.info("doPostRequest " + e.toString());
            if (adType == AdType.VIDEO_AD || adType == AdType.INSTREAM_AD) {
                return AdLoader.videoErrorResponse;
            } else {
                return AdLoader.errorResponse;
            }
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
    }

    /**
     * Builds the bid body: top level holds SDK version, language, time and zone, a geo object, a
     * one-element adslot array and a mobile object nesting os_version and mobile_app. It also sets
     * detectedTime before buildSign reads it and stores the object in requestJson.
     */
    private String buildRequestJson() throws JSONException {
        JSONObject top = new JSONObject();
        JSONObject geoObj = new JSONObject();
        JSONArray adslots = new JSONArray();
        JSONObject mobile = new JSONObject();
        JSONObject osVersion = new JSONObject();
        JSONObject mobileApp = new JSONObject();
        JSONObject adSlot = new JSONObject();

        top.put("sdk_version", "3.1.1");
        // When debugInfo is on, is_test is sent as false; when off the key is left out.
        if (AdConfig.getInstance().debugInfo)
            top.put("is_test", false);

        if (!TextUtils.isEmpty(detectedLanguage)) {
            top.put("detected_language", detectedLanguage);
        }

        // Must be set before buildSign is called below, since the signature uses it.
        detectedTime = System.currentTimeMillis() / 1000L;
        top.put("detected_time", detectedTime);
        if (!TextUtils.isEmpty(timeZone)) {
            top.put("time_zone", timeZone);
        }

        geoObj.put("latitude", latitude);
        geoObj.put("longitude", longitude);
        top.put("geo", geoObj);

        adSlot.put("ad_block_key", adBlockKey);
        // adType has to have come from the SDK context, since getType is called on it directly.
        adSlot.put("adslot_type", adType.getType());
        adSlot.put("width", adWidth);
        adSlot.put("height", adHeight);
        adslots.put(adSlot);
        top.put("adslot", adslots);

        if (!TextUtils.isEmpty(androidId)) {
            mobile.put("android_id", androidId);
        }

        mobile.put("device_type", tablet ? 2 : 1);// 设备类型,1: 手机 2：Pad
        mobile.put("platform", 2);// 2：Android系统

        osVersion.put("os_version_major", osMajor);
        osVersion.put("os_version_minor", osMinor);
        osVersion.put("os_version_micro", osMicro);
        mobile.put("os_version", osVersion);

        mobile.put("brand", brand);
        mobile.put("model", model);
        // Screen size is sent as short side for width and long side for height, whatever the
        // orientation.
        mobile.put("screen_width", DeviceInfo2.screenShortSide);
        mobile.put("screen_height", DeviceInfo2.screenLongSide);
        // Carrier id is MCC and MNC joined and parsed as an int, e.g. "310" and "260" give 310260;
        // it stays 0 if either is empty or the text isn't numeric.
        int carrierId = 0;
        if (!TextUtils.isEmpty(mobileCountryCode)
                && !TextUtils.isEmpty(mobileNetworkCode)) {
            String str = mobileCountryCode + mobileNetworkCode;
            try {
                carrierId = Integer.parseInt(str);
            } catch (Exception e) {
                Logger.info("parseInt " + e.toString());
            }
        }
        mobile.put("carrier_id", carrierId);
        mobile.put("wireless_network_type", wirelessNetworkType);

        mobile.put("for_advertising_id", DeviceInfo2.imei);

        mobileApp.put("app_bundle_id", AdConfig.getInstance().packageName);
        mobileApp.put("first_launch", firstLaunch);
        mobileApp.put("sign", buildSign());
        // An empty userName is only logged; Integer.valueOf then throws NumberFormatException,
        // which doPostRequest's catch-all turns into an error response.
        if (TextUtils.isEmpty(AdConfig.getInstance().userName)) {
            Logger.info("app_id is null !");
        }
        mobileApp.put("app_id", Integer.valueOf(AdConfig.getInstance().userName));
        mobile.put("mobile_app", mobileApp);
        top.put("mobile", mobile);

        requestJson = top;
        return top.toString();
    }

    /**
     * 请求中携带的签名，由 userId、appSecret 和 detectedTime 依次拼接后计算
     */
    private String buildSign() {
        String str = new StringBuffer().append(AdConfig.getInstance().userId)
                .append(AdConfig.getInstance().appSecret).append(detectedTime)
                .toString();
        return SignUtils.sign(str);
    }

    /**
     * Offline returns null without any request, and onPostExecute reports that as error -1.
     */
    @Override
    public AdResponse doInBackground2(Void... params) {
        if (!NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
            Logger.info("AdRequestTask NetWork not connect.");
            return null;
        }
        return doPostRequest();
    }

    /**
     * Null maps to error -1 and an HTTP-error response to error 1; any other response goes to the
     * loader's notifyResponse.
     */
    @Override
    public void onPostExecute(AdResponse result) {
        if (result == null) {
            Logger.info("check for invalid responses");
            notifyFailure(-1);
            return;
        } else if (result.isHttpError()) {
            Logger.info("result.isHttpError()");
            notifyFailure(1);
            return;
        }
        if (listener != null) {
            listener.notifyResponse(result);
        }
    }

    /**
     * Null until buildRequestJson has run.
     */
    public JSONObject getRequestJson() {
        return requestJson;
    }
}
