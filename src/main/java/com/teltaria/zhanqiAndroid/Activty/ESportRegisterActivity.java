/*
 * Runs the sign-up screen for one match. It shows the match header, loads the form the user must
 * fill in and submits the answers. Match detail comes either from a JSON string in the intent or
 * from the API. Once it arrives, loadMatchDetail records the fee and name and chains into
 * loadFormItems, which fills ESportRegisterFormView and hides the loading view. On submit, a
 * confirmation dialog appears first when a fee applies and there is no register code. A successful
 * apply opens ESportRegisterResultActivity with the result, posts a RegisterEvent and closes this
 * screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.ESportRegisterFormView;
import com.teltaria.zhanqiAndroid.R;

import app.eventbus.index.model.RegisterEvent;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.json.JSONObject;

public class ESportRegisterActivity extends BaseActivity {

    @BindView(R.id.iv_navigation_back)
    public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button)
    public CustomDrawableTextView ctvRightButton;
    @BindView(R.id.navigation_bar)
    public RelativeLayout navigationBar;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    @BindView(R.id.fi_match_cover)
    public FrescoImage fiMatchCover;
    @BindView(R.id.tv_match_name)
    public TextView tvMatchName;
    @BindView(R.id.tv_match_type)
    public TextView tvMatchType;
    @BindView(R.id.tv_award_type)
    public TextView tvAwardType;
    @BindView(R.id.tv_registration_fee)
    public TextView tvRegistrationFee;
    @BindView(R.id.ll_registration_fee)
    public FrameLayout llRegistrationFee;
    @BindView(R.id.panel_notice)
    public LinearLayout panelNotice;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.register_item_list)
    public ESportRegisterFormView registerItemList;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_REGISTER_CODE = "register_code";
    public static final String EXTRA_MATCH_DETAIL = "match_detail";

    /**
     * True only when the match charges a fee and no register code was supplied; set in
     * loadMatchDetail and read by onClickSubmit.
     */
    private boolean feeRequired = false;
    private int registrationFee = 0;
    /**
     * Either parsed from the intent in onCreate or replaced by the object loaded in
     * loadMatchDetail; later serialized into the result screen's intent.
     */
    private JSONObject matchDetail;
    private int matchId;
    private String matchName;
    /**
     * Never null after onCreate, because a missing extra is replaced by an empty string; it is
     * sent with both the form config request and the apply request.
     */
    private String registerCode;

    /**
     * The dialog arguments are unused; confirming the fee dialog simply submits the form that was
     * captured when the dialog was built.
     */
    private void submitWithFee(JSONObject formJSONObject, DialogInterface dialog, int which) {
        submitRegistration(formJSONObject);
    }

    private void loadMatchDetail() {
        Observable<JSONObject> json;
        // Reusing the detail passed in the intent skips a network request; both sources go through
        // the same subscriber below.
        if (matchDetail != null) {
            json = Observable.just(matchDetail);
        } else {
            json = EsportApiProvider.getApi().getMatchDetail(matchId);
        }

        json.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject matchDetail) {
                        // Stores the loaded detail so submitRegistration can forward it to the
                        // result screen.
                        ESportRegisterActivity.this.matchDetail = matchDetail;
                        String matchCover = matchDetail.optString("appBanner");
                        String matchName = matchDetail.optString("name");
                        String awardType = matchDetail.optString("awardType");
                        String matchType;
                        int matchTypeCode = matchDetail.optInt("type");
                        // Type code 2 is labelled as a team match; every other value, including a
                        // missing type that optInt reads as 0, is labelled as an individual match.
                        if (matchTypeCode == 2) {
                            matchType = "战队赛";
                        } else {
                            matchType = "个人赛";
                        }

                        ESportRegisterActivity.this.matchName = matchName;
                        registrationFee = matchDetail.optInt("pay");
                        // For example, pay 50 with an empty register code gives true and a fee
                        // dialog on submit; pay 50 with code "abc", or pay 0, gives false.
                        feeRequired = registrationFee > 0 && TextUtils.isEmpty(registerCode);

                        fiMatchCover.setImageURI(matchCover);
                        tvMatchName.setText(matchName);
                        tvAwardType.setText(awardType);
                        tvMatchType.setText(matchType);
                        // The fee row is hidden for free matches, though its text is still set to
                        // the formatted amount.
                        llRegistrationFee.setVisibility(registrationFee > 0 ? View.VISIBLE : View.GONE);
                        tvRegistrationFee.setText(String.format(Locale.getDefault(),
                                "%d金币", registrationFee));
                        // The form config is requested only after the detail succeeds, so the
                        // loading view stays up until both requests have completed.
                        loadFormItems();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("报名数据加载失败：" + getErrorMessage(e));
                        loadingView.showDataError();
                    }
                });
    }

    private void loadFormItems() {
        EsportApiProvider.getApi().getMatchApplyConfig(matchId, registerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject registerInfo) {
                        String notice = registerInfo.optString("notice");
                        // An empty or missing notice hides the notice panel.
                        panelNotice.setVisibility(TextUtils.isEmpty(notice)? View.GONE: View.VISIBLE);
                        tvNotice.setText(notice);
                        registerItemList.setFormItemList(GsonHelper.parseList(
                                registerInfo.optJSONArray("list"), JSONObject.class));
                        // The loading view is hidden only here, after the form has been built, so
                        // the user never sees an empty form.
                        loadingView.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A form failure shows an alert and the data error state, while a detail
                        // failure shows only a toast.
                        showAlert("加载填写表单失败");
                        loadingView.showDataError();
                    }
                });
    }

    private void submitRegistration(JSONObject formJSONObject) {
        EsportApiProvider.getApi()
                .applyMatch(matchId, registerCode, formJSONObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject result) {
                        Intent toNextActivity = new Intent(ESportRegisterActivity.this, ESportRegisterResultActivity.class);
                        toNextActivity.putExtra(EXTRA_MATCH_ID, matchId);
                        toNextActivity.putExtra("match_name", matchName);
                        toNextActivity.putExtra("team_id", result.optInt("groupId"));
                        toNextActivity.putExtra("member_id", result.optInt("memberId"));
                        toNextActivity.putExtra(EXTRA_MATCH_DETAIL, matchDetail.toString());
                        // If the response has no uniqueCode, the code this screen was opened with
                        // is passed on.
                        toNextActivity.putExtra(EXTRA_REGISTER_CODE, result.optString("uniqueCode", registerCode));
                        toNextActivity.putExtra("shareUrl", result.optString("shareUrl", ""));
                        // A user with no register code, or with the code "0", is treated as the
                        // leader on the result screen.
                        toNextActivity.putExtra("is_leader", TextUtils.isEmpty(registerCode) || TextUtils.equals(registerCode, "0"));
                        // The QQ group extras are added only when the response includes a contact
                        // object.
                        if (result.has("contact")) {
                            toNextActivity.putExtra("contact_qq_group", result.optJSONObject("contact").optString("qqGroup"));
                            toNextActivity.putExtra("contact_qq_url", result.optJSONObject("contact").optString("qqGroupUrl"));
                        }
                        startActivity(toNextActivity);
                        // The event is posted and the screen closed after the result screen has
                        // been started, so the user lands on the result rather than back on this
                        // form.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RegisterEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 15: not enough coins for the registration fee
                        if (e instanceof ApiException && ((ApiException) e).code == 15) {
                            new ZhanqiAlertDialog.Builder(ESportRegisterActivity.this)
                                    .setTitle("金币不足，请充值")
                                    .setPositiveButton("确认",
                                            (dialog, which) -> openRecharge(dialog, which))
                                    .setNegativeVisible(true)
                                    .create()
                                    .show();
                        } else {
                            showToast("提交失败: " + getErrorMessage(e));
                        }
                    }

                    // The dialog arguments are unused; confirming opens the recharge screen and
                    // leaves this form open so the user can submit again.
                    private void openRecharge(DialogInterface dialog, int which) {
                        Intent rechargeIntent = new Intent(ESportRegisterActivity.this, RechargeActivity.class);
                        startActivity(rechargeIntent);
                    }
                });
    }

    private void initView() {
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        // A null form means the form view rejected the current input, so nothing is submitted.
        final JSONObject formJSONObject = registerItemList.getSubmitFormJSONObject();
        if (formJSONObject == null) {
            return;
        }
        // With a fee and no register code, the user must confirm the deduction of registrationFee
        // coins before the request is sent.
        if (feeRequired) {
            new ZhanqiAlertDialog.Builder(this)
                    .setTitle("报名将会从您的账户中扣除报名费" + registrationFee + "金币")
                    .setPositiveButton("确认", (dialog, which) ->
                            submitWithFee(formJSONObject, dialog, which))
                    .setNegativeVisible(true)
                    .create()
                    .show();
        } else {
            submitRegistration(formJSONObject);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_register);
        ButterKnife.bind(this);
        initView();

        tvNavigationTitle.setText("报名");

        Intent intent = getIntent();
        matchId = intent.getIntExtra(EXTRA_MATCH_ID, 0);
        registerCode = intent.getStringExtra(EXTRA_REGISTER_CODE);
        String matchDetailString = intent.getStringExtra(EXTRA_MATCH_DETAIL);
        try {
            // If the extra is absent or cannot be parsed, the exception is caught and matchDetail
            // stays null, so loadMatchDetail fetches it from the API instead.
            matchDetail = new JSONObject(matchDetailString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Normalizing here, before loadMatchDetail runs, gives the fee check and the API calls an
        // empty string rather than null.
        if (registerCode == null) {
            registerCode = "";
        }

        // The loading state stays visible until loadFormItems succeeds or one of the two requests
        // reports an error.
        loadingView.showLoading();
        loadMatchDetail();
    }

}
