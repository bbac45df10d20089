package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "RUNNING_APPS_CATEGORY_TABLE_DATE".
 */
public class RunningAppsCategoryTableDateDao extends IdEntityDao<RunningAppsCategoryTableDate> {

    public static final String TABLENAME = "RUNNING_APPS_CATEGORY_TABLE_DATE";

    /**
     * Properties of entity RunningAppsCategoryTableDate.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must stay in step with the single column createTable creates,
         * and true makes it the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public RunningAppsCategoryTableDateDao(DaoConfig config) {
        super(config, RunningAppsCategoryTableDate::new);
    }

    public RunningAppsCategoryTableDateDao(DaoConfig config, DaoSession daoSession) {
        // The constructor reference is how the shared base class makes rows of this type.
        super(config, daoSession, RunningAppsCategoryTableDate::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists set, running this on an existing table is a no-op rather than an SQL
        // error, so repeated setup is harmless.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_APPS_CATEGORY_TABLE_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_APPS_CATEGORY_TABLE_DATE\"";
        db.execSQL(sql);
    }

}
