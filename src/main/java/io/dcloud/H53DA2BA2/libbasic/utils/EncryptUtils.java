/*
 * Hashes text with MD5 and writes the 16 digest bytes as 32 hex characters; null text gives null.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords go to the server as the lower-case hex MD5 of their UTF-8 bytes.
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so each byte prints
                // as exactly two digits, here ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must provide MD5 and UTF-8, so this is not reached in normal use.
            throw new IllegalStateException(e);
        }
    }
}
