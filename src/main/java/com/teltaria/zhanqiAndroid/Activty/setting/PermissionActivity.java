/*
 * Lists seven permission-related items, each labeled as enabled or needing setup, and opens system
 * settings when one is tapped. Labels are computed once in onCreate from PermissionUtils checks
 * and, for notifications, from NotificationManagerCompat. The notification item opens the
 * notification settings page; every other item opens the app's own settings page.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.teltaria.framework.activity.SimpleViewBindingActivity;
import com.teltaria.zhanqiAndroid.databinding.ActivityPermissionBinding;

import app.permission.PermissionUtils;
import androidx.core.app.NotificationManagerCompat;

import app.core.system.SystemInfo;
import com.teltaria.framework.common.SettingsNavigator;

public class PermissionActivity extends SimpleViewBindingActivity<ActivityPermissionBinding> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each item shows '已开启' when its check passes and '去设置' otherwise; the same pattern
        // repeats for all seven items.
        if (PermissionUtils.hasLocationPermission()) {
            getViewBinding().itemLocation.setItemInfo("已开启");
        } else {
            getViewBinding().itemLocation.setItemInfo("去设置");
        }

        // Notifications are checked through the system's enabled flag instead of a PermissionUtils
        // check.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            getViewBinding().itemNotification.setItemInfo("已开启");
        } else {
            getViewBinding().itemNotification.setItemInfo("去设置");
        }

        if (PermissionUtils.hasCameraPermission()) {
            getViewBinding().itemCamera.setItemInfo("已开启");
        } else {
            getViewBinding().itemCamera.setItemInfo("去设置");
        }

        if (PermissionUtils.hasStoragePermission()) {
            getViewBinding().itemSdcard.setItemInfo("已开启");
        } else {
            getViewBinding().itemSdcard.setItemInfo("去设置");
        }

        if (PermissionUtils.hasCalendarPermission()) {
            getViewBinding().itemCalendar.setItemInfo("已开启");
        } else {
            getViewBinding().itemCalendar.setItemInfo("去设置");
        }
        if (PermissionUtils.hasRecordAudioPermission()) {
            getViewBinding().itemRadio.setItemInfo("已开启");
        } else {
            getViewBinding().itemRadio.setItemInfo("去设置");
        }
        if (PermissionUtils.hasPhoneStatePermission()) {
            getViewBinding().itemPhone.setItemInfo("已开启");
        } else {
            getViewBinding().itemPhone.setItemInfo("去设置");
        }

        // Handlers are attached after the labels are set; each one only opens a settings screen
        // and does not re-check the permission.
        getViewBinding().itemPhone.setOnClickListener(this::onPhoneClick);
        getViewBinding().itemCalendar.setOnClickListener(this::onCalendarClick);
        getViewBinding().itemRadio.setOnClickListener(this::onRadioClick);
        getViewBinding().itemLocation.setOnClickListener(this::onLocationClick);
        getViewBinding().itemNotification.setOnClickListener(this::onNotificationClick);
        getViewBinding().itemCamera.setOnClickListener(this::onCameraClick);
        getViewBinding().itemSdcard.setOnClickListener(this::onSdcardClick);
    }

    private void onSdcardClick(View view) {
        SystemInfo.openAppSettings(this);
    }

    private void onCameraClick(View v) {
        SystemInfo.openAppSettings(this);
    }

    private void onNotificationClick(View v) {
        SettingsNavigator.openNotificationSettings(this);
    }

    private void onLocationClick(View v) {
        SystemInfo.openAppSettings(this);
    }

    private void onRadioClick(View v) {
        SystemInfo.openAppSettings(this);
    }

    private void onCalendarClick(View v) {
        SystemInfo.openAppSettings(this);
    }

    private void onPhoneClick(View view) {
        SystemInfo.openAppSettings(this);
    }

    /**
     * Closes the screen; the View parameter is unused.
     */
    public void onExit(View view) {
        finish();
    }
}
