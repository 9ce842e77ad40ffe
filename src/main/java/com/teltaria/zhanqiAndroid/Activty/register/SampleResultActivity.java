/*
 * Shows the result of a real-name certification application and routes the user to the next step.
 * onCreate fetches the certification record, caches status, source and certificate number in the
 * setting prefs, and draws a rejected or submitted state. The click handlers then branch on the
 * applyStatus and certSource values the response filled in. Every action that leaves the screen
 * finishes it, and a failed request closes it too.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import app.net.mapper.ApiSubscriber;
import app.prefs.PrefStore;
import app.prefs.PrefsFactory;
import app.esport.api.EsportApiProvider;
import app.core.AnchorEntryRouter;
import app.core.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class SampleResultActivity extends BaseActivity {
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;

    @BindView(R.id.app_status)
    public TextView appStatus;

    @BindView(R.id.app_status_desc)
    public TextView appStatusDesc;

    @BindView(R.id.bt_sure)
    public Button btSure;

    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;

    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Taken from the response's passed value: 2 means rejected and 1 submitted. 0 is both the
     * value before the response arrives and what optInt returns when the key is absent.
     */
    private int applyStatus = 0;

    /**
     * Defaults to 1 both here and when the response omits certSource; the re-apply actions turn it
     * into the isArtificial flag.
     */
    private int certSource = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The background tint is applied only when setLightStatusBar reports true.
        boolean betterDarkMode = StatusBarUtil.setLightStatusBar(this, true);
        if (betterDarkMode) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }

        setContentView(R.layout.activity_sample_result);
        ButterKnife.bind(this);
        loadingView.showLoading();
        // The request runs on an I/O thread and results arrive on the main thread; bindToLifecycle
        // stops delivery once the activity is torn down.
        EsportApiProvider.getApi().getCertQuery().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject info) {
                super.onNext(info);
                loadingView.hide();
                container.setVisibility(View.VISIBLE);
                certSource = info.optInt("certSource", 1);
                tvNavigationTitle.setText(R.string.verified_result_title);
                applyStatus = info.optInt("passed");
                PrefStore prefs = PrefsFactory.getSettingPrefs();
                prefs.putInt("user_cert_status", applyStatus);
                prefs.putInt("user_certSource", certSource);
                prefs.putString("user_cert_no", info.optString("certNo"));
                // 2: application rejected, 1: application submitted
                if (applyStatus == 2) {
                    // Index 1 of getCompoundDrawables is the top drawable, so the layout must give
                    // appStatus one; its level selects the image, 1 for rejection.
                    appStatus.getCompoundDrawables()[1].setLevel(1);
                    appStatus.setText(R.string.apply_status_failed);
                    tvPrompt.setVisibility(View.VISIBLE);
                    // The remark fills the failed-prompt format, falling back to a default string
                    // when the response has none.
                    appStatusDesc.setText(String.format(getString(R.string.apply_status_failed_prompt), info.optString("remark", getString(R.string.apply_status_failed_default_prompt))));
                    appStatusDesc.setTextColor(ContextCompat.getColor(SampleResultActivity.this, R.color.base_red));
                    if (certSource != 1) {
                        tvPrompt.setText("或使用【芝麻信用】认证");
                    } else {
                        tvPrompt.setText("或使用【人工审核】认证");
                    }
                    btSure.setText(R.string.apply_status_failed_btn);
                } else if (applyStatus == 1) {
                    appStatus.getCompoundDrawables()[1].setLevel(2);
                    appStatus.setText(R.string.apply_status_submit);
                    appStatusDesc.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loadingView.hide();
                if (t instanceof ApiException) {
                    showToast(t.getMessage());
                }
                finish();
            }
        });
    }

    private void openPersonalInformation(boolean isArtificialMode) {
        // Reusing the incoming intent carries its existing extras to the next screen along with
        // isArtificial.
        Intent intent = getIntent();
        intent.putExtra("isArtificial", isArtificialMode);
        intent.setClass(this, PersonalInformationActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_prompt)
    public void onReCertificationClick(View view) {
        // Opens the opposite mode from the retry button: with certSource 1 this passes
        // isArtificial true, while onBtnClick on a rejection passes false.
        openPersonalInformation(certSource == 1);
    }

    @OnClick(R.id.app_status_desc)
    public void onApplyStatusDesc(View view) {
        // Acts only while applyStatus is 0; in the rejected and submitted states a tap here is
        // ignored.
        if (applyStatus == 0) {
            AnchorEntryRouter.openAnchorEntry(this);
            finish();
        }
    }

    @OnClick(R.id.bt_sure)
    public void onBtnClick(View view) {
        // Rejected reopens the form with isArtificial true unless certSource is 1, 0 opens the
        // anchor entry, and 1 simply closes the screen.
        if (applyStatus == 2) {
            openPersonalInformation(certSource != 1);
        } else if (applyStatus == 0) {
            AnchorEntryRouter.openAnchorEntry(this);
        }
        finish();
    }

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick(View view) {
        finish();
    }
}
