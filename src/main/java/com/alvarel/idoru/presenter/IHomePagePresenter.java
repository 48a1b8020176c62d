/*
 * Declares the home-info request that HomePageLogic implements.
 */
package com.alvarel.idoru.presenter;

interface IHomePagePresenter {
    void getHomeInfo();
}
