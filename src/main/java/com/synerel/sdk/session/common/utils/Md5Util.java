package com.synerel.sdk.session.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex digits; passwords are sent hashed this way.
 */
public class Md5Util {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};

    public static String makeMd5Sum(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] sum = digest.digest(data);
            char[] hex = new char[sum.length * 2];
            for (int i = 0; i < sum.length; i++) {
                hex[i * 2] = HEX_DIGITS[(sum[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[sum[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The text is digested in the platform's default charset, as String.getBytes() gives it.
     */
    public static String makeMd5Sum(String text) {
        return makeMd5Sum(text.getBytes());
    }
}
