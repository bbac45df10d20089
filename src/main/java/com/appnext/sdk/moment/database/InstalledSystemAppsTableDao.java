package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "INSTALLED_SYSTEM_APPS_TABLE".
 */
public class InstalledSystemAppsTableDao extends IdEntityDao<InstalledSystemAppsTable> {

    public static final String TABLENAME = "INSTALLED_SYSTEM_APPS_TABLE";

    /**
     * Properties of entity InstalledSystemAppsTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public InstalledSystemAppsTableDao(DaoConfig config) {
        // The constructor reference builds each entity that is read back from a cursor.
        super(config, InstalledSystemAppsTable::new);
    }

    public InstalledSystemAppsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, InstalledSystemAppsTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so an insert without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_SYSTEM_APPS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_SYSTEM_APPS_TABLE\"";
        db.execSQL(sql);
    }

}
