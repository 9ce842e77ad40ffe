package cn.com.norvarex.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs an overlay request: the lower-case hex MD5 of app key, parameter string and secret. */
public class RequestSigner {

    public static String sign(String appKey, String params, String secret) {
        String text = (appKey == null ? "" : appKey) + (params == null ? "" : params) + (secret == null ? "" : secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
