/*
 * Turns a JSON number of milliseconds since the epoch into a Date, so 1000 becomes one second
 * after the epoch; it reads what MyDateSerializer writes.
 */
package com.lorrivia.rentrentbike.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a Date from its epoch milliseconds.
 */
public class MyDateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new Date(json.getAsLong());
    }
}
