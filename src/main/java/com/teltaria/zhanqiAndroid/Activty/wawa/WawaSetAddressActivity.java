/*
 * Collects a shipping address for the items whose ids arrive in the "playIds" extra and posts it
 * to the server. On creation the province, city and district wheels are filled from data the base
 * class loads, and then the user's saved address is fetched. An empty reply leaves only the manual
 * form; otherwise the saved address is preselected and the form is locked. The type field decides
 * whether the getters read the saved JSON or the form and wheel selections, and both checkData and
 * submit go through those getters. A successful post hands name, phone and a joined address to
 * WawaOrderConfirmActivity and closes this screen; leaving any other way needs confirmation.
 */
package com.teltaria.zhanqiAndroid.Activty.wawa;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Activty.BaseAddressActivity;
import com.teltaria.zhanqiAndroid.CustomView.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.framework.widgets.wheelview.OnWheelChangedListener;
import com.teltaria.framework.widgets.wheelview.adapter.ArrayWheelAdapter;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 娃娃机填写地址
 */
public class WawaSetAddressActivity extends BaseAddressActivity implements View.OnClickListener, OnWheelChangedListener {
    @BindView(R.id.default_address)
    RelativeLayout mDefaultAddressView;// 默认地址布局

    @BindView(R.id.select_default_address)
    ImageView mSelectDefaultAddress;// 选择默认地址

    @BindView(R.id.default_address_name)
    TextView mDefaultAddressName;// 默认地址联系人

    @BindView(R.id.default_address_phone)
    TextView mDefaultAddressPhone;// 默认地址联系人电话

    @BindView(R.id.default_address_addr)
    TextView mDefaultAddressAddr;// 默认地址

    @BindView(R.id.other_address)
    LinearLayout mOtherAddressView;// 其他地址

    @BindView(R.id.select_other_address_view)
    LinearLayout mSelectOtherAddressView;// 选择其他地址顶部行

    @BindView(R.id.select_other_address)
    ImageView mSelectOtherAddress;// 选择其他地址

    @BindView(R.id.set_address_user_name)
    EditText mSetUserName;// 设置地址联系人

    @BindView(R.id.set_address_phone)
    EditText mSetUserPhone;// 设置地址联系人电话

    @BindView(R.id.set_address_district_view)
    FrameLayout mSetUserDistrictView;// 选择所在区域布局

    @BindView(R.id.set_address_district)
    TextView mSetUserDistrict;// 设置所在区域

    @BindView(R.id.set_address_addr)
    EditText mSetUserAddress;// 设置地址联系人详细地址

    @BindView(R.id.set_address_submit)
    TextView mSubmit;// 提交地址

    private View choseAddress;// 省市区选择view

    private TextView choseAddressCancel;// 省市区选择取消按钮

    private TextView choseAddressSure;// 省市区选择确定按钮

    private WheelView mViewProvince;// 省

    private WheelView mViewCity;// 市

    private WheelView mViewDistrict;// 区

    /**
     * Starts in default-address mode. setBackground overwrites it when the saved-address reply
     * arrives, and switchAddress changes it on each radio tap.
     */
    private int type = 1;// 当前地址类型

    private final int ADDRESS_TYPE_DEFAULT = 1;// 默认地址

    private final int ADDRESS_TYPE_OTHER = 2;// 其他地址

    /**
     * Stays null until a non-empty reply arrives. The getters read it only while type is the
     * default mode.
     */
    private JSONObject addressData;// 默认地址数据

