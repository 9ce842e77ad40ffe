/*
 * Shows a withdrawal screen that first loads the user's cash record, then inflates one of two
 * ViewStubs: an editable form when the record's status is 0, or a read-only status view otherwise.
 * CashFormViewStub enables its submit button only when the required fields are filled, checks the
 * ID card and amount limits, and posts the application. When the reply parses, it hides the form
 * and shows or refills CashInfoViewStub. CashInfoViewStub's button goes back to the form on status
 * 2 and finishes the activity otherwise. Both inner classes read and set the activity's
 * cashFormStub and cashInfoStub fields, which record which stub has already been inflated, because
 * a ViewStub can only be inflated once.
 */
package com.teltaria.xplay.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.CashInfoBean;

import app.net.ApiObserver;
import app.net.GsonHelper;
import com.teltaria.xplay.net.XPlayApi;
import com.teltaria.xplay.util.NumberFormatUtil;
import app.util2.IdCardUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现界面
 *
 */
public class XPlayUserCashActivity extends XPlayBaseActivity {
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    @BindView(R.id.vs_cash_form)
    public ViewStub vsCashForm;
    @BindView(R.id.vs_cash_info)
    public ViewStub vsCashInfo;

    private CashFormViewStub cashFormStub;
    private CashInfoViewStub cashInfoStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_cash);
        // Binding has to follow setContentView, because it searches the window's view tree for the
        // annotated ids.
        ButterKnife.bind(this);

        initTitleBar();
        // The loading state stays until onNext hides it or onError switches it to an error state,
        // and the reload listener re-runs the same query.
        loadingView.showLoading();
        loadingView.setOnReloadingListener(loadingView1 -> loadCashInfo());

        loadCashInfo();
    }

    private void initTitleBar() {
        tvNavigationTitle.setText(R.string.cash_title);
        ctvRightButton.setVisibility(View.GONE);
    }

    /**
     * 查询提现表单
     */
    private void loadCashInfo() {
        // The request runs on the io scheduler and delivers on the main thread, and
        // bindUntilFinish ties the subscription to the activity's lifetime.
        XPlayApi.getService().getCashForm()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilFinish())
                .subscribe(new ApiObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        loadingView.hide();

                        // If parsing returns null, neither stub is inflated and the screen stays
                        // blank with loading hidden.
                        CashInfoBean cashInfoBean = GsonHelper.fromJsonObject(jsonObject, CashInfoBean.class);
                        if (cashInfoBean != null) {
                            // Status 0 means no withdrawal has been applied for yet, so the form
                            // is shown. Statuses 1 and 2, or any other value, go to the status
                            // view.
                            if (cashInfoBean.getStatus() == 0) {
                                //表单展示
                                cashFormStub = new CashFormViewStub(vsCashForm, cashInfoBean);
                            } else {
                                //提现信息展示
                                cashInfoStub = new CashInfoViewStub(vsCashInfo, cashInfoBean);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures get the retryable net error state. Any other failure
                        // also shows its message as a toast before the data error state.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            showToast(e.getMessage());
                            loadingView.showDataError();
                        }
                    }
                });
    }

    /**
     * The back arrow finishes the activity from either stub without asking for confirmation.
     */
    @OnClick(R.id.iv_navigation_back)
    public void exit() {
        finish();
    }

    /**
     * 提现表单
     */
    public class CashFormViewStub {
        @BindView(R.id.et_account_holder)
        public EditText etAccountHolder;
        @BindView(R.id.et_card_num)
        public EditText etCardNum;
        @BindView(R.id.et_amount)
        public EditText etAmount;
        @BindView(R.id.tv_cash_prompt)
        public TextView tvCashPrompt;
        @BindView(R.id.btn_sure)
        public Button btnSure;

        @BindView(R.id.et_id_card_num)
        public EditText etIdCardNum;
        @BindView(R.id.et_account_bank)
        public EditText etAccountBank;

        /**
         * Set only by fillForm when it gets a non-null record, and read by applyCash for the
         * available balance and the min and max limits.
         */
        private CashInfoBean cashInfo;//表单中显示的信息

        public View rootView;

        /**
         * The layout resource must be set before inflate. inflate swaps the stub for
         * cash_form_layout and returns that root, which is then the scope for binding.
         */
        public CashFormViewStub(ViewStub vs, CashInfoBean cashInfoBean) {
            vs.setLayoutResource(R.layout.cash_form_layout);
            rootView = vs.inflate();
            ButterKnife.bind(this, rootView);
            fillForm(cashInfoBean);
        }

        /**
         * 填写表单
         */
        private void fillForm(CashInfoBean cashInfoBean) {
            if (cashInfoBean != null) {
                cashInfo = cashInfoBean;
                etAccountHolder.setText(cashInfoBean.getAccountName());
                etCardNum.setText(cashInfoBean.getCardNum());
                etAmount.setHint(getString(R.string.cash_amount_hint, cashInfoBean.getAvailable()));
                tvCashPrompt.setText(getString(R.string.cash_prompt, cashInfoBean.getApplyMin(), cashInfoBean.getApplyMax()));
                etIdCardNum.setText(cashInfoBean.getIdCard());
                etAccountBank.setText(cashInfoBean.getAccountBank());
            }
            // The Editable argument is ignored, so passing null is fine. This call sets the
            // initial button state even when cashInfoBean is null and no setText fires a watcher.
            afterTextChanged(null);//初始化按钮的可用状态
        }

        /**
         * 监听输入框的内容，从而控制申请按钮的可用状态
         */
        @OnTextChanged(value = {R.id.et_account_holder, R.id.et_amount, R.id.et_card_num}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        public void afterTextChanged(Editable s) {
            // Trimming makes whitespace-only input count as empty. The ID card and bank fields are
            // not part of this check, and applyCash validates the ID card on its own.
            String accountHolder = etAccountHolder.getText().toString().trim();
            String cardNum = etCardNum.getText().toString().trim();
            String amount = etAmount.getText().toString().trim();
            if (TextUtils.isEmpty(accountHolder)
                    || TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(amount)) {
                btnSure.setEnabled(false);
            } else {
                btnSure.setEnabled(true);
            }
        }

        /**
         * 申请提现
         */
        @OnClick(R.id.btn_sure)
        public void applyCash() {
            //校验输入的身份证是否正确
            if (!IdCardUtils.isValidIdCard(etIdCardNum.getText().toString().trim())) {
                // Each check that fails shows a toast and returns before any request is sent.
                showToast("身份证号不正确请重新输入");
                return;
            }
            // Each limit is capped by the available balance. For example, available 500, applyMin
            // 100 and applyMax 1000 give max 500 and min 100, so 600 is rejected. With available
            // 50 and applyMin 100, both min and max become 50, so only 50 passes.
            int amount = Integer.parseInt(etAmount.getText().toString().trim());
            int max = Math.min(cashInfo.getAvailable(), cashInfo.getApplyMax());
            int min = Math.min(cashInfo.getApplyMin(), cashInfo.getAvailable());
            if (amount > max) {
                showToast(String.format("提现金额不得大于%d", max));
                return;
            }
            if (amount < min) {
                showToast(String.format("提现金额不得小于%d", min));
                return;
            }

            //提现申请信息
            Map<String, Object> params = new HashMap<>();
            params.put("accountName", etAccountHolder.getText().toString().trim());
            params.put("accountNumber", etCardNum.getText().toString().trim());
            params.put("amount", etAmount.getText().toString().trim());
            params.put("idCard", etIdCardNum.getText().toString().trim());
            params.put("accountBank", etAccountBank.getText().toString().trim());
            XPlayApi.getService().applyCash(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindUntilFinish())
                    .subscribe(new ApiObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);

                            CashInfoBean cashInfoBean = GsonHelper.fromJsonObject(jsonObject, CashInfoBean.class);
                            //转换界面
                            if (cashInfoBean != null) {
                                // cashFormStub is the activity field, which refers to this form.
                                // It is hidden, not discarded, so the typed values are still there
                                // if the failed status view sends the user back.
                                cashFormStub.setVisibility(View.GONE);
                                // The info stub may already be inflated, for example after a
                                // failed attempt returned the user to the form. In that case it is
                                // reused and refilled, because its ViewStub cannot inflate again.
                                if (cashInfoStub == null) {
                                    cashInfoStub = new CashInfoViewStub(vsCashInfo, cashInfoBean);
                                } else {
                                    cashInfoStub.setVisibility(View.VISIBLE);
                                    cashInfoStub.fillInfo(cashInfoBean);
                                }
                            } else {
                                // A null parse goes through this observer's own onError, so the
                                // user gets the same toast path as for a server error.
                                onError(new ApiException(-1, "数据解析异常，请重新打开页面"));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // getErrorMessage turns the throwable into the toast text, and the
                            // form stays visible so the user can retry.
                            showToast(getErrorMessage(e));
                        }
                    });
        }

        /**
         * Visibility is set on the inflated root, because once inflated the ViewStub is no longer
         * in the layout.
         */
        public void setVisibility(int visibility) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * 提现申请信息
     */
    public class CashInfoViewStub {
        @BindView(R.id.tv_account_holder)
        public TextView tvAccountHolder;
        @BindView(R.id.tv_card_num)
        public TextView tvCardNum;
        @BindView(R.id.tv_amount)
        public TextView tvAmount;

        @BindView(R.id.tv_id_card_num)
        public TextView tvIdCardNum;
        @BindView(R.id.tv_account_bank)
        public TextView tvAccountBank;

        @BindView(R.id.tv_cash_status)
        public TextView tvCashStatus;
        @BindView(R.id.tv_cash_status_prompt)
        public TextView tvCashPrompt;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        @BindView(R.id.btn_result)
        public Button btnResult;

        public View rootView;

        /**
         * The record currently shown. exit reads its status, and it becomes the prefill data if
         * the form has to be inflated from here.
         */
        private CashInfoBean cashInfo;

        public CashInfoViewStub(ViewStub vs, CashInfoBean cashInfoBean) {
            // Same sequence as the form: choose the layout, inflate once, bind the fields into
            // this holder, then fill them.
            vs.setLayoutResource(R.layout.cash_info_layout);
            rootView = vs.inflate();
            ButterKnife.bind(this, rootView);
            fillInfo(cashInfoBean);
        }

        /**
         * Sets every text from cashInfoBean, so a later call with a new record fully replaces what
         * an earlier call showed.
         */
        private void fillInfo(CashInfoBean cashInfoBean) {
            cashInfo = cashInfoBean;
            tvAccountHolder.setText(cashInfoBean.getAccountName());
            tvCardNum.setText(cashInfoBean.getCardNum());
            // getAmount is a string that is parsed as a double and then formatted together with
            // the yuan unit string.
            tvAmount.setText(NumberFormatUtil.format(Double.parseDouble(cashInfoBean.getAmount()), "元"));

            tvIdCardNum.setText(cashInfoBean.getIdCard());
            tvAccountBank.setText(cashInfoBean.getAccountBank());

            Drawable drawable;
            //0 未申请 1 提现中 2 提现失败
            if (cashInfoBean.getStatus() == 2) {
                drawable = getResources().getDrawable(R.drawable.ic_cash_failed);
                tvCashStatus.setText(R.string.cash_failed);
                tvCashPrompt.setTextColor(getResources().getColor(R.color.cash_failed));
                tvCashPrompt.setText(R.string.cash_failed_prompt);
                tvCashPrompt.setTextColor(getResources().getColor(R.color.cash_failed));
                btnResult.setText(R.string.cash_continue);
            } else if (cashInfoBean.getStatus() == 1) {
                drawable = getResources().getDrawable(R.drawable.ic_cash_submit);
                tvCashStatus.setText(R.string.cash_apply_submit);
                tvCashPrompt.setTextColor(getResources().getColor(R.color.lv_A_main_color));
                tvCashPrompt.setText(R.string.cash_arrival_prompt);
                tvCashPrompt.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                btnResult.setText(R.string.cash_i_know);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_cash_success);
                tvCashStatus.setText(R.string.cash_apply_success);
                tvCashPrompt.setTextColor(getResources().getColor(R.color.cash_success));
                tvCashPrompt.setText(R.string.cash_apply_success_prompt);
                tvCashPrompt.setTextColor(getResources().getColor(R.color.cash_success));
                btnResult.setText(R.string.cash_i_know);
            }
            // setCompoundDrawables draws the drawable at its current bounds, so bounds are set to
            // the minimum size first or the icon would take up no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvCashStatus.setCompoundDrawables(null, drawable, null, null);

            tvTime.setText(cashInfoBean.getCreatedTime());
        }

        public void setVisibility(int visibility) {
            rootView.setVisibility(visibility);
        }

        /**
         * 退出
         */
        @OnClick(R.id.btn_result)
        public void exit() {
            // After a failed withdrawal, the button takes the user back to the form prefilled from
            // this record without querying again. Every other status closes the screen.
            if (cashInfo.getStatus() == 2) {
                //退出申请失败界面，直接回退到表单界面，不重新请求提现信息
                cashInfoStub.setVisibility(View.GONE);
                if (cashFormStub != null) {
                    cashFormStub.setVisibility(View.VISIBLE);
                } else {
                    // The form has not been inflated yet when the first load went straight to a
                    // status 2 record, so it is created now with that record as prefill.
                    cashFormStub = new CashFormViewStub(vsCashForm, cashInfo);
                }
            } else {
                finish();
            }
        }

    }

}
