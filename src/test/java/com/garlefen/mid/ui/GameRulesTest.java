package com.garlefen.mid.ui;

import static com.garlefen.mid.util.GameConstants.formatMoney;
import static com.garlefen.mid.util.GameConstants.getPrizeAmount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garlefen.mid.R;
import com.garlefen.mid.util.GameConstants;
import com.garlefen.mid.util.GameDatabase;

import org.junit.Test;

public class GameRulesTest extends PlayBase {

    @Test
    public void prizeLadderMatchesScreenAndFormat() {
        assertEquals("0", formatMoney(0));
        assertEquals("50.000", formatMoney(50000));
        assertEquals(1000000, getPrizeAmount(5));
        assertEquals(32000000, getPrizeAmount(10));
        assertEquals(1000000000, getPrizeAmount(15));
        for (int i = 1; i <= 15; i++) {
            // The prize ladder rises strictly with each level.
            assertTrue(i == 1 || getPrizeAmount(i) > getPrizeAmount(i - 1));
            int id = game.getResources().getIdentifier("txt_reward_level" + i, "id", game.getPackageName());
            // Each ladder row txt_reward_levelN reads "N. Rp amount".
            assertEquals(i + ". Rp " + formatMoney(getPrizeAmount(i)), ((TextView) game.findViewById(id)).getText());
        }
    }

    @Test
    public void endGameBandsAndHighScoreRule() {
        answer(right());
        // One right answer and 1.1 s let the first prize register.
        idle(1100); // Rp 50.000 won
        // winType 1 gives 50.000 at level 5, 1.000.000 at 6 and 32.000.000 at 11; winType 0 gives
        // 0, 1.000.000 and 32.000.000 at levels 5, 10 and 11; winType 2 adds "50.000" to its
        // message.
        int[][] cases = { // level, winType, message, amount
                {5, 1, 6, 50000}, {6, 1, 7, 1000000}, {11, 1, 8, 32000000},
                {5, 0, 3, 0}, {10, 0, 4, 1000000}, {11, 0, 5, 32000000}, {3, 2, 9, 50000}};
        for (int[] c : cases) {
            // One below the expected amount, so a written high score is visible.
            setDbInt("highscore", c[3] - 1);
            game.endGame(c[0], c[1], false);
            String msg = text(R.id.message_text);
            assertEquals(GameConstants.answerMessages[c[2]] + (c[1] == 2 ? "50.000" : ""), msg);
            // Message 6 is the only one without the amount in it.
            assertTrue(msg, c[2] == 6 || msg.contains("Rp " + formatMoney(c[3])));
            assertEquals(c[3], dbInt("highscore")); // written: not lower than stored
        }
        setDbInt("highscore", 32000001);
        game.endGame(11, 0, false);
        assertEquals(32000001, dbInt("highscore")); // kept: the result is lower
    }

    @Test
    public void questionAndHintRowsForEveryLevelAndLetter() {
        GameDatabase db = db();
        for (int level = 1; level <= 15; level++) {
            // Column 7 holds the right letter.
            assertTrue(db.getQuestionsForLevel(level)[7].matches("[abcd]"));
            for (String letter : "abcd".split("")) {
                String[] h = db.getPhoneFriendHint(level, letter);
                assertNotNull(level + letter, h);
                for (int j = 3; j <= 6; j++) {
                    // Columns 3 to 6 must be integers; parseInt throws on anything else and fails
                    // the test.
                    Integer.parseInt(h[j]);
                }
                assertTrue(h[7].matches("[abcd]"));
            }
        }
        db.close();
    }
}
