/*
 * Rewrites the cache headers of each response after the network call, so the HTTP cache stores it
 * under the rules chosen here.
 */
package com.alvarel.idoru.model.http;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor for the HTTP cache: a response the server sends without cache rules is
 * stored but must be revalidated before reuse (max-age=0), so the cache never serves stale data.
 * A request's own Cache-Control is copied onto its response.
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request runs first, and only the response that comes back has its headers rewritten.
        Response response = chain.proceed(request);
        String requestCache = request.header("Cache-Control");
        if (requestCache != null) {
            return response.newBuilder().removeHeader("Pragma").header("Cache-Control", requestCache).build();
        }
        if (response.header("Cache-Control") == null) {
            // The server's own Cache-Control, when present, is kept unchanged.
            return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=0").build();
        }
        return response;
    }
}
