/*
 * greenDAO schema entry point at version 3, covering two tables, IM_INFO and USER. The constructor
 * registers both DAO classes, so newSession can build a DaoSession from the resulting config map.
 * OpenHelper creates the tables on a new database. DevOpenHelper handles upgrades by dropping and
 * recreating both tables, which discards all stored rows. newDevSession chains helper, master and
 * session in one call.
 */
package com.lorrivia.rentrentbike.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper. Raising it makes onUpgrade run on existing
     * databases, which with DevOpenHelper means drop and recreate.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * With ifNotExists true, IF NOT EXISTS is added so existing tables are skipped.
     * OpenHelper.onCreate passes false because it only runs on a new database.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        ImInfoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        ImInfoDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * The SQLiteDatabase constructor wraps its argument in a StandardDatabase and delegates here.
     * Every DAO a session offers has to be registered in this constructor.
     */
    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Register the DAO classes of this schema
        registerDaoClass(ImInfoDao.class);
        registerDaoClass(UserDao.class);
    }

    // New session with the session identity scope
    @Override
    public DaoSession newSession() {
        // Within one Session-scoped session, loading the same key twice returns the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    // New session with the given identity scope
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        // Creates all tables on a new database
        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            createAllTables(db, false);
        }
    }

    /**
     * Opens a writable database with the given name through DevOpenHelper, so a later schema
     * version bump wipes its data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // Upgrades by dropping and recreating all tables
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // For example, going from version 2 to 3 drops both tables, with IF EXISTS allowing
            // for missing ones, and then creates them again empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
