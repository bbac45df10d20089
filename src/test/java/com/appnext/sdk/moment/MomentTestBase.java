package com.appnext.sdk.moment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.appnext.sdk.moment.database.CollectedData;
import com.appnext.sdk.moment.managers.DBManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Fresh SDK database per test; sends broadcasts as Android does and reads the stored rows back. */
@RunWith(RobolectricTestRunner.class)
public abstract class MomentTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    /** Fresh database; the manifest's normal permissions granted, as Android grants them at install. */
    @Before
    public void setUp() {
        // Each test gets a new session over the database.
        DBManager.INSTANCE.initDb(app);
        // Robolectric grants no permissions by default; these are the ones an install would grant.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.BLUETOOTH);
    }

    /** Delivers the broadcast to the manifest receivers, then returns every row as "type=data". */
    protected List<String> send(Intent intent) throws InterruptedException {
        app.sendBroadcast(intent);
        // Idling the main looper runs the receivers before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return rows();
    }

    /** Waits for the writes queued so far on the DB thread, then reads all rows. */
    protected List<String> rows() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // The DB thread runs tasks in order, so this one runs after every write queued before it.
        DBManager.INSTANCE.executeDbOperation(drained::countDown);
        // The test fails instead of hanging when the DB thread is stuck.
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        List<String> rows = new ArrayList<>();
        for (CollectedData row : DBManager.INSTANCE.getDaoSession().getCollectedDataDao().loadAll()) {
            assertNotNull(row.getDate());
            rows.add(row.getType() + "=" + row.getData());
        }
        return rows;
    }

    protected SharedPreferences prefs() {
        // This name must equal LibrarySettings.PREFS_NAME.
        return app.getSharedPreferences("moment_sdk", Context.MODE_PRIVATE);
    }
}
