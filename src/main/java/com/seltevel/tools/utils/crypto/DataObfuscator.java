package com.seltevel.tools.utils.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Obfuscates shared pref values with their key, so that a value is unreadable in another app's
 * storage without it: the UTF-8 bytes are XORed with the SHA-256 of the key and Base64-encoded.
 * unobfuscate undoes obfuscate with the same key.
 */
public class DataObfuscator {

    /**
     * Shared by every call; xor is synchronized because a MessageDigest keeps state between update
     * and digest.
     */
    private static MessageDigest digest;

    /**
     * Called lazily by xor when digest is still null; SHA-256 is required on every Java platform.
     */
    public static void Init() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String obfuscate(String value, String key) {
        // Null stays null both ways, so an unset pref remains unset.
        if (value == null) return null;
        byte[] bytes = xor(value.getBytes(StandardCharsets.UTF_8), key);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String unobfuscate(String value, String key) {
        if (value == null) return null;
        byte[] bytes = xor(Base64.decode(value, Base64.NO_WRAP), key);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Overwrites data in place and returns it. Both callers pass a fresh array.
     */
    private static synchronized byte[] xor(byte[] data, String key) {
        if (digest == null) Init();
        // A null key hashes as the text "null". The 32-byte hash repeats, so the 33rd byte of data
        // is XORed with pad[0] again.
        byte[] pad = digest.digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < data.length; i++) {
            data[i] ^= pad[i % pad.length];
        }
        return data;
    }
}
