package com.alvarel.idoru.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The "sign" header of the new API: the MD5 (lower-case hex) of the request's entries sorted by
 * key, as "k1=v1&k2=v2&", followed by "timestamp=" and the timestamp. Null values are left out;
 * a null map signs the timestamp alone.
 */
public class SignUtils {

    /**
     * Example: params {b=2, a=1} with timestamp "100" hashes the text "a=1&b=2&timestamp=100".
     */
    public static String getSignkey(Map<String, String> params, String timestamp) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Copying into a TreeMap sorts the keys in natural String order, which is
            // case-sensitive: "Z" comes before "a".
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (e.getValue() != null) {
                    sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
        }
        sb.append("timestamp=").append(timestamp);
        try {
            // UTF-8 fixes the bytes of non-ASCII values, so client and server hash the same input.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff", and %02x pads
                // to two digits, so the result is always 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
