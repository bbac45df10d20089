package com.appnext.sdk.moment.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.appnext.sdk.moment.database.DaoMaster;
import com.appnext.sdk.moment.database.DaoSession;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs all database work of the SDK, one operation at a time, on one background thread.
 */
public enum DBManager {
    INSTANCE;

    /** File name of the SDK's own database. */
    public static final String DB_NAME = "moment_sdk.db";

    /**
     * A single thread runs operations in the order they arrive, so database writes never overlap.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private volatile DaoSession daoSession;

    public void executeDbOperation(Runnable operation) {
        executor.execute(operation);
    }

    public void executeDbOperation(Runnable operation, long delay, TimeUnit unit) {
        // Delayed operations run on the same thread and wait behind whatever is running.
        executor.schedule(operation, delay, unit);
    }

    public boolean isDbInit() {
        return daoSession != null;
    }

    /** Opens the SDK's database, creating its tables on first use, and makes the session over it. */
    public void initDb(Context context) {
        SQLiteDatabase db = new DaoMaster.OpenHelper(context, DB_NAME, null).getWritableDatabase();
        // daoSession is assigned last, so isDbInit becomes true only once the database is open.
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
