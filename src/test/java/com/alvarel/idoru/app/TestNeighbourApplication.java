/*
 * Runs AppTest.serverUrl() before NeighbourApplication's own onCreate, so the server address is
 * set before start-up reads it; swapping the two calls would start the app without it.
 */
package com.alvarel.idoru.app;

import com.alvarel.idoru.AppTest;

/**
 * The Application in the tests (Robolectric takes a test class named Test + the manifest's Application): the
 * server stand-in is up and named by the server.url setting before the app's own start-up reads it.
 */
public class TestNeighbourApplication extends NeighbourApplication {

    @Override
    public void onCreate() {
        AppTest.serverUrl();
        super.onCreate();
    }
}
