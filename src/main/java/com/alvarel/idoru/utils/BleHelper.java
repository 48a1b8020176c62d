/*
 * Converts between hex strings and bytes and builds a one-byte additive checksum. makeChecksum
 * reuses HexString2Bytes, so both expect an even number of hex digits with no separators.
 */
package com.alvarel.idoru.utils;

/**
 * Hex helpers for the door-open frame written to the lock (F0, length, command 01, 16 key bytes,
 * checksum), see MainActivity.preparetoOpendoor.
 */
public class BleHelper {

    /**
     * "F0140100..." to bytes, two hex digits a byte.
     */
    public static byte[] HexString2Bytes(String hex) {
        // An odd trailing digit is ignored: "F01" gives one byte.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // parseInt yields 0–255 and the cast keeps the low eight bits, so "F0" becomes the
            // byte -16.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Bytes to upper-case hex, two digits a byte.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte back into 0–255 before formatting.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * An int in upper-case hex without padding, e.g. 20 gives "14".
     */
    public static String IntToHex(int n) {
        // A negative number comes out as its 32-bit two's complement, e.g. -1 gives "FFFFFFFF".
        return Integer.toHexString(n).toUpperCase();
    }

    /**
     * The frame checksum: the sum of all bytes of the hex string, low byte, as two hex digits.
     */
    public static String makeChecksum(String hex) {
        int sum = 0;
        for (byte b : HexString2Bytes(hex)) {
            // Bytes are added as unsigned values: "F01401" sums to 240 + 20 + 1 = 261, and 261 &
            // 0xff = 5 gives "05".
            sum += b & 0xff;
        }
        return String.format("%02X", sum & 0xff);
    }
}
