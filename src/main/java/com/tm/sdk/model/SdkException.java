/*
 * Checked exception carrying a message plus an integer code that callers read back through
 * getCode.
 */
package com.tm.sdk.model;

public class SdkException extends Exception {

    public static final long serialVersionUID = 4484790732239291473L;

    public final int code;

    public SdkException(String msg, int code) {

        super(msg);
        this.code = code;
    }

    public int getCode() {

        return code;
    }
}
