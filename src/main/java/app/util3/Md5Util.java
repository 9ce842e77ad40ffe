/*
 * Returns the 32-character lowercase hex MD5 of a string's bytes in the platform default charset,
 * or null if MD5 is unavailable.
 */
package app.util3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class Md5Util {

    public static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(final String src) {
        byte[] bt = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src.getBytes());
            bt = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (null == bt) return null;
        int j = bt.length;
        char str[] = new char[j * 2];
        int k = 0;
        for (byte byte0 : bt) {
            // The byte is sign-extended, so masking with 0xf keeps both indexes within 0 to 15;
            // the byte -85 (0xAB) gives a, then b.
            int i = byte0;
            str[k++] = HEX_DIGITS[i >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[i & 0xf];
        }
        return new String(str);
    }
}
