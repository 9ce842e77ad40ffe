/*
 * Handles a tap on a report action for the moment shown in a CommonMomentView, and closes the
 * given ShareDialog in both branches. Without a token it opens login. Otherwise it sends a report
 * request for the moment's id and shows the result in a toast.
 */
package app.live.popup;

import android.view.View;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.CustomView.CommonMomentView;

import app.net.ApiObserver;
import app.net.mapper.ApiClient;
import app.ui.dialog.ShareDialog;
import app.util3.SettingsStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ReportClickListener implements View.OnClickListener {
    public final CommonMomentView momentView;
    public final ShareDialog dialog;

    public ReportClickListener(CommonMomentView momentView, ShareDialog dialog) {
        this.momentView = momentView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (SettingsStore.getInstance().isTokenMissing()) {
            LoginActivity.startLoginActivity(view.getContext());
            dialog.dismiss();
        } else {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the toasts are shown.
            ApiClient.getService().reportMoment(CommonMomentView.getMoment(momentView).getId(), 6)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            // The dialog has already been dismissed when the reply is delivered,
                            // so the toast uses the moment view's context.
                            Toast.makeText(momentView.getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast.makeText(momentView.getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        }
                    });
            // The dialog closes as soon as the request is subscribed, without waiting for its
            // result.
            dialog.dismiss();
        }
    }
}
