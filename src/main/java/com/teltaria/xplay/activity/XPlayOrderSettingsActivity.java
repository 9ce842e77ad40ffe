package com.teltaria.xplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.OrderSettingsData;
import com.teltaria.xplay.dialog.SelectOrderTimeDialog;
import com.teltaria.xplay.net.XPlayApi;

import app.net.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

/**
 * The player's order settings (xplay/player/{uid}/order_set): whether orders are taken, and the
 * hours of the day they are taken in. The result is OK once a setting was changed.
 */
public class XPlayOrderSettingsActivity extends XPlayBaseActivity {

    private Switch swOrderStatus;
    private TextView tvOrderTime;
    private OrderSettingsData settings;

    public static void showOrderSettingsPage(int requestCode, FragmentActivity activity) {
        activity.startActivityForResult(new Intent(activity, XPlayOrderSettingsActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_order_settings);
        setNavigationTitle("接单设置");
        swOrderStatus = findViewById(R.id.sw_order_status);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvOrderTime.setOnClickListener(v -> selectTime());
        loadSettings();
    }

    private void loadSettings() {
        XPlayApi.getService().getOrderSettings(LoginStateUtil.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<OrderSettingsData>() {
                    @Override
                    public void onNext(OrderSettingsData data) {
                        settings = data;
                        // Status 1 takes orders.
                        swOrderStatus.setOnCheckedChangeListener(null);
                        swOrderStatus.setChecked(data.getStatus() == 1);
                        swOrderStatus.setOnCheckedChangeListener((button, checked) -> switchStatus(checked));
                        tvOrderTime.setText("接单时间 " + data.getTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /** The server flips the status on each call. */
    private void switchStatus(final boolean checked) {
        XPlayApi.getService().settingsOrderStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        settings.setStatus(checked ? 1 : 0);
                        setResult(Activity.RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                        loadSettings();
                    }
                });
    }

    private void selectTime() {
        if (settings == null || settings.getTime().isEmpty()) {
            return;
        }
        SelectOrderTimeDialog.newInstance(settings.getStartTimeIndex(), settings.getEndTimeIndex())
                .setOnTimeRangeSelectListener((startHour, endHour) -> saveTime(startHour, endHour))
                .show(getSupportFragmentManager(), "SelectOrderTimeDialog");
    }

    /** Hours are sent as today's times in seconds, as the settings hold them. */
    private void saveTime(int startHour, int endHour) {
        final long start = OrderSettingsData.getUnixTimeByIndex(startHour);
        final long end = OrderSettingsData.getUnixTimeByIndex(endHour);
        Map<String, Object> params = new ArrayMap<>();
        params.put("start", start);
        params.put("end", end);
        XPlayApi.getService().settingsOrderTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        settings.updateTime(start, end);
                        tvOrderTime.setText("接单时间 " + settings.getTime());
                        setResult(Activity.RESULT_OK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }
}
