package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "RUNNING_APPS_TABLE_DATE".
 */
public class RunningAppsTableDateDao extends IdEntityDao<RunningAppsTableDate> {

    public static final String TABLENAME = "RUNNING_APPS_TABLE_DATE";

    /**
     * Properties of entity RunningAppsTableDate.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must match the only column createTable makes, and true marks
         * it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public RunningAppsTableDateDao(DaoConfig config) {
        // The constructor reference is how the shared base class makes rows of this type.
        super(config, RunningAppsTableDate::new);
    }

    public RunningAppsTableDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RunningAppsTableDate::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists set, running this on an existing table is a no-op rather than an SQL
        // error, so it can be called again safely.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_APPS_TABLE_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_APPS_TABLE_DATE\"";
        db.execSQL(sql);
    }

}
