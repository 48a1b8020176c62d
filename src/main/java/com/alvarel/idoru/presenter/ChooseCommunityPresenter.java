package com.alvarel.idoru.presenter;

/**
 * Package-private contract for the five community and city lookups that ChooseCommunityLogic
 * implements.
 */
interface ChooseCommunityPresenter {
    void getCityIndex();

    void getCommunIndex();

    void getCommunList(String area_id, String comm_id);

    void getCityList(String city_id);

    void getPositioningCityList(String sname_list);
}
