package app.captcha;

import android.app.Activity;

import com.teltaria.zhanqiAndroid.thirdparty.Geetest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.Map;

/**
 * Runs the captcha (Geetest) as an Observable: it emits the validate params
 * (geetest_challenge, geetest_validate, geetest_seccode, geetest_ver) once the user passes and
 * completes; a failed captcha is an error, a cancelled one completes without a value.
 */
public class GeetestHelper {

    public static Observable<Map<String, String>> verify(final Activity activity) {
        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(final ObservableEmitter<Map<String, String>> emitter) {
                final Geetest geetest = new Geetest(activity);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        geetest.cancel();
                    }
                });
                geetest.execute2(activity, new Geetest.CaptchaCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new IllegalStateException("captcha failed"));
                    }

                    @Override
                    public void onSuccess(Map<String, String> validateParams) {
                        emitter.onNext(validateParams);
                        emitter.onComplete();
                    }

                    @Override
                    public void onCancel() {
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
