/*
 * Maps User objects to rows of the SQLite table USER through greenDAO's AbstractDao. Properties
 * lists the nineteen columns with 0-based ordinals, and createTable and dropTable issue the DDL.
 * bindValues writes an entity into a prepared statement with 1-based parameters, and the two
 * readEntity methods turn a cursor row back into a User. The same column order is repeated in all
 * these places, so adding or moving a column means changing each of them together. The key type is
 * Void and no column is a primary key, so the key methods return null or false.
 */
package com.lorrivia.rentrentbike.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * 表 用户信息
 */
public class UserDao extends AbstractDao<User, Void> {

    /**
     * Matches the name written literally into the SQL of createTable and dropTable; changing one
     * without the other would make them refer to different tables.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal n is cursor column offset + n in readEntity and statement parameter n + 1
         * in bindValues; for example Mobile, ordinal 9, binds at 10. Every flag is false, so no
         * property is the key.
         */
        public final static Property UserId = new Property(0, int.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Access_token = new Property(2, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Refresh_token = new Property(3, String.class, "refresh_token", false, "REFRESH_TOKEN");
        public final static Property Expires_in = new Property(4, int.class, "expires_in", false, "EXPIRES_IN");
        public final static Property CreateUserTime = new Property(5, long.class, "createUserTime", false, "CREATE_USER_TIME");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property SelfDescr = new Property(7, String.class, "selfDescr", false, "SELF_DESCR");
        public final static Property OcrIdCertStatus = new Property(8, int.class, "ocrIdCertStatus", false, "OCR_ID_CERT_STATUS");
        public final static Property Mobile = new Property(9, String.class, "mobile", false, "MOBILE");
        public final static Property IdCertStatus = new Property(10, int.class, "idCertStatus", false, "ID_CERT_STATUS");
        public final static Property DriverCertStatus = new Property(11, int.class, "driverCertStatus", false, "DRIVER_CERT_STATUS");
        public final static Property AccountStatus = new Property(12, int.class, "accountStatus", false, "ACCOUNT_STATUS");
        public final static Property CreditScore = new Property(13, int.class, "creditScore", false, "CREDIT_SCORE");
        public final static Property AgreementTime = new Property(14, String.class, "agreementTime", false, "AGREEMENT_TIME");
        public final static Property RentIncome = new Property(15, double.class, "rentIncome", false, "RENT_INCOME");
        public final static Property EmergyContactStatus = new Property(16, int.class, "emergyContactStatus", false, "EMERGY_CONTACT_STATUS");
        public final static Property UserPhoto = new Property(17, String.class, "userPhoto", false, "USER_PHOTO");
        public final static Property AlipayAccount = new Property(18, String.class, "alipayAccount", false, "ALIPAY_ACCOUNT");
    }


    /**
     * Built from the DaoConfig alone, without a session.
     */
    public UserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to AbstractDao along with the config.
     */
    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER", so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and String fields nullable TEXT. rentIncome is the
        // one REAL column, and the trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"ACCESS_TOKEN\" TEXT," + // 2: access_token
                "\"REFRESH_TOKEN\" TEXT," + // 3: refresh_token
                "\"EXPIRES_IN\" INTEGER NOT NULL ," + // 4: expires_in
                "\"CREATE_USER_TIME\" INTEGER NOT NULL ," + // 5: createUserTime
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"SELF_DESCR\" TEXT," + // 7: selfDescr
                "\"OCR_ID_CERT_STATUS\" INTEGER NOT NULL ," + // 8: ocrIdCertStatus
                "\"MOBILE\" TEXT," + // 9: mobile
                "\"ID_CERT_STATUS\" INTEGER NOT NULL ," + // 10: idCertStatus
                "\"DRIVER_CERT_STATUS\" INTEGER NOT NULL ," + // 11: driverCertStatus
                "\"ACCOUNT_STATUS\" INTEGER NOT NULL ," + // 12: accountStatus
                "\"CREDIT_SCORE\" INTEGER NOT NULL ," + // 13: creditScore
                "\"AGREEMENT_TIME\" TEXT," + // 14: agreementTime
                "\"RENT_INCOME\" REAL NOT NULL ," + // 15: rentIncome
                "\"EMERGY_CONTACT_STATUS\" INTEGER NOT NULL ," + // 16: emergyContactStatus
                "\"USER_PHOTO\" TEXT," + // 17: userPhoto
                "\"ALIPAY_ACCOUNT\" TEXT);"); // 18: alipayAccount
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true,
        // the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, User entity) {
        // Null strings are left unbound below. Without this clear, a reused statement would keep
        // the previous entity's value in that parameter instead of NULL.
        stmt.clearBindings();

        // Parameters are 1-based, so userId, with ordinal 0, goes to parameter 1, and every later
        // column is bound at its ordinal plus one.
        stmt.bindLong(1, entity.getUserId());

        String name = entity.getName();
        // A null string is skipped rather than bound, which leaves the column NULL after
        // clearBindings.
        if (name != null) {
            stmt.bindString(2, name);
        }

        String access_token = entity.getAccessToken();
        if (access_token != null) {
            stmt.bindString(3, access_token);
        }

