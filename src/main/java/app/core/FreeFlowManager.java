/*
 * Tracks whether a saved free-data product is valid on mobile data and decides, before playback,
 * whether to allow it, allow it with a toast, or block it with a prompt. syncProduct posts the
 * saved product id and number with either the local IPv4 address or a derived device id. On reply
 * it stores the line, domain and package and calls notifyValidChanged, which sets flowValid and
 * informs listeners. The getters and notifyTip read flowValid. checkFlowStatus routes proxy status
 * codes through notifyTip, and a blocked result is shown by createFlowDialog or setupFlowView,
 * whose continue buttons set the static flowPlayAllowed.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.V8VideoPlayActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.tm.sdk.proxy.Proxy;

import app.esport.api.EsportApiProvider;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class FreeFlowManager {

    public static final int FLOW_REQUEST_CODE = 5397;

    /**
     * Called in registration order by notifyValidChanged. Duplicates are allowed and each copy is
     * called, while removeListener takes out only the first match.
     */
    private List<FlowStatusListener> listeners = new ArrayList<>();

    /**
     * Set only by notifyValidChanged and cleared by reset. It gates getLine, getDomain,
     * getPackageName and the first allow path in notifyTip.
     */
    private boolean flowValid;
    /**
     * Together with lastMobile, lastIp and lastDeviceId, this is the key of the last request
     * syncProduct sent. While flowValid is true and the key is unchanged, syncProduct skips the
     * request.
     */
    private int lastProductId;
    private String lastMobile;
    private String lastIp;
    private String lastDeviceId;
    /**
     * Static, so once the user picks continue in a dialog or flow view, every later notifyTip
     * allows playback. Nothing in this class sets it back to false.
     */
    public static boolean flowPlayAllowed;

    public interface FlowStatusListener {
        void onValidChanged(boolean valid);
    }

    /**
     * The field is set before listeners run, so a listener that calls getDomain sees the new
     * state. Indexing re-reads size() on each pass, so a listener added during the loop is also
     * called.
     */
    private void notifyValidChanged(boolean valid) {
        flowValid = valid;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValidChanged(valid);
        }
    }

    /**
     * Holds the single instance, created when this holder class is first initialized; getInstance
     * delegates here.
     */
    public static class InstanceHolder {
        private static FreeFlowManager instance = new FreeFlowManager();

        private InstanceHolder() {
        }

        public static FreeFlowManager getInstance() {
            return instance;
        }
    }

    private FreeFlowManager() {
    }

    public static FreeFlowManager getInstance() {
        return InstanceHolder.getInstance();
    }


    public void addListener(FlowStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FlowStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the first IPv4 address, across all interfaces in enumeration order, that
     * isPublicAddress accepts. It returns an empty string if there is none or if enumeration
     * throws, and syncProduct then skips product 2012.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && isPublicAddress(((Inet4Address) inetAddress))) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Rejects loopback and the octet patterns below; any other IPv4 address is accepted.
     */
    private boolean isPublicAddress(Inet4Address address) {
        if (address.isLoopbackAddress()) {
            return false;
        }

        byte[] host = address.getAddress();
        int[] ip = new int[4];
        // Masking with 0xFF turns the signed byte into 0..255, so 192 reads as 192 rather than
        // -64.
        ip[0] = host[0] & 0x0FF;
        ip[1] = host[1] & 0x0FF;
        ip[2] = host[2] & 0x0FF;
        ip[3] = host[3] & 0x0FF;

        if (ip[0] == 24 || ip[0] == 26
                || (ip[0] == 198)
                || (ip[0] == 169) // zeroconf
                || (ip[0] == 192 && ip[1] == 168) // internal ip
                || (ip[0] == 10 && ip[1] == 0 && ip[2] == 2 && ip[3] == 15)
        ) {
            return false;
        }
        return true;
    }

    // True for interfaces that are not loopback, Wi-Fi, wired or virtual ones.
    private boolean isMobileInterface(NetworkInterface netInterface) {
        String name = netInterface.getName();
        // A null or empty name returns false before any prefix is checked.
        return !TextUtils.isEmpty(name) && !name.startsWith("lo") && !name.startsWith("wlan") && !name.startsWith("eth")
                && !name.startsWith("sit") && !name.startsWith("p2p") && !name.startsWith("dump")
                && !name.startsWith("usb") && !name.startsWith("ip6tnl") && !name.startsWith("dummy")
                && !name.startsWith("tun") && !name.startsWith("ppp") && !name.startsWith("bond")
                && !name.startsWith("ifb");
    }

    // Builds a pseudo device id from the Build fields and the serial.
    public static String getDeviceId() {
        // Starts with "35" and appends one digit per Build field: the field's length mod 10. The
        // 13 fields give a 15-character string; a BRAND six characters long adds 6.
        StringBuilder devIDShort = new StringBuilder("35");
        devIDShort.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).
                append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).
                append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).
                append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);

        String serial = "serial";
        try {
            // Read by reflection. If this throws, the literal "serial" is hashed instead and the
            // exception is ignored.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
        }
        // The two int hash codes are sign-extended into the high and low 64-bit halves. The result
        // is a 36-character UUID string and is never empty.
        UUID deviceUuid = new UUID(devIDShort.toString().hashCode(), serial.hashCode());
        return deviceUuid.toString();
    }

    /**
     * Does nothing on Wi-Fi or when the saved product id is -1. Only products 2012 and 3022 build
     * a request; any other id returns without a call.
     */
    public void syncProduct() {
        if (ZhanqiApplication.isWifi()) {
            return;
        }
        int productId = AppPrefs.getInstance().getFreeFlowProductId();
        if (productId == -1) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("product", productId);

        switch (productId) {
            case 2012: {
                String mobile = AppPrefs.getInstance().getFreeFlowMobile();
                String pip = getLocalIpAddress();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pip)) {
                    return;
                }
                // Compares ignoring case. If flowValid is false, identical inputs are sent again,
                // which lets a failed sync retry.
                if (flowValid && productId == lastProductId && mobile.equalsIgnoreCase(lastMobile) && pip.equalsIgnoreCase(lastIp)) {
                    return;
                }
                params.put("mobile", mobile);
                params.put("pip", pip);
                // The key is stored before the reply arrives, so it changes even if the request
                // later fails. flowValid stays false in that case, so the next call still resends.
                lastProductId = productId;
                lastMobile = mobile;
                lastIp = pip;
                break;
            }
            case 3022: {
                String mobile = AppPrefs.getInstance().getFreeFlowMobile();
                String deviceId = getDeviceId();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(deviceId)) {
                    return;
                }
                if (flowValid && productId == lastProductId && mobile.equalsIgnoreCase(lastMobile) && deviceId.equalsIgnoreCase(lastDeviceId)) {
                    return;
                }
                // Unlike product 2012, the mobile number is checked and recorded but not added to
                // the params.
                params.put("deviceId", deviceId);
                lastProductId = productId;
                lastMobile = mobile;
                lastDeviceId = deviceId;
                break;
            }
            default:
                return;
        }


        // The request runs on the io scheduler and results are observed on the main thread, so
        // listeners are notified there.
        EsportApiProvider.getApi().postFormUrl(ApiUrls.flowSearchPageUrl(), params)
                .map(new Function<ApiResponse, JSONObject>() {

                    @Override
                    public JSONObject apply(ApiResponse apiResponse) {
                        return apiResponse.parseData(JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        // optInt and optString give 0 and an empty string for missing keys, so a
                        // reply without isUser or line counts as invalid.
                        int isUser = object.optInt("isUser");
                        String line = object.optString("line");
                        String domain = object.optString("domain");
                        String pkg = object.optString("package");
                        if (isUser == 1) {
                            // Valid only when isUser is 1, line is non-empty and not "0", and
                            // domain is non-empty. For example, isUser 1 with line "0" clears
                            // validity and leaves the stored values unchanged. The package is
                            // saved even if it is empty.
                            if (!TextUtils.isEmpty(line) && !"0".equalsIgnoreCase(line) && !TextUtils.isEmpty(domain)) {
                                AppPrefs.getInstance().setFreeFlowProductLine(line);
                                AppPrefs.getInstance().setFreeFlowDomain(domain);
                                AppPrefs.getInstance().setFreeFlowProductPackage(pkg);
                                notifyValidChanged(true);
                            } else {
                                notifyValidChanged(false);
                            }
                        } else {
                            notifyValidChanged(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request marks the product invalid and notifies listeners.
                        notifyValidChanged(false);
                    }
                });
    }

    /**
     * Clears the saved product, the number and flowValid without notifying listeners. The stored
     * line, domain and package stay in AppPrefs, but the getters return empty strings while
     * flowValid is false.
     */
    public void reset() {
        AppPrefs.getInstance().setFreeFlowProductId(-1);
        AppPrefs.getInstance().setFreeFlowProductMobile("");
        flowValid = false;
    }

    /**
     * Empty whenever the last sync did not succeed, even if older values remain saved.
     */
    public String getLine() {
        return flowValid ? AppPrefs.getInstance().getFreeFlowLine() : "";
    }

    public String getDomain() {
        return flowValid ? AppPrefs.getInstance().getFreeFlowDomain() : "";
    }

    public String getPackageName() {
        return flowValid ? AppPrefs.getInstance().getFreeFlowPackage() : "";
    }

    /**
     * Saves first so that syncProduct reads the new values. On Wi-Fi the sync returns early and
     * flowValid keeps its old value.
     */
    public void saveAccount(int productId, String mobile) {
        AppPrefs.getInstance().setFreeFlowProductId(productId);
        AppPrefs.getInstance().setFreeFlowProductMobile(mobile);
        syncProduct();
    }

    /**
     * Returns the last four characters of the saved number; for example, "5551234" gives "1234".
     * The number must have at least four characters.
     */
    public String getMobileSuffix() {
        String mobile = AppPrefs.getInstance().getFreeFlowMobile();
        if (!TextUtils.isEmpty(mobile)) {
            return mobile.substring(mobile.length() - 4, mobile.length());
        } else {
            return "";
        }
    }

    /**
     * For product 2001 the result follows the proxy status: 0 gives 1, 1 or 2 give 0, 3 gives 2,
     * and anything else gives -1. Any other id gives 1 if it is the saved product and 0 otherwise.
     */
    public int mapProductStatus(int productId) {
        if (productId == 2001) {
            switch (Proxy.getWspxStatus()) {
                case 0:
                    return 1;
                case 1:
                case 2:
                    return 0;
                case 3:
                    return 2;
                default:
                    return -1;
            }
        } else if (productId == AppPrefs.getInstance().getFreeFlowProductId()) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean isFlowAvailable() {
        // getDomain is non-empty only after a successful sync, so this is true for proxy status 0
        // or a valid synced product.
        return Proxy.getWspxStatus() == 0 || !TextUtils.isEmpty(getDomain());
    }

    /**
     * Returns on Wi-Fi without calling back. With the free-data switch off, it goes to notifyTip
     * with the no-Wi-Fi text. Status 0 queries live usage, and statuses 1 to 10 pass a matching
     * tip and button label to notifyTip. Any other status produces no callback.
     */
    public void checkFlowStatus(final Context context, final FreeFlowCallback callback) {
        boolean wifi = ZhanqiApplication.isWifi();
        if (wifi) {
            return;
        }
        if (!ZhanqiApplication.isFreeFlowOpen) {
            notifyTip(context, callback, R.string.title_info,
                    context.getResources().getString(R.string.content_no_wifi), null);
            return;
        }
        switch (Proxy.getWspxStatus()) {
            case 0: {
                // Status 0 gets its outcome later, from the asynchronous usage query.
                queryTrafficFlow(context, callback);
                break;
            }
            case 1:
            case 2: {
                notifyTip(context, callback, R.string.title_info,
                        context.getResources().getString(R.string.content_no_wifi), null);
                break;
            }
            case 3: {
                notifyTip(context, callback, R.string.title_warning,
                        context.getResources().getString(R.string.content_service_paused),
                        context.getResources().getString(R.string.button_enable_now));
                break;
            }
            case 4:
            case 5: {
                notifyTip(context, callback, R.string.title_warning,
                        context.getResources().getString(R.string.content_service_error),
                        context.getResources().getString(R.string.button_feedback_now));
                break;
            }
            case 6: {
                notifyTip(context, callback, R.string.title_warning,
                        context.getResources().getString(R.string.content_no_compatible_device),
                        context.getResources().getString(R.string.button_feedback_now));
                break;
            }
            case 7: {
                notifyTip(context, callback, R.string.title_warning,
                        context.getResources().getString(R.string.content_no_compatible_system),
                        context.getResources().getString(R.string.button_feedback_now));
                break;
            }
            case 8:
            case 9: {
                notifyTip(context, callback, R.string.title_info,
                        context.getResources().getString(R.string.content_sim_changed),
                        context.getResources().getString(R.string.button_verify_now));
                break;
            }
            case 10: {
                notifyTip(context, callback, R.string.title_info,
                        context.getResources().getString(R.string.content_is_roaming),
                        context.getResources().getString(R.string.button_verify_now));
                break;
            }
        }
    }

    public interface FreeFlowCallback {
        void onAllowed();

        void onBlocked(int titleResId, String contentTip, String freeFlowTip);

        void onAudioMode();

        void onOpenFreeFlow();

        void onFreeFlowDetail();

        void onStop();
    }

    /**
     * Checks in order. A valid synced product allows playback and toasts the package name. If
     * Wi-Fi reminders are off and the tip is the no-Wi-Fi text, playback is allowed silently. If
     * flowPlayAllowed is set, it is allowed with a toast. Otherwise onBlocked receives the title,
     * tip and button text for the caller to show.
     */
    private void notifyTip(Context context, FreeFlowCallback callback, int titleResId, String contentTip, String freeFlowTip) {
        if (flowValid) {
            if (callback != null) {
                callback.onAllowed();
                String value = String.format(
                        context.getResources().getString(R.string.content_activate_success)
                        , getPackageName());
                Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
            }
        } else if (!AppPrefs.getInstance().isWifiRemind()
                && TextUtils.equals(contentTip, context.getResources().getString(R.string.content_no_wifi))) {
            callback.onAllowed();
        } else if (flowPlayAllowed) {
            callback.onAllowed();
            Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
        } else {
            callback.onBlocked(titleResId, contentTip, freeFlowTip);
        }
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit reaches GB, then formats the value
     * and unit into the string resource. For example, 3,221,225,472 bytes goes to 3,145,728 KB,
     * then 3,072 MB, then 3 GB. Values of 1024 GB or more stay in GB.
     */
    private String buildFlowSizeText(Context context, double length, int resId) {
        String[] units = new String[]{"B", "KB", "MB", "GB"};
        int unitIndex = 0;
        while (length >= 1024 && unitIndex < units.length - 1) {
            length /= 1024.0;
            unitIndex++;
        }
        return String.format(context.getResources().getString(resId), length, units[unitIndex]);
    }

    /**
     * Fetches live usage from the proxy's URL using its client info. With returnCode 1, flow
     * status 0 or 1 allows playback and toasts the amount, while status 2 goes through notifyTip
     * with the empty-allowance text. Other codes or statuses produce no callback, and parse errors
     * are only logged.
     */
    private void queryTrafficFlow(final Context context, final FreeFlowCallback callback) {
        String url = Proxy.getRealTimeTrafficURL();
        Map<String, Object> params = new HashMap<>();
        params.put("clientInfo", Proxy.getWspxClientInfo());
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int returnCode = response.getInt("returnCode");
                    if (returnCode == 1) {
                        JSONObject content = response.getJSONObject("content");
                        double flowSize = content.getDouble("flowSize");
                        int flowStatus = content.getInt("flowStatus");
                        String tip = null;
                        switch (flowStatus) {
                            case 0: {
                                tip = buildFlowSizeText(context, flowSize, R.string.content_flowsize_used);
                                break;
                            }
                            case 1: {
                                tip = buildFlowSizeText(context, flowSize, R.string.content_flowsize_almost_empty);
                                break;
                            }
                            case 2: {
                                notifyTip(context, callback, R.string.title_info,
                                        context.getResources().getString(R.string.content_flowsize_empty), null);
                                break;
                            }
                        }

                        // tip stays null for status 2 and for unknown statuses, so this runs only
                        // for statuses 0 and 1.
                        if (!TextUtils.isEmpty(tip)) {
                            if (callback != null) {
                                callback.onAllowed();
                            }
                            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    AppLog.warnThrowable("get flowsize error", e);
                }
            }
        });
    }

    /**
     * Builds the blocking prompt as a dialog that back and outside touches cannot dismiss, so one
     * of its buttons must close it. Each button reports its choice through the callback.
     */
    public AlertDialog createFlowDialog(final Context context, final FreeFlowCallback callback, final int titleResId, final String contentTip, final String freeFlowTip) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_free_flow_view, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        dialog.show();
        // The dialog is shown first so that its window content can be replaced with the custom
        // view after the default alert layout is installed.
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        view.findViewById(R.id.tv_stop).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callback != null) {
                    callback.onStop();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_continue).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Sets the static flag so later notifyTip calls allow playback without asking
                // again; audio mode below does not set it.
                flowPlayAllowed = true;
                if (callback != null) {
                    callback.onAllowed();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_audio_mode).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callback != null) {
                    callback.onAllowed();
                    callback.onAudioMode();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(contentTip);
        // Without a free-data tip, the label keeps its layout text and a click opens signup
        // instead of details.
        if (!TextUtils.isEmpty(freeFlowTip)) {
            ((TextView) view.findViewById(R.id.tv_free_flow)).setText(freeFlowTip);
        }
        view.findViewById(R.id.tv_free_flow).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(freeFlowTip)) {
                    if (callback != null) {
                        callback.onFreeFlowDetail();
                    }
                } else {
                    if (callback != null) {
                        callback.onOpenFreeFlow();
                    }
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        // Only in QupaiLiveActivity does the audio-mode button stay visible. Elsewhere it and its
        // divider are hidden, and in V8VideoPlayActivity the free-data entry is hidden too. Both
        // branches size the window to 280dp wide.
        if (context instanceof QupaiLiveActivity || context instanceof QupaiLiveActivity) {
            dialog.getWindow()
                    .setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            view.findViewById(R.id.tv_audio_mode).setVisibility(View.GONE);
            view.findViewById(R.id.view_divide).setVisibility(View.GONE);
            if (context instanceof V8VideoPlayActivity) {
                view.findViewById(R.id.tv_free_flow).setVisibility(View.GONE);
            }
            dialog.getWindow()
                    .setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Fills an inline view instead of a dialog, and each action hides the whole view before
     * calling back. Teenager mode shows a single continue button in place of the normal layout.
     * Otherwise the title, continue, audio-mode and free-data controls work as in
     * createFlowDialog, with ">" appended to the free-data tip.
     */
    public void setupFlowView(final Context context, final View view, final FreeFlowCallback callback, final int titleResId, final String contentTip, final String freeFlowTip, boolean isTeenagerMode) {
        TextView tvTeenagerContinue = view.findViewById(R.id.tv_teenager_mode_continue);
        ConstraintLayout clNormalView = view.findViewById(R.id.cl_normal_view);
        if (isTeenagerMode) {
            tvTeenagerContinue.setVisibility(View.VISIBLE);
            clNormalView.setVisibility(View.GONE);
            tvTeenagerContinue.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    view.setVisibility(View.GONE);
                    // As in the dialog, continuing sets the static flag, so later checks allow
                    // playback.
                    flowPlayAllowed = true;
                    if (callback != null) {
                        callback.onAllowed();
                        Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            tvTeenagerContinue.setVisibility(View.GONE);
            clNormalView.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_title)).setText(contentTip);
            view.findViewById(R.id.tv_continue).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    view.setVisibility(View.GONE);
                    flowPlayAllowed = true;
                    if (callback != null) {
                        callback.onAllowed();
                        Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Hidden outside QupaiLiveActivity; its listener is still attached below.
            if (!(context instanceof QupaiLiveActivity)) {
                view.findViewById(R.id.tv_audio_mode).setVisibility(View.GONE);
            }
            view.findViewById(R.id.tv_audio_mode).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    view.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onAllowed();
                        callback.onAudioMode();
                        Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                    }
                }
            });
            if (!TextUtils.isEmpty(freeFlowTip)) {
                ((TextView) view.findViewById(R.id.tv_free_flow)).setText(freeFlowTip + ">");
            }
            view.findViewById(R.id.tv_free_flow).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    view.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(freeFlowTip)) {
                        if (callback != null) {
                            callback.onFreeFlowDetail();
                        }
                    } else {
                        if (callback != null) {
                            callback.onOpenFreeFlow();
                        }
                    }
                }
            });
        }
    }
}
