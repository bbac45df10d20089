package com.appnext.sdk.moment.database;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE_DATE". The date is stored as INTEGER
 * milliseconds. Entities it loads or inserts get its session, for their to-many relation and their
 * delete, update and refresh.
 */
public class InstalledNonSystemAppsCategoriesTableDateDao extends AbstractDao<InstalledNonSystemAppsCategoriesTableDate,
        Long> {

    public static final String TABLENAME = "INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE_DATE";

    /**
     * Properties of entity InstalledNonSystemAppsCategoriesTableDate.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored in the DATE column as INTEGER epoch milliseconds.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "Date", false, "DATE");
    }

    /**
     * Null when the one-argument constructor was used, so attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;

    public InstalledNonSystemAppsCategoriesTableDateDao(DaoConfig config) {
        super(config);
    }

    public InstalledNonSystemAppsCategoriesTableDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can hand this session to each entity.
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so an insert with a null id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER);"); // 1: Date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_NON_SYSTEM_APPS_CATEGORIES_TABLE_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InstalledNonSystemAppsCategoriesTableDate entity) {
        // Statements are reused. Without clearing, a null id or date would keep the last entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Epoch milliseconds: a Date 2000 ms after the epoch is stored as 2000.
            stmt.bindLong(2, date.getTime());
        }
    }

    @Override
    protected void attachEntity(InstalledNonSystemAppsCategoriesTableDate entity) {
        super.attachEntity(entity);
        // The entity needs the session to resolve its to-many relation and to delete, update or
        // refresh itself.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstalledNonSystemAppsCategoriesTableDate readEntity(Cursor cursor, int offset) {
        // Column offset + n matches ordinal n of Properties: id at +0, Date at +1.
        InstalledNonSystemAppsCategoriesTableDate entity = new InstalledNonSystemAppsCategoriesTableDate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)) // Date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InstalledNonSystemAppsCategoriesTableDate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL DATE is read back as a null Date, not as the epoch.
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected Long updateKeyAfterInsert(InstalledNonSystemAppsCategoriesTableDate entity, long rowId) {
        // Writes the rowid back, so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstalledNonSystemAppsCategoriesTableDate entity) {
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

}
