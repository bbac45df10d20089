/*
 * Shows the game's start screen. onCreate reads flags from the private "datas" preferences, places
 * a banner ad, shows the stored high score and wires the play button, and onResume rereads the
 * score each time the screen comes back. Pressing play covers the screen with a mask, and the
 * shared isStarting flag makes further presses do nothing until the game activity is launched.
 * With sound on, a jingle plays and its completion callback opens the game with starting extras;
 * with sound off, a 3000 ms delay opens it instead. Back opens a dialog that either finishes the
 * activity or opens a store page chosen in onCreate.
 */
package com.garlefen.mid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garlefen.mid.R;
import com.garlefen.mid.util.GameConstants;
import com.garlefen.mid.util.GameDatabase;

public class MainMenu extends Activity{
		
	private AdView adView;
	private MediaPlayer musicPlayer;
	private SharedPreferences preferences;
	/**
	 * Set true once a start is pending and back to false just before the game activity is
	 * launched, so taps during the mask wait are ignored.
	 */
	private Boolean isStarting = false;
	
	Boolean adAirEnabled = false;
	Boolean customExitEnabled = false;
	private String adSetting = "Admob";
	Boolean soundEnabled = false;
	
	/**
	 * Both are set in onCreate before any back press can happen; the suffix is appended to either
	 * a market: or a web store prefix in onBackPressed.
	 */
	String exitButtonLabel;
	String exitUrlSuffix;
		
	@Override
	public void onBackPressed(){
		// Replaces the default back behaviour, so the activity only finishes through the dialog's
		// positive button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage("Yakin Ingin Keluar?");
		builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton(exitButtonLabel, new DialogInterface.OnClickListener() {
		   
			public void onClick(DialogInterface dialog, int which) {
		    	// The market: scheme is tried first; when no installed app handles it,
		    	// startActivity throws ActivityNotFoundException and the same suffix is opened as
		    	// a web store address instead.
		    	try {
		    		startActivity(new Intent(Intent.ACTION_VIEW, 
		    	    		Uri.parse("market://"+exitUrlSuffix)));
		    	} catch (ActivityNotFoundException e) {
		    		startActivity(new Intent(Intent.ACTION_VIEW, 
		    	    	Uri.parse("http://play.google.com/store/"+exitUrlSuffix)));
		    	} 
		    }
		});
		
		builder.show();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_main_menu);
		
		preferences = getSharedPreferences("datas", MODE_PRIVATE);
		adSetting = preferences.getString("adSetting", "Admob");
		adAirEnabled = preferences.getBoolean("adAir", false);
		customExitEnabled = preferences.getBoolean("customExit", false);
		soundEnabled = preferences.getBoolean("sound", false);
		
		if(customExitEnabled){
			exitButtonLabel = "Game Lain";
			// Uses the stored custom suffix when one is saved, otherwise a publisher search.
			exitUrlSuffix = preferences.getString("customExitUrl", "search?q=pub:Sample Games Publisher");
		} else {
			exitButtonLabel = "Beri Rating";
			exitUrlSuffix = "details?id="+getPackageName();
		}
		
				
		adView = new AdView(this);
		
		adView.setAdSize(AdSize.BANNER);
		
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// The banner is added in code into the adsLayout container, so that view must exist in
		// activity_main_menu.
		LinearLayout adLayout = (LinearLayout)findViewById(R.id.adsLayout);
		adLayout.addView(adView);
				
		AdRequest.Builder builder = new AdRequest.Builder();
		// Each id in GameConstants.keyList is registered as a test device for this request.
		for(String key : GameConstants.keyList){
			builder.addTestDevice(key);
		}
		AdRequest adRequest = builder.build();
		adView.loadAd(adRequest);
	
		
		// The database is opened only for this one read and closed again at once.
		GameDatabase dataDb = new GameDatabase(getApplicationContext());
		dataDb.open();
		int highscore = dataDb.getIntValue("highscore");
		dataDb.close();
		
		final TextView highscoreTv = (TextView) findViewById(R.id.highscore);
		highscoreTv.setText("HIGH SCORE : "+"Rp "+GameConstants.formatMoney(highscore));
		
		Button playButton = (Button) findViewById(R.id.play_button);
		playButton.setOnClickListener(new Button.OnClickListener() {
		    public void onClick(View view) {
		    	if(!isStarting){
		    		final LinearLayout maskLayout = (LinearLayout)findViewById(R.id.mask_layout);
		    		maskLayout.setVisibility(View.VISIBLE);
		    		if(soundEnabled){
		    			play(view);
		    		} else {
		    			// Without sound there is no completion callback, so a fixed 3000 ms delay
		    			// takes its place; this path starts PlayGame without the level, money,
		    			// timer and helper extras that the sound path sets.
		    			Handler hand = new Handler();
		    			hand.postDelayed(new Runnable(){
		    				public void run(){
			    				maskLayout.setVisibility(View.GONE);
			    				isStarting = false;
			    				Intent intent = new Intent(MainMenu.this, PlayGame.class);
								startActivity(intent);
		    				}
		    			}, 3000);
		    		}
		    		// Both this click and the later callbacks run on the main thread, so no
		    		// callback can reset the flag before this line sets it.
		    		isStarting = true;
		    	}
		    }
		});
	}
	
	@Override
	protected void onResume(){
		// Runs after onCreate and again whenever the user returns, for example after a game, so a
		// newly saved high score is shown.
		super.onResume();
	
		GameDatabase dataDb = new GameDatabase(getApplicationContext());
		dataDb.open();
		int highscore = dataDb.getIntValue("highscore");
		dataDb.close();
		
		final TextView highscoreTv = (TextView) findViewById(R.id.highscore);
		highscoreTv.setText("HIGH SCORE : "+"Rp "+GameConstants.formatMoney(highscore));
	}

	public void play(View v) {

		// A player that is still playing is stopped, reset and released; one that exists but is
		// not playing is only dropped.
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.stop();
			musicPlayer.reset();
			musicPlayer.release();
			musicPlayer = null;
		} else if(musicPlayer != null) {
			musicPlayer = null;
		}

		// A fresh player for the jingle is created on every call.
		musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.get_started);
		musicPlayer.start();
		musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The finished player is released here and the field is cleared, so the next play
				// call finds null.
				mp.release();
				musicPlayer = null;
				
				final LinearLayout maskLayout = (LinearLayout)findViewById(R.id.mask_layout);
				maskLayout.setVisibility(View.GONE);
				isStarting = false;
				
				Intent intent = new Intent(MainMenu.this, PlayGame.class);
				// Starting values for a new game: level 1, no money and no safe money, a timer of
				// 31, and each helper at 0.
				intent.putExtra("current_level", 1);
				intent.putExtra("current_money", 0);
				intent.putExtra("safe_money", 0);
				intent.putExtra("timer_value", 31);
				intent.putExtra("helper_fifty", 0);
				intent.putExtra("helper_phone", 0);
				intent.putExtra("helper_audience", 0);
				
				startActivity(intent);
			}

		});
	}
}
