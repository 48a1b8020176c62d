/*
 * Declares the two-picture ID upload that IDCertficationLogic implements.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(IDCertficationLogic.class)
interface IIDCertication {
    void saveUserIdCertInfo2Server(String picFront, String picBack);
}
