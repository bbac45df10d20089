package com.garlefen.mid.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/** Entry animations for the splash screen. */
public class ViewAnimations {

	// "down" slides the view in from above, any other direction from below.
	public static void slideIn(View view, int durationMs, String direction) {
		// -1 starts the view one parent height above, and 1 starts it one parent height below; it
		// always ends in its own place.
		float fromY = "down".equals(direction) ? -1f : 1f;
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_SELF, 0f);
		anim.setDuration(durationMs);
		// The view is made visible before the animation starts so the animation is drawn.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	// Fades the view in while growing it from half size.
	public static void fadeAndScaleIn(View view) {
		// true makes both animations share one interpolator.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		// This sets the duration of both parts together.
		set.setDuration(1000);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);
	}
}
