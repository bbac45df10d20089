/*
 * Runs one play session of a fifteen-level multiple-choice quiz inside a single activity, with a
 * per-question countdown, three lifelines and a money ladder. onCreate loads the session values
 * from intent extras into static fields. It then starts a Timer that ticks once a second on the UI
 * thread and calls startLevel, which reads a question row from GameDatabase into the four answer
 * buttons. Tapping an answer goes through selectAnswer; the yes button then runs confirmAnswer,
 * which either schedules the next startLevel or calls endGame, and the no button runs
 * cancelSelection. endGame stops the timer, records a high score and, after a delay, either offers
 * a rewarded video that restarts the current level or shows an interstitial and finishes.
 */
package com.garlefen.mid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garlefen.mid.R;
import com.garlefen.mid.util.GameConstants;
import com.garlefen.mid.util.GameDatabase;
import com.garlefen.mid.util.SoundPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class PlayGame extends Activity implements View.OnClickListener {

	/**
	 * Static, so these values are shared by every PlayGame instance and outlive the activity;
	 * onCreate overwrites them from the intent extras, and startLevel resets the level, timer and
	 * lifeline flags.
	 */
	private static int currentLevel = 1;
	private static int currentMoney = 0;
	private static int safeMoney = 0;
	/**
	 * Seconds left on the countdown, decremented by each timer tick. When it reaches 0 and the
	 * round has not ended, the tick calls endGame with winType 1.
	 */
	private static int timerSeconds = 31;
	/**
	 * Lifeline flags: 0 means available, 1 means used. onClick checks them and startLevel clears
	 * them back to 0.
	 */
	private static int fiftyUsed = 0;
	private static int phoneUsed = 0;
	private static int audienceUsed = 0;

    private AdView adView;

    RewardedVideo rewardedVideo;
    public boolean active = true;
    /**
     * Set by the rewarded video's ended callback. The closed callback reads it to choose between
     * finishing and restarting the current level.
     */
    public boolean videoRewardGranted = false;

	/**
	 * Letter of the correct option for the current question, taken from column 7 of the question
	 * row. Compared case-insensitively in confirmAnswer and used as a switch key in useFiftyFifty
	 * and confirmAnswer.
	 */
	private static String correctOption = "a";
	/**
	 * The answer button currently chosen, or after a wrong answer the correct one. startLevel
	 * stops its animation before the next question.
	 */
	static View selectedView = null;
	String selectedAnswer = "a";
	Boolean gameEnded = false;
	Boolean levelWon = false;
	Boolean soundEnabled = true;
	/**
	 * Static and replaced when a rewarded video restarts play, so endGame always cancels whichever
	 * task is currently running.
	 */
	static TimerTask timerTask;
	Timer timer;
	private static SoundPlayer soundManager;
	private SharedPreferences preferences;
	private MediaPlayer mediaPlayer;
	private InterstitialAd interstitialAd;
	GameDatabase database;

    /**
     * Phone a Friend: marks the lifeline used and greys out its icon, fetches the hint row, shows
     * a three-line exchange naming the suggested letter and its confidence, and clears it again
     * after the sound ends or after 5 seconds.
     */
    private void usePhoneHelp(int level, String correctAnswer) {
		hideMessage();
        // Passing hide=true hides the audience panel, so the phone text does not show on top of an
        // earlier vote result.
        showAudienceResults(1, 1, 1, 1, true);
		phoneUsed = 1;
		ImageButton usedPhone = (ImageButton) findViewById(R.id.phone);
		usedPhone.setImageResource(R.drawable.phone_used);
		usedPhone.setClickable(false);
		usedPhone.setEnabled(false);
		showMessage("Anda menggunakan bantuan Phone a Friend. Waktu anda 30 detik.");

		// The database is opened only for this one query and closed straight after it.
		GameDatabase db = new GameDatabase(getApplicationContext());
		db.open();
		String[] helpArr = db.getPhoneFriendHint(level, correctAnswer);
		db.close();
		String confidence = "";
		String suggestedLetter = "";
		// Column 7 holds the suggested letter and columns 3 to 6 hold the percentages for A to D.
		// For example, "c" picks column 5. A letter outside a to d leaves both strings empty.
		if (helpArr[7].equalsIgnoreCase("a")) {
			confidence = helpArr[3];
			suggestedLetter = "A";
		} else if (helpArr[7].equalsIgnoreCase("b")) {
			confidence = helpArr[4];
			suggestedLetter = "B";
		} else if (helpArr[7].equalsIgnoreCase("c")) {
			confidence = helpArr[5];
			suggestedLetter="C";
		} else if (helpArr[7].equalsIgnoreCase("d")) {
			confidence = helpArr[6];
			suggestedLetter="D";
		}
		String text = "Teman : Saya pikir jawabannya " + suggestedLetter;
		String text2 = "Anda : Kamu yakin?";
		String text3 = "Teman : Saya yakin "+confidence+"%";

        showHelpText(text, text2, text3, false);

		// A player that is playing is stopped, reset and released. A player that is non-null but
		// not playing only has its reference dropped. Either way a new clip is then created.
		if (soundEnabled) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			} else if (mediaPlayer != null) {
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.phone_a_friend);
			mediaPlayer.start();
			// The listener is attached after start(); when playback completes it releases the
			// player, clears the field and hides the help text.
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							mediaPlayer = null;
							hideHelpText();
						}
					});
		} else {
			// With sound off, a fixed 5000 ms delay stands in for the clip's length.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					hideHelpText();
				}
			}, 5000L);
		}

	}

    /**
     * Only toggles clickability. Button text and alpha stay as they are, so answers blanked by
     * 50:50 keep their blank text.
     */
    private void setAnswersEnabled(Boolean enable){
        Button a = (Button) findViewById(R.id.answera);
        Button b = (Button) findViewById(R.id.answerb);
        Button c = (Button) findViewById(R.id.answerc);
        Button d = (Button) findViewById(R.id.answerd);

        a.setClickable(enable);
        b.setClickable(enable);
        c.setClickable(enable);
        d.setClickable(enable);
    }

    /**
     * Shows the audience vote panel. Each bar's layout weight is the vote integer-divided by 10,
     * so 45 gives weight 4 and 8 gives weight 0, while the label still shows "45%" or "8%".
     */
    private void showAudienceResults(int votesA, int votesB,
                                     int votesC, int votesD, boolean hide){
        LinearLayout audienceLayout = (LinearLayout) findViewById(R.id.audience_layout);
        TextView tvPercentA = (TextView) findViewById(R.id.percent_a);
        TextView tvPercentB = (TextView) findViewById(R.id.percent_b);
        TextView tvPercentC = (TextView) findViewById(R.id.percent_c);
        TextView tvPercentD = (TextView) findViewById(R.id.percent_d);

        LinearLayout.LayoutParams lParamsA = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                votesA / 10);
        LinearLayout.LayoutParams lParamsB = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                votesB / 10);
        LinearLayout.LayoutParams lParamsC = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                votesC / 10);
        LinearLayout.LayoutParams lParamsD = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                votesD / 10);

        tvPercentA.setText(String.valueOf(votesA)+"%");
        tvPercentA.setLayoutParams(lParamsA);
        tvPercentB.setText(String.valueOf(votesB)+"%");
        tvPercentB.setLayoutParams(lParamsB);
        tvPercentC.setText(String.valueOf(votesC)+"%");
        tvPercentC.setLayoutParams(lParamsC);
        tvPercentD.setText(String.valueOf(votesD)+"%");
        tvPercentD.setLayoutParams(lParamsD);
        audienceLayout.setVisibility(View.VISIBLE);
        // hide=true fills the views and then sets the panel to GONE. Callers use
        // showAudienceResults(1, 1, 1, 1, true) purely to hide it.
        if(hide){
            audienceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Like showAudienceResults, hide=true writes the texts and then hides the panel, so ("", "",
     * "", true) clears and hides it.
     */
    private void showHelpText(String text, String text2, String text3, boolean hide){
        LinearLayout helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        TextView helpText1 = (TextView) findViewById(R.id.help_text1);
        TextView helpText2 = (TextView) findViewById(R.id.help_text2);
        TextView helpText3 = (TextView) findViewById(R.id.help_text3);

        helpLayout.setVisibility(View.VISIBLE);
        helpText1.setText(text);
        helpText2.setText(text2);
        helpText3.setText(text3);
        if(hide){
            helpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ask the Audience: marks the lifeline used, reads four vote percentages from columns 3 to 6
     * of the row returned by getPhoneFriendHint, and shows them once the audience clip ends or
     * after 5 seconds.
     */
    private void useAudienceHelp(int level, String correctAnswer) {
        hideMessage();
        // Hides any leftover phone exchange before the vote panel can appear.
        showHelpText("", "", "", true);
		ImageButton usedAudience = (ImageButton) findViewById(R.id.audience);
		usedAudience.setImageResource(R.drawable.audience_used);
		usedAudience.setClickable(false);
		usedAudience.setEnabled(false);
		audienceUsed = 1;
		showMessage("Anda menggunakan bantuan Ask the Audience. Tunggu penonton menjawab.");

		GameDatabase db = new GameDatabase(getApplicationContext());
		db.open();
		String[] helpArr = db.getPhoneFriendHint(level, correctAnswer);
		db.close();
		// Integer.valueOf throws NumberFormatException if a column is not a decimal integer. The
		// values are final so the delayed callbacks can capture them.
		final int votesA = Integer.valueOf(helpArr[3]);
		final int votesB = Integer.valueOf(helpArr[4]);
		final int votesC = Integer.valueOf(helpArr[5]);
		final int votesD = Integer.valueOf(helpArr[6]);
		if (soundEnabled) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			} else if (mediaPlayer != null) {
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.audience);
			mediaPlayer.start();
			// The results are revealed only in the completion callback, so the percentages appear
			// after the clip rather than at once.
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							mediaPlayer = null;
							showAudienceResults(votesA, votesB, votesC, votesD, false);
						}
					});
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
                    showAudienceResults(votesA, votesB, votesC, votesD, false);
				}
			}, 5000L);
		}
	}

	// highlight the current level
	private void highlightRewardLevel(int level) {
		// Fifteen ladder rows plus the current-amount label and the message, help and audience
		// panels. Every row is first reset to transparent so only one row stays highlighted.
		TextView levelReward1 = (TextView) findViewById(R.id.txt_reward_level1);
		TextView levelReward2 = (TextView) findViewById(R.id.txt_reward_level2);
		TextView levelReward3 = (TextView) findViewById(R.id.txt_reward_level3);
		TextView levelReward4 = (TextView) findViewById(R.id.txt_reward_level4);
		TextView levelReward5 = (TextView) findViewById(R.id.txt_reward_level5);
		TextView levelReward6 = (TextView) findViewById(R.id.txt_reward_level6);
		TextView levelReward7 = (TextView) findViewById(R.id.txt_reward_level7);
		TextView levelReward8 = (TextView) findViewById(R.id.txt_reward_level8);
		TextView levelReward9 = (TextView) findViewById(R.id.txt_reward_level9);
		TextView levelReward10 = (TextView) findViewById(R.id.txt_reward_level10);
		TextView levelReward11 = (TextView) findViewById(R.id.txt_reward_level11);
		TextView levelReward12 = (TextView) findViewById(R.id.txt_reward_level12);
		TextView levelReward13 = (TextView) findViewById(R.id.txt_reward_level13);
		TextView levelReward14 = (TextView) findViewById(R.id.txt_reward_level14);
		TextView levelReward15 = (TextView) findViewById(R.id.txt_reward_level15);
		TextView currentAmount = (TextView) findViewById(R.id.txt_reward_current);
		LinearLayout messageLayout = (LinearLayout) findViewById(R.id.message_layout);
        LinearLayout helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        LinearLayout audienceLayout = (LinearLayout) findViewById(R.id.audience_layout);
        TextView messageText = (TextView) findViewById(R.id.message_text);
        TextView helpText1 = (TextView) findViewById(R.id.help_text1);
        TextView helpText2 = (TextView) findViewById(R.id.help_text2);
        TextView helpText3 = (TextView) findViewById(R.id.help_text3);

		levelReward1.setBackgroundColor(Color.TRANSPARENT);
		levelReward2.setBackgroundColor(Color.TRANSPARENT);
		levelReward3.setBackgroundColor(Color.TRANSPARENT);
		levelReward4.setBackgroundColor(Color.TRANSPARENT);
		levelReward5.setBackgroundColor(Color.TRANSPARENT);
		levelReward6.setBackgroundColor(Color.TRANSPARENT);
		levelReward7.setBackgroundColor(Color.TRANSPARENT);
		levelReward8.setBackgroundColor(Color.TRANSPARENT);
		levelReward9.setBackgroundColor(Color.TRANSPARENT);
		levelReward10.setBackgroundColor(Color.TRANSPARENT);
		levelReward11.setBackgroundColor(Color.TRANSPARENT);
		levelReward12.setBackgroundColor(Color.TRANSPARENT);
		levelReward13.setBackgroundColor(Color.TRANSPARENT);
		levelReward14.setBackgroundColor(Color.TRANSPARENT);
		levelReward15.setBackgroundColor(Color.TRANSPARENT);
		// Shows the money already won, formatted by GameConstants.formatMoney and prefixed with
		// "Rp".
		currentAmount.setText("Rp " + GameConstants.formatMoney(currentMoney));
		// Each new level starts with no message, help text or vote panel visible.
		messageLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.GONE);
        audienceLayout.setVisibility(View.GONE);
        messageText.setText("");
        helpText1.setText("");
        helpText2.setText("");
        helpText3.setText("");

		// Levels 1 to 15 colour their own row red. Any other value leaves every row transparent.
		switch (level) {
		case 1:
			levelReward1.setBackgroundColor(Color.RED);
			break;
		case 2:
			levelReward2.setBackgroundColor(Color.RED);
			break;
		case 3:
			levelReward3.setBackgroundColor(Color.RED);
			break;
		case 4:
			levelReward4.setBackgroundColor(Color.RED);
			break;
		case 5:
			levelReward5.setBackgroundColor(Color.RED);
			break;
		case 6:
			levelReward6.setBackgroundColor(Color.RED);
			break;
		case 7:
			levelReward7.setBackgroundColor(Color.RED);
			break;
		case 8:
			levelReward8.setBackgroundColor(Color.RED);
			break;
		case 9:
			levelReward9.setBackgroundColor(Color.RED);
			break;
		case 10:
			levelReward10.setBackgroundColor(Color.RED);
			break;
		case 11:
			levelReward11.setBackgroundColor(Color.RED);
			break;
		case 12:
			levelReward12.setBackgroundColor(Color.RED);
			break;
		case 13:
			levelReward13.setBackgroundColor(Color.RED);
			break;
		case 14:
			levelReward14.setBackgroundColor(Color.RED);
			break;
		case 15:
			levelReward15.setBackgroundColor(Color.RED);
			break;
		}
	}

	/**
	 * Makes the message panel visible and replaces its text. Several callers first call
	 * hideMessage or rely on highlightRewardLevel to clear it.
	 */
	private void showMessage(String text) {
		LinearLayout messageLayout = (LinearLayout) findViewById(R.id.message_layout);
		TextView messageText = (TextView) findViewById(R.id.message_text);
		messageLayout.setVisibility(View.VISIBLE);
		messageText.setText(text);
	}



	/**
	 * This blocks further answers and lifelines once the game has ended. The yes and no buttons
	 * are left clickable.
	 */
	private void disableAllControls() {
		Button answera = (Button) findViewById(R.id.answera);
		Button answerb = (Button) findViewById(R.id.answerb);
		Button answerc = (Button) findViewById(R.id.answerc);
		Button answerd = (Button) findViewById(R.id.answerd);
		ImageButton fiftyButton = (ImageButton) findViewById(R.id.fifty);
		ImageButton phoneButton = (ImageButton) findViewById(R.id.phone);
		ImageButton audienceButton = (ImageButton) findViewById(R.id.audience);

		answera.setClickable(false);
		answerb.setClickable(false);
		answerc.setClickable(false);
		answerd.setClickable(false);
		fiftyButton.setClickable(false);
		phoneButton.setClickable(false);
		audienceButton.setClickable(false);

        // The confirmation mask is also hidden, so the game-over message is not covered.
        LinearLayout maskLayout = (LinearLayout) findViewById(R.id.mask_layout);
        maskLayout.setVisibility(View.GONE);
	}

	/**
	 * Removes two wrong answers for the current question by setting their text to a single space
	 * and making them unclickable. cancelSelection detects that exact text to keep them locked.
	 */
	private void useFiftyFifty() {
        showHelpText("", "", "", true);
        // Hides any phone text and vote panel from earlier lifelines.
        showAudienceResults(1, 1, 1, 1, true);
		fiftyUsed = 1;
		ImageButton usedFifty = (ImageButton) findViewById(R.id.fifty);
		Button answera = (Button) findViewById(R.id.answera);
		Button answerb = (Button) findViewById(R.id.answerb);
		Button answerc = (Button) findViewById(R.id.answerc);
		Button answerd = (Button) findViewById(R.id.answerd);
		usedFifty.setImageResource(R.drawable.fifty_used);
		usedFifty.setClickable(false);
		usedFifty.setEnabled(false);
		showMessage("Anda menggunakan bantuan 50:50. Dua jawaban salah telah dihilangkan.");
		soundManager.playSound(R.raw.fifty_fifty, false);
		// The blanked pair depends only on the correct letter: a blanks b and c, b blanks a and c,
		// c blanks a and d, d blanks a and b. A value outside a to d leaves all four answers.
		switch (correctOption) {
		case "a":
			answerb.setText(" ");
			answerc.setText(" ");
			answerb.setClickable(false);
			answerc.setClickable(false);
			break;
		case "b":
			answera.setText(" ");
			answerc.setText(" ");
			answera.setClickable(false);
			answerc.setClickable(false);
			break;
		case "c":
			answera.setText(" ");
			answerd.setText(" ");
			answera.setClickable(false);
			answerd.setClickable(false);
			break;
		case "d":
			answerb.setText(" ");
			answera.setText(" ");
			answerb.setClickable(false);
			answera.setClickable(false);
			break;
		}
	}

	private void hideMessage() {
		LinearLayout messageLayout = (LinearLayout) findViewById(R.id.message_layout);
		messageLayout.setVisibility(View.GONE);

	}

	/**
	 * Hides the phone panel and empties its three lines, so a later showHelpText starts from blank
	 * text.
	 */
	private void hideHelpText() {
        LinearLayout helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        TextView helpText1 = (TextView) findViewById(R.id.help_text1);
        TextView helpText2 = (TextView) findViewById(R.id.help_text2);
        TextView helpText3 = (TextView) findViewById(R.id.help_text3);
        helpLayout.setVisibility(View.GONE);

        helpText1.setText("");
        helpText2.setText("");
        helpText3.setText("");
	}

	/**
	 * Offered after a loss when a rewarded video is loaded. "Ya" plays the video and leaves the
	 * continue-or-finish decision to its closed callback. "Tidak" shows an interstitial if one is
	 * ready and finishes.
	 */
	public void showGameOverDialog(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Game Over");
		builder.setMessage("Sayang sekali anda telah kalah pada tahap ini. Anda bisa melanjutkan dengan jumlah uang dan level saat ini dengan menonton video singkat. Apakah anda mau?");
		builder.setPositiveButton("Ya", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
                // If the video is no longer loaded, this falls back to the interstitial and
                // finishes the activity.
                if(rewardedVideo.isAdLoaded()){
                    rewardedVideo.showAd();
                }else {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    finish();
                }
			}
		});
		builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				finish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Prepares one question: resets the countdown, button states and lifeline flags, highlights
	 * the ladder row, and loads the question row for the level. The level is stored in
	 * currentLevel before the query.
	 */
	public void startLevel(int level) {
		// The countdown grows with the level, for example level 1 gives 62 seconds and level 15
		// gives 90.
		timerSeconds = level * 2 + 60;
		soundManager.playSound(R.raw.playing_loop, true);
		TextView questionText = (TextView) findViewById(R.id.question);
		Button answera = (Button) findViewById(R.id.answera);
		Button answerb = (Button) findViewById(R.id.answerb);
		Button answerc = (Button) findViewById(R.id.answerc);
		Button answerd = (Button) findViewById(R.id.answerd);
		Button yesButton = (Button) findViewById(R.id.yes_button);
		Button noButton = (Button) findViewById(R.id.no_button);
		ImageButton fiftyButton = (ImageButton) findViewById(R.id.fifty);
		ImageButton phoneButton = (ImageButton) findViewById(R.id.phone);
		ImageButton audienceButton = (ImageButton) findViewById(R.id.audience);

		// Restores the full alpha that selectAnswer lowered to 0.5.
		answera.setAlpha(1.0f);
		answerb.setAlpha(1.0f);
		answerc.setAlpha(1.0f);
		answerd.setAlpha(1.0f);

		// Listeners are set again on every call; the activity itself dispatches all clicks in
		// onClick.
		answera.setOnClickListener(this);
		answerb.setOnClickListener(this);
		answerc.setOnClickListener(this);
		answerd.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		fiftyButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		audienceButton.setOnClickListener(this);

		// Clickability is restored, but a setEnabled(false) applied when a lifeline was used is
		// not undone here.
		fiftyButton.setClickable(true);
		phoneButton.setClickable(true);
		audienceButton.setClickable(true);

		if (selectedView != null)
			soundManager.stopAnimation(selectedView);
        setAnswersEnabled(true);
		gameEnded = false;
		levelWon = false;
		currentLevel = level;
		// The used flags return to 0 for each new level, so onClick's checks apply only within a
		// level.
		fiftyUsed = 0;
		audienceUsed = 0;
		phoneUsed = 0;
		highlightRewardLevel(currentLevel);
		GameDatabase db = new GameDatabase(getApplicationContext());
		db.open();
		// Row layout: column 2 is the question, 3 to 6 are options A to D, and 7 is the correct
		// letter.
		String[] questionDatasArr = db.getQuestionsForLevel(currentLevel);
		db.close();
		questionText.setText(questionDatasArr[2]);
		answera.setText("A: " + questionDatasArr[3]);
		answerb.setText("B: " + questionDatasArr[4]);
		answerc.setText("C: " + questionDatasArr[5]);
		answerd.setText("D: " + questionDatasArr[6]);

		correctOption = questionDatasArr[7];
	}

	/**
	 * Ends the round. winType 0 means a wrong answer, 1 means the timer ran out, 2 means the
	 * player gave up, and any other value pays 0. The method sets the final amount, saves it as
	 * the high score if it is at least the stored one, shows the message and schedules what
	 * follows.
	 */
	public void endGame(int level, int winType, boolean returnToHome) {
		soundManager.stopSound();
		// The default is kept for levels 6 to 10 under winType 0 and 1. For example, a wrong
		// answer at level 7 picks answerMessages[4] and finalAmount 1000000, while a timeout at
		// level 3 pays the current money.
		int finalAmount = 1000000;
		gameEnded = true;
		// The timer task must be cancelled first so the per-second tick cannot call endGame a
		// second time for the same round. Cancelling the timer also ends its thread.
		timerTask.cancel();
		timer.cancel();
		String loseMessage = "";
		if (winType == 1) {
			if (level > 10) {
				loseMessage = GameConstants.answerMessages[8];
				finalAmount = 32000000;
			} else if (level > 5) {
				loseMessage = GameConstants.answerMessages[7];
			} else {
				loseMessage = GameConstants.answerMessages[6];
				finalAmount = currentMoney;
			}
		} else if (winType == 0) {
			if (level > 10) {
				loseMessage = GameConstants.answerMessages[5];
				finalAmount = 32000000;
			} else if (level > 5) {
				loseMessage = GameConstants.answerMessages[4];
			} else {
				loseMessage = GameConstants.answerMessages[3];
				finalAmount = 0;
			}
		} else if (winType == 2) {
			// Giving up pays exactly the money already won, appended to the message.
			loseMessage = GameConstants.answerMessages[9]
					+ GameConstants.formatMoney(currentMoney);
			finalAmount = currentMoney;
		} else {
			finalAmount = 0;
		}
		database = new GameDatabase(getApplicationContext());
		database.open();
		int scoreInDB = database.getIntValue("highscore");
		database.close();
		// The comparison is <=, so an equal amount is written again.
		if (scoreInDB <= finalAmount) {
			database.open();
			database.setIntValue("highscore", finalAmount);
			database.close();
		}
		showMessage(loseMessage);
		// Locks answers and lifelines before the 2-second delay below, so no click can reach a
		// finished round.
		disableAllControls();
		if (soundEnabled) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			} else if (mediaPlayer != null) {
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.loosing);
			mediaPlayer.start();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							mediaPlayer = null;
						}
					});
		}
		// After 2 seconds, a loss offers the rewarded-video dialog if a video is loaded. Giving
		// up, or having no video, shows an interstitial if one is ready and closes the activity.
		new Handler().postDelayed(new Runnable() {
			public void run() {
                if(!returnToHome) {
                    if (rewardedVideo.isAdLoaded()) {
						showGameOverDialog();
                    } else {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        finish();
                    }
                }else{
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    finish();
                }
			}
		}, 2000);
	}

	/**
	 * Called from the yes button with the stored selection. It hides the mask and help panel, then
	 * either advances to the next level or ends the game.
	 */
	public void confirmAnswer(String answer) {
        LinearLayout maskLayout = (LinearLayout) findViewById(R.id.mask_layout);
        LinearLayout questionBox = (LinearLayout) findViewById(R.id.question_box);
        maskLayout.setVisibility(View.GONE);
        LinearLayout helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        TextView helpText1 = (TextView) findViewById(R.id.help_text1);
        TextView helpText2 = (TextView) findViewById(R.id.help_text2);
        TextView helpText3 = (TextView) findViewById(R.id.help_text3);
        helpLayout.setVisibility(View.GONE);
        helpText1.setText("");
        helpText2.setText("");
        helpText3.setText("");
		if (answer.equalsIgnoreCase(correctOption)) {
			levelWon = true;
			// The timer is still running while the win message shows. Resetting it to 31 keeps the
			// tick from reaching 0 before startLevel sets the next level's time.
			timerSeconds = 31;
			final TextView timerView = (TextView) findViewById(R.id.timer);
			timerView.setVisibility(View.INVISIBLE);
			// Money becomes the ladder prize for the level just answered.
			currentMoney = GameConstants.getPrizeAmount(currentLevel);
			if (currentLevel >= 10) {
				safeMoney = 1000000;
			} else if (currentLevel >= 5) {
				safeMoney = 32000000;
			}
			String tampilText ="";
			// Level 5 and level 10 get their own messages from answerMessages[1] and [2]; every
			// other level uses [0].
			if(currentLevel==5){
				tampilText = GameConstants.answerMessages[1];
			}else if(currentLevel==10){
				tampilText = GameConstants.answerMessages[2];
			}else{
				tampilText = GameConstants.answerMessages[0];
			}
			soundManager.blink(selectedView);
			showMessage(tampilText);
			// Below level 15, the next level starts after the winning sound ends, or after 5
			// seconds when sound is off. Answering level 15 correctly stops the countdown and shows
			// the final win instead.
			if (currentLevel < 15) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset();
					mediaPlayer.release();
					mediaPlayer = null;
				} else if (mediaPlayer != null) {
					mediaPlayer = null;
				}
				if (soundEnabled) {
					mediaPlayer = MediaPlayer.create(getApplicationContext(),
							R.raw.winning);
					mediaPlayer.start();
					mediaPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
									mediaPlayer = null;
									// startLevel overwrites this 90 right away with level * 2 +
									// 60.
									timerSeconds = 90;
									timerView.setVisibility(View.VISIBLE);
									questionBox.setVisibility(View.VISIBLE);
									startLevel(currentLevel + 1);
								}
							});
				} else {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							mediaPlayer = null;
							timerSeconds = 90;
							timerView.setVisibility(View.VISIBLE);
							questionBox.setVisibility(View.VISIBLE);
							startLevel(currentLevel + 1);

						}
					}, 5000L);
				}
			} else {
				// Level 15 stops the timer here. showWinDialog then finishes the activity 15
				// seconds later.
				timer.cancel();
				showWinDialog();
			}
		} else {
			// On a wrong answer the correct button blinks and becomes selectedView before endGame
			// runs, so the player sees the right answer during the 2-second delay.
			switch (correctOption) {
			case "a":
				soundManager.blink(findViewById(R.id.answera));
				selectedView = findViewById(R.id.answera);
				break;
			case "b":
				soundManager.blink(findViewById(R.id.answerb));
				selectedView = findViewById(R.id.answerb);
				break;
			case "c":
				soundManager.blink(findViewById(R.id.answerc));
				selectedView = findViewById(R.id.answerc);
				break;
			case "d":
				soundManager.blink(findViewById(R.id.answerd));
				selectedView = findViewById(R.id.answerd);
				break;
			}
			endGame(currentLevel, 0, false);
		}
	}

	/**
	 * First step of answering: records the choice, shows the yes/no mask, locks all four answers,
	 * plays the answering sound and dims the chosen button to half alpha.
	 */
	public void selectAnswer(String option, View v) {
		selectedAnswer = option;
		selectedView = v;
        LinearLayout maskLayout = (LinearLayout) findViewById(R.id.mask_layout);
        maskLayout.setVisibility(View.VISIBLE);
        setAnswersEnabled(false);
		soundManager.playSound(R.raw.answering, false);
		v.setAlpha(0.50f);
	}

	/**
	 * Final win: blinks the message panel, plays the winning sound and writes 1000000000 as the
	 * high score unconditionally. The value returned by the earlier getIntValue read is not used.
	 */
	public void showWinDialog() {
		soundManager.blink(findViewById(R.id.message_layout));
		soundManager.playSound(R.raw.winning, false);
		showMessage("SELAMAT! ANDA BERHASIL MENYELESAIKAN SEMUA PERTANYAAN! ANDA MEMBAWA PULANG HADIAH 1 MILYAR!");
		database = new GameDatabase(getApplicationContext());
		database.open();
		database.getIntValue("highscore");
		database.close();
		database.open();
		database.setIntValue("highscore", 1000000000);
		database.close();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, 15000);
	}

	/**
	 * Undoes selectAnswer: hides the mask, unlocks the answers, resumes the looping sound and
	 * restores the previous answer's alpha.
	 */
	public void cancelSelection(String previousAnswer) {
        LinearLayout maskLayout = (LinearLayout) findViewById(R.id.mask_layout);
        maskLayout.setVisibility(View.GONE);
        setAnswersEnabled(true);
        // Answers blanked by 50:50 stay unclickable.
        for (int id : new int[] {R.id.answera, R.id.answerb, R.id.answerc, R.id.answerd}) {
            Button answer = (Button) findViewById(id);
            // Compares against the exact single-space text useFiftyFifty writes, so any other text
            // makes the button clickable again.
            answer.setClickable(!answer.getText().toString().equals(" "));
        }
		soundManager.playSound(R.raw.playing_loop, true);
		switch (previousAnswer) {
		case "a":
			findViewById(R.id.answera).setAlpha(1.0f);
			break;
		case "b":
			findViewById(R.id.answerb).setAlpha(1.0f);
			break;
		case "c":
			findViewById(R.id.answerc).setAlpha(1.0f);
			break;
		case "d":
			findViewById(R.id.answerd).setAlpha(1.0f);
			break;
		}
	}

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation while a question is open. Confirming gives up with
        // winType 2 and returnToHome=true. Since super.onBackPressed is never called, back does
        // nothing at other times.
        if (!gameEnded && !levelWon) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Menyerah?");
            builder.setMessage("yakin ingin menyerah?");
            builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    endGame(currentLevel, 2, true);
                }
            });
            builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fifty:
			if (fiftyUsed == 0) {
				if (!levelWon) {
					useFiftyFifty();
				}
			}
			break;
		case R.id.phone:
			if (phoneUsed == 0) {
				if (!levelWon) {
					usePhoneHelp(currentLevel, correctOption);
				}
			}
			break;
		case R.id.audience:
			if (audienceUsed == 0) {
				if (!levelWon) {
					useAudienceHelp(currentLevel, correctOption);
				}
			}
			break;
		case R.id.answera:
			selectAnswer("a", v);
			break;
		case R.id.answerb:
			selectAnswer("b", v);
			break;
		case R.id.answerc:
			selectAnswer("c", v);
			break;
		case R.id.answerd:
			selectAnswer("d", v);
			break;
		case R.id.yes_button:
			confirmAnswer(selectedAnswer);
			break;
		case R.id.no_button:
			cancelSelection(selectedAnswer);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise Android throws. The
		// flags make the activity full screen with no title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_play);
		soundManager = new SoundPlayer(getApplicationContext());
		soundManager.playSound(R.raw.playing_loop, true);
		preferences = getSharedPreferences("datas", MODE_PRIVATE);
		// Sound effects from MediaPlayer play only if the "sound" preference is true, and it
		// defaults to false. The looping SoundPlayer track above starts regardless.
		soundEnabled = preferences.getBoolean("sound", false);
		currentMoney = 0;
		Intent intent = getIntent();
		// These extras restore session state into the static fields. startLevel(1) below then sets
		// the level to 1, the timer to 62 and the lifeline flags to 0.
		currentLevel = intent.getIntExtra("current_level", 1);
		currentMoney = intent.getIntExtra("current_money", 0);
		safeMoney = intent.getIntExtra("safe_money", 0);
		timerSeconds = intent.getIntExtra("timer_value", 31);
		fiftyUsed = intent.getIntExtra("helper_fifty", 0);
		phoneUsed = intent.getIntExtra("helper_phone", 0);
		audienceUsed = intent.getIntExtra("helper_audience", 0);
		final TextView timerView = (TextView) findViewById(R.id.timer);
		timerView.setText("31");
		timer = new Timer();
		// TimerTask runs on a background thread, so each tick posts its work with runOnUiThread
		// before touching the view or the game state.
		timerTask = new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// At 0 the tick keeps firing every second, but the gameEnded check makes
						// it call endGame only once per round.
						if (timerSeconds > 0) {
							timerSeconds = timerSeconds - 1;
							timerView.setText(String.valueOf(timerSeconds));
						} else {
							if (!gameEnded) {
								endGame(currentLevel, 1, false);
							}

						}
					}
				});

			}
		};
		// Zero initial delay and a 1000 ms period.
		timer.scheduleAtFixedRate(timerTask, 0, 1000);
		startLevel(1);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adsLayout);
        adLayout.addView(adView);

        // Devices listed in GameConstants.keyList are registered as test devices. The same built
        // request is then reused for the interstitial.
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        for(String key : GameConstants.keyList){
            adBuilder.addTestDevice(key);
        }
        AdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

        interstitialAd.loadAd(adRequest);

        rewardedVideo = new RewardedVideo(this, "YOUR_APPNEXT_PLACEMENT_ID");

        rewardedVideo.loadAd();

        rewardedVideo.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                //Ad Clicked
            }
        });
        // A close without a completed video finishes the activity. A close after a completed video
        // resumes the same level with the money kept, using a fresh timer because endGame
        // cancelled the old one.
        rewardedVideo.setOnAdClosedCallback(new OnAdClosed() {
            public void onAdClosed() {
                //If ad is closed
                if(!videoRewardGranted){
                    finish();
                }else{
                    timerSeconds = 90;
                    // This is a new Timer instance. timer and timerTask are replaced so a later
                    // endGame cancels these and not the old ones.
                    timer = new Timer();
                    timerTask = new TimerTask() {

                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (timerSeconds > 0) {
                                        timerSeconds = timerSeconds - 1;
                                        timerView.setText(String.valueOf(timerSeconds));
                                    } else {
                                        if (!gameEnded) {
                                            endGame(currentLevel, 1, false);
                                        }
                                    }
                                }
                            });

                        }
                    };
                    timer.scheduleAtFixedRate(timerTask, 0, 1000);
                    // startLevel resets the countdown to currentLevel * 2 + 60, clears gameEnded
                    // and reloads the question.
                    startLevel(currentLevel);
                }
            }

        });
        rewardedVideo.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded() {
                System.out.println("INI NEXTAPP - AD LOADED");
                // Ad Loaded
            }
        });
        rewardedVideo.setOnAdErrorCallback(new OnAdError() {
            public void adError(String error) {
                // An Error Occurred during ad request
                System.out.println("INI NEXTAPP - " + error);
            }
        });
        // Only a video played to the end sets this flag, and the flag is read when the ad closes.
        rewardedVideo.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                //When video ended
                videoRewardGranted = true;
            }
        });
	}
}
