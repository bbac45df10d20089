package com.garlefen.mid.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Plays one clip at a time and blinks views. */
public class SoundPlayer {

	private final Context context;
	private MediaPlayer player;

	public SoundPlayer(Context context) {
		this.context = context;
	}

	// Replaces the current clip with the given raw resource.
	public void playSound(int resId, boolean loop) {
		// Stopping first releases the previous player, so only one clip plays at a time.
		stopSound();
		// MediaPlayer.create returns null when the resource cannot be played, and the next line
		// would then throw.
		player = MediaPlayer.create(context, resId);
		player.setLooping(loop);
		player.start();
	}

	public void stopSound() {
		if (player != null) {
			player.stop();
			player.release();
			// Clearing the field makes a second stopSound do nothing.
			player = null;
		}
	}

	// Fades the view in and out until stopAnimation.
	public void blink(View view) {
		// Each half-cycle takes 300 ms, so one fade out and back takes 600 ms.
		Animation anim = new AlphaAnimation(1.0f, 0.2f);
		anim.setDuration(300);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		view.startAnimation(anim);
	}

	public void stopAnimation(View view) {
		view.clearAnimation();
	}
}
