package com.appnext.sdk.moment.database;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO for table "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE".
 */
public class InstalledNonSystemAppsCategoriesTableDao extends AbstractDao<InstalledNonSystemAppsCategoriesTable,
        Long> {

    public static final String TABLENAME = "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE";

    /**
     * Properties of entity InstalledNonSystemAppsCategoriesTable.<br/>
     * Can be used for building queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary key flag and column name.
         * The ordinal must match the column order in createTable and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryCount = new Property(2, Integer.class, "categoryCount", false,
                "CATEGORY_COUNT");
        public final static Property InstalledSystemAppsId = new Property(3, long.class, "installedSystemAppsId", false
                , "INSTALLED_SYSTEM_APPS_ID");
    }

    private Query<InstalledNonSystemAppsCategoriesTable>
            installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery;

    public InstalledNonSystemAppsCategoriesTableDao(DaoConfig config) {
        super(config);
    }

    public InstalledNonSystemAppsCategoriesTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid and assigns it on
        // insert when no value is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"CATEGORY_COUNT\" INTEGER," + // 2: categoryCount
                "\"INSTALLED_SYSTEM_APPS_ID\" INTEGER NOT NULL );"); // 3: installedSystemAppsId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InstalledNonSystemAppsCategoriesTable entity) {
        // Bindings are cleared first because the statement is reused. Otherwise a null field would
        // keep the value bound by the previous entity, when it should be written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The id is left unbound when it is null, so SQLite picks a new rowid for it. Setting
            // an explicit id instead fails the insert on a duplicate key.
            stmt.bindLong(1, id);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        Integer categoryCount = entity.getCategoryCount();
        if (categoryCount != null) {
            stmt.bindLong(3, categoryCount);
        }
        // This is bound without a null check because the field is a primitive, so a row that never
        // had it set is stored with 0.
        stmt.bindLong(4, entity.getInstalledSystemAppsId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns start mid-row, such as a
        // joined query. Column i is read at offset + i.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstalledNonSystemAppsCategoriesTable readEntity(Cursor cursor, int offset) {
        InstalledNonSystemAppsCategoriesTable entity = new InstalledNonSystemAppsCategoriesTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // categoryId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // categoryCount
                cursor.getLong(offset + 3) // installedSystemAppsId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InstalledNonSystemAppsCategoriesTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInstalledSystemAppsId(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(InstalledNonSystemAppsCategoriesTable entity, long rowId) {
        // The new rowid is written back into the entity, because on insert it is the same value as
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstalledNonSystemAppsCategoriesTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "dateInstalledSystemAppsCategories" to-many relationship of
     * InstalledNonSystemAppsCategoriesTableDate. */
    public List<InstalledNonSystemAppsCategoriesTable>
    _queryInstalledNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategories(long
                                                                                              InstalledSystemAppsId) {
        // The query is built lazily once per DAO, under a lock so that two threads do not both
        // build it.
        synchronized (this) {
            if (installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery == null) {
                QueryBuilder<InstalledNonSystemAppsCategoriesTable> queryBuilder = queryBuilder();
                // the null value is a placeholder, set per call as parameter 0
                queryBuilder
                        .where(Properties.InstalledSystemAppsId.eq(null));
                installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery = queryBuilder.build();
            }
        }
        Query<InstalledNonSystemAppsCategoriesTable> query =
                installedNonSystemAppsCategoriesTableDate_DateInstalledSystemAppsCategoriesQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(InstalledSystemAppsId));
        return query.list();
    }

}
