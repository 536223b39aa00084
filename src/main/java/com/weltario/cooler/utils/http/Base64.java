/*
 * Thin wrapper over android.util.Base64 with NO_WRAP, so encoded text has no line breaks; decode
 * throws IllegalArgumentException on malformed input.
 */
package com.weltario.cooler.utils.http;

/**
 * Standard Base64 on one line, with padding.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}
