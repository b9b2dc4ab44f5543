package com.biz.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords (and signed parameters) before they leave the device. The server holds the
 * same key.
 */
public class AES {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "1919eshopaeskey!".getBytes(UTF_8);

    /**
     * AES/ECB/PKCS5Padding of the UTF-8 bytes, Base64 without line breaks.
     */
    public static String toAesPwd(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
