/*
 * Retrofit interface for one geocoding GET call, which sends postStr, type and tk as query
 * parameters to the TIAN_GEOCODER path and returns an RxJava Observable of a TianApiRequest
 * envelope that wraps a Geocoder.
 */
package com.lorrivia.rentrentbike.network;

import rx.Observable;

import com.lorrivia.rentrentbike.bean.Geocoder;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DiTuRequestApi {
    @GET(HttpConstant.TIAN_GEOCODER)
    Observable<TianApiRequest<Geocoder>> requestGeocoder(@Query("postStr") String postStr,
                                                  @Query("type") String type,
                                                  @Query("tk") String tk);

}
