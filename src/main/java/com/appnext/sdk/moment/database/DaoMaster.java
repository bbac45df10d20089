package com.appnext.sdk.moment.database;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Master of the SDK's schema: knows every DAO class, creates and drops their tables, and makes
 * sessions over one database.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this makes OpenHelper.onUpgrade drop and recreate every table, so all stored rows
     * are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Every DAO must appear here, in dropAllTables and in the constructor's registerDaoClass
        // calls. One left out has no table, or a table that survives upgrades, or no DaoConfig.
        InstalledNonSystemAppsTableDateDao.createTable(db, ifNotExists);
        InstalledNonSystemAppsTableDao.createTable(db, ifNotExists);
        InstalledNonSystemAppsCategoriesTableDateDao.createTable(db, ifNotExists);
        InstalledNonSystemAppsCategoriesTableDao.createTable(db, ifNotExists);
        InstalledSystemAppsTableDateDao.createTable(db, ifNotExists);
        InstalledSystemAppsTableDao.createTable(db, ifNotExists);
        RunningAppsTableDateDao.createTable(db, ifNotExists);
        RunningAppsTableDao.createTable(db, ifNotExists);
        RunningAppsCategoryTableDateDao.createTable(db, ifNotExists);
        RunningAppsCategoryTableDao.createTable(db, ifNotExists);
        ProfileTableDao.createTable(db, ifNotExists);
        MovementSpeedTableDao.createTable(db, ifNotExists);
        CategoryTableDao.createTable(db, ifNotExists);
        NightLocationTableDao.createTable(db, ifNotExists);
        MorningLocationTableDao.createTable(db, ifNotExists);
        AfternoonLocationTableDao.createTable(db, ifNotExists);
        CollectedDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS matters during upgrades, where a table of the new schema may not exist yet.
        InstalledNonSystemAppsTableDateDao.dropTable(db, ifExists);
        InstalledNonSystemAppsTableDao.dropTable(db, ifExists);
        InstalledNonSystemAppsCategoriesTableDateDao.dropTable(db, ifExists);
        InstalledNonSystemAppsCategoriesTableDao.dropTable(db, ifExists);
        InstalledSystemAppsTableDateDao.dropTable(db, ifExists);
        InstalledSystemAppsTableDao.dropTable(db, ifExists);
        RunningAppsTableDateDao.dropTable(db, ifExists);
        RunningAppsTableDao.dropTable(db, ifExists);
        RunningAppsCategoryTableDateDao.dropTable(db, ifExists);
        RunningAppsCategoryTableDao.dropTable(db, ifExists);
        ProfileTableDao.dropTable(db, ifExists);
        MovementSpeedTableDao.dropTable(db, ifExists);
        CategoryTableDao.dropTable(db, ifExists);
        NightLocationTableDao.dropTable(db, ifExists);
        MorningLocationTableDao.dropTable(db, ifExists);
        AfternoonLocationTableDao.dropTable(db, ifExists);
        CollectedDataDao.dropTable(db, ifExists);
    }

    /** Creates all tables on first open; an upgrade drops and recreates them. */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false, since onCreate runs only on a database with no schema, so an existing table
            // is an error.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped whatever the old version was; no row is migrated.
            dropAllTables(db, true);
            // Recreating after the drop leaves the schema of the current SCHEMA_VERSION.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The schema version passed here must match the one the OpenHelper opened the database
        // with.
        super(db, SCHEMA_VERSION);
        registerDaoClass(InstalledNonSystemAppsTableDateDao.class);
        registerDaoClass(InstalledNonSystemAppsTableDao.class);
        registerDaoClass(InstalledNonSystemAppsCategoriesTableDateDao.class);
        registerDaoClass(InstalledNonSystemAppsCategoriesTableDao.class);
        registerDaoClass(InstalledSystemAppsTableDateDao.class);
        registerDaoClass(InstalledSystemAppsTableDao.class);
        registerDaoClass(RunningAppsTableDateDao.class);
        registerDaoClass(RunningAppsTableDao.class);
        registerDaoClass(RunningAppsCategoryTableDateDao.class);
        registerDaoClass(RunningAppsCategoryTableDao.class);
        registerDaoClass(ProfileTableDao.class);
        registerDaoClass(MovementSpeedTableDao.class);
        registerDaoClass(CategoryTableDao.class);
        registerDaoClass(NightLocationTableDao.class);
        registerDaoClass(MorningLocationTableDao.class);
        registerDaoClass(AfternoonLocationTableDao.class);
        registerDaoClass(CollectedDataDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same id twice returns the same entity
        // instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Pick the identity scope, e.g. IdentityScopeType.None, to get a new instance on each
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

}
