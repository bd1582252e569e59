/*
 * Converts between JSON text and Java objects with Gson. A shared default Gson built in the static
 * initializer serves toJson, fromJson and the two map parsers. The array parsers and the
 * date-aware methods build a new Gson on each call, and the date-aware ones register custom Date
 * adapters. parseArray swallows failures and returns what it has parsed so far, while
 * parseArrayStrict lets them propagate.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorrivia.rentrentbike.utils.MyDateDeserializer;
import com.lorrivia.rentrentbike.utils.MyDateSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Public and mutable: if it is set to null later, the shared-Gson methods return null instead
     * of throwing.
     */
    public static Gson gson;
    static {
        // The field starts out null at class initialization, so this check passes and the default
        // Gson is always built here.
        if (gson == null) {
            gson = new Gson();
        }
    }

    // 转成json
    public static String toJson(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    // 转成bean
    public static <T> T fromJson(String gsonString, Class<T> clz) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, clz);
        }
        return t;
    }

    // 转成list
    public static <T> List<Map<String, T>> parseListOfMaps(String json) {
        List<Map<String, T>> ret = null;
        if (gson != null) {
            // T is erased at runtime, so Gson reads each value by its JSON shape (numbers as
            // Double, objects as LinkedTreeMap) whatever T the caller expects.
            ret = gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return ret;
    }

    // 转成map
    public static <T> Map<String, T> parseMap(String json) {
        Map<String, T> ret = null;
        if (gson != null) {
            // The same erasure applies as in parseListOfMaps: values come back by JSON shape, not
            // as T.
            ret = gson.fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return ret;
    }

    /**
     * 解析json 数组
     *
     * @param cls 类名.class
     */
    public static <T> List<T> parseArray(String jsonString, Class<T> cls) {
        // The list is created before the try block, so on failure the caller gets the elements
        // parsed so far. For example, input "{}" makes getAsJsonArray throw and yields an empty
        // list.
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析json 数组；解析失败，会抛出异常
     *
     * @param cls 类名.class
     */
    public static <T> List<T> parseArrayStrict(String jsonString, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        // Malformed JSON, a non-array top level, or an element that does not fit cls throws out of
        // this method.
        JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    public static String toJsonWithDates(Object obj) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new MyDateSerializer());
        Gson googleJson = builder
                .setDateFormat(DateFormat.LONG)
                //禁止html转义
                .disableHtmlEscaping()
                .create();
        return googleJson.toJson(obj);
    }

    /**
     * Takes a Type, so callers can pass generic types such as a TypeToken for List<Foo> that a
     * Class cannot express.
     */
    public static <T> T fromJsonWithDates(String json, Type type) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new MyDateDeserializer());
        Gson googleJson = builder
                .setDateFormat(DateFormat.LONG)
                .create();
        return googleJson.fromJson(json, type);
    }

    /**
     * The Class-based counterpart of fromJsonWithDates, giving a typed result for non-generic
     * classes.
     */
    public static <T> T fromJsonClassWithDates(String json, Class<T> classOfT) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new MyDateDeserializer());
        Gson googleJson = builder
                .setDateFormat(DateFormat.LONG)
                .create();
        return googleJson.fromJson(json, classOfT);
    }
}
