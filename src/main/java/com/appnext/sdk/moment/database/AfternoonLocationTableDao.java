package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "AFTERNOON_LOCATION_TABLE".
 */
public class AfternoonLocationTableDao extends IdEntityDao<AfternoonLocationTable> {

    public static final String TABLENAME = "AFTERNOON_LOCATION_TABLE";

    /**
     * Properties of entity AfternoonLocationTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AfternoonLocationTableDao(DaoConfig config) {
        // The constructor reference is how the base DAO builds entities read from a cursor.
        super(config, AfternoonLocationTable::new);
    }

    public AfternoonLocationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, AfternoonLocationTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an id gets a
        // new one.
        db.execSQL("CREATE TABLE " + constraint + "\"AFTERNOON_LOCATION_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AFTERNOON_LOCATION_TABLE\"";
        db.execSQL(sql);
    }

}
