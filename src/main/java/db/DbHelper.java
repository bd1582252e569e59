package db;

import android.content.Context;

import com.lorrivia.rentrentbike.bean.DaoMaster;
import com.lorrivia.rentrentbike.bean.DaoSession;

/**
 * Opens the app's greenDAO database when the app starts and hands out its session. Its helper
 * creates the tables of a new database and, unlike DevOpenHelper, drops none on an upgrade.
 */
public class DbHelper {
    public static final String DB_NAME = "rentrentbike.db";
    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME) {}.getWritableDb()).newSession();
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            init(context);
        }
        return daoSession;
    }
}
