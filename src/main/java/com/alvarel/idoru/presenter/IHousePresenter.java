/*
 * Declares setting a default house by id; HouseLogic implements it.
 */
package com.alvarel.idoru.presenter;

public interface IHousePresenter {
    void setDefaultHouse(String houseId);
}
