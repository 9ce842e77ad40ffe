/*
 * Base observer with empty callbacks for subclasses to override. Its helpers classify an error as
 * a server ApiException, a network failure or a not-logged-in reply.
 */
package app.net.mapper;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.permission.PermissionException;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ApiSubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {
    private static final int LOGIN_FAIL_CODE = 100;

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public String getErrorMessage(Throwable e) {
        // The order of checks matters. ApiException keeps the server's own message, and
        // UnknownHostException and HttpException get a network message, the latter with its status
        // (for example, 503 gives "网络异常(503)"). Anything else falls back to getMessage, which may
        // be null.
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof UnknownHostException) {
            return "网络异常";
        } else if (e instanceof HttpException) {
            return "网络异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof PermissionException) {
            return "未授予权限";
        }
        return e.getMessage();
    }

    public boolean isNetError(Throwable e) {
        if (e instanceof ApiException) {
            return false;
        }
        // IOException covers UnknownHostException and socket timeouts, and an ApiException is
        // never counted as a network error here.
        return e instanceof IOException;
    }

    public boolean isNotLogin(Throwable e) {
        if (e instanceof ApiException) {
            // Only code 100 counts as not logged in; every other ApiException code returns false.
            if (((ApiException) e).code == LOGIN_FAIL_CODE) {
                return true;
            }
        }
        return false;
    }
}
