/*
 * Declares the user info and user status requests that GetUserMsgLogic, named in the Implement
 * annotation, implements.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.GetUseStateRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(GetUserMsgLogic.class)
public interface IUserMsg {

    void getUserMsg(BaseRequest data);

    void getUserStatus(GetUseStateRequest data);
}
