/*
 * greenDAO DAO that maps ImInfo to the IM_INFO table. Properties gives each column's ordinal and
 * name for queries, and DaoMaster calls createTable and dropTable. bindValues writes the fields
 * into statement parameters 1 to 4, and readEntity reads cursor columns offset+0 to offset+3 back.
 * The key methods map userId to _id. The column order in Properties, CREATE TABLE, the bind
 * indexes and the cursor offsets must stay identical.
 */
package com.lorrivia.rentrentbike.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class ImInfoDao extends AbstractDao<ImInfo, Long> {

    /**
     * Table name used in the SQL strings below, which spell it out again rather than reading this
     * constant.
     */
    public static final String TABLENAME = "IM_INFO";

    /**
     * Properties of entity ImInfo, with their column names.
     */
    public static class Properties {
        /**
         * The true flag marks userId as the primary key, stored in column _id. Its ordinal 0
         * matches cursor offset+0 and bind index 1.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
    }


    public ImInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ImInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for rowid, so inserting with a null
        // userId gets an id assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: userId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"MOBILE\" TEXT);"); // 3: mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_INFO\"";
        db.execSQL(sql);
    }

    // Binds the entity's columns to the statement
    @Override
    public final void bindValues(DatabaseStatement stmt, ImInfo entity) {
        // Clearing first makes a null field bind as SQL NULL, instead of keeping a value left in
        // the reused statement by an earlier entity.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes start at 1, so property 0 goes to 1, nickName to 2, avatar to 3 and
            // mobile to 4.
            stmt.bindLong(1, userId.longValue());
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
    }

    // Binds the entity's columns to the statement
    @Override
    public final void bindValues(SQLiteStatement stmt, ImInfo entity) {
        // Same mapping as the DatabaseStatement overload, but for a raw SQLiteStatement; both
        // overloads have to change together.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
    }

    // Reads the key column at the offset
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows these columns to start later in a row; a null _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Reads a new entity from the cursor
    @Override
    public ImInfo readEntity(Cursor cursor, int offset) {
        // For example, with offset 2, userId comes from column 2, nickName from 3, avatar from 4
        // and mobile from 5, and NULL columns become null fields.
        ImInfo entity = new ImInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mobile
        );
        return entity;
    }

    // Reads the cursor into an existing entity
    @Override
    public void readEntity(Cursor cursor, ImInfo entity, int offset) {
        // Overwrites every field of the given object, including setting a field to null when its
        // column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    // Stores the row id as the key after an insert
    @Override
    public final Long updateKeyAfterInsert(ImInfo entity, long rowId) {
        // Because _id aliases rowid, the returned rowId is the new key, and it is written back
        // into the entity.
        entity.setUserId(rowId);
        return rowId;
    }

    // Returns the entity's key
    @Override
    public Long getKey(ImInfo entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    // Whether the entity has a key
    @Override
    public boolean hasKey(ImInfo entity) {
        return entity.getUserId() != null;
    }

    // Whether entities may be updated
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that ImInfo objects may be updated in place.
        return true;
    }

}
