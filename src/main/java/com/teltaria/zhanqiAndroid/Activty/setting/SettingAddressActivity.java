/*
 * Edits the user's postal address: a province/city/district picker built from three linked wheels,
 * plus a free-text line. Three inherited fields hold the current province, city and district. The
 * server load on start, the wheel listeners and the picker's confirm button all write to these
 * fields, and submit() sends them. onChanged() chains wheel updates: a new province rebuilds the
 * city wheel, which rebuilds the district wheel. submit() checks that all four values are
 * non-empty before posting, and closes the screen when the server reports success.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.zhanqiAndroid.Activty.BaseAddressActivity;
import com.teltaria.zhanqiAndroid.R;

import com.teltaria.framework.widgets.wheelview.OnWheelChangedListener;
import com.teltaria.framework.widgets.wheelview.adapter.ArrayWheelAdapter;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置地址界面
 */
public class SettingAddressActivity extends BaseAddressActivity implements View.OnClickListener, OnWheelChangedListener {


	private TextView cancelButton;
	private TextView sureButton;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	/**
	 * The picker panel; onClick() shows it for the district row and hides it on confirm or cancel.
	 */
	private View addressPickerView;
	@BindView(R.id.set_address_addr) public EditText mSetUserAddr;
	@BindView(R.id.set_address_district) public TextView mSetUserDistrict;
	@BindView(R.id.set_address_district_view) public FrameLayout mSetUserDistrictView;
	@BindView(R.id.set_address_submit) public TextView mSubmit;

	/**
	 * All four values must be non-empty. A field that optString() filled from a missing key holds
	 * "", so it fails here too.
	 */
	private boolean checkInputComplete() {
		if (getProvince().isEmpty()
				|| getCity().isEmpty()
				|| getDistrict().isEmpty()
				|| getAddressText().isEmpty()) {
			showMessage("信息不全 请填写完整");
			return false;
		}
		return true;
	}

	private String getAddressText() {
		return mSetUserAddr.getText().toString();
	}

	/**
	 * These getters return the shared selection fields, which both the server load and wheel
	 * scrolling overwrite.
	 */
	private String getCity() {
		return defaultCity;
	}

	private String getDistrict() {
		return defaultDistrict;
	}

	private String getProvince() {
		return defaultProvince;
	}

