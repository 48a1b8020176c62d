/*
 * Declares registration by mobile, password, code and registration id.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(RegisterLogic.class)
public interface IRegiser {
    void register(String mobile, String psw, String code,String registrationId);
}
