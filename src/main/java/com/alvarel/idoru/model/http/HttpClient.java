/*
 * Builds, once per process, the OkHttp client and Retrofit instance that every service proxy
 * shares. That setup adds logging, a disk cache, timeouts, common request headers, RxJava2 call
 * adapters and Gson parsing. getIns creates the instance on its first call, and later calls return
 * the same object. createService then asks Retrofit for an interface proxy.
 */
package com.alvarel.idoru.model.http;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.utils.AppUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    private static HttpClient mInstance;

    private Retrofit singleton;

    /**
     * The base URL only matters on the first call; a later call with a different URL still gets
     * the client bound to the first one.
     */
    public static HttpClient getIns(String base_url) {
        if (mInstance == null) {
            synchronized (HttpClient.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient(base_url);
                }
            }
        }
        return mInstance;
    }

    public HttpClient(String base_url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        // Request and response bodies are logged only in debug builds; release builds log nothing.
        if (NeighbourApplication.isDebug) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        File cacheFile = new File(NeighbourApplication.getInstance().getCacheDir(), "android");
        // Capped at 1024 * 1024 * 100 = 104,857,600 bytes, stored in an "android" folder under the
        // app's cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        // Read once here, so the version header stays fixed for the life of this client.
        final String version = AppUtil.getVersionName(NeighbourApplication.getInstance());
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //失败后尝试重新请求
                .retryOnConnectionFailure(true)
                //设置超时时间
                .readTimeout(15352, TimeUnit.MILLISECONDS)
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Every outgoing request gets the same four identifying headers; all
                        // values are fixed strings except the app version name.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("source", "android")
                                .addHeader("device_num", "android")
                                .addHeader("version", version)
                                .addHeader("apisoure", "1")
                                .build();

                        okhttp3.Response response = chain.proceed(request);
                        return response;
                    }
                })
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();

        singleton = new Retrofit.Builder()
                .baseUrl(base_url)
                //注册适配器，可以支持Rxjava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //返回数据使用Gson解析
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public <T> T createService(Class<T> service) {
        return singleton.create(service);
    }
}
