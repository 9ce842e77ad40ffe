/*
 * Lets a user join a team by typing a six-character team code. On submit, the code length is
 * checked locally first. The code is then sent to the match-group API off the main thread, and the
 * result is handled on the main thread. Success opens the team detail screen for that code and
 * closes this one; failure shows the error text as a toast.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Bean.ESportTeamRegistration;
import com.teltaria.zhanqiAndroid.R;

import app.esport.api.EsportApiProvider;
import app.prefs.cleanup.VideoUtils;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ESportJoinTeamActivity extends BaseActivity {

    @BindView(R.id.et_team_code)
    public EditText mTeamCodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_join_team);
        ButterKnife.bind(this);

        // Gives the shared title bar a dark background and sets its title text.
        findView(R.id.title_bar).setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.base_background_dark));
        TextView tvTitle = (TextView) findViewById(R.id.tv_navigation_title);
        tvTitle.setText(R.string.esport_join_team_title);

        VideoUtils.showKeyboardWithRetry(mTeamCodeView, 50);
    }

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View view) {
        final String code = mTeamCodeView.getText().toString();
        // Only the length is checked, not the characters: "12345" is rejected and "ABC123" is
        // sent.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            showToast("请输入6位战队码");
            return;
        }

        EsportApiProvider.getApi().getMatchGroup(0, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ESportTeamRegistration>() {
                    @Override
                    public void onNext(ESportTeamRegistration eSportTeamRegistration) {
                        super.onNext(eSportTeamRegistration);
                        // The response body is not read; only the typed code goes to the detail
                        // screen. This screen then finishes, so going back skips past it.
                        ESportRegistrationTeamDetailActivity.startWithCode(ESportJoinTeamActivity.this, 0, 0, code);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast(throwable.getLocalizedMessage());
                    }
                });
    }
}
