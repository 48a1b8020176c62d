/*
 * Declares login with mobile, password and registration id, and logout by registration id.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(LoginLogic.class)
public interface ILogin {
    void login(String mobile, String psw,String registrationId);
    void logout(String registrationId);
}
