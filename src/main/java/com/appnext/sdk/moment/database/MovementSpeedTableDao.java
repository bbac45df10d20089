package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "MOVEMENT_SPEED_TABLE".
 */
public class MovementSpeedTableDao extends IdEntityDao<MovementSpeedTable> {

    public static final String TABLENAME = "MOVEMENT_SPEED_TABLE";

    /**
     * Properties of entity MovementSpeedTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MovementSpeedTableDao(DaoConfig config) {
        // The constructor reference builds each entity read back from a cursor.
        super(config, MovementSpeedTable::new);
    }

    public MovementSpeedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, MovementSpeedTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so an insert without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"MOVEMENT_SPEED_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOVEMENT_SPEED_TABLE\"";
        db.execSQL(sql);
    }

}
