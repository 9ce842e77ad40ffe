/*
 * Defines a login contract built around an OrderInfo user, with a nested callback that reports
 * success with the user or failure as a LoginException, and a plain holder for an account and a
 * token.
 */
package player.listener;

import cn.com.norvarex.common.exception.LoginException;

import app.mall.sdk.core.bean.OrderInfo;

public interface LoginHandler {

    OrderInfo getUser();

    void setUser(OrderInfo user);

    /**
     * 设置登录回调
     */
    void setLoginCallback (LoginCallback callback);

    /**
     * 设置登录信息
     */
    void setLoginInfo (LoginInfo loginInfo);

    interface LoginCallback {

        void onLoginSuccess(OrderInfo user);

        void onLoginError(LoginException e);

    }

    class LoginInfo {

        public String account;
        public String token;

    }

    /**
     * Subclasses must supply getUser; the three setters are no-ops, so any user, callback or login
     * info passed in is discarded.
     */
    abstract class LoginHandlerAdapter implements LoginHandler {
        @Override
        public abstract OrderInfo getUser();

        @Override
        public void setUser(OrderInfo user) {
            // Empty
        }

        @Override
        public void setLoginCallback(LoginCallback callback) {
            // Empty
        }

        @Override
        public void setLoginInfo(LoginInfo loginInfo) {
            // Empty
        }
    }

}
