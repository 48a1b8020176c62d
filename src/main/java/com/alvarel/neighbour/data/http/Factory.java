/*
 * Lazily builds one shared Retrofit client for the API and hands the same instance to every
 * caller. The first call fixes the base address, the logging level and the timeouts. Later changes
 * to the system property or to the debug flag have no effect.
 */
package com.alvarel.neighbour.data.http;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.config.NewVersionConstant;
import com.alvarel.neighbour.http.APIService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Jinlin API (http.APIService) once, with Retrofit and Gson, on the address the
 * "server.url" system property gives; unset, on the app's API address
 * (NewVersionConstant.BASE_URL), as the code names no separate one for this side.
 */
public class Factory {

    /**
     * Null until the first build succeeds. If building throws, it stays null and the next call
     * tries again.
     */
    private static APIService service;

    /**
     * Synchronized so that two threads making the first call cannot build two clients.
     */
    public static synchronized APIService provideHttpService() {
        if (service == null) {
            // Retrofit rejects a base address whose path does not end in "/", so a value set here
            // must end with one.
            String baseUrl = System.getProperty("server.url");
            if (baseUrl == null || baseUrl.isEmpty()) {
                baseUrl = NewVersionConstant.BASE_URL;
            }
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only while isDebug is set.
            logging.setLevel(NeighbourApplication.isDebug
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // The read timeout is twice the connect timeout (15352 = 2 × 7676 ms). OkHttp retries
            // failed connections itself.
            OkHttpClient client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(15352, TimeUnit.MILLISECONDS)
                    .connectTimeout(7676, TimeUnit.MILLISECONDS)
                    .addInterceptor(logging)
                    .build();
            // Gson maps the JSON to entity classes by field name, so renaming an entity field
            // breaks the parsing of that key.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(APIService.class);
        }
        return service;
    }
}
