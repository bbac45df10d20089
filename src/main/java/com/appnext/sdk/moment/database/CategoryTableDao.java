package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

/**
 * DAO for table "CATEGORY_TABLE".
 */
public class CategoryTableDao extends IdEntityDao<CategoryTable> {

    public static final String TABLENAME = "CATEGORY_TABLE";

    /**
     * Properties of entity CategoryTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CategoryTableDao(DaoConfig config) {
        // The constructor reference builds each CategoryTable read back from a cursor.
        super(config, CategoryTable::new);
    }

    public CategoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CategoryTable::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases the rowid, so an insert without an id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_TABLE\"";
        db.execSQL(sql);
    }

}
