/*
 * Decides whether video can play on a mobile connection under a carrier free-flow product and,
 * when it can't, drives the prompts shown to the user. A singleton validates the saved product and
 * account with the server and keeps the result in the active flag, which gates the flow getters
 * and lets showFlowDialog skip prompts. checkFlowState maps the Proxy status either to a traffic
 * query or to a prompt, and showFlowDialog then continues playback or asks the NetChangeCallback
 * to show one. createFlowDialog and bindFlowView build a dialog or overlay whose buttons report
 * back through that callback. The static playAllowed flag, set by the continue buttons, suppresses
 * later prompts.
 */
package com.teltaria.zhanqiAndroid.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.net.ApiResponse;
import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.V8VideoPlayActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.net.ApiClient;
import com.tm.sdk.proxy.Proxy;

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

/**
 * 免流量播放服务管理器。
 */
public class FreeFlowManager {

    public static final int FREE_FLOW_CODE = 5397;

    /**
     * Notified in insertion order by notifyChange; as an ArrayList it lets a listener added twice
     * be called twice, and removeListener drops only one occurrence.
     */
    private List<OnValidationChangeListener> listeners;

    /** 用户是否已选择在非 wifi 网络下继续播放 */
    public static boolean playAllowed;

    /**
     * Result of the last validation; written only by notifyChange and reset, and false until a
     * validation succeeds. While false the flow getters return "" and showFlowDialog does not
     * continue on its own.
     */
    private boolean active;

    /**
     * Parameters of the last request sent, used by requestValidation to skip a repeat; they are
     * written before the response arrives, but the skip also needs active, so a failed request
     * (which sets active false) never blocks the next attempt.
     */
    private String lastAccount;
    private String lastIp;
    private int lastProduct;
    private String lastDeviceId;

    private FreeFlowManager() {
        listeners = new ArrayList<>();
    }