	/**
	 * Only the success callback is handled; on failure the fields keep their wheel-derived values.
	 */
	private void loadAddress() {
		HttpClient.get(ApiUrls.addrInfoPageUrl(), new HttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject data, String desc) throws JSONException {
				SettingAddressActivity.this.populateAddress(data);
			}
		});
	}

	/**
	 * 实例化地址滚动选择器
	 */
	private void initAddressPicker() {
		// The wheels are looked up inside the picker container, so this must run after
		// setContentView.
		addressPickerView = findViewById(R.id.choose_address);
		provinceWheel = (WheelView) addressPickerView.findViewById(R.id.id_province);
		cityWheel = (WheelView) addressPickerView.findViewById(R.id.id_city);
		districtWheel = (WheelView) addressPickerView.findViewById(R.id.id_district);
		cancelButton = (TextView) addressPickerView.findViewById(R.id.choose_address_cancel);
		sureButton = (TextView) addressPickerView.findViewById(R.id.choose_address_sure);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		registerWheelListeners();
		setupWheels();
	}

	private void populateAddress(JSONObject data) {
		// An empty reply returns early, leaving the picker's first-entry defaults in place.
		if (data.length() == 0) {
			return;
		}
		defaultProvince = data.optString("province");
		defaultCity = data.optString("city");
		defaultDistrict = data.optString("district");
		mSetUserDistrict.setText(defaultProvince + " " + defaultCity + " " + defaultDistrict);

		String addr = data.optString("addr");
		mSetUserAddr.setText(addr);
		// Moves the cursor to the end of the loaded text.
		mSetUserAddr.setSelection(addr.length());
	}

	private void setupWheels() {
		// Fills provinceNames, cityNamesByProvince, districtNamesByCity and districtNames. It must run before any adapter
		// is built from them.
		loadAddressData();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// refreshCityWheel() already calls refreshDistrictWheel(), so the next line rebuilds the
		// district wheel a second time.
		refreshCityWheel();
		refreshDistrictWheel();
	}

	private void registerWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	private void refreshDistrictWheel() {
		// Example: with city index 2 and the province's city array present, defaultCity becomes
		// cities[2]. With no array, the city is "" and the district list falls back to {""}, so
		// the district is also "".
		int selectedCity = cityWheel.getCurrentItem();
		String cities[] = cityNamesByProvince.get(defaultProvince);
		defaultCity = cities == null ? "" : cities[selectedCity];
		String districts[] = districtNamesByCity.get(defaultCity);
		if (districts == null) {
			districts = new String[]{""};
		}
		defaultDistrict = districts[0];
		defaultDistrictId = districtNames.get(defaultDistrict);
		districtWheel.setViewAdapter(new ArrayWheelAdapter<>(this, districts));
		districtWheel.setCurrentItem(0);
	}

	private void refreshCityWheel() {
		int selectedProvince = provinceWheel.getCurrentItem();
		// Reads the province from the wheel position, shows its cities from index 0, then rebuilds
		// the districts for that first city.
		defaultProvince = provinceNames[selectedProvince];
		String cities[] = cityNamesByProvince.get(defaultProvince);
		if (cities == null) {
			cities = new String[]{""};
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
		cityWheel.setCurrentItem(0);
		refreshDistrictWheel();
	}

	private void init() {
		mSetUserDistrictView.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		loadAddress();
	}

	private void submit() {
		if (!checkInputComplete()) {
			return;
		}
		String url = ApiUrls.addrEditPageUrl();
		// The keys sent match the ones populateAddress() reads from the server reply.
		Map<String, Object> param = new HashMap<>();
		param.put("province", getProvince());
		param.put("city", getCity());
		param.put("district", getDistrict());
		param.put("addr", getAddressText());

		HttpClient.fetchWithParams(url, param, new HttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject data, String desc) throws JSONException {
				// Shows the success toast and closes the screen only after the server confirms.
				SettingAddressActivity.this.showMessage("设置成功");
				SettingAddressActivity.this.finish();
			}
		});
	}

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Each wheel rebuilds only the wheels below it; the district wheel changes no other wheel.
        if (wheel == provinceWheel) {
            refreshCityWheel();
        } else if (wheel == cityWheel) {
            refreshDistrictWheel();
        } else if (wheel == districtWheel) {
            // The district branch recomputes province and city from the current wheel positions
            // and takes the district at newValue.
            defaultProvince = provinceNames[provinceWheel.getCurrentItem()];
            defaultCity = cityNamesByProvince.get(defaultProvince)[cityWheel.getCurrentItem()];
            String districts[] = districtNamesByCity.get(defaultCity);
            String default_district = districts == null ? "" : districts[newValue];
            defaultDistrict=default_district;
        }
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //地址选择器事件处理
            case R.id.choose_address_sure:
                // Writes the chosen region into the row, then falls into the cancel case to hide
                // the picker.
                mSetUserDistrict.setText(defaultProvince + " " + defaultCity + " " + defaultDistrict);
            case R.id.choose_address_cancel:
                addressPickerView.setVisibility(View.GONE);
                break;
            case R.id.set_address_district_view:
                addressPickerView.setVisibility(View.VISIBLE);
                // Hides the keyboard so it does not cover the picker.
                hideKeyboard();
                break;
            case R.id.set_address_submit:
                submit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address);
        // Binding must come before init(), which sets listeners on the bound fields
        // mSetUserDistrictView and mSubmit.
        ButterKnife.bind(this);
        initAddressPicker();
        init();
    }

    /**
     * Toast一个字符串
     *
     * @param info String
     */
    public void showMessage(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

}
