/*
 * Declares a password reset taking mobile, psw, repasswrd and code.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(ResetPswLogic.class)
public interface IResetPsw {
    void resetPsw(String mobile, String psw, String repasswrd, String code);
}
