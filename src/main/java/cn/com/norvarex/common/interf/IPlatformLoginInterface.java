/*
 * Lets the host platform supply login. That covers a login request that reports back through
 * LoginCallback, the current user, notice of a user who has logged in, and a key-value screen
 * change.
 */
package cn.com.norvarex.common.interf;

import cn.com.norvarex.common.bean.LoginUser;
import cn.com.norvarex.common.exception.LoginException;

public interface IPlatformLoginInterface {

    void login(LoginCallback loginCallback);

    LoginUser getLoginUser();

    void userLogined(LoginUser loginUser);

    void screenChanged(KeyValue keyValue);

    interface LoginCallback {
        void loginSuccess(LoginUser loginUser);

        void loginError(LoginException e);
    }

    /**
     * A plain mutable pair with public fields and no checks, so either field may be null.
     */
    class KeyValue {
        public String key;
        public String value;
    }

    /**
     * The login, userLogined and screenChanged methods do nothing here, so a subclass only has to
     * supply getLoginUser.
     */
    abstract class PlatformLoginAdapter implements IPlatformLoginInterface {

        @Override
        public void login(LoginCallback loginCallback) {
        }

        @Override
        public abstract LoginUser getLoginUser();

        @Override
        public void userLogined(LoginUser loginUser) {
        }

        @Override
        public void screenChanged(KeyValue keyValue) {
        }
    }
}
