package cn.com.norvarex.common.exception;

/**
 * Why the host's login failed.
 */
public class LoginException extends Exception {

    public LoginException(String message) {
        super(message);
    }
}
