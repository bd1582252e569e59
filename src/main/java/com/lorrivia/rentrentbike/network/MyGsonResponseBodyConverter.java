/*
 * A Retrofit response converter that reads the whole body as text and first parses it as the
 * ApiRequest envelope to turn failed replies into ApiException. Only then does it decode the same
 * text into the target type with the supplied Gson adapter.
 */
package com.lorrivia.rentrentbike.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson mGson;
    public final TypeAdapter<T> adapter;

    public MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.mGson = gson;
        this.adapter = adapter;
    }

    /**
     * Walks the message in chunks sized to fit next to the tag; the chunks are not output anywhere.
     */
    public static void logLongMessage(String tag, String message) {
        int maxLogSize = 2001 - tag.length();
        // With this class's 27-character tag each chunk is 1974 characters, so a 5000-character
        // message shrinks to 3026, then 1052, and stops.
        for (; message.length() > maxLogSize; message = message.substring(maxLogSize)) {
            message.substring(0, maxLogSize);
        }
    }



    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body stream can be read only once, so it is buffered into a string for both parsing
        // passes.
        String json = value.string();
        logLongMessage("MyGsonResponseBodyConverter",json);
        com.lorrivia.rentrentbike.network.ApiRequest mBaseReslt = mGson.fromJson(json, ApiRequest.class);

        // Fails only when the reply is not ok and its size is 0; a not-ok reply with size 3 still
        // decodes into T.
        if (!mBaseReslt.isOk() && mBaseReslt.getSize() == 0) {
            value.close();
            throw new ApiException(mBaseReslt.getCode(), mBaseReslt.getMsg());

        }

        MediaType MediaType = value.contentType();
        Charset charset = MediaType != null ? MediaType.charset(UTF_8) : UTF_8;
        // Rebuilds a reader from the buffered text, decoded with the response's charset or UTF-8
        // when none is given.
        ByteArrayInputStream bis = new ByteArrayInputStream(json.getBytes());
        InputStreamReader isr = new InputStreamReader(bis, charset);
        JsonReader jsonReader = mGson.newJsonReader(isr);

        try {

            return adapter.read(jsonReader);

        } finally {
            value.close();
        }


    }


}
