package com.synerel.sdk.base.secure.encode;

/**
 * Base64 decoding of data sent by the server as text, such as the captcha picture.
 */
public class Base64 {

    /**
     * @return the decoded bytes, or an empty array when the text is not valid Base64
     */
    public static byte[] decode(String text) {
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
