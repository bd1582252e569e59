/*
 * Hands each request to the rest of the chain unchanged and returns whatever response comes back,
 * adding no headers and no retries.
 */
package com.lorrivia.rentrentbike.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the main client: passes each request on as it is.
 */
public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
