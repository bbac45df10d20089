/*
 * Stores the user's consent in the "session" preferences, gives a missing user id a value, then
 * opens the main menu; declining only closes this screen.
 */
package com.garlefen.mid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garlefen.mid.ui.MainMenu;

public class Agreement extends Activity {

	SharedPreferences prefs;
	/**
	 * Seconds since the epoch, taken once when the class loads, so every agree call in the same
	 * process stores the same id.
	 */
	private static long startStamp = System.currentTimeMillis() / 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		
		prefs = getSharedPreferences("session", 0);
	}
	
	public void agree(View v){
		prefs.edit().putBoolean("agreement", true).commit();
		if ( prefs.getLong("user_id", 0) == 0 ){
			prefs.edit().putLong("user_id", startStamp ).commit();
		}
		
		finish();
		startActivity(new Intent(this, MainMenu.class));
	}
	
	public void out(View v){
		finish();
	}
}
