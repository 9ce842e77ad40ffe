package com.teltaria.framework.net;

import app.net.ApiResponse;

/**
 * 接口返回的错误: 服务端的 code 和 message, 或者解析失败
 */
public class ApiException extends RuntimeException {

    /**
     * Code used when the failure is not a server code (e.g. the data could not be parsed).
     */
    public static final int DEFAULT_CODE = -1;

    /**
     * 错误码
     */
    public final int code;

    /**
     * 错误信息
     */
    public final String message;

    /**
     * The server's string error code ("err_code"), when it sends one.
     */
    private String errorCode;

    /**
     * The whole response of a call that failed with a non-zero code.
     */
    private ApiResponse responseBody;

    public ApiException(String message) {
        this(DEFAULT_CODE, message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(int code, String message, String errorCode) {
        this(code, message);
        this.errorCode = errorCode;
    }

    public ApiException(ApiResponse response) {
        this(response.code, response.message);
        this.responseBody = response;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ApiResponse getResponseBody() {
        return responseBody;
    }
}
