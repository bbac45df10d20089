package com.garlefen.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlefen.mid.util.GameDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Shared setup and small helpers for the quiz tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void mediaInfo() {
        // Every media source reports a 1000 ms clip; the menu timing tests rely on that length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    protected static void idle(long ms) {
        // Moves the main looper's clock ahead by ms and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, for work posted from real threads. */
    protected static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // Wall-clock time, since the awaited work runs on real threads.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Each pass runs what those threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences(name, 0);
    }

    /**
     * The caller must close the returned database.
     */
    protected GameDatabase db() {
        GameDatabase db = new GameDatabase(app);
        db.open();
        return db;
    }

    protected void migrate() {
        GameDatabase db = db();
        // Runs the schema migration so the screens find their tables.
        db.migrateSchema();
        db.close();
    }

    protected int dbInt(String key) {
        GameDatabase db = db();
        int v = db.getIntValue(key);
        db.close();
        return v;
    }

    protected void setDbInt(String key, int value) {
        GameDatabase db = db();
        db.setIntValue(key, value);
        db.close();
    }

    /**
     * Each call takes the next started intent off the list; it returns null when none is left.
     */
    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void assertStarted(Intent i, Class<?> screen) {
        assertNotNull("nothing started", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Clicks the view showing the label, as for buttons bound by android:onClick. */
    protected static void tap(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // findViewsWithText matches case-insensitive substrings, so only an exact label is
            // clicked.
            if (((TextView) v).getText().toString().equals(label)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    protected static AlertDialog dialog() {
        // null while no dialog has been shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        // Runs the work the click posts, such as starting an activity.
        idle(0);
    }
}