        String refresh_token = entity.getRefreshToken();
        if (refresh_token != null) {
            stmt.bindString(4, refresh_token);
        }
        // The int and long fields are bound without a null test, since primitives cannot be null
        // and their columns are NOT NULL.
        stmt.bindLong(5, entity.getExpiresIn());
        stmt.bindLong(6, entity.getCreateUserTime());
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }

        String selfDescr = entity.getSelfDescr();
        if (selfDescr != null) {
            stmt.bindString(8, selfDescr);
        }
        stmt.bindLong(9, entity.getOcrIdCertStatus());
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
        stmt.bindLong(11, entity.getIdCertStatus());
        stmt.bindLong(12, entity.getDriverCertStatus());
        stmt.bindLong(13, entity.getAccountStatus());
        stmt.bindLong(14, entity.getCreditScore());
        String agreementTime = entity.getAgreementTime();
        if (agreementTime != null) {
            stmt.bindString(15, agreementTime);
        }
        // rentIncome uses bindDouble to fill the REAL column at parameter 16.
        stmt.bindDouble(16, entity.getRentIncome());
        stmt.bindLong(17, entity.getEmergyContactStatus());
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(18, userPhoto);
        }
        String alipayAccount = entity.getAlipayAccount();
        if (alipayAccount != null) {
            // alipayAccount, ordinal 18, takes the last parameter, 19; alias is never bound.
            stmt.bindString(19, alipayAccount);
        }

    }

    @Override
    public final void bindValues(SQLiteStatement stmt, User entity) {
        // Makes the same bindings as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getUserId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String access_token = entity.getAccessToken();
        if (access_token != null) {
            stmt.bindString(3, access_token);
        }

        String refresh_token = entity.getRefreshToken();
        if (refresh_token != null) {
            stmt.bindString(4, refresh_token);
        }
        stmt.bindLong(5, entity.getExpiresIn());
        stmt.bindLong(6, entity.getCreateUserTime());
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }

        String selfDescr = entity.getSelfDescr();
        if (selfDescr != null) {
            stmt.bindString(8, selfDescr);
        }
        stmt.bindLong(9, entity.getOcrIdCertStatus());
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(10, mobile);
        }
        stmt.bindLong(11, entity.getIdCertStatus());
        stmt.bindLong(12, entity.getDriverCertStatus());
        stmt.bindLong(13, entity.getAccountStatus());
        stmt.bindLong(14, entity.getCreditScore());
        String agreementTime = entity.getAgreementTime();
        if (agreementTime != null) {
            stmt.bindString(15, agreementTime);
        }
        stmt.bindDouble(16, entity.getRentIncome());
        stmt.bindLong(17, entity.getEmergyContactStatus());
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(18, userPhoto);
        }
        String alipayAccount = entity.getAlipayAccount();
        if (alipayAccount != null) {
            stmt.bindString(19, alipayAccount);
        }
    }

    @Override
    public Void getKey(User entity) {
        // With Void as the key type there is no key to return, so this is always null.
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code reads rows
        // where USER's columns start after those of another table; with offset 0, ACCESS_TOKEN is
        // read at index 2. Text columns are tested with isNull so that an SQL NULL becomes a Java
        // null, while the NOT NULL numeric columns are read directly. The arguments follow the
        // User constructor's parameter order.
        User entity = new User(
                cursor.getInt(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // access_token
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // refresh_token
                cursor.getInt(offset + 4), // expires_in
                cursor.getLong(offset + 5), // createUserTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // selfDescr
                cursor.getInt(offset + 8),  // ocrIdCertStatus
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobile
                cursor.getInt(offset + 10),  // idCertStatus
                cursor.getInt(offset + 11),  // drivercertstatus
                cursor.getInt(offset + 12),  // accountstatus
                cursor.getInt(offset + 13),  // creditscore
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // agreementTime
                cursor.getDouble(offset + 15),  // rentIncome
                cursor.getInt(offset + 16),  // emergyContactStatus
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userPhoto
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // alipayAccount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills the given User in place with the same column reads as the other readEntity, so an
        // existing object can be reused; alias keeps whatever value it had.
        entity.setUserId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccessToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRefreshToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpiresIn(cursor.getInt(offset + 4));
        entity.setCreateUserTime(cursor.getLong(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelfDescr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOcrIdCertStatus(cursor.getInt(offset + 8));
        entity.setMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdCertStatus(cursor.getInt(offset + 10));
        entity.setDriverCertStatus(cursor.getInt(offset + 11));
        entity.setAccountStatus(cursor.getInt(offset + 12));
        entity.setCreditScore(cursor.getInt(offset + 13));
        entity.setAgreementTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRentIncome(cursor.getDouble(offset + 15));
        entity.setEmergyContactStatus(cursor.getInt(offset + 16));
        entity.setUserPhoto(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAlipayAccount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    public final Void updateKeyAfterInsert(User entity, long rowId) {
        // The rowId from the insert is not stored, since User has no key field to receive it.
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the cursor is not read and null is returned.
        return null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Always false, so no User is treated as having a key.
        return false;
    }

}
