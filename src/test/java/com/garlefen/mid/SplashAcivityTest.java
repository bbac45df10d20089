package com.garlefen.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlefen.mid.ui.MainMenu;
import com.garlefen.mid.util.GameConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import questionserver.UpdateServer;

public class SplashAcivityTest extends QuizBase {
    private SplashAcivity act;

    /** Starts the screen and waits for its update task to open the next one. */
    private Intent run() throws Exception {
        // The class name is spelled as the activity itself is.
        act = Robolectric.buildActivity(SplashAcivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The update task runs off the main thread, so this waits up to 10 s of real time.
        waitFor(() -> (started[0] = next()) != null, 10000);
        assertTrue(act.isFinishing());
        return started[0];
    }

    private int version() {
        return prefs("session").getInt("version", 0);
    }

    private String sql(String query) {
        // Opens the app's game.db directly to read the rows the update wrote.
        SQLiteDatabase d = app.openOrCreateDatabase("game.db", 0, null);
        try (Cursor c = d.rawQuery(query, null)) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            d.close();
        }
    }

    @Test // update insertion and routing
    public void updateInsertsRowsBumpsVersionAndRoutes() throws Exception {
        UpdateServer server = new UpdateServer();
        GameConstants.updateUrl = server.start();
        try {
            // The stored user id must end up in the database's uid row.
            prefs("session").edit().putLong("user_id", 42).commit();
            // Without agreement the splash routes to Agreement.
            assertStarted(run(), Agreement.class);
            assertEquals(2, prefs("session").getInt("is_updated", 0));
            assertEquals(2, version());
            assertEquals(42, dbInt("uid"));
            // 17 questions after the update; without one the failed-update test sees 15, so the
            // update adds 2.
            assertEquals("17", sql("SELECT count(*) FROM questions"));
            assertEquals("Berapa jumlah hari dalam satu minggu?|2|c",
                    sql("SELECT question || '|' || level || '|' || correct_answer FROM questions WHERE id = 17"));
            assertEquals("Merah Putih", sql("SELECT answer FROM answers WHERE id = 1"));

            // agreed, and the server has no update 2: nothing inserted, version kept, MainMenu
            prefs("session").edit().putBoolean("agreement", true).commit();
            assertStarted(run(), MainMenu.class);
            assertEquals(2, version());
            assertEquals("17", sql("SELECT count(*) FROM questions"));
        } finally {
            server.stop();
        }
    }

    @Test // a failed update moves on the same way
    public void failedUpdateStillMovesOn() throws Exception {
        UpdateServer server = new UpdateServer();
        GameConstants.updateUrl = server.start();
        // With the server stopped the connection fails; the version stays 1 and the splash still
        // moves on.
        server.stop();
        assertStarted(run(), Agreement.class);
        assertEquals(1, version());

        prefs("session").edit().putBoolean("agreement", true).commit();
        // A malformed URL fails in a different way but must move on the same way.
        GameConstants.updateUrl = "not a url/";
        assertStarted(run(), MainMenu.class);
        assertEquals(1, version());
        assertEquals("15", sql("SELECT count(*) FROM questions"));
    }
}
