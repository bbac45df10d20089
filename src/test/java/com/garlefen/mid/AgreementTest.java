package com.garlefen.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.garlefen.mid.ui.MainMenu;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgreementTest extends QuizBase {

    private Agreement start() {
        return Robolectric.buildActivity(Agreement.class).setup().get();
    }

    @Test
    public void agreeStoresConsentAndOpensMenu_outCloses() {
        Agreement a = start();
        tap(a, "Setuju");
        SharedPreferences s = prefs("session");
        assertTrue(s.getBoolean("agreement", false));
        // Agreeing with no stored id creates a positive one.
        assertTrue(s.getLong("user_id", 0) > 0);
        assertStarted(next(), MainMenu.class);
        assertTrue(a.isFinishing());

        // An id already stored must survive a second agreement.
        s.edit().putLong("user_id", 7).commit();
        tap(start(), "Setuju");
        assertEquals(7, s.getLong("user_id", 0));
        assertStarted(next(), MainMenu.class);

        a = start();
        tap(a, "Keluar");
        assertTrue(a.isFinishing());
        // Keluar closes the screen and starts nothing.
        assertNull(next());
    }
}
