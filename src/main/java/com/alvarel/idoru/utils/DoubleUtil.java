/*
 * Formats amounts with BigDecimal and HALF_UP rounding and writes prices into TextViews. Text
 * input goes through parse, which maps empty or unreadable text to 0, so a missing price shows as
 * "¥0.00".
 */
package com.alvarel.idoru.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and discount text.
 */
public class DoubleUtil {

    /**
     * Two decimals, e.g. 5 gives "5.00".
     */
    public static String convert2dot(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds to "2.68";
        // rounding the exact binary value would give 2.67.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals of a number given as text; empty or unreadable text counts as 0.
     */
    public static String convert2dot(String value) {
        return convert2dot(parse(value));
    }

    /**
     * One decimal, e.g. 8.55 gives "8.6".
     */
    public static String convert1dot(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Shows a price as "¥12.50".
     */
    public static void tvPrice(TextView textView, String price) {
        textView.setText("¥" + convert2dot(price));
    }

    /**
     * Shows a price range as "¥10.00-20.00", or one price when both ends are equal.
     */
    public static void tvTwoPrice(TextView textView, String minPrice, String maxPrice) {
        String min = convert2dot(minPrice);
        String max = convert2dot(maxPrice);
        // The ends are compared after formatting, so "10" and "10.001" both become "10.00" and
        // show as one price.
        textView.setText(min.equals(max) ? "¥" + min : "¥" + min + "-" + max);
    }

    private static double parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 12.5 " reads as 12.5.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
