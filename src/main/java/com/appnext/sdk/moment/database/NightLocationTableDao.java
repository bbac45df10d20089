package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "NIGHT_LOCATION_TABLE".
 */
public class NightLocationTableDao extends IdEntityDao<NightLocationTable> {

    public static final String TABLENAME = "NIGHT_LOCATION_TABLE";

    /**
     * Properties of entity NightLocationTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public NightLocationTableDao(DaoConfig config) {
        // The constructor reference builds each entity read back from a cursor.
        super(config, NightLocationTable::new);
    }

    public NightLocationTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, NightLocationTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so an insert without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"NIGHT_LOCATION_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NIGHT_LOCATION_TABLE\"";
        db.execSQL(sql);
    }

}
