package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "PROFILE_TABLE".
 */
public class ProfileTableDao extends IdEntityDao<ProfileTable> {

    public static final String TABLENAME = "PROFILE_TABLE";

    /**
     * Properties of entity ProfileTable.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must match the only column createTable makes, and true marks
         * it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ProfileTableDao(DaoConfig config) {
        // ProfileTable::new lets the shared base class build rows of this type.
        super(config, ProfileTable::new);
    }

    public ProfileTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ProfileTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists set, running this on an existing table does nothing instead of failing
        // with an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_TABLE\"";
        db.execSQL(sql);
    }

}
