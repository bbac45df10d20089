package com.garlefen.mid.ui;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.garlefen.mid.R;
import com.garlefen.mid.util.GameConstants;
import com.garlefen.mid.util.GameDatabase;

import org.junit.Test;

public class PlayGameTest extends PlayBase {

    /**
     * Index 2 is the question and 3 to 6 are answers A to D, as the level-start test reads them.
     */
    private String[] row(int level) {
        GameDatabase db = db();
        String[] r = db.getQuestionsForLevel(level);
        db.close();
        return r;
    }

    /**
     * Level 1's hint for the right answer: 3 to 6 are the audience percentages for a to d, and 7
     * is the letter the friend names.
     */
    private String[] hint() {
        GameDatabase db = db();
        String[] h = db.getPhoneFriendHint(1, right());
        db.close();
        return h;
    }

    /**
     * Throws ClassCastException if the rung's background is anything other than a plain
     * ColorDrawable.
     */
    private int bg(int id) {
        return ((ColorDrawable) game.findViewById(id).getBackground()).getColor();
    }

    /**
     * Robolectric records which resource a drawable came from, so the used-up icons can be
     * compared with R.drawable ids.
     */
    private int iconRes(int id) {
        return shadowOf(((ImageButton) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelStartShowsQuestionTimerLadderAndMoney() {
        String[] q = row(1);
        assertEquals(q[2], text(R.id.question));
        assertEquals("A: " + q[3], text(R.id.answera));
        assertEquals("D: " + q[6], text(R.id.answerd));
        assertTimer(62);
        // Red marks the current rung and the others stay transparent.
        assertEquals(Color.RED, bg(R.id.txt_reward_level1));
        assertEquals(Color.TRANSPARENT, bg(R.id.txt_reward_level2));
        assertEquals("Rp 0", text(R.id.txt_reward_current));
    }

    @Test
    public void selectUndoThenJudge() {
        // Choosing an answer only dims it and locks the others behind the mask until it is
        // confirmed or undone.
        Button a = game.findViewById(answerId(right()));
        a.performClick();
        assertEquals(View.VISIBLE, vis(R.id.mask_layout));
        assertFalse(game.findViewById(answerId(wrong())).isClickable());
        assertEquals(0.5f, a.getAlpha(), 0);
        click(R.id.no_button);
        assertEquals(View.GONE, vis(R.id.mask_layout));
        assertTrue(game.findViewById(answerId(wrong())).isClickable());
        assertEquals(1f, a.getAlpha(), 0);

        answer(right());
        assertEquals(GameConstants.answerMessages[0], text(R.id.message_text));
        idle(1100); // the winning clip ends: level 2
        assertEquals(row(2)[2], text(R.id.question));
        assertEquals("Rp 50.000", text(R.id.txt_reward_current));
        assertEquals(Color.RED, bg(R.id.txt_reward_level2));
        assertTimer(64);

        // This is taken before the wrong answer so the check is on the right answer's button,
        // which is the one that gets animated.
        View rightButton = game.findViewById(answerId(right()));
        answer(wrong());
        assertNotNull(rightButton.getAnimation());
        assertEquals(GameConstants.answerMessages[3], text(R.id.message_text));
        assertTrue(game.gameEnded);
    }

    @Test
    public void fiftyFiftyBlanksTwoWrongAnswers() {
        String r = right();
        click(R.id.fifty);
        int blank = 0;
        // Since Java 8, split("") gives "a", "b", "c", "d" with no leading empty string.
        for (String l : "abcd".split("")) {
            Button b = game.findViewById(answerId(l));
            // A removed answer keeps a single space as its text, not an empty string.
            if (b.getText().toString().equals(" ")) {
                blank++;
                assertFalse(l.equals(r) || b.isClickable());
            }
        }
        assertEquals(2, blank);
        assertFalse(game.findViewById(R.id.fifty).isEnabled());
        assertEquals(R.drawable.fifty_used, iconRes(R.id.fifty));
    }

    @Test
    public void phoneAFriendNamesHintLetter() {
        String[] h = hint();
        click(R.id.phone);
        assertEquals("Teman : Saya pikir jawabannya " + h[7].toUpperCase(), text(R.id.help_text1));
        // 3 plus the letter's index picks that letter's percentage: "c" gives h[5].
        assertEquals("Teman : Saya yakin " + h[3 + "abcd".indexOf(h[7])] + "%", text(R.id.help_text3));
        assertEquals(R.drawable.phone_used, iconRes(R.id.phone));
        idle(1100); // clip ends
        assertEquals(View.GONE, vis(R.id.help_layout));
    }

    @Test
    public void audienceShowsHintPercentagesAfterClip() {
        String[] h = hint();
        click(R.id.audience);
        // The percentages stay hidden until the clip has ended.
        assertEquals(View.GONE, vis(R.id.audience_layout));
        idle(1100);
        assertEquals(View.VISIBLE, vis(R.id.audience_layout));
        assertEquals(h[3] + "%", text(R.id.percent_a));
        assertEquals(h[4] + "%", text(R.id.percent_b));
        assertEquals(h[5] + "%", text(R.id.percent_c));
        assertEquals(h[6] + "%", text(R.id.percent_d));
        assertEquals(R.drawable.audience_used, iconRes(R.id.audience));
    }

    @Test
    public void timerRunningOutEndsGame() throws Exception {
        // The real timer ticks once a real second from 62; start it at 1 rather than wait a minute.
        setTimer(1);
        // This waits in real time because the countdown ticks on a real clock; 4000 ms leaves room
        // past one tick.
        waitFor(() -> GameConstants.answerMessages[6].equals(text(R.id.message_text)), 4000);
        assertEquals("0", text(R.id.timer));
        assertTrue(game.gameEnded);
        idle(2000);
        assertEquals("Game Over", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void backThenYaGivesUpWithMoney() {
        answer(right());
        idle(1100);
        game.onBackPressed();
        press(BUTTON_NEGATIVE); // Tidak: play on
        assertFalse(dialog().isShowing() || game.gameEnded);
        game.onBackPressed();
        assertEquals("yakin ingin menyerah?", message());
        press(BUTTON_POSITIVE);
        // The money is shown with dot grouping, and the same amount is saved as the high score.
        assertEquals(GameConstants.answerMessages[9] + "50.000", text(R.id.message_text));
        assertEquals(50000, dbInt("highscore"));
        idle(2000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongAnswerEndsThenOffersContinue() {
        answer(wrong());
        assertEquals(GameConstants.answerMessages[3], text(R.id.message_text));
        assertFalse(game.findViewById(R.id.answera).isClickable());
        // The dialog must not be up at 1900 ms but must be up by 2000 ms.
        idle(1900);
        assertNull(dialog());
        idle(100);
        assertEquals("Game Over", shadowOf(dialog()).getTitle().toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void continueReplaysLevelAfterVideo_elseCloses() throws Exception {
        String question = text(R.id.question);
        answer(wrong());
        idle(2000);
        press(BUTTON_POSITIVE);
        // Only a video that plays to its end brings the same level back with a fresh 62 timer.
        idle(RewardedVideo.VIDEO_MILLIS); // the video ends and closes
        assertFalse(game.gameEnded || game.isFinishing());
        assertEquals(question, text(R.id.question));
        assertEquals(View.GONE, vis(R.id.message_layout));
        assertTimer(62);
        int t = timer();
        waitFor(() -> timer() < t, 3000); // a fresh timer runs

        answer(wrong()); // the video is used up: no continue
        idle(2000);
        assertTrue(game.isFinishing());

        // Each following block starts a new game, because the continue offer is used up.
        start();
        answer(wrong());
        idle(2000);
        press(BUTTON_POSITIVE);
        dialog().dismiss(); // the video closed before its end
        // This runs the close callbacks that the dismiss posted.
        idle(0);
        assertTrue(game.isFinishing());

        start();
        answer(wrong());
        idle(2000);
        press(BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void levelFifteenRightWinsOneBillion() throws Exception {
        for (int level = 1; level < 15; level++) {
            answer(right());
            // Levels 5 and 10 have their own messages; every other right answer gets message 0.
            assertEquals(GameConstants.answerMessages[level == 5 ? 1 : level == 10 ? 2 : 0], text(R.id.message_text));
            idle(1100);
        }
        assertEquals(Color.RED, bg(R.id.txt_reward_level15));
        assertEquals("Rp 500.000.000", text(R.id.txt_reward_current));
        answer(right());
        assertTrue(text(R.id.message_text).contains("1 MILYAR"));
        assertEquals(1000000000, dbInt("highscore"));
        // The game must still be open at 14900 ms and be finishing by 15100 ms.
        idle(14900);
        assertFalse(game.isFinishing());
        idle(200);
        assertTrue(game.isFinishing());
        setTimer(1); // the countdown was stopped: running out no longer ends the closed game
        // This is real time, so the stopped countdown would have passed 0 by now if it were still
        // running; idle(0) then runs any tick it posted.
        Thread.sleep(2100);
        idle(0);
        assertFalse(game.gameEnded);
    }
}
