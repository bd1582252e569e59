/*
 * Wraps the app's default SharedPreferences in a lazily created singleton. init must run with a
 * Context before any read or write, because prefs and editor stay null until then. put and get
 * pick the typed SharedPreferences call from the runtime type of the value or of the default. The
 * one Editor made in init is reused by every write, and each write commits at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorrivia.rentrentbike.constant.Constants;

import java.util.Map;

public class PreferenceStore {
    public static final String TAG = "d8.l0";

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed instance.
     */
    public volatile static PreferenceStore instance;
    public Context context;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                // This second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (instance == null) {
                    instance = new PreferenceStore();

                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context is kept, and later init calls neither replace it nor re-create
        // prefs and editor.
        if (this.context == null) {
            this.context = context;
        }
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            editor = prefs.edit();
        }
    }

    public void put(String key, Object value){
        // Types other than these five are stored as their toString text, so a Double 1.5 becomes
        // the string "1.5". The value must be non-null because that branch calls toString.
        if (value instanceof String) {
            String valueStr = (String) value;
            editor.putString(key,valueStr);
        } else if (value instanceof Integer) {
            Integer valueInt = (Integer) value;
            editor.putInt(key,valueInt);
        } else if (value instanceof Boolean) {
            Boolean valueBool = (Boolean) value;
            editor.putBoolean(key,valueBool);
        } else if (value instanceof Float) {
            Float valueFloat = (Float) value;
            editor.putFloat(key,valueFloat);
        } else if (value instanceof Long) {
            Long valueLong = (Long) value;
            editor.putLong(key,valueLong);
        } else {
            editor.putString(key,value.toString());
        }
        // commit writes synchronously on the calling thread before put returns.
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public Object get(final String key, final Object defaultObj) {
        // The default's type chooses the getter, so callers pass a default of the stored type, for
        // example get(key, 0) for an int. Any other default, including null, reads a String with
        // null as the fallback.
        if (defaultObj instanceof String) {
            return prefs.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return prefs.getLong(key, (Long) defaultObj);
        } else {
            return prefs.getString(key, null);
        }

    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void resetKeys(){
        // These login-related keys are blanked with empty strings rather than removed, so contains
        // still reports them afterwards.
        PreferenceStore.getInstance().put(Constants.WX_CODE_KEY,"");
        PreferenceStore.getInstance().put(Constants.ACCESS_TOKEN_KEY,"");
        PreferenceStore.getInstance().put(Constants.OPEN_ID_KEY,"");
        PreferenceStore.getInstance().put(Constants.HEAD_URL_KEY,"");
        PreferenceStore.getInstance().put(Constants.NICK_KEY,"");
        PreferenceStore.getInstance().put(Constants.USER_INFO_KEY,"");
    }

    public void clear() {
        // This clears every key in the default preferences file, including keys not written
        // through this class.
        editor.clear();
        editor.commit();
    }

    public Boolean contains(String key) {
        return prefs.contains(key);
    }
}
