/*
 * Every call builds a new OkHttp client, Retrofit and RequestApi; nothing is cached. Both entry
 * points share build(), which fixes the root and uses the envelope-free converter and the RxJava
 * adapter, so they differ only in the client. createService2's interceptor copies each request and
 * lets HttpRequests.addHeadres add to it before sending.
 */
package com.lorrivia.rentrentbike.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * RequestApi clients for other roots, or for replies read without the envelope check:
 * createService for outside JSON (RxJava calls), createService2 for the app's Call<Object> calls, signed with the app's headers.
 */
public class RetrofitUtil {

    public static RequestApi createService(String baseUrl) {
        return build(baseUrl, new OkHttpClient());
    }

    public static RequestApi createService2(String baseUrl) {
        return build(baseUrl, new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            HttpRequests.addHeadres(builder);
            return chain.proceed(builder.build());
        }).build());
    }

    private static RequestApi build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(PlainGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // Call<> callbacks on the main thread, as Retrofit does on Android (its platform check misses Robolectric).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client).build()
                .create(RequestApi.class);
    }
}
