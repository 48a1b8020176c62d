/*
 * Validates typed login, registration and relation fields with regular expressions; only
 * validateMobileCode shows a toast.
 */
package com.alvarel.idoru.utils;

import android.text.TextUtils;
import com.alvarel.neighbour.utils.MyToast;

/**
 * Checks of what the user typed into the login, register and relation forms.
 */
public class ValidateUtil {

    /**
     * 6 to 20 letters and digits.
     */
    public static boolean validatePassword(String password) {
        // matches() needs the whole string to fit, so "abc123!" fails on the "!" and a
        // 21-character password fails on length; only ASCII letters count.
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    /**
     * An SMS code: 6 digits.
     */
    public static boolean validateCode(String code) {
        // Exactly six digits; without flags Java's \d matches ASCII digits only.
        return code != null && code.matches("\\d{6}");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean validatePhone(String phone) {
        // "12345678901" passes, while "+8612345678901" fails because of its prefix.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The number a relation code is sent to; tells the user what is wrong when it is not usable.
     */
    public static boolean validateMobileCode(String mobile) {
        // Emptiness is checked first, so the user gets the fill-in message rather than the
        // invalid-number one.
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showShortToast("请填写手机号");
            return false;
        }
        if (!validatePhone(mobile)) {
            MyToast.showShortToast("请填写有效的手机号");
            return false;
        }
        return true;
    }
}
