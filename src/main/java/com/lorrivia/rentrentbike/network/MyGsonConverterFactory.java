/*
 * Hands Retrofit a MyGsonResponseBodyConverter for each reply type, wrapping Gson's adapter for
 * that type. Request bodies are left to Retrofit's other factories, because Converter.Factory
 * returns null for them by default.
 */
package com.lorrivia.rentrentbike.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter of the main client: every reply goes through MyGsonResponseBodyConverter's envelope check.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * One Gson per factory, with StringDefault0Adapter for every String. It is package-visible so
     * PlainGsonConverterFactory reuses the same setup.
     */
    final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringDefault0Adapter()).create();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
