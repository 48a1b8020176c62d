/*
 * Declares building lookup by community id and house lookup by building id.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(ChooseBuildingsLogic.class)
interface IChooseBuildingPresenter {
    void getBuildingList(String communityId);

    void getHouseList(String buildingId);
}
