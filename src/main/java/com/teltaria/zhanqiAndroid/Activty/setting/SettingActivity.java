/*
 * Drives the app's settings screen: it reads stored preferences into rows of item views and
 * switches, and writes them back when the user taps a row. The preference store is fetched in
 * init(), and refreshItems() then redraws every row. refreshItems() runs from onCreate, again from
 * onResume and after cache clearing, so values changed on the child screens it opens show up on
 * return. Switch handlers read the switch's already toggled state and store it as a SwitchState
 * type. The float-window and screenshot switches ask for a permission before storing OPEN, and the
 * debug switch ends the process after saving.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teltaria.framework.widgets.ItemSwitch;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.GifPlaySettingActivity;
import com.teltaria.zhanqiAndroid.Activty.ParentsCustodyActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.DecodeType;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import com.teltaria.zhanqiAndroid.service.CacheManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.core.AppConstants;
import app.core.CacheCleaner;
import app.core.AppPrefs;
import app.core.GifAutoPlaySettings;
import app.core.ApiUrls;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    /**
     * 版本信息
     */
    private ItemView versionView;
    /**
     * 解码设置
     */
    private ItemView decodeView;
    /**
     * 动图自动播放设置
     */
    private ItemView autoPlayGifView;
    /**
     * 缓存清理
     */
    private ItemView clearCacheView;
    /**
     * Wifi播放提示
     */
    private ItemSwitch wifiSwitch;
    /**
     * 推荐开关
     */
    private ItemSwitch recommendSwitch;
    /**
     * 截屏监听
     */
    private ItemSwitch screenshotSwitch;
    /**
     * 是否开启浮窗模式
     */
    private ItemSwitch floatModeSwitch;
    /**
     * 调试模式开关
     */
    private ItemSwitch debugSwitch;
    /**
     * 关注我们
     */
    private ItemView followView;
    /**
     * 家长监管
     */
    private ItemView custodyView;
    /**
     * 浮窗大小
     */
    private ItemView floatWindowView;
    /**
     * 协议
     */
    private ItemView protocolView;
    /**
     * 隐私政策
     */
    private ItemView privacyView;

    /**
     * Created anew on each onFollow() click and kept in a field so the dialog's button listener
     * can reach it later.
     */
    private IWXAPI wxApi;
    /**
     * The AppPrefs singleton, assigned in init(); refreshItems() and the switch handlers use it,
     * so they must not run before init().
     */
    private AppPrefs settingStore;

    private CacheManager cacheManager;


    /**
     * 刷新所有的Item
     */
    private void refreshItems() {
        // 设置视频解码
        DecodeType decodeType = DecodeType.getByType(settingStore.getIntOrDefault("setting_video_decode"));
        // getDecodeTypeLabel() maps HARD to the hard-decode string and every other type to the
        // soft-decode string.
        decodeView.setItemInfo(getDecodeTypeLabel(decodeType));
        // 设置GIF自动播放模式
        autoPlayGifView.setItemInfo(GifAutoPlaySettings.getModeName());
        // 设置是否开启Wifi播放提示
        SwitchState wifiSwitchState = SwitchState.getByType(settingStore.getIntOrDefault("setting_wifi_remind"));
        // The switch is checked only when the stored value maps to OPEN; any other stored value,
        // including the store's default, shows it off.
        wifiSwitch.setItemChecked(wifiSwitchState == SwitchState.OPEN);

        // Unlike the other keys, this read passes an explicit default of 0, which
        // SwitchState.getByType() then maps.
        int recommendType = settingStore.getIntOrDefault("setting_recommend", 0);
        SwitchState recommendState = SwitchState.getByType(recommendType);
        recommendSwitch.setItemChecked(recommendState == SwitchState.OPEN);
        // 设置是否开启截屏监听
        boolean isScreenshotListenOpen = settingStore.getIntOrDefault("setting_listen_screenshot") == SwitchState.OPEN.getType();
        screenshotSwitch.setItemChecked(isScreenshotListenOpen);
        // 设置是否开启浮窗模式
        SwitchState floatModeSwitchState = SwitchState.getByType(AppPrefs.getInstance().getIntOrDefault("setting_float_mode_switch"));
        floatModeSwitch.setItemChecked(floatModeSwitchState == SwitchState.OPEN);
        // 调试模式开关状态
        debugSwitch.setItemChecked(AppPrefs.getInstance().getDebugModeSwitch() == 0);
        // 设置版本信息
        String version = "v" + AppConstants.defaultValue;
        versionView.setItemInfo(version);

        followView.setItemInfo("微信号：示例账号");
        // 设置家长监管状态
        if (AppPrefs.getInstance().getCustodyState() == 0) {
            custodyView.setItemInfo("未开启");
            custodyView.setItemInfoColor(R.color.base_black70);
        } else {
            custodyView.setItemInfo("已开启");
            custodyView.setItemInfoColor(R.color.lv_A_main_color);
        }

        // Any exception from the size lookup is only printed, and the row then keeps whatever text
        // it showed before.
        try {
            clearCacheView.setItemInfo("" + CacheCleaner.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The stored float-window scale is compared with 1: above 1 shows large, below 1 small,
        // exactly 1 default, so 1.5 gives 大 and 0.8 gives 小.
        float state=settingStore.getFloatWindow();
        if (state>1){
            floatWindowView.setItemInfo("大");
        }else if (state<1){
            floatWindowView.setItemInfo("小");
        }else {
            floatWindowView.setItemInfo("默认");
        }
    }


    /**
     * 获取解码的标签字符串
     *
     * @param type DecodeType
     * @return String
     */
    private String getDecodeTypeLabel(DecodeType type) {
        // Only HARD picks the hard-decode label; the default branch covers every other constant.
        int strRes;
        switch (type) {
            case HARD:
                strRes = R.string.setting_item_decode_hard;
                break;
            default:
                strRes = R.string.setting_item_decode_soft;
                break;
        }
        return getString(strRes);
    }

    /**
     * The store must be set before refreshItems(), which reads from it on its first line.
     */
    private void init() {
        settingStore = AppPrefs.getInstance();
        cacheManager = new CacheManager(this);
        refreshItems();
    }

    /**
     * 设置自动播放GIF样式的点击事件
     *
     * @param view View
     */
    public void onAutoPlayGifClick(View view) {
        startActivity(new Intent(this, GifPlaySettingActivity.class));
    }

    /**
     * 弹幕设置点击事件
     *
     * @param view View
     */
    public void onBarrageSetting(View view) {
        startActivity(new Intent(this, SettingBarrageActivity.class));
    }

    /**
     * 清理缓存的点击事件
     *
     * @param view View
     */
    public void onClearMemory(View view) {

        // Clears first and refreshes afterwards, so the cache-size row shows the size left after
        // the clear.
        CacheCleaner.clearCache(this);
        Toast.makeText(this, R.string.setting_cache_clear, Toast.LENGTH_LONG).show();
        refreshItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look up rows in this layout.
        setContentView(R.layout.setting_activity);
        versionView = (ItemView) findViewById(R.id.setting_item_version);
        decodeView = (ItemView) findViewById(R.id.setting_item_decode);
        autoPlayGifView = (ItemView) findViewById(R.id.setting_auto_play_gif);
        wifiSwitch = (ItemSwitch) findViewById(R.id.setting_item_wifi);
        recommendSwitch = (ItemSwitch) findView(R.id.setting_recommend);
        screenshotSwitch = (ItemSwitch) findViewById(R.id.setting_screenshot_listen);
        floatModeSwitch = (ItemSwitch) findViewById(R.id.setting_item_float_mode);
        debugSwitch = (ItemSwitch) findViewById(R.id.setting_item_debug);
        // The debug row is still bound and refreshed, but it is hidden unless the app reports a
        // debug build.
        if (!ZhanqiApplication.isDebug) {
            debugSwitch.setVisibility(View.GONE);
        }
        followView = (ItemView) findViewById(R.id.setting_item_follow);
        custodyView = (ItemView) findViewById(R.id.setting_item_custody);
        clearCacheView = (ItemView) findViewById(R.id.setting_item_clear);
        floatWindowView=(ItemView)findViewById(R.id.setting_item_floatwindow);
        protocolView=(ItemView)findViewById(R.id.setting_item_protocol);
        privacyView=(ItemView)findViewById(R.id.setting_item_privacy);

        // Runs last because refreshItems() writes into every view field bound above.
        init();
    }

    /**
     * 点击家长监管
     *
     * @param view
     */
    public void onCustody(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ParentsCustodyActivity.class);
        startActivity(intent);
    }

    /**
     * 调试模式开关，切换后结束进程
     *
     * @param view
     */
    public void onDebugSwitch(View view) {
        // Checked maps to 0 and unchecked to 1, the same encoding refreshItems() reads back.
        int switchState = debugSwitch.isItemChecked() ? 0 : 1;
        AppPrefs.getInstance().setDebugModeSwitch(switchState);
        // The process is killed right after saving, so the new mode takes effect on the next
        // launch; System.exit follows as a second stop.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 解码设置点击事件
     *
     * @param view
     */
    public void onDecodeSetting(View view) {
        startActivity(new Intent(this, SettingDecodeActivity.class));
    }

    /**
     * 退出事件
     *
     * @param view View
     */
    public void onExit(View view) {
        // Reports RESULT_OK to the screen that opened this one before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 浮窗模式开关点击事件
     *
     * @param view View
     */
    public void onFloatWindowModeSwitch(View view) {
        // The switch has already toggled when this runs. Turning it off stores CLOSE at once, with
        // no permission request.
        if (!floatModeSwitch.isItemChecked()) {
            SwitchState state = SwitchState.CLOSE;
            AppPrefs.getInstance().putInt2("setting_float_mode_switch", state.getType());
            return;
        }

        // 请求浮窗权限
        PermissionUtils.newRequest()
                .requestOverlay()
                .setRationale("开启浮窗功能需要授权，请在设置中打开浮窗权限")
                .request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // OPEN is stored only here, after the overlay permission is granted; until
                        // then the switch shows on but the stored value is unchanged.
                        AppPrefs.getInstance().putInt2(
                                "setting_float_mode_switch", SwitchState.OPEN.getType());
                    }

                    @Override
                    public void onDenied() {
                        // On denial the switch is turned back off so it matches the stored CLOSE
                        // value.
                        floatModeSwitch.setItemChecked(false);
                        AppPrefs.getInstance().putInt2(
                                "setting_float_mode_switch", SwitchState.CLOSE.getType());
                    }
                });
    }

    /**
     * 浮窗大小设置点击事件
     *
     * @param view
     */
    public void onFloatwindowSetting(View view) {
        startActivity(new Intent(SettingActivity.this,SettingFloatWindow.class));
    }

    /**
     * 关注公众号
     *
     * @param view View
     */
    public void onFollow(View view) {
        // The account name is copied to the clipboard first, so the user can paste it into the
        // search the dialog describes.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", "示例账号");
        cm.setPrimaryClip(mClipData);
        String APP_ID = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        new AlertDialog.Builder(this)
                .setTitle("公众号复制成功")
                .setMessage("点击微信右上角+号，“添加朋友”，粘贴并搜索，即可关注")
                .setNegativeButton("前往微信", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // openWXApp() returns false when the app cannot be opened, and the user
                        // then gets a toast to install it.
                        if (!wxApi.openWXApp()) {
                            Toast.makeText(getApplicationContext(), "请先下载微信", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .show();
    }


    /**
     * 消息设置
     *
     * @param view View
     */
    public void onMessageSetting(View view) {
        startActivity(new Intent(this, IMSettingsActivity.class));
    }

    /**
     * 网络诊断点击事件
     *
     * @param view View
     */
    public void onNetworkCheck(View view) {
        startActivity(new Intent(this, NetworkConsoleActivity.class));
    }

    /**
     * 设置权限允许
     *
     * @param view view
     */
    public void onPermission(View view) {
        startActivity(new Intent(this, PermissionActivity.class));
    }

    /**
     * 个人信息收集清单
     *
     * @param view View
     */
    public void onPersonalInfo(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_personal_info_order));
        intent.putExtra("url", "https://www.site.example/personal-info.html");
        startActivity(intent);
    }

    /**
     * 隐私政策
     *
     * @param view view
     */
    public void onPrivacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_privacy));
        intent.putExtra("url", ApiUrls.privacyPageUrl());
        startActivity(intent);
    }

    /**
     * 用户协议
     *
     * @param view view
     */
    public void onProtocol(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_protocol));
        intent.putExtra("url", ApiUrls.agreementPageUrl());
        startActivity(intent);
    }

    /**
     * 点击设置页-->>设置推送方式Item后，跳转至SettingPushActivity
     *
     * @param view
     */
    public void onPushSetting(View view) {
        startActivity(new Intent(this, SettingPushActivity.class));
    }


    /**
     * 推荐开关点击事件
     *
     * @param view View
     */
    public void onRecommend(View view) {
        SwitchState recommendState;
        // Stores the state the switch has just toggled to.
        if (recommendSwitch.isItemChecked()) {
            recommendState = SwitchState.OPEN;
        } else {
            recommendState = SwitchState.CLOSE;
        }
        settingStore.putInt2("setting_recommend", recommendState.getType());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes rows whose values may have changed on child screens such as decode, GIF,
        // custody or float size; on first open this repeats the refresh done in onCreate.
        refreshItems();
    }


    /**
     * 截屏监听，需要存储权限
     *
     * @param view View 视图
     */
    public void onScreenshotListenSwitch(View view) {
        // Same flow as the float-window switch: turning it off stores CLOSE directly, and turning
        // it on needs storage permission.
        if (!screenshotSwitch.isItemChecked()) {
            SwitchState state = SwitchState.CLOSE;
            settingStore.putInt2("setting_listen_screenshot", state.getType());
            return;
        }
        PermissionUtils.newRequest()
                .addStoragePermissions()
                .setRationale("启用截屏反馈、截屏分享功能需要存储权限，请允许权限申请")
                .request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Confirms the checked state once storage permission is granted, then
                        // stores OPEN.
                        screenshotSwitch.setItemChecked(true);
                        SwitchState state = SwitchState.OPEN;
                        settingStore.putInt2("setting_listen_screenshot", state.getType());
                    }

                    @Override
                    public void onDenied() {
                        screenshotSwitch.setItemChecked(false);
                        SwitchState state = SwitchState.CLOSE;
                        settingStore.putInt2("setting_listen_screenshot", state.getType());
                    }
                });
    }

    /**
     * 第三方SDK个人信息清单
     *
     * @param view
     */
    public void onThirdSdkPersonalInfo(android.view.View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_third_sdk_personal_info_order));
        intent.putExtra("url", "https://m.site.example/common/thirdsdk.html");
        startActivity(intent);
    }

    /**
     * WIFI播放提醒点击事件
     *
     * @param view
     */
    public void onWifiSwitch(android.view.View view) {
        SwitchState wifiState;
        // Stores the Wi-Fi reminder state the switch has just toggled to.
        if (wifiSwitch.isItemChecked()) {
            wifiState = SwitchState.OPEN;
        } else {
            wifiState = SwitchState.CLOSE;
        }
        settingStore.putInt2("setting_wifi_remind", wifiState.getType());
    }

}
