/*
 * Pairs a captcha key with its image string; both are set once in the constructor and exposed only
 * through getters.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class VerifyCode {

    /**
     * One shared instance; since there are no setters, callers cannot change it.
     */
    public static final VerifyCode EMPTY_CODE = new VerifyCode("", "");

    private String captchaKey;
    private String img;

    public VerifyCode(String captchaKey, String img) {
        this.captchaKey = captchaKey;
        this.img = img;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public String getImg() {
        return img;
    }
}
