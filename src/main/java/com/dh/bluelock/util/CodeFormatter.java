/*
 * Builds and reads hex-text frames exchanged with a device, and derives several short decimal
 * codes from dates, tokens and digest bytes. Every frame builder joins hex fields (an optional
 * key, the payload, and numbers padded by toHexPadded) into a data string. It then puts in front a
 * one-byte length equal to the data bytes plus one, and appends the one-byte XOR from
 * computeChecksum over the length and the data. The parseRecord methods strip spaces, skip the
 * first twelve hex characters and append fixed-width substrings to the caller's list, which they
 * also return. Date fields share one 32-bit layout (6 bits year since 2000, 4 month, 5 day, 5
 * hour, 6 minute, 6 second), written by packDateTime and currentTimeCode and read back by
 * decodeDateTime.
 */
package com.dh.bluelock.util;

import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 数据帧生成和解析工具类
 */
public final class CodeFormatter {

    private static final Map constantMap = new ConstantMap();

    private static String timePattern = "";

    private static String datePattern = "";

    /**
     * Used by decodeDateTime to render every decoded record time; being public, static and
     * mutable, a pattern change made by any caller alters all later parseRecordUpperB output.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
    public static SimpleDateFormat timeFormat = new SimpleDateFormat(timePattern, Locale.CHINA);


    public static final byte[] EMPTY_BYTES = {};


    /**
     * Appends the four-byte field at characters 12–20, then the single bytes at 20–22 and 22–24,
     * to the caller's list and returns that same list, so several parsers can fill one list in
     * turn. Input shorter than 24 characters after stripping throws
     * StringIndexOutOfBoundsException.
     */
    public static List parseRecordA(List result, String log) {
        // Spaces are removed first so that every offset counts hex digits only; "12 34" and "1234"
        // parse alike.
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 24));
        return result;
    }

    /**
     * Same first two fields as parseRecordA without the third byte, so 22 characters are enough;
     * the extra locals hold the same substrings and add nothing to the result.
     */
    public static List parseRecordB(List result, String log) {
        log = log.replace(" ", "");
        String str01 = log.substring(12, 20);
        String str02 = str01;
        result.add(str02);

        String str03 = log.substring(20, 22);
        String str04 = str03;
        result.add(str04);
        return result;
    }

    /**
     * Field widths in characters are 8, 2, 4, 4, 2, 4, giving six or seven entries; at least 36
     * characters are needed after stripping.
     */
    public static List parseRecordC(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 26));
        result.add(log.substring(26, 30));
        result.add(log.substring(30, 32));
        result.add(log.substring(32, 36));
        // The seventh field is read only when at least four characters follow index 36, i.e. the
        // text is 40 characters or longer; a 38-character text yields six entries instead of
        // failing.
        if (36 <= log.length() - 4) {
            result.add(log.substring(36, 38));
        }
        return result;
    }

    /**
     * Appends only the two common leading fields (characters 12–20 and 20–22); nothing past
     * character 22 is read.
     */
    public static List parseRecordD(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Reads the same two leading fields as parseRecordD and needs the same 22 characters.
     */
    public static List parseRecordE(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * The third entry is optional here, unlike parseRecordA, so 22 characters suffice.
     */
    public static List parseRecordF(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        // A text of 24 characters or fewer gets an empty third entry; this keeps the list at three
        // entries, so callers can index it without checking its size.
        result.add(24 >= log.length() ? "" : log.substring(22, 24));
        return result;
    }

    /**
     * Same three-field layout as parseRecordA: widths 8, 2 and 2 starting at character 12.
     */
    public static List parseRecordG(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 24));
        return result;
    }

    /**
     * Same three-field layout as parseRecordA.
     */
    public static List parseRecordH(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 24));
        return result;
    }

    /**
     * Same three-field layout as parseRecordA.
     */
    public static List parseRecordI(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 24));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordJ(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordK(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Produces three entries: the two common fields, one string built from the six bytes at 22–34,
     * and the byte at 34–36, so at least 36 characters are needed.
     */
    public static List parseRecordL(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        // 年月日时分秒
        String i01 = log.substring(22, 24);
        String i02 = log.substring(24, 26);
        String i03 = log.substring(26, 28);
        String i04 = log.substring(28, 30);
        String i05 = log.substring(30, 32);
        String i06 = log.substring(32, 34);

        // The first two bytes stay as hex text while the other four become unpadded decimal
        // numbers, all joined without separators. For example "180511090A0F" gives
        // "18"+"05"+"17"+"9"+"10"+"15" = "18051791015". The width therefore varies, and callers
        // cannot split the string back by position.
        String str06 = i01 + "" + i02 + "" + Integer.parseInt(i03, 16) + "" + Integer.parseInt(i04, 16) + "" + Integer.parseInt(i05, 16) + "" + Integer.parseInt(i06, 16);
        result.add(str06);
        result.add(log.substring(34, 36));
        return result;
    }

    /**
     * Widths in characters are 8, 2, 2, 2, 8, 2; the second eight-character field sits at 26–34,
     * and 36 characters are required.
     */
    public static List parseRecordM(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 24));
        result.add(log.substring(24, 26));
        result.add(log.substring(26, 34));
        result.add(log.substring(34, 36));
        return result;
    }

    /**
     * After the four-byte field come seven single bytes from 20 to 34, each appended as its own
     * two-character entry.
     */
    public static List parseRecordN(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 24));
        result.add(log.substring(24, 26));

        result.add(log.substring(26, 28));
        result.add(log.substring(28, 30));
        result.add(log.substring(30, 32));
        result.add(log.substring(32, 34));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordO(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordP(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordQ(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordR(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordS(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Nine entries with widths 8, 2, 4, 4, 8, 8, 8, 8, 8; the text must reach character 70 or
     * substring throws.
     */
    public static List parseRecordT(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        result.add(log.substring(22, 26));
        result.add(log.substring(26, 30));
        result.add(log.substring(30, 38));
        result.add(log.substring(38, 46));
        result.add(log.substring(46, 54));
        result.add(log.substring(54, 62));
        result.add(log.substring(62, 70));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordU(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordV(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Adds a two-byte field at 22–26 and a byte at 26–28 after the common pair, four entries in
     * all.
     */
    public static List parseRecordW(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        String page02 = log.substring(22, 26);
        String page03 = log.substring(26, 28);
        result.add(page02);
        result.add(page03);
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordX(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Reads a variable-length tail: fixed fields up to character 26, a count byte at 26–28, then
     * that many single bytes.
     */
    public static List parseRecordY(List result, String log) {
        log = log.replace(" ", "");
        String a03 = log.substring(12, 20);
        result.add(a03);
        String a04 = log.substring(20, 22);
        result.add(a04);
        result.add(log.substring(22, 24));
        result.add(log.substring(24, 26));
        // The cursor starts just past the count byte and moves two characters per item.
        int pack = 28;
        int l5f_A;
        // 后续字段个数
        String countHex = log.substring(26, 28);
        // The count is parsed as hex, so "0A" means ten items; both the raw count text and each
        // item are appended.
        l5f_A = Integer.parseInt(countHex, 16);
        result.add(countHex);

        // For count "03" the items are read from 28–30, 30–32 and 32–34. Too few characters for
        // the stated count throw StringIndexOutOfBoundsException after the earlier items have
        // already been added.
        for (int it = 0; it < l5f_A; it++) {
            String substring = log.substring(pack, pack + 2);
            result.add(substring);
            pack += 2;
        }
        return result;
    }

    /**
     * Appends only the two common leading fields.
     */
    public static List parseRecordZ(List result, String log) {
        log = log.replace(" ", "");
        result.add(log.substring(12, 20));
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Two entries: the four-byte field and the byte after it.
     */
    public static List parseRecordUpperA(List result, String log) {
        log = log.replace(" ", "");
        // IBCCRC
        result.add(log.substring(12, 20));
        // 电池电量
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Four header entries, then four entries per 28-character record: a one-byte id, an eight-byte
     * user field, a one-byte type and an eight-character packed time converted to text.
     */
    public static List parseRecordUpperB(List result, String log) {
        log = log.replace(" ", "");
        // IBCCRC
        result.add(log.substring(12, 20));
        // 电池电量
        result.add(log.substring(20, 22));
        // 门锁状态
        result.add(log.substring(22, 26));
        // 告警信息
        result.add(log.substring(26, 30));
        // 记录：每条28位
        int start = 30;
        // Integer division drops any partial trailing record; a 86-character text gives (86 − 30)
        // / 28 = 2 records. A text shorter than 30 characters gives zero or a negative count, so
        // the loop does not run.
        int L22 = (log.length() - 30) / 28;
        for (int i = 0; i < L22; i++) {
            String recordID = log.substring(start, start + 2);
            result.add(recordID);

            String userID = log.substring(start + 2, start + 2 + 16);
            result.add(userID);

            String openType = log.substring(start + 2 + 16, start + 2 + 16 + 2);
            result.add(openType);

            String openTime = log.substring(start + 2 + 16 + 2, start + 2 + 16 + 2 + 8);
            // The packed time is replaced by its formatted form; decodeDateTime returns an empty
            // string if building the date fails, so the entry is still added.
            openTime = decodeDateTime(openTime);
            result.add(openTime);

            start += 28;
        }
        return result;
    }

    /**
     * Reverses the packing done by packDateTime: each field is masked and shifted out of the
     * 32-bit value. For example "6162978F" gives year 24+2000, month 5, day 17, hour 9, minute 30,
     * second 15.
     */
    private static String decodeDateTime(String dateTime) {
        // parseInt with radix 16 happens before the try block, so a non-hex string throws to the
        // caller instead of yielding an empty result.
        int L23 = Integer.parseInt(dateTime, 16);

        // 年
        int L23A = ((0xFC000000 & L23) >> 26) + 2000;
        // 月
        int L23B = (0x3C00000 & L23) >> 22;
        // 日
        int L23C = (0x3E0000 & L23) >> 17;
        // 时
        int L23D = (0x1F000 & L23) >> 12;
        // 分
        int L23E = (0xFC0 & L23) >> 6;
        // 秒
        int L23F = 0x3F & L23;

        try {
            Calendar cal = Calendar.getInstance();
            // Calendar months start at zero, hence the minus one; the calendar keeps its
            // millisecond value from getInstance.
            cal.set(L23A, L23B - 1, L23C, L23D, L23E, L23F);
            Date recordTime = cal.getTime();
            return dateFormat.format(recordTime);
        } catch (Exception ex) {
            // Any failure while building or formatting the date is reported as an empty string
            // rather than thrown.
            return "";
        }
    }

    /**
     * Two entries: the four-byte field and the byte after it.
     */
    public static List parseRecordUpperC(List result, String log) {
        log = log.replace(" ", "");
        // IBCCRC
        result.add(log.substring(12, 20));
        // 电池电量
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Reads a length byte at 22–24 and then that many bytes, returned as decoded UTF-8 text.
     */
    public static List parseRecordUpperD(List result, String log) {
        log = log.replace(" ", "");
        // IBCCRC
        result.add(log.substring(12, 20));
        // 电池电量
        result.add(log.substring(20, 22));

        //返回值长度
        String length = log.substring(22, 24);
        // The raw length text is always appended, even when the text after it turns out
        // unreadable.
        result.add(length);

        try {
            // The length counts bytes, so twice as many hex characters are taken; a length of "03"
            // takes characters 24–30.
            int L14a = Integer.parseInt(length, 16);

            // 返回值
            String L14b = log.substring(24, 24 + 2 * L14a);
            // Each pair of hex characters becomes one byte before the UTF-8 decode.
            byte[] p03bytes = CodeFormatter.hexToBytes(L14b);
            String p03 = new String(p03bytes, "UTF-8");
            result.add(p03);
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Two entries: the four-byte field and the byte after it.
     */
    public static List parseRecordUpperE(List result, String log) {
        log = log.replace(" ", "");
        // IBCCRC
        result.add(log.substring(12, 20));
        // 电池电量
        result.add(log.substring(20, 22));
        return result;
    }

    /**
     * Each byte is masked with 0xff so negative values print as two digits, e.g. −1 becomes "FF"
     * and 10 becomes "0A"; the output is upper case and twice the array length.
     */
    public static String bytesToHex(byte[] bs) {
        String hex = "";
        for (int i = 0; i < bs.length; i++) {
            String str = Integer.toHexString(bs[i] & 0xff);
            if (str.length() == 1) {
                str = '0' + str;
            }
            hex = hex + str.toUpperCase();
        }
        return hex;
    }

    /**
     * Same conversion as bytesToHex limited to the first three bytes; an array shorter than three
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String firstThreeBytesHex(byte[] bs) {
        String sign = "";
        for (int i = 0; i < 3; i++) {
            String str = Integer.toHexString(bs[i] & 0xff);
            if (str.length() == 1) {
                str = '0' + str;
            }
            sign = sign + str.toUpperCase();
        }
        return sign;
    }

    /**
     * Turns pairs of hex characters into bytes: the first character is the high nibble, the second
     * the low. The loop runs length/2 times, so an odd final character is ignored.
     */
    public static byte[] hexToBytes(String src) {
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        // The variable named l holds the first (high) character of the pair and h the second,
        // despite the names.
        for (int i = 0; i < tmp.length / 2; i++) {
            byte l = tmp[i * 2];
            byte h = tmp[i * 2 + 1];
            // Byte.decode parses one digit at a time, upper or lower case; "A" then "7" gives (10
            // << 4) ^ 7 = 0xA7, cast to a signed byte. Any character that is not a hex digit
            // throws NumberFormatException.
            ret[i] = (byte) ((Byte.decode("0x" + new String(new byte[]{l})).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{h})).byteValue());
        }
        return ret;
    }

    /**
     * 加密算法
     */
    public static String getAlgorithm() {

        return "AES";
    }

    /**
     * 加密模式
     */
    public static String getMode() {
        return "ECB";
    }

    public static String getDefaultPadding() {
        // 默认填充方式
        return "";
    }

    public static final int getConstant() {
        return (Integer) constantMap.get("");
    }

    /**
     * 生成固定内容的数据帧
     */
    public static String buildFixedFfCode() {
        String preSha = "";
        preSha += new StringBuilder("").append("ffffffff").toString();
        // 数据长度
        int length = preSha.length();
        // The length counts the data bytes plus one for the checksum byte appended two lines down;
        // the integer division rounds an odd character count down.
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        // The checksum covers the length field as well as the data.
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Packs the current local time into the same 32-bit layout as packDateTime and returns it as
     * eight hex characters.
     */
    private static String currentTimeCode() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - 2000;
        int month = now.get(Calendar.MONTH) + 1;
        int date = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int min = now.get(Calendar.MINUTE);
        int sec = now.get(Calendar.SECOND);
        // Each field is shifted into place and masked so out-of-range values cannot spill into a
        // neighbour. At 2024-05-17 09:30:15 this gives 0x60000000 + 0x1400000 + 0x220000 + 0x9000
        // + 0x780 + 0xF = "6162978F".
        int datetime = (year << 26 & 0xFC000000) + (month << 22 & 0x3C00000) + (date << 17 & 0x3E0000) + (hour << 12 & 0x1F000) + (min << 6 & 0xFC0) + (sec & 0x3F);
        String codeT = toHexPadded(datetime, 8);
        return codeT;
    }

    /**
     * 生成指定格式的数据帧
     * 入参：
     * key:指定的补位KEY
     * payLoad：数据负载
     */
    public static String buildKeyedCode(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        // The data is the key prefix (only for eight-character payloads) followed by the payload;
        // no further fields are added.
        preSha += payLoad;
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Unlike most builders the key is always included, whatever the payload length; then code1 as
     * one byte and code2 as two bytes.
     */
    public static String buildKeyedCodeIntPair(String key, String payLoad, int code1, int code2) {
        // 补位KEY
        String preSha = key;
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);
        // 编码
        preSha += toHexPadded(code2, 4);
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;
        return body;
    }

    /**
     * Appends code1 (2 bytes), code2 (2 bytes), code3 (1 byte) and code4 (2 bytes) after the
     * payload; larger values keep only their low bytes through toHexPadded.
     */
    public static String buildKeyedCodeFourNumbers(String key, String payLoad, int code1, int code2, int code3, int code4) {
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        preSha += toHexPadded(code1, 4);
        preSha += toHexPadded(code2, 4);
        preSha += toHexPadded(code3, 2);
        preSha += toHexPadded(code4, 4);
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;
        return body;
    }

    /**
     * Same fields as buildKeyedCodeFourNumbers with a fifth one-byte value at the end.
     */
    public static String buildKeyedCodeFiveNumbers(String key, String payLoad, int code1, int code2, int code3, int code4, int code5) {
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        preSha += toHexPadded(code1, 4);
        preSha += toHexPadded(code2, 4);
        preSha += toHexPadded(code3, 2);
        preSha += toHexPadded(code4, 4);
        preSha += toHexPadded(code5, 2);
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;
        return body;

    }

    /**
     * Writes six one-byte date and time fields rather than the packed 32-bit form; years above
     * 2000 become offsets, so 2024 is sent as 18 hex.
     */
    public static String buildKeyedDateTimeFields(String key, String payLoad, int year, int month, int day, int hour,
                                                  int minute, int second) {
        if (year > 2000) {
            year -= 2000;
        }
        // Wraps seconds into 0–59, e.g. 60 becomes 0 and 75 becomes 15; the other fields are not
        // range-checked.
        second = second % 60;
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 年月日时分秒
        preSha += toHexPadded(year, 2);
        preSha += toHexPadded(month, 2);
        preSha += toHexPadded(day, 2);
        preSha += toHexPadded(hour, 2);
        preSha += toHexPadded(minute, 2);
        preSha += toHexPadded(second, 2);
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;
        return body;
    }

    /**
     * Lays out prefix, payload, code1 as one byte and codeT before framing.
     */
    public static String buildKeyedCodeDefaultEnd(String key, String payLoad, int code1, String codeT) {
        // 补位KEY
        String prefix = keyPrefix(key, payLoad);
        String preSha = prefix;
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);
        preSha += codeT;
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        if ("".equals("")) {
            // The prefix already chosen is passed in as the key; the inner keyPrefix checks the
            // same payload, so it yields the same prefix again. FFFFFFFF and the current time are
            // then appended after codeT.
            body = buildKeyedDateTimeCode(prefix, payLoad, code1, codeT, "FFFFFFFF", new Date());
        }

        return body;
    }

    /**
     * Fields after the payload: code1 (1 byte), codeT, dueDate, and the given day packed at
     * 23:59:59, the last second of that date.
     */
    public static String buildKeyedDateRange(String key, String payLoad, int code1, String codeT, String dueDate, int year, int month, int day) {
        if (year > 2000) {
            year -= 2000;
        }
        // The year is already an offset here; packDateTime subtracts 2000 only from values above
        // 2000, so the offset passes through unchanged.
        String time = packDateTime(year, month, day, 23, 59, 59);
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);
        preSha += codeT;

        preSha += dueDate;

        preSha += time;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Same field order as buildKeyedDateRange, but the packed time comes from the full date and
     * time of dateTime.
     */
    public static String buildKeyedDateTimeCode(String key, String payLoad, int code1, String codeT, String dueDate,
                                                Date dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // Calendar.getInstance uses the default time zone, so the packed fields are local time;
        // the month gets one added because Calendar months start at zero.
        String time = packDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);
        preSha += codeT;

        preSha += dueDate;

        preSha += time;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;
        return body;
    }

    /**
     * Puts the key in front unconditionally, then code1, an entry count, and for each entry the
     * code text followed by its packed date.
     */
    public static String buildKeyedListCode(String key, String payLoad, int code1, List codeList, List dueDateList) {
        int count = codeList.size();
        String preSha = "";
        for (int i = 0; i < count; i++) {
            // dueDateList is read by the same index as codeList, so it must hold a Date at every
            // position codeList has, or the cast or get throws.
            Date dateAt = (Date) dueDateList.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateAt);
            String time = packDateTime(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND));
            String code = (String) codeList.get(i);
            // Entries are concatenated with no separator; each code's width must be known to
            // whoever reads the frame.
            preSha += code + time;
        }

        String body = key;
        body += payLoad;
        // 编码
        body += toHexPadded(code1, 2);
        // 数量
        body += toHexPadded(count, 2);
        body += preSha;
        // 数据长度
        int length = body.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        body = tempLen + body;
        // Same checksum rule as the other builders, applied after the length has been put in
        // front.
        body += computeChecksum(body);
        body = "" + body;

        return body;
    }

    /**
     * After the payload come the current packed time and then code1 as two bytes, in that order.
     */
    public static String buildKeyedCodeWithTime(String key, String payLoad, int code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 时间码
        preSha += currentTimeCode();
        // 编码
        preSha += toHexPadded(code1, 4);
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * code3 is inserted raw before the numbers, then code1 as two bytes and code2 as one byte.
     */
    public static String buildKeyedCodeWithString(String key, String payLoad, int code1, int code2, String code3) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        preSha += code3;
        // 编码
        preSha += toHexPadded(code1, 4);
        // 编码
        preSha += toHexPadded(code2, 2);

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Frames only the prefix and the payload.
     */
    public static String buildKeyedCodeSimpleTwo(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Chooses the leading key field: the key is used only when the payload is exactly eight
     * characters, e.g. "12345678"; any other payload length, including sixteen, leaves the key
     * out.
     */
    private static String keyPrefix(String key, String payLoad) {
        String prefix;
        if (payLoad.length() == 8) {
            prefix = key;
        } else {
            prefix = "";
        }
        return prefix;
    }

    /**
     * 生成带当前时间码的数据帧
     *
     * @param password
     * @param padding
     * @return
     */
    public static String buildKeyedCodeWithTimestamp(String password, String padding) {
        // 补位KEY
        String preSha = keyPrefix(password, padding);
        // Frames prefix, payload and the current packed time.
        preSha += padding;
        // 当前时间
        preSha += currentTimeCode();

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Same layout as buildKeyedCodeWithTimestamp: prefix, payload, current packed time.
     */
    public static String buildKeyedCodeTimestamp(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 当前时间
        preSha += currentTimeCode();

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Adds code1 as a single byte after the payload.
     */
    public static String buildKeyedCodeWithByte(String key, String payLoad, int code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // code1
        preSha += toHexPadded(code1, 2);

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Frames only the prefix and the payload.
     */
    public static String buildKeyedCodeSimple(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Frames only the prefix and the payload.
     */
    public static String buildKeyedCodeEnd(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Frames only the prefix and the payload.
     */
    public static String buildKeyedCodeFinal(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Derives a six-character numeric code from the key, the payload, today's date and a
     * quarter-hour slot of the current time shifted by offset.
     */
    public static String computeNumericCode(String key, String payLoad, int offset) {
        String code = "";
        if (payLoad.length() <= 8 && "ffff".equals("")) {
            String temp = key;
            temp += payLoad;
            temp = DigestUtil.toHex(DigestUtil.digest(temp));
            payLoad = temp.substring(0, 16);
        }
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 初始化帧时间
        int timestamp = hour * 60 + minute;

        // 添加修正帧
        timestamp += offset;

        // The shifted minute count is capped at 1440, so late offsets clamp to the end of the day;
        // the lower end is not clamped.
        if (timestamp > 24 * 60) {
            timestamp = 24 * 60;
        }

        // 按15分钟四舍五入取帧
        timestamp = (int) ((timestamp + 7.5) / 15.0);

        // Date fields and slot are each one byte; the year is an offset from 2000.
        preSha += toHexPadded(year, 2);
        preSha += toHexPadded(month, 2);
        preSha += toHexPadded(date, 2);
        preSha += toHexPadded(timestamp, 2);

        // The hash text is parsed as one int, and its remainder by 10000 gives up to four decimal
        // digits.
        String sha = HashUtil.hashHex(preSha);
        int digit = Integer.parseInt(sha, 16);
        int len = 4;
        digit = digit % 10000;
        // 取4位数字
        code += digit;

        // 补齐4位
        while (code.length() < len) {
            code = "" + code;
        }

        // 添加帧
        if (timestamp < 10) {
            code += "";
        }
        // 时间帧
        code += timestamp;

        // Only the first six characters are rearranged, taking positions 0, 4, 2, 3, 5, 1. For
        // example "123439" becomes "133492". A shorter code leaves the array's zero chars in
        // place.
        char[] codeArray = code.toCharArray();
        char[] shuffle = new char[codeArray.length];
        // 位数
        len = 6;
        if (codeArray.length >= len) {
            // 重新排列
            shuffle[0] = codeArray[0];
            shuffle[1] = codeArray[4];
            shuffle[2] = codeArray[2];
            shuffle[3] = codeArray[3];
            shuffle[4] = codeArray[5];
            shuffle[5] = codeArray[1];
        }
        code = String.valueOf(shuffle);

        return code;
    }

    /**
     * Frames only the prefix and the payload.
     */
    public static String buildKeyedCodeChecked(String key, String payLoad) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 生成指定格式的CODE
     * 入参：
     * key:指定的补位KEY
     */
    public static String buildKeyedCodeByte(String key, String payLoad, int code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        // Adds code1 as a single byte after the payload.
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 生成指定格式的CODE
     * 入参：
     * key:指定的补位KEY
     */
    public static String buildKeyedCodeWithTwoBytes(String key, String payLoad, int code1, int code2) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        // Adds code1 and code2 as one byte each after the payload.
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);
        // 编码
        preSha += toHexPadded(code2, 2);

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 生成指定格式的CODE
     * 入参：
     * key:指定的补位KEY
     */
    public static String buildKeyedCodeWithFourFields(String key, String payLoad, int code1, int code2, int code3,
                                                      int code4) {
        // 补位KEY
        String preSha = key;
        // The key is always included; then code1 (2 bytes), code2 (1 byte), code3 (2 bytes), code4
        // (2 bytes).
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 4);
        // 编码
        preSha += toHexPadded(code2, 2);

        // 编码
        preSha += toHexPadded(code3, 4);
        // 编码
        preSha += toHexPadded(code4, 4);

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 生成指定格式的CODE
     * 入参：
     * key:指定的补位KEY
     */
    public static String buildKeyedCodeWithStringTail(String key, String payLoad, int code1, String tail) {
        // The key is always included, followed by the payload, code1 as one byte and the tail text
        // unchanged.
        String preSha = key;
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code1, 2);
        // 编码
        preSha += tail;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 使用输入的日期生成8位数字码
     *
     * @param key
     * @param payLoad
     * @param dateAt
     * @param dueWeek
     * @param isOpenLock
     * @return
     */
    public static String buildDateSignCode(String key, String payLoad, Date dateAt, int dueWeek, boolean isOpenLock) {
        // The date is read in the default time zone; the year becomes an offset from 2016, and
        // only its low four bits survive below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateAt);
        // 基准年份
        int dueYear = calendar.get(Calendar.YEAR) - 2016;
        int dueMonth = calendar.get(Calendar.MONTH) + 1;
        int dueDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 按当前月份生成
        String month1 = toHexPadded(Calendar.getInstance().get(Calendar.MONTH) + 1, 2);
        // The current month byte replaces the first two characters of the key, so key must have at
        // least two characters. The digest input therefore changes each month.
        month1 += key.substring(2, key.length());

        String temp = DigestUtil.toHex(DigestUtil.digest(month1 + payLoad));
        // Only the first sixteen hex characters of a 32-character digest are kept; only its first
        // two bytes are used below.
        if (temp.length() == 32) {
            temp = temp.substring(0, 16);
        }

        // keyIndex is the whole first byte, 0–255; keyValue is only the lowest bit of the second
        // byte.
        int keyIndex = hexToBytes(temp)[0] & 0xFF;
        int keyValue = hexToBytes(temp)[1] & 0x1;
        int cngLock = isOpenLock ? 0x1 : 0x0;

        // Seven four-bit fields follow. Week and day bits straddle nibble edges: bit 0 of dueWeek
        // joins the top of weekDayBits, the low two day bits join dayMonthBits, and the low two
        // month bits go into flagBits.
        int yearOffset = dueYear & 0x000F;
        int weekHigh = dueWeek >> 1 & 0x000F;
        int weekDayBits = ((dueWeek & 1) << 3 | dueDay >> 2) & 0x000F;
        int dayMonthBits = ((dueDay & 3) << 2 | dueMonth >> 2) & 0x000F;
        int flagBits = (keyValue & 1 | (cngLock & 1) << 1 | (dueMonth & 3) << 2) & 0x000F;
        int keyHigh = (keyIndex & 0x00F0) >> 4 & 0x000F;
        int keyLow = keyIndex & 0x000F;

        // Joins the nibbles as decimal numbers for the debug log only; this string is not
        // returned.
        String token = "" + yearOffset + "" + weekHigh + "" + weekDayBits + "" + dayMonthBits + "" + flagBits + ""
                + keyHigh + "" + keyLow;
        CodeFormatter.logDebug(token);

        // Nibbles from the highest: yearOffset, weekDayBits, keyLow, weekHigh, dayMonthBits,
        // keyHigh, flagBits. For 2020-05-17, week 3, unlock true, keyIndex 0xA7, keyValue 1, this
        // is 0x04C715A7. Printed in decimal, that gives "80156071".
        int era = flagBits | (keyLow << 16 | (weekDayBits << 20 | yearOffset << 24) | weekHigh << 12
                | dayMonthBits << 8 | keyHigh << 4);
        CodeFormatter.logDebug("" + era);

        String code = "";
        code += era;
        while (code.length() < 8) {
            code = "" + code;
        }

        // A value needing more than eight decimal digits replaces the code rather than being cut
        // down.
        if (code.length() > 8) {
            code = "";
        }
        return code;
    }

    /**
     * 生成指定格式的数据帧
     * 入参：
     * key:指定的补位KEY
     * payLoad：数据负载
     */
    public static String buildKeyedIntListCode(String key, String payLoad, List numberList) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        // 组装数据
        String builder = "";
        // Each list value is written as one byte after a one-byte count, so 300 becomes "2C".
        // Every element must be an Integer, or the cast throws.
        String size = toHexPadded(numberList.size(), 2);
        for (int i = 0; i < numberList.size(); i++) {
            builder = builder + toHexPadded((Integer) numberList.get(i), 2);
        }
        preSha += payLoad;
        // 总长度
        preSha += size;
        // 内容
        preSha += builder;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 生成日期码
     *
     * @param dateAt
     * @param keyIndex
     * @param keyValue
     * @param token
     * @param cngLock
     * @return
     */
    public static String buildDateCode(Date dateAt, int keyIndex, int keyValue, int token, int cngLock) {
        // Date fields are read in the default time zone; the year here is an offset from 2000,
        // unlike the 2016 base in buildDateSignCode.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateAt);
        // 基准年份
        int dueYear = calendar.get(Calendar.YEAR) - 2000;
        int dueMonth = calendar.get(Calendar.MONTH) + 1;
        int dueDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Digest input: keyIndex as two bytes, keyValue as one byte, then year offset, month and
        // day as one byte each.
        String month1 = toHexPadded(keyIndex, 4);
        month1 += toHexPadded(keyValue, 2);
        month1 += toHexPadded(dueYear, 2);
        month1 += toHexPadded(dueMonth, 2);
        month1 += toHexPadded(dueDay, 2);

        String temp = DigestUtil.toHex(DigestUtil.digest(month1));
        if (temp.length() == 32) {
            temp = temp.substring(0, 16);
        }

        // Only the first digest byte is used, split into its high nibble value1 and low nibble
        // value2.
        int key = hexToBytes(temp)[0] & 0xFF;
        int value1 = (key & 0xF0) >> 4;
        int value2 = key & 0x000F;

        // Only ten bits of the token are kept, split as 3 high, 4 middle and 3 low bits; the low
        // three share a nibble with the cngLock bit.
        token = token & 0x3FF;
        // 密码编码高3位
        int tokenHigh = (token & 0x380) >> 7 & 0x0F;
        // 密码编码中间4位
        int tokenMiddle = (token & 0x78) >> 3 & 0x0F;
        // 密码编码低3位与开启状态
        int tokenLow = (cngLock & 0x1 | (token & 0x07) << 1) & 0x0F;

        // Nibbles from the highest: tokenHigh, value1, tokenMiddle, tokenLow, value2. With token
        // 685 (bits 5, 5, 5), cngLock 1, value1 3 and value2 9 the value is 0x535B9. Printed in
        // decimal, that gives "341433".
        int code = tokenLow << 4 | (tokenHigh << 16 | value1 << 12 | tokenMiddle << 8) | value2;

        String result = "";
        result += code;
        while (result.length() < 6) {
            result = "" + result;
        }

        if (result.length() > 6) {
            result = "";
        }
        return result;
    }

    /**
     * The key is always included, followed by the payload and code1 as one byte, then the length
     * and checksum are added as usual.
     */
    public static String buildCodeWithIntChecked(String key, String payLoad, int code1) {
        String code = key;
        code += payLoad;
        // 编码
        code += toHexPadded(code1, 2);

        int length = code.length();
        String len = toHexPadded(length / 2 + 1, 2);
        String code2 = len + code;

        code2 += computeChecksum(len + code);

        String body = code2;

        return body;
    }

    /**
     * code1 is appended unchanged after the prefix and payload, so it must already be hex text for
     * the length and checksum to match.
     */
    public static String buildCodeStringChecked(String key, String payLoad, String code1) {
        String body = "";
        String code = "";
        // 补位KEY
        code += keyPrefix(key, payLoad);
        code += payLoad;
        // 编码
        code += code1;

        int length = code.length();
        String len = toHexPadded(length / 2 + 1, 2);
        String code2 = len + code;

        code2 += computeChecksum(len + code);

        body = code2;

        return body;
    }

    /**
     * text is turned into hex of its bytes in the platform default charset, and the length byte
     * counts those bytes.
     */
    public static String buildKeyedCodeWithText(String key, String payLoad, String code1, int code2, String text) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        String textHex = bytesToHex(text.getBytes());
        preSha += payLoad;
        // 编码
        preSha += toHexPadded(code2, 4);
        // After code2 (two bytes) the string code1 goes in unchanged, then the text length and
        // text.
        preSha += code1;
        preSha += "";
        // 内容长度
        preSha += toHexPadded(textHex.length() / 2, 2);
        // 内容
        preSha += textHex;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Converts code1 text to hex and writes a two-byte zero field, a byte count, then the hex.
     */
    public static String buildCodeHexChecked(String key, String payLoad, String code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;

        byte[] bytes = code1.getBytes();
        code1 = bytesToHex(bytes);

        preSha += "0000";
        // 内容长度
        preSha += toHexPadded(code1.length() / 2, 2);
        // 编码
        preSha += code1;

        // 数据长度
        String tempLen = toHexPadded(preSha.length() / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * The length byte comes from bytes.length, so it counts encoded bytes rather than characters.
     */
    public static String buildKeyedBytesCode(String key, String payLoad, String code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        byte[] bytes = code1.getBytes();
        // 内容
        code1 = bytesToHex(bytes);
        // 内容长度
        preSha += toHexPadded(bytes.length, 2);
        // 编码
        preSha += code1;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Here the count field is text.length(), the number of chars, while the content is the encoded
     * bytes; the two agree only when every char encodes to one byte.
     */
    public static String buildKeyedCharsCode(String key, String payLoad, String text) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        // 字符个数
        int textLength = text.length();
        byte[] bytes = text.getBytes();
        preSha += payLoad;
        preSha += toHexPadded(textLength, 2);
        // 内容
        preSha += bytesToHex(bytes);

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * The key is always first, then tail, then payload and the current packed time; the order
     * differs from the keyPrefix-based builders.
     */
    public static String buildCodeOrder(String key, String payLoad, String tail) {
        // 补位KEY
        String preSha = key;
        // 数据
        preSha += tail;
        preSha += payLoad;
        // 时间
        preSha += currentTimeCode();

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * No key at all: the payload alone is framed with length and checksum.
     */
    public static String buildPlainChecked(String payLoad) {
        // 补位KEY
        String preSha = "";
        preSha += payLoad;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * The key is always placed before the payload.
     */
    public static String buildPlainCode(String key, String payLoad) {
        // 补位KEY
        String preSha = key;
        preSha += payLoad;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Same as buildPlainCode: key, payload, length and checksum.
     */
    public static String buildPlainCodePair(String key, String payLoad) {
        // 补位KEY
        String preSha = key;
        preSha += payLoad;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Key, payload and code1 are concatenated as given, so code1 must already be hex text.
     */
    public static String buildPlainCodeTriple(String key, String payLoad, String code1) {
        // 补位KEY
        String preSha = key;
        preSha += payLoad;
        preSha += code1;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * Appends a byte count and the hex of code1's bytes after the payload.
     */
    public static String buildPlainHexCode(String key, String payLoad, String code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;

        byte[] bytes = code1.getBytes();
        code1 = bytesToHex(bytes);

        // 序列号
        preSha += "";
        // 内容长度
        preSha += toHexPadded(code1.length() / 2, 2);
        // 编码
        preSha += code1;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }


    /**
     * 读取数据第5-6位字符并按十六进制解析
     *
     * @param log
     * @return
     */
    public static int readHexByte(String log) {
        // Reads characters 4–6 as one hex byte; a text under eight characters gives nothing to
        // parse and throws NumberFormatException.
        log = log.replace(" ", "");
        String subLog = 8 <= log.length() ? log.substring(4, 6) : "";

        int head = Integer.parseInt(subLog, 16);
        return head;
    }

    /**
     * 读取数据前4位字符
     *
     * @param log
     * @return
     */
    public static String readHexPrefix(String log) {
        // Returns the first four hex characters, or an empty string for texts under eight
        // characters.
        log = log.replace(" ", "");
        String subLog = 8 <= log.length() ? log.substring(0, 4) : "";
        return subLog;
    }

    public static String extractSegment(String log) {
        log = log.replace(" ", "");
        String code = "";
        // Characters 6–8 are returned only if the text is at least eight long and the first four
        // match the literal; otherwise the empty default is returned.
        if (8 <= log.length() && "".equals(log.substring(0, 4))) {
            code = log.substring(6, 8);
        }
        return code;
    }

    private static String stripSpaces(String log) {
        log = log.replace(" ", "");
        return log;
    }

    public static void logDebug(String key) {
        // Logging is skipped entirely unless Constants.DEBUGGABLE is set; when it is set, messages
        // go to the error level.
        if (!Constants.DEBUGGABLE) {
            return;
        }
        Log.e("", key);
    }

    /**
     * Parses hex into an int; text that is not hex, or above 7FFFFFFF, throws
     * NumberFormatException.
     */
    public static int parseHex(String key) {
        return Integer.parseInt(key, 16);
    }

    static final Map stateMap = new StateMap();

    /**
     * 生成带当前时间码的数据帧
     * 入参：
     * key:参与摘要计算的数据
     * code:类型
     */
    public static String buildTimedCode(String key, int code) {
        String sha = "";
        // 补位KEY
        if (2 == code) {
            sha += "";
        } else {
            sha += "";
        }

        // Digests the key and keeps the second half of a 32-character hex result, unlike the other
        // methods, which keep the first half.
        String temp = DigestUtil.toHex(DigestUtil.digest(key));
        if (temp.length() == 32) {
            temp = temp.substring(16, 32);
        }

        sha += temp;
        // The current packed time follows the digest half, then the usual length and checksum are
        // applied.
        sha += currentTimeCode();

        // 数据长度
        int length = sha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + sha;
        body += computeChecksum(tempLen + sha);
        body = "" + body;

        return body;
    }

    /**
     * 基础时间码
     *
     * @param month
     * @param dayOfMonth
     * @param shot1Begin
     * @param shot1End
     * @param shot2Begin
     * @return
     */
    public static String buildTimeCode(int month, int dayOfMonth, Date shot1Begin, Date shot1End, Date shot2Begin) {
        // Combines digest nibbles with the half-hour slots of two times into a six-digit decimal
        // code; the date used in the digest comes from shot1Begin.
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(shot1Begin);
        // 基准年份
        int dueYear = calendar.get(Calendar.YEAR) - 2000;
        int dueMonth = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthC = calendar.get(Calendar.DAY_OF_MONTH);

        String month1 = "";
        // The month argument goes in as two bytes and dayOfMonth as one, then shot1Begin's year
        // offset, month and day as one byte each.
        month1 += toHexPadded(month, 4);
        month1 += toHexPadded(dayOfMonth, 2);
        month1 += toHexPadded(dueYear, 2);
        month1 += toHexPadded(dueMonth, 2);
        month1 += toHexPadded(dayOfMonthC, 2);

        String temp = DigestUtil.toHex(DigestUtil.digest(month1));
        if (temp.length() == 32) {
            temp = temp.substring(0, 16);
        }

        // As in buildDateCode the first digest byte is split into nibbles, but below value2 sits
        // in the higher position and value1 in the lower.
        int key = hexToBytes(temp)[0] & 0xFF;
        int value1 = (key & 0xF0) >> 4 & 0x0F;
        int value2 = key & 0x000F;

        // 半小时为单位的时间段
        calendar.setTime(shot1End);
        // Minutes since midnight divided by 30 give slots 0–47; 18:30 gives 37 and 08:00 gives 16.
        int firstSlot = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 30 & 0x3F;
        calendar.setTime(shot2Begin);
        int secondSlot = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 30 & 0x3F;

        // The six-bit slots are split across nibbles: firstSlot's high four bits at the top, its
        // low two beside secondSlot's high two in the last nibble. With slots 37 and 16, value1 3
        // and value2 9 the value is 0x99035. Printed in decimal, that gives "626741".
        int era = value1 << 4
                | (((firstSlot & 0xFC) >> 2 & 0x0F) << 16 | value2 << 12 | (secondSlot & 0x0F) << 8)
                | ((secondSlot & 0x30) >> 4 | (firstSlot & 0x03) << 2) & 0x0F;

        String code = "";
        code += era;
        while (code.length() < 6) {
            code = "" + code;
        }

        if (code.length() > 6) {
            code = "";
        }
        return code;
    }

    public static String buildCodeWithOptional(String key, String payLoad, String appendix) {
        // A null appendix is treated as empty so the concatenation below never writes the text
        // "null".
        if (appendix == null) {
            appendix = "";
        }
        // The payload comes before the key here, then the current packed time and the appendix.
        String preSha = payLoad;
        // key
        preSha += key;
        // 时间
        preSha += currentTimeCode();
        // appendix
        preSha += appendix;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    // //////////////////////////////////////工具区//////////////////////////////////////

    /**
     * @param obj
     * @param padLength
     * @return
     * @decription 转为十六进制字符串<br>
     * 1、超长时只保留低位<br>
     * 2、字母全大写<br>
     * 3、补位0，使其达到指定长度
     */
    public static String toHexPadded(int obj, int padLength) {
        // Negative numbers give their two's-complement hex, e.g. −1 is "FFFFFFFF"; with padLength
        // 2 that becomes "FF".
        String objStr = Integer.toHexString(obj);
        objStr = objStr.toUpperCase();

        int length = objStr.length();
        if (length > padLength) {
            // Over-long values keep only their low digits: 300 is "12C", and with padLength 2 the
            // result is "2C".
            return objStr.substring(length - padLength, length);
        }

        if (length == padLength) {
            return objStr;
        }

        // Shorter values get leading zeros, so 5 with padLength 4 becomes "0005".
        StringBuffer sb = new StringBuffer(objStr);
        for (int i = 0; i < padLength - length; i++) {
            sb.insert(0, '0');
        }

        return sb.toString();
    }

    /**
     * 合并年月日时分秒为8位十六进制时间码
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param mins
     * @param sec
     * @return
     */
    private static String packDateTime(int year, int month, int day, int hour, int mins, int sec) {
        // Lets callers pass either a full year or an offset; a full year above 2000 becomes its
        // offset, which must fit six bits.
        if (year > 2000) {
            year -= 2000;
        }
        // 记录日期时间
        int L23A = (year << 26 & 0xFC000000);
        int L23B = (month << 22 & 0x3c00000);
        int L23C = (day << 17 & 0x3e0000);
        int L23D = (hour << 12 & 0x1f000);
        int L23E = (mins << 6 & 0xfc0);
        int L23F = sec & 0x3f;

        int date = L23A + L23B + L23C + L23D + L23E + L23F;
        // The sum equals a bitwise OR because the masks do not overlap; the result is always eight
        // hex characters.
        return toHexPadded(date, 8);
    }

    /**
     * The key is always included; code1 is written as two bytes.
     */
    public static String buildCodeIntFour(String key, String payLoad, int code1) {
        String body = "";
        String code = "";
        code += key;
        code += payLoad;
        code += toHexPadded(code1, 4);

        int length = code.length();
        String len = toHexPadded(length / 2 + 1, 2);
        String code2 = len + code;

        code2 += computeChecksum(len + code);

        body = code2;

        return body;
    }

    /**
     * code1 goes in unchanged after the prefix and payload, so it must already be hex text.
     */
    public static String buildCodeStringPair(String key, String payLoad, String code1) {
        // 补位KEY
        String preSha = keyPrefix(key, payLoad);
        preSha += payLoad;
        preSha += code1;

        // 数据长度
        int length = preSha.length();
        String tempLen = toHexPadded(length / 2 + 1, 2);
        String body = tempLen + preSha;
        body += computeChecksum(tempLen + preSha);
        body = "" + body;

        return body;
    }

    /**
     * 计算校验值（逐字节异或）
     *
     * @return
     */
    public static String computeChecksum(String key) {
        // XORs every byte of the hex text. For data FFFFFFFF with length byte 05, the XOR of 05 FF
        // FF FF FF is 05.
        byte[] bytes = hexToBytes(key);
        int checksum = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so the running value can be negative; toHexPadded keeps the last
            // two hex digits, which are still the right byte.
            checksum ^= bytes[i];
        }
        return toHexPadded(checksum, 2);
    }
}
