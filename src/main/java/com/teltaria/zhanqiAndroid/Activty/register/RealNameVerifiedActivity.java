/*
 * Shows the real-name verification entry screen and hands off to PersonalInformationActivity. On
 * create it sets the title, starts a server-info fetch whose results go only to ApiSubscriber's
 * default handling, and colors the tail of the manual-verification link. Either tap forwards the
 * incoming intent with an isArtificial flag and then finishes this screen.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import app.core.ServerInfoProvider;
import app.core.StatusBarUtil;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class RealNameVerifiedActivity extends BaseActivity {

    private ServerInfoProvider serverInfoProvider;
    /**
     * Becomes true only when the manual-verification link is tapped. onVerifiedClick passes it on,
     * so that button opens the form in the URL-based mode unless this flag was set.
     */
    private boolean artificialSelected = false;

    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.tv_artificial_verified)
    public TextView tvArtificialVerified;

    @OnClick(R.id.tv_artificial_verified)
    public void onArtificialClick(View view) {
        artificialSelected = true;
        openPersonalInformation(true);
    }

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Reuses the intent that started this activity, so all of its extras travel to the form along
     * with isArtificial. Finishing takes this screen off the back stack.
     */
    private void openPersonalInformation(boolean isArtificial) {
        Intent intent = getIntent();
        intent.putExtra("isArtificial", isArtificial);
        intent.setClass(this, PersonalInformationActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.activity_real_name_verified_layout);
        ButterKnife.bind(this);

        tvNavigationTitle.setText(R.string.verified_real_name);

        serverInfoProvider = new ServerInfoProvider();

        // The fetch runs on the io scheduler, reports on the main thread, and is bound to this
        // activity's lifecycle.
        serverInfoProvider.fetchServerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

        final String artificialVerified = this.getResources().getString(R.string.verified_artificial);
        final int len = artificialVerified.length();
        final SpannableStringBuilder builder = new SpannableStringBuilder(artificialVerified);
        // Colors from index 5 to the end, so the string needs at least 5 characters or setSpan
        // throws. For a 9-character string, indices 5 through 8 are colored.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.lv_A_main_color)), 5, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArtificialVerified.setText(builder);
    }

    @OnClick(2131296459)
    public void onVerifiedClick(View view) {
        openPersonalInformation(artificialSelected);
    }
}
