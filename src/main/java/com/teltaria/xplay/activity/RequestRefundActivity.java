/*
 * Lets the user request a refund for one order. The order id comes from the launching intent, a
 * reason is chosen from a fixed list in a spinner, and a description is typed. Submitting posts
 * these as a form through XPlayApi; on success it shows a long toast, sets RESULT_OK and finishes.
 * Cancelling sets RESULT_CANCELED and finishes.
 */
package com.teltaria.xplay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.xplay.R;

import app.net.ApiObserver;
import com.teltaria.xplay.net.XPlayApi;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RequestRefundActivity extends XPlayBaseActivity {

    public static final String EXTRA_ORDER_ID = "order_id";

    private String orderId;

    /**
     * Spinner positions index this list directly, so the reason submitted is the entry at the
     * selected position.
     */
    private List<String> reasons = Arrays.asList(
            "迟迟未提供服务",
            "未履行约定服务",
            "协商一致退款",
            "其他原因");

    @BindView(R.id.sp_reason)
    public Spinner spReason;

    @BindView(R.id.et_description)
    public EditText etDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_refund);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Without an order id nothing can be submitted, so the screen shows a toast and closes
        // before it sets the title or fills the spinner.
        if (TextUtils.isEmpty(orderId)) {
            showToast("订单信息异常，请重新打开页面");
            finish();
            return;
        }
        setNavigationTitle(R.string.refund_nav_title);
        initReasonSpinner();
    }

    private void initReasonSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_refund_spinner, reasons);
        spReason.setAdapter(adapter);
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit(View view) {
        submitRefund();
    }

    private void submitRefund() {
        String reason = reasons.get(spReason.getSelectedItemPosition());
        if (TextUtils.isEmpty(reason)) {
            showToast(getString(R.string.refund_hint_select_reason));
            return;
        }
        String description = etDescription.getText().toString();
        // The keys orderId, reason and content make up the request body; no check is made on the
        // description, so it may be empty.
        Map<String, Object> form = new androidx.collection.ArrayMap<>();
        form.put("orderId", orderId);
        form.put("reason", reason);
        form.put("content", description);
        XPlayApi.getService()
                .requestRefund(form)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showLongMessage(RequestRefundActivity.this, "退款申请提交成功，将在12小时内处理");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    public static void showLongMessage(RequestRefundActivity activity, String s) {
        activity.showLongToast(s);
    }
}
