/*
 * Reads and writes typed values in one SharedPreferences file named by PREFS_NAME, which is opened
 * in private mode on every call. getPref and putPref choose the typed accessor from the runtime
 * class of the default or the value. Every write path (put, remove and clear) ends in
 * EditorCommitter.applyEditor. That method looks up Editor.apply by reflection once, when the
 * class loads, and invokes it, falling back to commit when the method is missing or the call
 * throws.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefsUtils {

    public static final String PREFS_NAME = "app_data";

    public static class EditorCommitter {

        /**
         * Resolved once during class initialization; it is null when Editor has no public apply
         * method.
         */
        public static final Method APPLY_METHOD = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                Class<Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }

        // Uses apply() when available, otherwise falls back to commit()
        public static void applyEditor(Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            // apply queues the disk write and returns at once. commit writes before returning, and
            // its boolean result is dropped here.
            editor.commit();
        }
    }

    public PrefsUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The type is chosen from defaultValue alone: a default of 0 reads with getInt, and 0L reads
     * with getLong. A null default, or any other type, returns null without reading. If the stored
     * value has a different type, SharedPreferences throws ClassCastException.
     */
    public static Object getPref(Context context, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
        }
        return null;
    }

    /**
     * Types other than the five handled ones are stored as their toString() text, so they read
     * back only as a String. A null value throws NullPointerException at that toString call.
     */
    public static void putPref(Context context, String key, Object value) {
        Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            editor.putString(key, value.toString());
        }
        EditorCommitter.applyEditor(editor);
    }

    public static void clearPrefs(Context context) {
        Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCommitter.applyEditor(editor);
    }

    public static void removePref(Context context, String key) {
        Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCommitter.applyEditor(editor);
    }

    public static boolean containsPref(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).contains(key);
    }

    public static Map<String, ?> getAllPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll();
    }
}