    /**
     * Sent unchanged as the playIds request parameter on submit; it is null if the extra was
     * absent.
     */
    private String[] playIds;// 页面传入的id列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wawa_set_address);
        ButterKnife.bind(this);
        playIds = getIntent().getStringArrayExtra("playIds");
        // The wheels are filled first so defaultProvince/City/District hold a selection before
        // any address mode is chosen.
        initChoseAdress();
        init();
    }

    private void init() {
        mSelectDefaultAddress.setOnClickListener(this);
        mSelectOtherAddress.setOnClickListener(this);
        mSetUserDistrictView.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // Runs asynchronously, so until its reply reaches setBackground the screen stays in the
        // default mode set on type.
        getUserAddress();
    }

    private void initChoseAdress() {
        choseAddress = findViewById(R.id.choose_address);
        mViewProvince = (WheelView) choseAddress.findViewById(R.id.id_province);
        mViewCity = (WheelView) choseAddress.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) choseAddress.findViewById(R.id.id_district);
        choseAddressCancel = (TextView) choseAddress.findViewById(R.id.choose_address_cancel);
        choseAddressSure = (TextView) choseAddress.findViewById(R.id.choose_address_sure);
        choseAddressCancel.setOnClickListener(this);
        choseAddressSure.setOnClickListener(this);
        // Each wheel reports to onChanged, which keeps the province, city and district cascade in
        // step.
        setUpListener();
        setUpData();
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
    }

    private void getUserAddress() {
        // Only an object reply is handled here, and it goes straight to setBackground, which
        // treats an empty object as no saved address.
        HttpRequestHelper.get(ApiUrls.addrInfoPageUrl(), new JsonResponseHandler() {
            @Override
            public void onObjectData(final JSONObject response, String message) throws JSONException {
                setBackground(response);
            }
        });
    }

    private boolean checkData() {
        // Every value is read through the mode-aware getters, so default mode checks the saved
        // JSON and other mode checks the form and wheels. The && chain stops at the first empty
        // value; for example, in default mode before the reply, getName returns "" and no later
        // getter runs.
        if (!getName().isEmpty() && !getPhone().isEmpty() && !getProvince().isEmpty() && !getCity().isEmpty() && !getDistrict().isEmpty() && !getAddr().isEmpty()) {
            return true;
        } else {
            showMessage("信息不全 请填写完整");
            return false;
        }
    }

    private void submit() {
        // When the check fails nothing is sent, and its toast is the only feedback.
        if (checkData()) {
            String url = ApiUrls.wawajiPostAddrPageUrl();
            RequestParams params = new RequestParams();
            params.put("playIds", playIds);
            params.put("name", getName());
            params.put("phone", getPhone());
            params.put("province", getProvince());
            params.put("city", getCity());
            params.put("district", getDistrict());
            params.put("addr", getAddr());
            // Both the array and the object callback treat the post as accepted and go to
            // submitSuccess.
            HttpRequestHelper.post(url, params, new JsonResponseHandler() {

                @Override
                public void onArrayData(JSONArray response, String message) throws JSONException {
                    submitSuccess(message);
                }

                @Override
                public void onObjectData(JSONObject response, String message) throws JSONException {
                    submitSuccess(message);
                }

                @Override
                public void onApiError(int statusCode, String message) {
                    showMessage(message);
                }
            });
        }
    }

    /**
     * The getters are read again here, so they reflect the mode at reply time. The address extra
     * joins the parts with no separator, e.g. province "A", city "B", district "C", detail "D"
     * gives "收货地址：ABCD". finish() removes this screen, so going back from the confirm screen skips
     * it.
     */
    private void submitSuccess(String message) {
        showMessage(message);
        String addr = "收货地址：" + getProvince() + getCity() + getDistrict() + getAddr();
        Intent intent = new Intent(this, WawaOrderConfirmActivity.class);
        intent.putExtra("name", getName());
        intent.putExtra("phone", getPhone());
        intent.putExtra("addr", addr);
        startActivity(intent);
        finish();
    }

    private void setUpData() {
        // The provider data must be loaded before the province adapter is built from
        // provinceNames.
        loadAddressData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // updateCities already ends by calling updateAreas, so this call rebuilds the district
        // wheel once more from the same city.
        updateCities();
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Indexes the list for defaultProvince, so updateCities must have set defaultProvince
        // first. When that province had no city list, the lookup is null again and defaultCity
        // becomes "".
        int pCurrent = mViewCity.getCurrentItem();
        String[] cities = cityNamesByProvince.get(defaultProvince);
        defaultCity = cities == null ? "" : cities[pCurrent];
        String[] areas = districtNamesByCity.get(defaultCity);

        // A city with no district list gets one blank entry, so the wheel still has an item and
        // defaultDistrict is "", which checkData rejects in other mode.
        if (areas == null) {
            areas = new String[]{""};
        }
        defaultDistrict = areas[0];
        // The id is looked up by district name alone in districtNames.
        defaultDistrictId = districtNames.get(defaultDistrict);
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // The wheel is reset to its first item to match defaultDistrict = areas[0].
        mViewDistrict.setCurrentItem(0);
    }


    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Example: with the province wheel at index 3, defaultProvince becomes provinceNames[3].
        // The city wheel is reset to index 0, and updateAreas then picks that province's first
        // city and its first district.
        int pCurrent = mViewProvince.getCurrentItem();
        defaultProvince = provinceNames[pCurrent];
        String[] cities = cityNamesByProvince.get(defaultProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据是否有默认地址设置背景
     */
    private void setBackground(JSONObject jsonObject) {
        // An empty object means no saved address. The choice rows are hidden and the form is
        // enabled and focused, so only manual entry remains.
        if (jsonObject.length() == 0) {
            mDefaultAddressView.setVisibility(View.GONE);// 隐藏默认地址
            mSelectOtherAddressView.setVisibility(View.GONE);// 隐藏选择其他地址行
            mOtherAddressView.setBackgroundResource(R.color.lv_G_pure_white);// 设置白色背景
            mSetUserName.setEnabled(true);// 启用输入框
            mSetUserPhone.setEnabled(true);// 启用输入框
            mSetUserAddress.setEnabled(true);// 启用输入框
            mSetUserDistrictView.setEnabled(true);// 启用选择框
            mSetUserName.requestFocus();
            type = ADDRESS_TYPE_OTHER;
        } else {
            // A non-empty object is kept for the getters and shown read-only, with the saved
            // address preselected and the form locked.
            addressData = jsonObject; // 默认地址数据
            mDefaultAddressName.setText(addressData.optString("name"));
            mDefaultAddressPhone.setText(addressData.optString("phone"));
            String defaultAddr = "收货地址：" + addressData.optString("province") + addressData.optString("city") + addressData.optString("district") + addressData.optString("addr");
            mDefaultAddressAddr.setText(defaultAddr);
            mDefaultAddressView.setVisibility(View.VISIBLE);// 显示默认地址
            mSelectOtherAddressView.setVisibility(View.VISIBLE);// 显示选择其他地址行
            // Resource 0 removes the background, so only the selected block is white.
            mOtherAddressView.setBackgroundResource(0);
            mDefaultAddressView.setBackgroundResource(R.color.lv_G_pure_white);// 设置白色背景
            mSelectDefaultAddress.setBackgroundResource(R.drawable.zq_radio_checked);// 选中默认地址
            mSelectOtherAddress.setBackgroundResource(R.drawable.zq_radio_unchecked);// 取消选中其他地址
            mSetUserName.setEnabled(false);// 禁用输入框
            mSetUserPhone.setEnabled(false);// 禁用输入框
            mSetUserAddress.setEnabled(false);// 禁用输入框
            mSetUserDistrictView.setEnabled(false);// 禁用选择框
            type = ADDRESS_TYPE_DEFAULT;
        }
    }

    /**
     * 切换地址类型
     */
    private void switchAddress(int type) {
        // Each branch restyles both radio icons and both blocks, so switching either way leaves a
        // consistent state. Text typed earlier and wheel picks are not cleared.
        switch (type) {
            case ADDRESS_TYPE_DEFAULT:
                mDefaultAddressView.setBackgroundResource(R.color.lv_G_pure_white);// 设置白色背景
                mOtherAddressView.setBackgroundResource(0);
                mSelectDefaultAddress.setBackgroundResource(R.drawable.zq_radio_checked);// 选中默认地址
                mSelectOtherAddress.setBackgroundResource(R.drawable.zq_radio_unchecked);// 取消选中其他地址
                mSetUserName.setEnabled(false);// 禁用输入框
                mSetUserPhone.setEnabled(false);// 禁用输入框
                mSetUserAddress.setEnabled(false);// 禁用输入框
                mSetUserDistrictView.setEnabled(false);// 禁用选择框
                // Focus leaves the name field, which has just been disabled.
                mSetUserName.clearFocus();
                this.type = ADDRESS_TYPE_DEFAULT;
                break;
            case ADDRESS_TYPE_OTHER:
                mDefaultAddressView.setBackgroundResource(0);
                mOtherAddressView.setBackgroundResource(R.color.lv_G_pure_white);// 设置白色背景
                mSelectDefaultAddress.setBackgroundResource(R.drawable.zq_radio_unchecked);// 取消选中默认地址
                mSelectOtherAddress.setBackgroundResource(R.drawable.zq_radio_checked);// 选中其他地址
                mSetUserName.setEnabled(true);// 启用输入框
                mSetUserPhone.setEnabled(true);// 启用输入框
                mSetUserAddress.setEnabled(true);// 启用输入框
                mSetUserDistrictView.setEnabled(true);// 启用选择框
                mSetUserName.requestFocus();
                this.type = ADDRESS_TYPE_OTHER;
                break;
        }
    }

    private String getName() {
        String name = "";
        // In default mode with no saved address yet this returns "", which makes checkData stop
        // before any other getter runs.
        if (type == ADDRESS_TYPE_DEFAULT && addressData != null) {
            name = addressData.optString("name");
        } else if (type == ADDRESS_TYPE_OTHER) {
            name = mSetUserName.getText().toString();
        }
        return name;
    }

    /**
     * Follows the same mode rule as getName. optString yields "" for a missing key, so an
     * incomplete saved address fails checkData.
     */
    private String getPhone() {
        String phone = "";
        if (type == ADDRESS_TYPE_DEFAULT) {
            phone = addressData.optString("phone");
        } else if (type == ADDRESS_TYPE_OTHER) {
            phone = mSetUserPhone.getText().toString();
        }
        return phone;
    }

    private String getProvince() {
        String province = "";
        if (type == ADDRESS_TYPE_DEFAULT) {
            province = addressData.optString("province");
        } else if (type == ADDRESS_TYPE_OTHER) {
            // In other mode the wheel selection is used even if the picker was cancelled, because
            // onChanged updates these fields on every wheel move.
            province = defaultProvince;
        }
        return province;
    }

    private String getCity() {
        String city = "";
        if (type == ADDRESS_TYPE_DEFAULT) {
            city = addressData.optString("city");
        } else if (type == ADDRESS_TYPE_OTHER) {
            city = defaultCity;
        }
        return city;
    }

    private String getDistrict() {
        String district = "";
        if (type == ADDRESS_TYPE_DEFAULT) {
            district = addressData.optString("district");
        } else if (type == ADDRESS_TYPE_OTHER) {
            district = defaultDistrict;
        }
        return district;
    }

    private String getAddr() {
        String addr = "";
        if (type == ADDRESS_TYPE_DEFAULT) {
            addr = addressData.optString("addr");
        } else if (type == ADDRESS_TYPE_OTHER) {
            addr = mSetUserAddress.getText().toString();
        }
        return addr;
    }

    /**
     * Shares the confirmation with the system back key.
     */
    public void onBack(View v) {
        exit();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Both back paths route here, so the screen never closes from them without this dialog.
     */
    private void exit() {
        new ZhanqiAlertDialog.Builder(this)
                .setMessage("是否确认放弃提交订单")
                .setPositiveOnRight(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming closes the screen without submitting anything.
                        finish();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_address_district_view:
                // Shows the picker overlay over the form; the wheels keep their last selection.
                choseAddress.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.choose_address_cancel:
                // Cancel only hides the overlay, and wheel moves made meanwhile have already
                // changed the default fields.
                choseAddress.setVisibility(View.GONE);
                break;
            case R.id.choose_address_sure:
                // Only the label is written here. Submission reads defaultProvince, defaultCity
                // and defaultDistrict directly and joins them without these spaces.
                mSetUserDistrict.setText(defaultProvince + " " + defaultCity + " " + defaultDistrict);
                choseAddress.setVisibility(View.GONE);
                break;
            case R.id.set_address_submit:
                submit();
                break;
            case R.id.select_default_address:
                switchAddress(ADDRESS_TYPE_DEFAULT);
                break;
            case R.id.select_other_address:
                switchAddress(ADDRESS_TYPE_OTHER);
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change resets city and district, a city change resets district, and a
        // district change only picks a new district name.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // Maps the new index through the list for defaultCity; when the city has no list, the
            // placeholder entry gives "".
            String[] areas = districtNamesByCity.get(defaultCity);
            defaultDistrict = areas == null ? "" : areas[newValue];
        }
    }

    protected void showMessage(String message) {
        // Used for validation, server and success messages alike.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
