/*
 * Gives access to the current login user as a LoginUser object.
 */
package cn.com.norvarex.common.interf;

import cn.com.norvarex.common.bean.LoginUser;

public interface ILogin {
    LoginUser getLoginUser();
}
