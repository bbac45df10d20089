package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "MORNING_LOCATION_TABLE".
 */
public class MorningLocationTableDao extends IdEntityDao<MorningLocationTable> {

    public static final String TABLENAME = "MORNING_LOCATION_TABLE";

    /**
     * Properties of entity MorningLocationTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MorningLocationTableDao(DaoConfig config) {
        // The constructor reference builds each entity read back from a cursor.
        super(config, MorningLocationTable::new);
    }

    public MorningLocationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, MorningLocationTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so an insert without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"MORNING_LOCATION_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MORNING_LOCATION_TABLE\"";
        db.execSQL(sql);
    }

}
