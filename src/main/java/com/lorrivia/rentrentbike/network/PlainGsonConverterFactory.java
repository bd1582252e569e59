/*
 * Inherits the parent's Gson and its String adapter, and swaps only the reply converter: each
 * type's Gson adapter is wrapped in PlainGsonResponseBodyConverter. Each create() builds a fresh
 * factory and so a fresh Gson.
 */
package com.lorrivia.rentrentbike.network;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter without the envelope check, for replies that are not ApiRequest envelopes.
 */
public class PlainGsonConverterFactory extends MyGsonConverterFactory {
    public static PlainGsonConverterFactory create() {
        return new PlainGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new PlainGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
