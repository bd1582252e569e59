/*
 * Writes getTime(), milliseconds since the epoch, so the value does not depend on the time zone,
 * and MyDateDeserializer reads it back to the same instant.
 */
package com.lorrivia.rentrentbike.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Writes a Date as its epoch milliseconds.
 */
public class MyDateSerializer implements JsonSerializer<Date> {
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getTime());
    }
}
