/*
 * Hashes a string with MD5 and returns a 32-character lowercase hex string, or null when the input
 * is null or MD5 is unavailable.
 */
package com.cysabex.widget.control.share;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String str, String secret) {
        String result = null;

        if (str != null) {
            // Uses the platform default charset, so the digest of non-ASCII text depends on it.
            byte[] bytes = str.getBytes();

            try {
                MessageDigest mdigest = MessageDigest.getInstance("MD5");
                mdigest.update(bytes);
                bytes = mdigest.digest();

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    // Masking with 0xFF avoids sign extension: byte -1 becomes "ff" rather than
                    // "ffffffff".
                    String s = Integer.toHexString(bytes[i] & 0xFF);
                    // Pads single digits, so byte 0x0a becomes "0a" and every byte yields two
                    // characters.
                    if (s.length() == 1) {
                        s = "0" + s;
                    }

                    builder.append(s);
                }
                result = builder.toString();
            } catch (NoSuchAlgorithmException enoallga) {

            }
        }
        return result;
    }
}
