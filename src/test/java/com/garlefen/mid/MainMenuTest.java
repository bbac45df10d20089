package com.garlefen.mid;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.garlefen.mid.ui.MainMenu;
import com.garlefen.mid.ui.PlayGame;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainMenuTest extends QuizBase {

    @Before
    public void tables() {
        migrate();
    }

    private MainMenu start() {
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    @Test
    public void showsHighScoreAgainOnResumeAndBanner() {
        setDbInt("highscore", 1000000);
        ActivityController<MainMenu> c = Robolectric.buildActivity(MainMenu.class).setup();
        // The amount uses dots as thousands separators.
        assertEquals("HIGH SCORE : Rp 1.000.000", text(c.get(), R.id.highscore));
        setDbInt("highscore", 32000000);
        // Resuming reads the high score from the database again.
        c.pause().resume();
        assertEquals("HIGH SCORE : Rp 32.000.000", text(c.get(), R.id.highscore));
        assertTrue(((LinearLayout) c.get().findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);
        View play = c.get().findViewById(R.id.play_button);
        int[] at = new int[2];
        play.getLocationInWindow(at);
        assertTrue(play.getHeight() > 0);
        // The play button must lie wholly inside the window, not be pushed off by the banner.
        assertTrue(at[1] + play.getHeight() <= c.get().getWindow().getDecorView().getHeight());
    }

    @Test
    public void playAfterIntroClipOrThreeSecondsWithoutSound() {
        // With sound on, the intro clip plays; at 1000 ms per clip from QuizBase, PlayGame starts
        // after about 1 s.
        prefs("datas").edit().putBoolean("sound", true).commit();
        MainMenu m = start();
        m.findViewById(R.id.play_button).performClick();
        m.findViewById(R.id.play_button).performClick(); // ignored while starting
        assertEquals(View.VISIBLE, vis(m, R.id.mask_layout));
        // 900 ms is before the clip ends; the next 200 ms pass it.
        idle(900);
        assertNull(next());
        idle(200);
        Intent i = next();
        assertStarted(i, PlayGame.class);
        assertEquals(1, i.getIntExtra("current_level", 0));
        assertEquals(0, i.getIntExtra("current_money", -1));
        // A new game starts at level 1 with 0 money, a 31 s timer and helper_fifty 0.
        assertEquals(31, i.getIntExtra("timer_value", 0));
        assertEquals(0, i.getIntExtra("helper_fifty", -1));
        assertEquals(View.GONE, vis(m, R.id.mask_layout));
        assertNull(next());

        prefs("datas").edit().putBoolean("sound", false).commit();
        m = start();
        m.findViewById(R.id.play_button).performClick();
        // Without sound the hand-over waits 3 s: nothing at 2.9 s, PlayGame at 3.1 s.
        idle(2900);
        assertNull(next());
        idle(200);
        assertStarted(next(), PlayGame.class);
        assertEquals(View.GONE, vis(m, R.id.mask_layout));
    }

    @Test
    public void backAsksToExit_rateOrCustomPage() {
        MainMenu m = start();
        m.onBackPressed();
        assertEquals("Yakin Ingin Keluar?", message());
        assertEquals("Beri Rating", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
        press(BUTTON_NEGATIVE);
        // The rating button opens the store page of this package.
        assertEquals("market://details?id=com.garlefen.mid", next().getDataString());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        press(BUTTON_POSITIVE);
        assertTrue(m.isFinishing());

        // With customExit the negative button reads "Game Lain" and opens the stored path in the
        // store.
        prefs("datas").edit().putBoolean("customExit", true).putString("customExitUrl", "search?q=pub:G").commit();
        start().onBackPressed();
        assertEquals("Game Lain", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
        press(BUTTON_NEGATIVE);
        assertEquals("market://search?q=pub:G", next().getDataString());
    }
}
