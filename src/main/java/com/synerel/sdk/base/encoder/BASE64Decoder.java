package com.synerel.sdk.base.encoder;

import android.util.Base64;

import java.io.IOException;

/**
 * Decodes Base64 text (standard alphabet; line breaks and padding allowed) into bytes.
 */
public class BASE64Decoder {

    /**
     * @throws IOException when the text is not valid Base64
     */
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("Bad Base64 input", e);
        }
    }
}
