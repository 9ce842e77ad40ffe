/*
 * Base observer for API streams: the callbacks only print errors and are left for subclasses to
 * override. The helpers classify a failure as a server error, a network error or a lost login, and
 * turn it into a user-facing message.
 */
package app.net;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.permission.PermissionException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ApiObserver<T> extends DisposableObserver<T> {

    //未登录 or 登录态过期
    public static final int LOGIN_FAIL_CODE = 100;

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // 异常时打印堆栈(异常可能是数据结构错误, 需要仔细检查)
        e.printStackTrace();
    }

    public String getErrorMessage(Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof UnknownHostException) {
            return "网络异常";
        } else if (e instanceof HttpException) {
            // Adds the HTTP status, so a 404 gives "网络异常(404)".
            return "网络异常" + "(" + ((HttpException) e).code() + ")";
        } else if (e instanceof PermissionException) {
            return "未授予权限";
        }
        // May be null for exceptions created without a message.
        return e.getMessage();
    }

    public boolean isNetError(Throwable e) {
        // Checked first so an ApiException never counts as a network failure. Retrofit's
        // HttpException is a RuntimeException, so a bad HTTP status is not counted as one either.
        if (e instanceof ApiException) {
            return false;
        }
        return e instanceof IOException;
    }

    public boolean isNotLogin(Throwable e) {
        return e instanceof ApiException && ((ApiException) e).code == LOGIN_FAIL_CODE;
    }


}
