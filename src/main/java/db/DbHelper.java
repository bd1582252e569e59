package db;

import android.content.Context;

import com.lorrivia.rentrentbike.bean.DaoMaster;
import com.lorrivia.rentrentbike.bean.DaoSession;

/**
 * Opens the app's greenDAO database once and hands out its session.
 */
public class DbHelper {
    public static final String DB_NAME = "rentrentbike.db";
    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
        }
    }

    public static DaoSession getDaoSession(Context context) {
        init(context);
        return daoSession;
    }
}
