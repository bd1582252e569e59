/*
 * Turns a response body into T in three steps. It reads the whole body as text, passes that text
 * through logLongMessage, then parses a reader rebuilt over it in the reply's charset with the
 * Gson adapter. Parse errors reach Retrofit unchanged, and the body is closed on every path.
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

/**
 * Like MyGsonResponseBodyConverter but without the ApiRequest status check, so every body goes
 * straight to the adapter and no ApiException is raised here.
 */
public class PlainGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson mGson;
    public final TypeAdapter<T> adapter;

    public PlainGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.mGson = gson;
        this.adapter = adapter;
    }

    /**
     * Walks the message in chunks sized to fit next to the tag; the chunks are not output anywhere.
     */
    public static void logLongMessage(String tag, String message) {
        // Example: a 5000-character message with a 1974 limit is cut twice, leaving 1052
        // characters. A message at or under the limit skips the loop.
        int maxLogSize = 2001 - tag.length();
        for (; message.length() > maxLogSize; message = message.substring(maxLogSize)) {
            message.substring(0, maxLogSize);
        }
    }



    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the adapter reads from a stream rebuilt from this text.
        String json = value.string();
        // Uses the other converter's 27-character tag, so chunks are 1974 long.
        logLongMessage("MyGsonResponseBodyConverter",json);

        MediaType MediaType = value.contentType();
        // MediaType.charset falls back to UTF-8 when the Content-Type names no charset, and the
        // null check covers a reply with no Content-Type at all.
        Charset charset = MediaType != null ? MediaType.charset(UTF_8) : UTF_8;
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
