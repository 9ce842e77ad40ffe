/*
 * Shows a dialog where the user enters a gift price that must reach a minimum given by the server.
 * onCreate queries that minimum by sending a price of 0, and initViews shows the default of 100
 * until the reply updates it. Confirming checks the input against minPrice, hides the dialog and
 * submits the price.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ixteren.dialog.BaseTaskDialog;
import app.core.ApiUrls;
import app.core.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThresholdDialog extends BaseTaskDialog {

    @BindView(R.id.et_gift_price)
    public EditText etGiftPrice;
    @BindView(R.id.tv_min_price_prompt)
    public TextView tvMinPricePrompt;

    /**
     * The default minimum, also used when the server's reply has no "price".
     */
    private int minPrice = 100;

    /**
     * A failed parse leaves the previous value here, and the parsed flag keeps that value from
     * being used.
     */
    private int giftPrice;

    public ThresholdDialog() {
    }

    public static ThresholdDialog newInstance() {
        return new ThresholdDialog();
    }

    /**
     * A price of 0 only asks the server for the current minimum: the reply updates minPrice and
     * the prompt, and the dialog stays open. Any other price is a submission, and the dialog is
     * dismissed once it succeeds and shown again when it fails.
     */
    private void submitMinPrice(final int price) {
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        HttpClient.fetchWithParams(ApiUrls.ixteRen2SettingsPageUrl(), map, new SimpleJsonHttpResponseHandler(getActivity()) {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                if (price != 0) {
                    ThresholdDialog.this.dismiss();
                } else {
                    // The prompt is rebuilt here because the text set in initViews used the
                    // default minimum.
                    minPrice = data.optInt("price", 100);
                    tvMinPricePrompt.setText(String.format(getString(R.string.task_gift_min_price_prompt), minPrice));
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // The initial query has nothing to restore, so its failures leave the dialog as it
                // is and minPrice unchanged.
                if (price != 0) {
                    getDialog().show();
                }
            }

            @Override
            public void onNetError(int errCode) {
                super.onNetError(errCode);
                if (price != 0) {
                    getDialog().show();
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_fragment_threshold;
    }

    @Override
    public void initViews() {
        tvMinPricePrompt.setText(String.format(getString(R.string.task_gift_min_price_prompt), minPrice));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitMinPrice(0);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                boolean parsed = true;
                try {
                    // Empty text, non-numeric text or a value beyond int range throws
                    // NumberFormatException and counts as invalid.
                    giftPrice = Integer.parseInt(etGiftPrice.getText().toString());
                } catch (NumberFormatException e) {
                    parsed = false;
                }
                // With minPrice 100, "99" shows the toast and keeps the dialog, while "150" is
                // submitted. Since 0 is below any positive minPrice, a submission never sends the
                // 0 that means a query.
                if (!parsed || giftPrice < minPrice) {
                    Toast toast = Toast.makeText(getContext(), String.format(getString(R.string.task_gift_min_price_prompt), minPrice), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // hide keeps the fragment alive instead of dismissing it, so the callback can
                    // show it again if the submission fails.
                    getDialog().hide();
                    submitMinPrice(giftPrice);
                }
                break;
        }
    }
}
