package com.garlefen.mid.ui;

import static org.junit.Assert.assertTrue;

import com.garlefen.mid.QuizBase;
import com.garlefen.mid.R;
import com.garlefen.mid.util.GameDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Starts PlayGame (sound on, seeded tables) and plays it through its own buttons. */
public abstract class PlayBase extends QuizBase {
    protected PlayGame game;

    @Before
    public void startGame() {
        migrate();
        // Set before the activity starts, so the game reads sound as on.
        prefs("datas").edit().putBoolean("sound", true).commit();
        game = start();
    }

    protected PlayGame start() {
        return game = Robolectric.buildActivity(PlayGame.class).setup().get();
    }

    // PlayGame's real java.util.Timer outlives the activity; stop it so it cannot tick into later tests.
    @After
    public void stopTimer() {
        // timerTask is static, so one cancel reaches the timer of whichever game ran last.
        PlayGame.timerTask.cancel();
    }

    private static Field field(String name) throws Exception {
        Field f = PlayGame.class.getDeclaredField(name);
        // timerSeconds is private and static, read and written with a null target.
        f.setAccessible(true);
        return f;
    }

    protected static int timer() {
        try {
            return field("timerSeconds").getInt(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void setTimer(int seconds) throws Exception {
        field("timerSeconds").setInt(null, seconds);
    }

    /** Time left is full less the real-time ticks already run (the timer ticks once a real second). */
    protected static void assertTimer(int full) {
        int s = timer();
        // Up to 3 ticks may have run between the game's start and this check.
        assertTrue(s + " of " + full, s <= full && s >= full - 3);
    }

    /** The right letter of the question on screen, from its database row. */
    protected String right() {
        GameDatabase db = db();
        String question = text(R.id.question);
        try {
            for (int level = 1; level <= 15; level++) {
                String[] row = db.getQuestionsForLevel(level);
                // Column 2 is the question text and column 7 the right letter; the question on
                // screen is found by its text.
                if (row[2].equals(question)) {
                    return row[7];
                }
            }
            throw new AssertionError("not a seed question: " + question);
        } finally {
            db.close();
        }
    }

    protected String wrong() {
        // The letter after the right one, wrapping at the end: right "d" is index 3, (3 + 1) % 4 =
        // 0, giving "a".
        return String.valueOf("abcd".charAt(("abcd".indexOf(right()) + 1) % 4));
    }

    protected static int answerId(String letter) {
        // The buttons are listed in the same order as "abcd".
        return new int[] {R.id.answera, R.id.answerb, R.id.answerc, R.id.answerd}["abcd".indexOf(letter)];
    }

    protected void click(int id) {
        game.findViewById(id).performClick();
    }

    protected void answer(String letter) {
        click(answerId(letter));
        // A choice counts only after the yes button confirms it.
        click(R.id.yes_button);
    }

    protected String text(int id) {
        return text(game, id);
    }

    protected int vis(int id) {
        return vis(game, id);
    }
}