    /**
     * Backed by InstanceHolder, so the instance is built on the first call and JVM class
     * initialisation builds it only once.
     */
    public static FreeFlowManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 添加一个免流量验证状态变化的监听
     *
     * @param listener 监听器
     */
    public void addListener(OnValidationChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnValidationChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 非 wifi 下，按已保存的业务包向服务端校验免流量用户状态，结果通过监听器通知。
     * 参数与上一次校验相同且已是免流量用户时不再请求。
     */
    public void requestValidation() {
        // On wifi nothing is requested and active keeps its previous value.
        if (ZhanqiApplication.isWifi()) {
            return;
        }
        // -1 is the value reset writes, meaning no product is saved.
        int account = AppPreferences.getInstance().getFreeFlowProduct();
        if (account == -1) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("product", account);
        // Only products 2012 and 3022 are validated; any other value returns without a request or
        // notification.
        switch (account) {
            case 2012: {
                String mobile = AppPreferences.getInstance().getFreeFlowAccount();
                // An empty IP from getLocalIp (no accepted address or an exception) ends the call
                // here without notifying listeners.
                String ip = getLocalIp();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(ip)) {
                    return;
                }
                // Skips the request when the last validation succeeded with the same product,
                // account and IP, compared ignoring case; any changed value sends a new request.
                if (active && account == lastProduct && mobile.equalsIgnoreCase(lastAccount) && ip.equalsIgnoreCase(lastIp)) {
                    return;
                }
                param.put("mobile", mobile);
                param.put("pip", ip);
                lastProduct = account;
                lastAccount = mobile;
                lastIp = ip;
                break;
            }
            case 3022: {
                String mobile = AppPreferences.getInstance().getFreeFlowAccount();
                // getDeviceId depends only on build values, so once active a repeat call for this
                // product is skipped unless the account or product changes.
                String deviceId = getDeviceId();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(deviceId)) {
                    return;
                }
                if (active && account == lastProduct && mobile.equalsIgnoreCase(lastAccount) && deviceId.equalsIgnoreCase(lastDeviceId)) {
                    return;
                }
                param.put("deviceId", deviceId);
                lastProduct = account;
                lastAccount = mobile;
                lastDeviceId = deviceId;
                break;
            }
            default:
                return;
        }
        // The response is mapped to its data object and the request is scheduled on RxJava's io
        // scheduler; every outcome ends in notifyChange through onNext or onError.
        ApiClient.getInstance().apiPost(ApiUrls.getFreeFlowValidationUrl(), param)
                .p(new Function<ApiResponse, JSONObject>() {
                    @Override
                    public JSONObject apply(ApiResponse apiResponse) throws Exception {
                        return apiResponse.getData(JSONObject.class);
                    }
                })
                .c(io.reactivex.schedulers.Schedulers.io())
                .a(io.reactivex.a.b.a_2.a())
                .subscribe(new ApiObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject t) {
                        int isUser = t.optInt("isUser");
                        String line = t.optString("line");
                        String domain = t.optString("domain");
                        String aPackage = t.optString("package");
                        // isUser 1 with a non-empty line other than "0" and a non-empty domain
                        // saves line, domain and package and notifies true; isUser 1 with line "0"
                        // notifies false and leaves earlier saved values in place.
                        if (isUser == 1) {//是否业务包用户 0：非用户，1：用户
                            if (!TextUtils.isEmpty(line) && !"0".equalsIgnoreCase(line) && !TextUtils.isEmpty(domain)) {
                                AppPreferences.getInstance().saveFreeFlowLine(line);
                                AppPreferences.getInstance().saveFreeFlowDomain(domain);
                                AppPreferences.getInstance().saveFreeFlowPackage(aPackage);
                                notifyChange(true);
                            } else {
                                notifyChange(false);
                            }
                        } else {
                            notifyChange(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure marks the user as not validated, so the flow getters return
                        // "" until a later success.
                        notifyChange(false);
                    }
                });
    }

    /**
     * 返回业务包的显示状态。业务包为 2001 时按免流量 SDK 的状态换算。
     *
     * @param product 业务包对应的key
     * @return -1、0、1 或 2
     */
    public int getProductStatus(int product) {
        // Product 2001 is read from Proxy instead of preferences: status 0 gives 1, 1 or 2 give 0,
        // 3 gives 2, anything else -1. Other products give 1 when they are the saved product and 0
        // otherwise, never 2 or -1.
        if (product == 2001) {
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
        } else {
            return product == AppPreferences.getInstance().getFreeFlowProduct() ? 1 : 0;
        }
    }

    /**
     * 获取运营商的账号后缀
     *
     * @return 账号的后四位
     */
    public String getAccountSuffix() {
        // A saved account ending in 5678 returns "5678"; a non-empty account needs at least four
        // characters, since substring throws otherwise.
        String account = AppPreferences.getInstance().getFreeFlowAccount();
        if (!TextUtils.isEmpty(account)) {
            return account.substring(account.length() - 4, account.length());
        }
        return "";
    }

    /**
     * 获取流量大小
     *
     * @return 流量大小
     */
    public String getFlowSize() {
        // Gated on active so a size stored by an earlier success is hidden after a failed
        // validation or reset; the package and expiry getters use the same gate.
        if (active) {
            return AppPreferences.getInstance().getFreeFlowSize();
        } else {
            return "";
        }
    }

    /**
     * 获取流量包
     *
     * @return 流量包
     */
    public String getFlowPackage() {
        if (active) {
            return AppPreferences.getInstance().getFreeFlowPackage();
        } else {
            return "";
        }
    }

    /**
     * 获取流量到期时间
     *
     * @return 流量到期时间
     */
    public String getFlowExpireDate() {
        if (active) {
            return AppPreferences.getInstance().getFreeFlowExpireDate();
        } else {
            return "";
        }
    }

    /**
     * Saved before validating because requestValidation reads both back from AppPreferences; the
     * request may still be skipped on wifi or for an unsupported product.
     */
    public void saveAccount(int product, String account) {
        AppPreferences.getInstance().setFreeFlowProduct(product);
        AppPreferences.getInstance().setFreeFlowAccount(account);
        requestValidation();
    }

    /**
     * Clears active directly without notifyChange, so listeners are not told. The last* fields
     * remain, but with active false they cannot suppress the next validation.
     */
    public void reset() {
        AppPreferences.getInstance().setFreeFlowProduct(-1);
        AppPreferences.getInstance().setFreeFlowAccount("");
        active = false;
    }

    /**
     * 返回当前是否可以使用免流量播放。
     *
     * @return SDK 状态为 0 或者已取得流量信息
     */
    public boolean isFreeFlowAvailable() {
        // The second test is true only while validation is active and a flow size has been stored.
        return Proxy.getWspxStatus() == 0 || !TextUtils.isEmpty(getFlowSize());
    }

    /**
     * 非 wifi 下根据免流量开关和 SDK 状态，继续播放、查询流量或提示用户。
     *
     * @param context  上下文
     * @param callback 免流量视图回调
     */
    public void checkFlowState(final android.content.Context context, final NetChangeCallback callback) {
        // On wifi no prompt appears and the callback is not called.
        if (ZhanqiApplication.isWifi()) {
            return;
        }
        // With the app's free-flow switch off the Proxy status is ignored; showFlowDialog may
        // still continue without showing anything.
        if (!ZhanqiApplication.isFreeFlowOpen) {//关闭免流量
            showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_no_wifi), null);
            return;
        }
        // Status 0 queries the remaining traffic instead of prompting; a status outside 0 to 10
        // matches no case, so neither a prompt nor any callback follows.
        switch (Proxy.getWspxStatus()) {
            case 0:
                queryFlowSize(context, callback);
                break;
            case 1:
            case 2:
                showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_no_wifi), null);
                break;
            case 3:
                // Passing an action label makes the prompt's right button call onAction instead of
                // onFreeView.
                showFlowDialog(context, callback, R.string.title_warning, context.getResources().getString(R.string.content_service_paused), context.getResources().getString(R.string.button_enable_now));
                break;
            case 4:
            case 5:
                showFlowDialog(context, callback, R.string.title_warning, context.getResources().getString(R.string.content_service_error), context.getResources().getString(R.string.button_feedback_now));
                break;
            case 6:
                showFlowDialog(context, callback, R.string.title_warning, context.getResources().getString(R.string.content_no_compatible_device), context.getResources().getString(R.string.button_feedback_now));
                break;
            case 7:
                showFlowDialog(context, callback, R.string.title_warning, context.getResources().getString(R.string.content_no_compatible_system), context.getResources().getString(R.string.button_feedback_now));
                break;
            case 8:
            case 9:
                showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_sim_changed), context.getResources().getString(R.string.button_verify_now));
                break;
            case 10:
                showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_is_roaming), context.getResources().getString(R.string.button_verify_now));
                break;
        }
    }

    /**
     * 创建免流量提示对话框。
     *
     * @param context  Dialog创建的Context
     * @param callback 免流量视图回调
     * @return 创建的对话框
     */
    public AlertDialog createFlowDialog(final android.content.Context context, final NetChangeCallback callback, int title, String content, final String action) {
        // Inflated without a parent because it becomes the whole content of the dialog window.
        View flowView = LayoutInflater.from(context).inflate(R.layout.dialog_free_flow_view, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(flowView);
        // Neither outside touches nor back close it, so only its buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        flowView.findViewById(R.id.tv_stop).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (callback != null) {
                    callback.onStop();
                }
                dialog.dismiss();
            }
        });
        flowView.findViewById(R.id.tv_continue).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Set before the callback so later showFlowDialog calls continue without a prompt;
                // nothing in this class sets it back to false. The toast shows only when a
                // callback exists.
                playAllowed = true;
                if (callback != null) {
                    callback.onContinue();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        // Unlike continue, audio mode leaves playAllowed unchanged, so the next check prompts
        // again.
        flowView.findViewById(R.id.tv_audio_mode).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (callback != null) {
                    callback.onContinue();
                    callback.onAudioMode();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        ((TextView) flowView.findViewById(R.id.tv_title)).setText(content);
        // Without action text the layout's own label stays and the button reports onFreeView.
        if (!TextUtils.isEmpty(action)) {
            ((TextView) flowView.findViewById(R.id.tv_free_flow)).setText(action);
        }
        flowView.findViewById(R.id.tv_free_flow).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Dismissed first, so the dialog closes whichever callback runs, even when
                // callback is null.
                dialog.dismiss();
                if (!TextUtils.isEmpty(action)) {
                    if (callback != null) {
                        callback.onAction();
                    }
                } else {
                    if (callback != null) {
                        callback.onFreeView();
                    }
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        // In QupaiLiveActivity every button stays visible; elsewhere audio mode and its divider
        // are hidden, and V8VideoPlayActivity also loses the free-flow button. Both branches set a
        // 280dp width with wrapping height.
        if (context instanceof QupaiLiveActivity || context instanceof QupaiLiveActivity) {
            dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            flowView.findViewById(R.id.tv_audio_mode).setVisibility(View.GONE);
            flowView.findViewById(R.id.view_divide).setVisibility(View.GONE);
            if (context instanceof V8VideoPlayActivity) {
                flowView.findViewById(R.id.tv_free_flow).setVisibility(View.GONE);
            }
            dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * tab场景下蒙版显示
     *
     * @param context  context
     * @param flowView 蒙版容器
     * @param callback 接口实现
     * @param title    标题资源 id
     * @param content  显示文字
     * @param action   右侧按钮文字
     */
    public void bindFlowView(final android.content.Context context, final View flowView, final NetChangeCallback callback, int title, String content, final String action) {
        ((TextView) flowView.findViewById(R.id.tv_title)).setText(content);
        // Hides the overlay instead of dismissing a dialog, and sets playAllowed so later checks
        // continue without a prompt.
        flowView.findViewById(R.id.tv_continue).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                flowView.setVisibility(View.GONE);
                playAllowed = true;
                if (callback != null) {
                    callback.onContinue();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Only QupaiLiveActivity keeps the audio-mode button in this overlay. QupaiLiveActivity does
        // not, unlike in createFlowDialog.
        if (!(context instanceof QupaiLiveActivity)) {
            flowView.findViewById(R.id.tv_audio_mode).setVisibility(View.GONE);
        }
        // The listener is attached even when the button was just hidden.
        flowView.findViewById(R.id.tv_audio_mode).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                flowView.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onContinue();
                    callback.onAudioMode();
                    Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The ">" suffix is added only in this overlay; with no action text the layout label stays
        // and a click reports onFreeView.
        if (!TextUtils.isEmpty(action)) {
            ((TextView) flowView.findViewById(R.id.tv_free_flow)).setText(action + ">");
        }
        flowView.findViewById(R.id.tv_free_flow).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                flowView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(action)) {
                    if (callback != null) {
                        callback.onAction();
                    }
                } else {
                    if (callback != null) {
                        callback.onFreeView();
                    }
                }
            }
        });
    }

    /**
     * Checks in order: an active validation continues with a toast showing the expiry date; a
     * disabled mobile-network tip skips only the no-wifi prompt, found by comparing content with
     * that resource text, so service warnings still appear; an earlier continue choice continues
     * with a toast; otherwise the callback is asked to show the prompt.
     */
    private void showFlowDialog(android.content.Context context, NetChangeCallback callback, int title, String content, String action) {
        if (active) {
            if (callback != null) {
                callback.onContinue();
                Toast.makeText(context, String.format(
                        context.getResources().getString(R.string.content_activate_success),
                        getFlowExpireDate()
                ), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!AppPreferences.getInstance().isMobileNetworkTipEnabled() && TextUtils.equals(content, context.getResources().getString(R.string.content_no_wifi))) {
            if (callback != null) {
                callback.onContinue();
            }
        } else if (playAllowed) {
            if (callback != null) {
                callback.onContinue();
            }
            // This toast shows even with a null callback, unlike the active branch above.
            Toast.makeText(context, R.string.flow_play_tip, Toast.LENGTH_LONG).show();
        } else if (callback != null) {
            callback.showDialog(title, content, action);
        }
    }

    /**
     * Posts the Proxy client info to the Proxy traffic URL; the reply either continues playback
     * with a toast or falls back to a prompt through showFlowDialog.
     */
    private void queryFlowSize(final android.content.Context context, final NetChangeCallback callback) {
        String url = Proxy.getRealTimeTrafficURL();
        String clientInfo = Proxy.getWspxClientInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("clientInfo", clientInfo);
        HttpRequester.request(url, params, new JsonResponseCallback() {
            @Override
            protected void onResponse(JSONObject jsonObject) {
                try {
                    // Only returnCode 1 is handled. Other codes and parse errors fall back to the
                    // plain no-wifi prompt; unknown flowStatus values leave the callback uncalled.
                    if (jsonObject.getInt("returnCode") == 1) {
                        JSONObject content = jsonObject.getJSONObject("content");
                        double flowSize = content.getDouble("flowSize");
                        // flowStatus 0 with flowSize 1572864 gives the used-traffic text with 1.5
                        // and "MB"; status 1 uses the almost-empty text; both continue playback
                        // and show a toast.
                        int flowStatus = content.getInt("flowStatus");
                        String message = null;
                        switch (flowStatus) {
                            case 0:
                                message = formatFlowSize(context, flowSize, R.string.content_flowsize_used);
                                break;
                            case 1:
                                message = formatFlowSize(context, flowSize, R.string.content_flowsize_almost_empty);
                                break;
                            // message stays null here, so the block below neither continues nor
                            // toasts after this prompt.
                            case 2:
                                showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_flowsize_empty), null);
                                break;
                        }
                        if (!TextUtils.isEmpty(message)) {
                            if (callback != null) {
                                callback.onContinue();
                            }
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_no_wifi), null);
                    }
                } catch (Exception e) {
                    LogUtil.error("get flowsize error", e);
                    showFlowDialog(context, callback, R.string.title_info, context.getResources().getString(R.string.content_no_wifi), null);
                }
            }
        });
    }

    /**
     * Divides by 1024 until below 1024 or at GB: 1572864 becomes 1536 KB, then 1.5 MB. Sizes of
     * 1024 GB or more stay in GB, e.g. 2048 GB. The resId template receives the scaled value and
     * the unit, in that order.
     */
    private String formatFlowSize(android.content.Context context, double flowSize, int resId) {
        String[] units = {"B", "KB", "MB", "GB"};
        int index = 0;
        while (flowSize >= 1024 && index < units.length - 1) {
            flowSize /= 1024;
            index++;
        }
        return String.format(context.getResources().getString(resId), flowSize, units[index]);
    }

    /**
     * Returns the first IPv4 address, in interface enumeration order, that isPublicAddress
     * accepts; no match or any exception returns "", which stops requestValidation.
     */
    private String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && isPublicAddress((Inet4Address) inetAddress)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private boolean isUsableInterface(NetworkInterface intf) {
        String interfaceName = intf.getName();
        return !TextUtils.isEmpty(interfaceName) &&
                !interfaceName.startsWith("lo") &&
                !interfaceName.startsWith("wlan") &&
                !interfaceName.startsWith("eth") &&
                !interfaceName.startsWith("sit") &&
                !interfaceName.startsWith("p2p") &&
                !interfaceName.startsWith("dump") &&
                !interfaceName.startsWith("usb") &&
                !interfaceName.startsWith("ip6tnl") &&
                !interfaceName.startsWith("dummy") &&
                !interfaceName.startsWith("tun") &&
                !interfaceName.startsWith("ppp") &&
                !interfaceName.startsWith("bond") &&
                !interfaceName.startsWith("ifb");
    }

    private boolean isPublicAddress(Inet4Address inetAddress) {
        if (inetAddress.isLoopbackAddress()) {
            return false;
        }
        byte[] addr = inetAddress.getAddress();
        int ip1 = addr[0] & 0xff;
        int ip2 = addr[1] & 0xff;
        int ip3 = addr[2] & 0xff;
        int ip4 = addr[3] & 0xff;
        return !(
                ip1 == 24 /* 24.0.0.0/8 */||
                        ip1 == 26 /* 26.0.0.0/8 */||
                        ip1 == 169 /* 169.0.0.0/8 */||
                        ip1 == 198 /* 198.0.0.0/8 */||
                        (ip1 == 192 && ip2 == 168) /* 192.168.0.0/16 */||
                        (ip1 == 10 && ip2 == 0 && ip3 == 2 && ip4 == 15) /* 10.0.2.15/32 */);
    }

    /**
     * Builds "35" plus thirteen digits, each a build field's length mod 10 (a 12-character BOARD
     * adds 2), then makes a UUID from that string's hashCode and the serial's, each int widened to
     * long. Build.SERIAL is read by reflection; on failure "serial" is hashed. Equal build values
     * always give the same id.
     */
    public static String getDeviceId() {
        String dev_id = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        String serial = "serial";
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            // 取不到序列号时使用默认值
        }
        UUID deviceUuid = new UUID(dev_id.hashCode(), serial.hashCode());
        String finalDev = deviceUuid.toString();
        return finalDev;
    }


    /**
     * Stores the flag before notifying so listeners that call the getters see the new state.
     */
    private void notifyChange(boolean active) {
        this.active = active;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onChange(active);
        }
    }

    /**
     * Told the outcome of each completed validation request.
     */
    public interface OnValidationChangeListener {

        /**
         * valid equals the active flag just stored.
         */
        void onChange(boolean valid);
    }

    public interface NetChangeCallback {

        /**
         * Called by showFlowDialog when a prompt is needed; action is null for the no-wifi and
         * empty-traffic prompts.
         */
        void showDialog(int title, String content, String action);

        /**
         * 用户通过{@link FreeFlowManager#createFlowDialog(android.content.Context, NetChangeCallback, int, String, String)}
         * 或 {@link FreeFlowManager#bindFlowView(android.content.Context, View, NetChangeCallback, int, String, String)}
         * 选择继续播放。
         */
        void onContinue();

        /**
         * 用户通过{@link FreeFlowManager#createFlowDialog(android.content.Context, NetChangeCallback, int, String, String)}
         * 或 {@link FreeFlowManager#bindFlowView(android.content.Context, View, NetChangeCallback, int, String, String)}
         * 选择点击右侧行为按钮。
         */
        void onAction();

        /**
         * Called by the right-hand button when no action text was given.
         */
        void onFreeView();

        /**
         * 用户通过{@link FreeFlowManager#createFlowDialog(android.content.Context, NetChangeCallback, int, String, String)}
         * 选择停止播放。
         */
        void onStop();

        /**
         * Called right after onContinue by the audio-mode button.
         */
        void onAudioMode();
    }

    private static class InstanceHolder {

        /**
         * Created when getInstance first touches InstanceHolder.
         */
        private static FreeFlowManager INSTANCE = new FreeFlowManager();
    }
}
