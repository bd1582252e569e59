/*
 * Gson adapter for String values: reading turns an empty string or the literal text "null" into
 * Java null and keeps any other primitive as its text, so the number 0 arrives as "0"; writing
 * wraps the string in a JSON primitive.
 */
package com.lorrivia.rentrentbike.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class StringDefault0Adapter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // If getAsString throws, as it does for an object or array, this check is skipped and the
        // same call below throws again.
        try{
            if(json.getAsString().equals("")||json.getAsString().equals("null")){
                return null;
            }
        }catch(Exception ignore){}
        try {
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String src, Type typeOfT, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
