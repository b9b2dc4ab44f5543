/*
 * Hashes a string's UTF-8 bytes with the platform MD5 digest and writes each byte as two
 * lower-case hex digits, giving 32 characters.
 */
package com.biz.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string's UTF-8 bytes, as lower-case hex.
 */
public class MD5 {

    public static String toMD5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first; the mask after the shift drops the sign bits of negative
                // bytes, so 0xAB gives "a" then "b".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are names every Java platform must support, so this is not expected to
            // be reached.
            throw new IllegalStateException(e);
        }
    }
}
