/*
 * Keeps one greenDAO session in a static field. init opens it on the application context, so no
 * Activity is held. getDaoSession opens it on first use if init was never called, and both methods
 * lock the class, so concurrent first calls create one session.
 */
package db;

import android.content.Context;

import com.lorrivia.rentrentbike.bean.DaoMaster;
import com.lorrivia.rentrentbike.bean.DaoSession;

/**
 * Opens the app's greenDAO database when the app starts and hands out its session.
 */
public class DbHelper {
    public static final String DB_NAME = "rentrentbike.db";
    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        daoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
    }

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            init(context);
        }
        return daoSession;
    }
}
