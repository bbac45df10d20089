package com.appnext.sdk.moment.database;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "COLLECTED_DATA". The date is stored as INTEGER milliseconds.
 */
public class CollectedDataDao extends IdEntityDao<CollectedData> {

    public static final String TABLENAME = "COLLECTED_DATA";

    /**
     * Properties of entity CollectedData.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }

    public CollectedDataDao(DaoConfig config) {
        super(config, CollectedData::new);
    }

    public CollectedDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CollectedData::new);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"DATA\" TEXT," + // 2: data
                "\"DATE\" INTEGER);"); // 3: date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CollectedData entity) {
        // The base clears all bindings and binds _id at index 1. Each column here binds at its
        // ordinal plus one.
        super.bindValues(stmt, entity);

        String type = entity.getType();
        // Null fields stay unbound and are stored as NULL, because the bindings were just cleared.
        if (type != null) {
            stmt.bindString(2, type);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds: a Date 1500 ms after the epoch is stored as 1500 and
            // read back as the same Date.
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    public CollectedData readEntity(Cursor cursor, int offset) {
        // Column offset + n holds ordinal n of Properties: type at +1, data at +2, date at +3. A
        // reordered column must change here, in bindValues and in createTable together.
        CollectedData entity = new CollectedData( //
                readKey(cursor, offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectedData entity, int offset) {
        // The base sets the id from column offset + 0.
        super.readEntity(cursor, entity, offset);
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

}
