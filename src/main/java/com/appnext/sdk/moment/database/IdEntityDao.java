package com.appnext.sdk.moment.database;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.function.Function;

/**
 * Base DAO of the id-only entities: maps the single _id column (ordinal 0). Each subclass keeps its
 * own TABLENAME, Properties, createTable and dropTable, which greenDAO looks up per DAO class.
 */
public abstract class IdEntityDao<T extends IdEntity> extends AbstractDao<T, Long> {

    /** Makes an entity of the DAO's type from its id. */
    private final Function<Long, T> factory;

    public IdEntityDao(DaoConfig config, Function<Long, T> factory) {
        super(config);
        this.factory = factory;
    }

    public IdEntityDao(DaoConfig config, DaoSession daoSession, Function<Long, T> factory) {
        super(config, daoSession);
        this.factory = factory;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Statements are reused. Without clearing, a null id would keep the previous entity's
        // bound id.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite assigns a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        // The subclass's factory picks the concrete entity type. This base reads no column other
        // than _id.
        return factory.apply(readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        // Writes the rowid back, so a later update or delete finds the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        // A null entity gives a null key instead of throwing.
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
