/*
 * Decides whether the saved flow product and mobile line are recognised by the server, and what
 * happens before playback when the device is not on Wi-Fi. saveProductLine stores the product id
 * and line and calls syncLineInfo, which posts the product id with either a device id or the line
 * and a local IPv4 address. The reply is persisted and passed to setFlowActive, which updates
 * flowActive and notifies every registered FlowStateListener. showFlowStatusDialog picks a prompt
 * from the Proxy status, and showFlowPrompt either continues playback through the FlowListener or
 * hands it that prompt, which createFlowDialog or bindFlowView can render with throttled buttons.
 * The static freeFlowPassed flag is set by their continue buttons and makes later showFlowPrompt
 * calls continue instead of prompting.
 */
package app.util3;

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

import app.net.ApiObserver;
import app.net.ApiResponse;

import app.api2.ApiClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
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

    /**
     * Static, so one choice covers every caller for the life of the process; only the continue
     * buttons in createFlowDialog and bindFlowView set it, and nothing here sets it back to false.
     */
    public static boolean freeFlowPassed = false;
    /**
     * Changed only by setFlowActive after a sync reply and by clearFlow; while false, getLine,
     * getDomain and getPackageName return empty strings even when values are stored.
     */
    public boolean flowActive;
    /**
     * Notified in registration order; add does not check for duplicates, so a listener added twice
     * is called twice and remove drops only one copy.
     */
    public List<FlowStateListener> listeners = new ArrayList<>();
    public final static int MAGIC_CODE = 5397;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, and the JVM's
     * class-initialisation lock keeps concurrent first uses from creating two managers.
     */
    public static class InstanceHolder {
        public static FreeFlowManager INSTANCE = new FreeFlowManager();

        public static FreeFlowManager get() {
            return INSTANCE;
        }
    }

    public static FreeFlowManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * onFlowChanged receives every sync outcome, with request errors reported as false, even when
     * the value did not change.
     */
    public interface FlowStateListener {
        void onFlowChanged(boolean active);
    }

    /**
     * Callbacks for the pre-playback decision: onPromptRequired passes a title resource, the
     * prompt text and an optional button label for the caller to display, while the other methods
     * are fired by showFlowPrompt, queryRealTimeFlow and the buttons built in createFlowDialog and
     * bindFlowView.
     */
    public interface FlowListener {
        void onPromptRequired(int titleID, String prompt, String btn);

        void onAudioMode();

        void onContinue();

        void onStop();

        void onOpenFreeFlow();

        void onOpenPackage();
    }

    public void addListener(FlowStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FlowStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Gated by flowActive, so a line stored by an earlier successful sync is hidden after a failed
     * one; isAvailable relies on this.
     */
    public String getLine() {
        return flowActive ? SettingsStore.getInstance().getFreeFlowProductLine() : "";
    }

    /**
     * Returns the value saved with setFreeFlowProductPackage, i.e. the reply's "package" field
     * rather than its "domain"; showFlowPrompt puts it in the success toast.
     */
    public String getDomain() {
        return flowActive ? SettingsStore.getInstance().getFreeFlowProductPackage() : "";
    }

    /**
     * Not gated by flowActive; returns the last four characters of the stored mobile, e.g.
     * "12345678" gives "5678", and a non-empty value shorter than four characters makes substring
     * throw StringIndexOutOfBoundsException.
     */
    public String getLineSuffix() {
        String line = SettingsStore.getInstance().getFreeFlowProductMobile();
        if (!TextUtils.isEmpty(line)) {
            return line.substring(line.length() - 4, line.length());
        }
        return "";
    }

    /**
     * Returns the reply's "domain" field as stored by syncLineInfo, again only while flowActive.
     */
    public String getPackageName() {
        return flowActive ? SettingsStore.getInstance().getFreeFlowProductDomain() : "";
    }

    /**
     * True when the Proxy status is 0, the status showFlowStatusDialog answers with a usage query,
     * or when a sync has activated a non-empty line.
     */
    public boolean isAvailable() {
        return Proxy.getWspxStatus() == 0 || !TextUtils.isEmpty(getLine());
    }

    /**
     * Inputs of the last request, used by syncLineInfo to skip a repeat. They are written before
     * the request is sent, but a failed or negative reply sets flowActive false, which disables
     * the skip so the next call sends again.
     */
    public int lastProduct;
    public String lastLine;
    public String lastIp;
    public String lastDeviceId;

    /**
     * Returns without a request on Wi-Fi, with no saved product (-1), with an empty line, device
     * id or IP, or for any product id other than the two handled cases; on those paths flowActive
     * and the listeners are left untouched.
     */
    public void syncLineInfo() {
        if (ZhanqiApplication.isWifi()) {
            return;
        }
        int productId = SettingsStore.getInstance().getFreeFlowProductId();
        if (productId == -1) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("product", productId);
        switch (productId) {
            // This case requires a stored mobile line but sends only the device id from
            // getDeviceId alongside the product id.
            case 3022:
                String line = SettingsStore.getInstance().getFreeFlowProductMobile();
                String did = getDeviceId();
                if (TextUtils.isEmpty(line) || TextUtils.isEmpty(did)) {
                    return;
                }
                // Skips only when already active and product, line and device id all match the
                // last request, ignoring case; while inactive it always queries again.
                if (flowActive && productId == lastProduct && line.equalsIgnoreCase(lastLine) && did.equalsIgnoreCase(lastDeviceId)) {
                    return;
                }
                params.put("deviceId", did);
                lastProduct = productId;
                lastLine = line;
                lastDeviceId = did;
                break;
            // This case sends the line as "mobile" and the first address accepted by getLocalIp as
            // "pip".
            case 2012:
                line = SettingsStore.getInstance().getFreeFlowProductMobile();
                String ip = getLocalIp();
                if (TextUtils.isEmpty(line) || TextUtils.isEmpty(ip)) {
                    return;
                }
                if (flowActive && productId == lastProduct && line.equalsIgnoreCase(lastLine) && ip.equalsIgnoreCase(lastIp)) {
                    return;
                }
                params.put("mobile", line);
                params.put("pip", ip);
                lastProduct = productId;
                lastLine = line;
                lastIp = ip;
                break;
            default:
                return;
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // setFlowActive and every FlowStateListener run on the main thread.
        ApiClient.getService().postForm(ApiUrls.getFlowSearch(), params)
                .map(new Function<ApiResponse, JSONObject>() {
                    @Override
                    public JSONObject apply(ApiResponse response) {
                        return response.parseData(JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optInt and optString return 0 and "" for missing keys, so a reply
                        // without isUser counts as not a user.
                        int isUser = jsonObject.optInt("isUser");
                        String line = jsonObject.optString("line");
                        String domain = jsonObject.optString("domain");
                        String packageName = jsonObject.optString("package");
                        if (isUser != 1) {
                            setFlowActive(false);
                        } else {
                            // A line of "0", an empty line or an empty domain also deactivates,
                            // while an empty package is accepted. Settings are overwritten only on
                            // success, so older values stay stored but hidden by the getters.
                            if (TextUtils.isEmpty(line) || "0".equalsIgnoreCase(line) || TextUtils.isEmpty(domain)) {
                                setFlowActive(false);
                            } else {
                                SettingsStore.getInstance().setFreeFlowProductLine(line);
                                SettingsStore.getInstance().setFreeFlowProductDomain(domain);
                                SettingsStore.getInstance().setFreeFlowProductPackage(packageName);
                                setFlowActive(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setFlowActive(false);
                    }
                });
    }

    /**
     * Notifies even when the value is unchanged, iterating by index over the live list.
     */
    private void setFlowActive(boolean active) {
        this.flowActive = active;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFlowChanged(active);
        }
    }

    /**
     * For product 2001 the result follows the Proxy status: 0 gives 1, 1 or 2 give 0, 3 gives 2
     * and any other status -1; every other product gives 1 when it equals the saved product id and
     * 0 otherwise.
     */
    public int getProductStatus(int productId) {
        switch (productId) {
            case 2001:
                switch (Proxy.getWspxStatus()) {
                    case 0:
                        return 1;
                    case 1:
                        return 0;
                    case 2:
                        return 0;
                    case 3:
                        return 2;
                    default:
                        return -1;
                }
            default:
                return productId == SettingsStore.getInstance().getFreeFlowProductId() ? 1 : 0;
        }
    }

    /**
     * The settings are written first because syncLineInfo reads the product id and line from them
     * rather than from these arguments.
     */
    public void saveProductLine(int productId, String line) {
        SettingsStore.getInstance().setFreeFlowProductId(productId);
        SettingsStore.getInstance().setFreeFlowProductMobile(line);
        syncLineInfo();
    }

    // Pseudo device id built from the lengths of build properties and the serial number
    public static String getDeviceId() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each appended value is one Build string's length modulo 10, one digit each, so the
        // prefix is always 15 characters, "35" plus 13 digits; a MODEL of 12 characters
        // contributes 2.
        stringBuilder.append("35").append(Build.BOARD.length() % 10)
                .append(Build.BRAND.length() % 10)
                .append(Build.CPU_ABI.length() % 10)
                .append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10)
                .append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10);
        String serialNumber = "serial";
        // SERIAL is read by reflection; any exception, including an absent field, leaves the
        // fallback text, so the id still comes out the same on every call.
        try {
            Class<?> c = Class.forName("android.os.Build");
            Field field = c.getField("SERIAL");
            Object object = field.get(null);
            serialNumber = object.toString();
        } catch (Exception ignored) {
        }
        String m_szDevIDShort = stringBuilder.toString();
        // The prefix's int hash, sign-extended to long, fills the UUID's high 64 bits and the
        // serial's hash the low bits, so the same build properties and serial always yield the
        // same id.
        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), ((long) serialNumber.hashCode()));
        return deviceUuid.toString();
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that isPublicAddress accepts; with none found, or on any exception, it returns an empty
     * string, which makes syncLineInfo skip product 2012.
     */
    private String getLocalIp() {
        try {
            String localIp = "";
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface mInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = mInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && isPublicAddress((Inet4Address) inetAddress)) {
                        localIp = inetAddress.getHostAddress();
                        return localIp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Accepts a non-empty name only when it starts with none of the listed prefixes, so a name
     * such as "rmnet0" passes while "wlan0" or "lo" fail.
     */
    private boolean isPhysicalInterface(NetworkInterface intf) {
        String interfaceName = intf.getName();
        return !TextUtils.isEmpty(interfaceName)
                && !interfaceName.startsWith("lo") && !interfaceName.startsWith("wlan") && !interfaceName.startsWith("eth")
                && !interfaceName.startsWith("sit") && !interfaceName.startsWith("p2p") && !interfaceName.startsWith("dump")
                && !interfaceName.startsWith("usb") && !interfaceName.startsWith("ip6tnl") && !interfaceName.startsWith("dummy")
                && !interfaceName.startsWith("tun") && !interfaceName.startsWith("ppp") && !interfaceName.startsWith("bond")
                && !interfaceName.startsWith("ifb");
    }

    // Rejects loopback, 192.168.x.x, 10.0.2.15 and the first octets 24, 26, 169 and 198
    private boolean isPublicAddress(Inet4Address address) {
        if (address.isLoopbackAddress()) {
            return false;
        }
        byte[] ipAddress = address.getAddress();
        int[] unsignedAddress = new int[4];
        // Java bytes are signed; masking with 0xFF maps them to 0 to 255, e.g. the byte -64
        // becomes 192, so the octet comparisons below work.
        unsignedAddress[0] = (ipAddress[0]) & 0x00FF;
        unsignedAddress[1] = (ipAddress[1]) & 0x00FF;
        unsignedAddress[2] = (ipAddress[2]) & 0x00FF;
        unsignedAddress[3] = (ipAddress[3]) & 0x00FF;
        if (unsignedAddress[0] == 192 && unsignedAddress[1] == 168) {
            return false;
        } else if (unsignedAddress[0] == 10 && unsignedAddress[1] == 0 && unsignedAddress[2] == 2 && unsignedAddress[3] == 15) {
            return false;
        } else if (unsignedAddress[0] == 26) {
            return false;
        } else if (unsignedAddress[0] == 24) {
            return false;
        } else if (unsignedAddress[0] == 198) {
            return false;
        } else if (unsignedAddress[0] == 169) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resets the saved product to -1, which makes syncLineInfo return early, and clears the line;
     * listeners are not notified, and the stored line, domain, package and the last-request fields
     * keep their values.
     */
    public void clearFlow() {
        SettingsStore.getInstance().setFreeFlowProductId(-1);
        SettingsStore.getInstance().setFreeFlowProductMobile("");
        this.flowActive = false;
    }

    /**
     * Does nothing on Wi-Fi. With the application's isFreeFlowOpen flag off it goes straight to
     * the no-Wi-Fi prompt; otherwise status 0 queries live usage, statuses 1 to 10 map to a title,
     * text and button label, and any other status fires no callback.
     */
    public void showFlowStatusDialog(Context context, final FlowListener listener) {
        if (ZhanqiApplication.isWifi()) {
            return;
        }

        if (!ZhanqiApplication.isFreeFlowOpen) {
            showFlowPrompt(context, listener, R.string.title_info,
                    context.getResources().getString(R.string.content_no_wifi), null);
            return;
        }

        switch (Proxy.getWspxStatus()) {
            case 0:
                queryRealTimeFlow(context, listener);
                break;
            case 1:
            case 2:
                showFlowPrompt(context, listener, R.string.title_info,
                        context.getResources().getString(R.string.content_no_wifi), null);
                break;
            case 3:
                showFlowPrompt(context, listener, R.string.title_warning,
                        context.getResources().getString(R.string.content_service_paused),
                        context.getResources().getString(R.string.button_enable_now));
                break;
            case 4://服务故障
            case 5:
                showFlowPrompt(context, listener, R.string.title_warning,
                        context.getResources().getString(R.string.content_service_error),
                        context.getResources().getString(R.string.button_feedback_now));
                break;
            case 6://终端不兼容
                showFlowPrompt(context, listener, R.string.title_warning,
                        context.getResources().getString(R.string.content_no_compatible_device),
                        context.getResources().getString(R.string.button_feedback_now));
                break;
            case 7://系统不兼容
                showFlowPrompt(context, listener, R.string.title_warning,
                        context.getResources().getString(R.string.content_no_compatible_system),
                        context.getResources().getString(R.string.button_feedback_now));
                break;
            case 8://换卡未认证
            case 9:
                showFlowPrompt(context, listener, R.string.title_info,
                        context.getResources().getString(R.string.content_sim_changed),
                        context.getResources().getString(R.string.button_verify_now));
                break;
            case 10://在漫游
                showFlowPrompt(context, listener, R.string.title_info,
                        context.getResources().getString(R.string.content_is_roaming),
                        context.getResources().getString(R.string.button_verify_now));
                break;
        }
    }

    /**
     * Checks in this order: an active flow continues with a success toast naming getDomain; with
     * the Wi-Fi reminder setting off, the no-Wi-Fi text, matched by string content, continues
     * silently; an earlier freeFlowPassed continues with a tip; only otherwise is onPromptRequired
     * called. The reminder setting therefore suppresses only the no-Wi-Fi prompt.
     */
    private void showFlowPrompt(Context context, FlowListener listener,
                                int titleID, String prompt, String btn) {
        if (flowActive) {
            if (listener != null) {
                listener.onContinue();
                Toast.makeText(context,
                        String.format(context.getResources().getString(R.string.content_activate_success), getDomain()),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (!SettingsStore.getInstance().isWifiRemind() && TextUtils.equals(prompt, context.getResources().getString(R.string.content_no_wifi))) {
            listener.onContinue();
        } else if (freeFlowPassed) {
            listener.onContinue();
            Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
        } else {
            listener.onPromptRequired(titleID, prompt, btn);
        }
    }

    /**
     * Posts the Proxy client info to the Proxy usage URL. Only returnCode 1 is handled: flowStatus
     * 0 or 1 formats the used size and continues with a toast, 2 goes through showFlowPrompt, and
     * any other code or status does nothing; JSON errors are logged and end without a callback.
     */
    private void queryRealTimeFlow(final Context context, final FlowListener listener) {
        String url = Proxy.getRealTimeTrafficURL();
        Map<String, Object> params = new HashMap<>();
        params.put("clientInfo", Proxy.getWspxClientInfo());
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int statusCode = response.getInt("returnCode");
                    if (statusCode == 1) {
                        JSONObject content = response.getJSONObject("content");
                        double flowSize = content.getDouble("flowSize");//实际的流量值（单位：字节）
                        int flowStatus = content.getInt("flowStatus");//流量状态(0:正常,1:快到用量上限,2: 本月剩余流量为0)
                        String prompt = null;
                        switch (flowStatus) {
                            case 0://正常
                                prompt = formatFlowSize(context, flowSize, R.string.content_flowsize_used);
                                break;
                            case 1://快到用量上限
                                prompt = formatFlowSize(context, flowSize, R.string.content_flowsize_almost_empty);
                                break;
                            case 2://本月剩余流量为 0
                                // Routed through showFlowPrompt so an active flow or an earlier
                                // pass still continues instead of showing the flowsize_empty
                                // prompt.
                                showFlowPrompt(context, listener, R.string.title_info,
                                        context.getResources().getString(R.string.content_flowsize_empty), null);
                                break;
                        }
                        // prompt stays null for status 2 and unknown statuses, so onContinue is
                        // not called a second time here.
                        if (!TextUtils.isEmpty(prompt)) {
                            if (listener != null) {
                                listener.onContinue();
                            }
                            Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.warnWithThrowable("get flowsize error", ex);
                }
            }
        });
    }

    /**
     * Builds, shows and returns a non-cancellable dialog, so only its buttons close it. Continue
     * sets freeFlowPassed, audio mode continues without setting it, stop fires onStop, and the
     * free-flow button fires onOpenPackage when btn is non-empty and onOpenFreeFlow otherwise.
     */
    public AlertDialog createFlowDialog(Context context, final FlowListener listener,
                                        int titleID, String prompt, final String btn) {
        View container = LayoutInflater.from(context)
                .inflate(R.layout.dialog_free_flow_view, null, false);
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        // Shown before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace content set earlier; background and size are likewise applied
        // after show.
        builder.show();
        builder.getWindow().setContentView(container);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        container.findViewById(R.id.tv_stop).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    listener.onStop();
                }
                builder.dismiss();
            }
        });
        container.findViewById(R.id.tv_continue).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                freeFlowPassed = true;
                if (listener != null) {
                    listener.onContinue();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
                builder.dismiss();
            }
        });
        container.findViewById(R.id.tv_audio_mode).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    listener.onContinue();
                    listener.onAudioMode();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
                builder.dismiss();
            }
        });
        ((TextView) container.findViewById(R.id.tv_title)).setText(prompt);
        // The label is replaced only for a non-empty btn, and the same test later decides which
        // callback the button fires.
        if (!TextUtils.isEmpty(btn)) {
            ((TextView) container.findViewById(R.id.tv_free_flow)).setText(btn);
        }
        container.findViewById(R.id.tv_free_flow).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                builder.dismiss();
                if (!TextUtils.isEmpty(btn)) {
                    if (listener != null) {
                        listener.onOpenPackage();
                    }
                } else {
                    if (listener != null) {
                        listener.onOpenFreeFlow();
                    }
                }
            }
        });
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        // All four buttons stay visible only for QupaiLiveActivity; elsewhere audio mode and its
        // divider are hidden, and in V8VideoPlayActivity the free-flow button too. The width is
        // 280 dp in both branches.
        if (context instanceof QupaiLiveActivity || context instanceof QupaiLiveActivity) {
            builder.getWindow().setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            container.findViewById(R.id.tv_audio_mode).setVisibility(View.GONE);
            container.findViewById(R.id.view_divide).setVisibility(View.GONE);
            if (context instanceof V8VideoPlayActivity) {
                container.findViewById(R.id.tv_free_flow).setVisibility(View.GONE);
            }
            builder.getWindow().setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return builder;
    }

    /**
     * Inline counterpart of createFlowDialog: root is hidden instead of a dialog being dismissed,
     * and there is no stop button. youthMode shows only one continue button, which sets
     * freeFlowPassed like the normal continue.
     */
    public void bindFlowView(final Context context, final View root, final FlowListener listener,
                             int what, String prompt, final String btn, boolean youthMode) {
        final TextView tvTeenage = (TextView) root.findViewById(R.id.tv_teenager_mode_continue);
        final ConstraintLayout tvNormal = (ConstraintLayout) root.findViewById(R.id.cl_normal_view);
        if (youthMode) {
            tvTeenage.setVisibility(View.VISIBLE);
            tvNormal.setVisibility(View.GONE);
            tvTeenage.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    root.setVisibility(View.GONE);
                    freeFlowPassed = true;
                    if (listener != null) {
                        listener.onContinue();
                        Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            tvTeenage.setVisibility(View.GONE);
            tvNormal.setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.tv_title)).setText(prompt);
            root.findViewById(R.id.tv_continue).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    root.setVisibility(View.GONE);
                    freeFlowPassed = true;
                    if (listener != null) {
                        listener.onContinue();
                        Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Here only QupaiLiveActivity keeps audio mode, a narrower check than in createFlowDialog.
            if (!(context instanceof QupaiLiveActivity)) {
                root.findViewById(R.id.tv_audio_mode).setVisibility(View.GONE);
            }
            // Audio mode continues playback and switches mode but, unlike continue, leaves
            // freeFlowPassed unchanged.
            root.findViewById(R.id.tv_audio_mode).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    root.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onContinue();
                        listener.onAudioMode();
                        Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                    }
                }
            });
            // A non-empty btn is shown with ">" appended, e.g. "Verify" becomes "Verify>";
            // otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(btn)) {
                ((TextView) root.findViewById(R.id.tv_free_flow)).setText(btn + ">");
            }
            root.findViewById(R.id.tv_free_flow).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    root.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(btn)) {
                        if (listener != null) {
                            listener.onOpenPackage();
                        }
                    } else {
                        if (listener != null) {
                            listener.onOpenFreeFlow();
                        }
                    }
                }
            });
        }
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit reaches GB, e.g. 1,572,864 bytes
     * gives 1536 then 1.5 with "MB"; larger values stay in GB and negative ones in B. The resource
     * string receives the number, then the unit.
     */
    private String formatFlowSize(Context context, double sizeBytes, int which) {
        double average = sizeBytes;
        String[] sizes = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (average >= 1024 && i < sizes.length - 1) {
            average /= 1024;
            i++;
        }
        return String.format(context.getResources().getString(which), average, sizes[i]);
    }
}
