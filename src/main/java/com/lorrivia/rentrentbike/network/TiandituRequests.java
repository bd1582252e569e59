/*
 * Keeps one Retrofit client for the Tianditu root, built in the private constructor the first time
 * the holder is read. requestGeocoder runs DiTuRequestApi's geocoder call on the RxJava IO
 * scheduler and delivers the TianApiRequest<Geocoder> reply to the caller's Subscriber on the
 * Android main thread.
 */
package com.lorrivia.rentrentbike.network;

import rx.Subscriber;

import com.lorrivia.rentrentbike.bean.Geocoder;

import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rx.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Separate client for the Tianditu geocoding service. It has no header interceptor, so none of the
 * app's token or device headers are sent there, and it uses its own converter factory.
 */
public class TiandituRequests {

    public DiTuRequestApi dituRequestApi;
    private TiandituRequests() {
        init();
    }

    /**
     * Same holder idiom as HttpRequests: created once, the first time this nested class is used.
     */
    public static class SingletonHolder {
        public static final TiandituRequests INSTANCE = new TiandituRequests();

        public static TiandituRequests getHttpRequests(){
            return INSTANCE;
        }
    }
    private void init() {

        OkHttpClient.Builder mOkHttpClient = new OkHttpClient.Builder();


        mOkHttpClient.connectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.readTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.writeTimeout(15, TimeUnit.SECONDS);
        // Connect, read and write each get up to 15 seconds. With retries off, OkHttp does not
        // retry a dropped connection, so the failure reaches the subscriber's onError.
        mOkHttpClient.retryOnConnectionFailure(false);



        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpConstant.TIANDITU)
                .addConverterFactory(PlainGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient.build()).build();
        dituRequestApi = mRetrofit.create(DiTuRequestApi.class);
    }

    public void requestGeocoder(Subscriber<TianApiRequest<Geocoder>> subscriber, String address) {

        // The address and the literal "geocode" go straight to DiTuRequestApi. Subscribing starts
        // the call, so each requestGeocoder sends a new request.
        dituRequestApi.requestGeocoder(address,"geocode",
                "YOUR_TIANDITU_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
