/*
 * Hashing helpers built on MessageDigest. hashString digests a string's default-charset bytes with
 * the named algorithm, or SHA-256 when none is given, and returns uppercase hex through toHex.
 * digestSha256 and digestSha256Text return raw SHA-256 bytes.
 */
package com.huawei.agconnect.common.aaid;

import android.text.TextUtils;

import com.huawei.agconnect.common.api.Logger;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.ThrowHelper;

final class SHACoder {
    private static final String ALGORITHM_SHA256 = "SHA-256";

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public SHACoder() {
    }

    public static String hashString(String str, String algorithm) {
        try {
            MessageDigest handler = MessageDigest
                    .getInstance(TextUtils.isEmpty(algorithm) ? ALGORITHM_SHA256 : algorithm);
            handler.update(str.getBytes(Charset.defaultCharset()));
            return toHex(handler.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger.e("", "", e);
            return null;
        }
    }

    public static byte[] digestSha256(byte[] source) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            return messageDigest.digest(source);
        } catch (NoSuchAlgorithmException e) {
            ThrowHelper.throwRuntime("encrypt failed", e);
            return null;
        }
    }

    public static byte[] digestSha256Text(String src) {
        return digestSha256(src.getBytes(Charset.defaultCharset()));
    }

    public static String toHex(byte[] bytes) {
        StringBuilder str = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // The shift happens before the mask, and the mask drops sign bits: byte -1 (0xFF)
            // shifted right by 4 is still -1, and & 0xf gives 15, so it prints "FF".
            str.append(HEX_DIGITS[aByte >> 4 & 0xf]);
            str.append(HEX_DIGITS[aByte & 0xf]);
        }
        return str.toString();
    }
}
