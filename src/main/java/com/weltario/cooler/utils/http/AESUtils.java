/*
 * String helpers built on one cipher transform. encrypt and decrypt share the IV-first layout, so
 * text from encrypt can be read only by decrypt or by code that uses the same layout and key.
 */
package com.weltario.cooler.utils.http;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key's ASCII bytes (16, 24 or 32 characters). The text is
 * Base64(IV + cipher text), with a random 16-byte IV.
 */
public class AESUtils {

    private static final String CIPHER = "AES/CBC/PKCS5Padding";

    public static String encrypt(String content, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // copyOf keeps the 16 IV bytes and pads with zeros to the full length, and arraycopy then
        // fills that space with the cipher text.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encode(out);
    }

    public static String decrypt(String content, String key) throws Exception {
        byte[] in = Base64.decode(content);
        Cipher cipher = Cipher.getInstance(CIPHER);
        // Decoded input shorter than 16 bytes is rejected when the IV is built; a key that is not
        // 16, 24 or 32 bytes fails in init.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
