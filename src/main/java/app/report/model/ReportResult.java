/*
 * Holds one report outcome as public string fields on top of BaseResult's ok and resultCode.
 * isEnabled is true only for the exact string "1", so "true" or null give false. getBizCode turns
 * a null bizCode into "0" but passes an empty string through unchanged.
 */
package app.report.model;

import app.report.util.StringUtils;

/**
 * 上报结果。
 */
public class ReportResult extends BaseResult {

    public static final String APPKEY_ERROR_CODE = "APPKEY_ERROR";
    public static final String SUCCESS_CODE = "SUCCESS";

    /**
     * Status values returned by getStatus; a resultCode equal to APPKEY_ERROR_CODE is what selects
     * CODE_APPKEY_ERROR.
     */
    public static final int CODE_FAILED = 1;

    public static final int CODE_UNKNOWN = 2;

    public static final int CODE_APPKEY_ERROR = 3;

    public String version;

    public String extra;

    public String enabled;

    public String bizCode;

    public String apiKey;

    public String traceId;

    public String resultInfo = "";

    public String code;

    public String reason;


    public ReportResult() {

    }


    /**
     * 使用结果的状态值
     */
    public int getStatus() {
        if (ok) {
            if (StringUtils.isEmpty(apiKey)) {
                return CODE_UNKNOWN;
            }
            return CODE_FAILED;
        } else if (APPKEY_ERROR_CODE.equals(resultCode)) {
            return CODE_APPKEY_ERROR;
        }
        return CODE_UNKNOWN;
    }

    /**
     * enabled 为 "1" 时返回 true
     */
    public boolean isEnabled() {
        return "1".equals(enabled);
    }

    public String getBizCode() {
        return bizCode == null ? "0" : bizCode;
    }

}
