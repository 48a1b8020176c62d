/*
 * Hands out Retrofit service proxies, building one per interface class on first request through
 * the shared HttpClient and caching it in a static map. provideHttpService is the entry point for
 * the app's API interface and its base URL.
 */
package com.alvarel.idoru.model.http;

import com.alvarel.idoru.model.config.NewApiService;
import com.alvarel.idoru.model.config.NewVersionConstant;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    private static Map<Class, Object> m_service = new HashMap<>();

    public static NewApiService provideHttpService() {
        return provideService(NewApiService.class, NewVersionConstant.BASE_URL);
    }

    private static <T> T provideService(Class service, String baseUrl) {
        T mService = (T) m_service.get(service);
        if (mService == null) {
            // The map is read again after locking on the class object, so a thread that waited for
            // the lock reuses the proxy the first thread stored rather than building a second one.
            synchronized (service) {
                mService = (T) m_service.get(service);
                if (mService == null) {
                    mService = (T) HttpClient.getIns(baseUrl).createService(service);
                    m_service.put(service, mService);
                }
            }
        }
        return mService;
    }
}
