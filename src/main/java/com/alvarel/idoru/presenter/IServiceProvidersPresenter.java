/*
 * Declares a single service-type request with no arguments.
 */
package com.alvarel.idoru.presenter;

interface IServiceProvidersPresenter {
    void getServiceType();
}
