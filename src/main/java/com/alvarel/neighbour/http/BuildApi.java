/*
 * Returns the APIService from Factory.provideHttpService, through which every request method here
 * is made.
 */
package com.alvarel.neighbour.http;

import com.alvarel.neighbour.data.http.Factory;

/**
 * Retrofit
 */
public class BuildApi {

    /**
     * retrofit实例化
     */
    public static APIService getAPIService() {
        return Factory.provideHttpService();
    }
}
