package cn.com.norvarex.common.exception;

/**
 * A request that got an answer the SDK cannot use.
 */
public class IException extends Exception {

    public IException(String message) {
        super(message);
    }
}
