/*
 * Declares calls to fetch relationship lists and the user's own relations, and to create a
 * relationship from a request.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.CreateConncetUserRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(ConncetUserLogic.class)
public interface IConncetUserLogic {
    void getRelationShipsLists();

    void getMyRelationList();

    void createUserRelationShip(CreateConncetUserRequest request);
}
