/*
 * Static helpers that run short view animations: sliding a view in from, or out to, one screen
 * height below its place, fading alpha between 0 and 1, growing a button from zero scale, and
 * setting a ViewSwitcher to cross-fade between image views it builds itself. Each animate method
 * first sets the start value directly and then animates to the end value, so the motion begins
 * from a known state whatever the view showed before. The helpers share no state and act only on
 * the view they are given.
 */
package com.library.metis.ui.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.library.metis.utils.DisplayUtil;

public class AnimateUtils {

	public static void animateContentSlideUpIn(View contentView, long startDelayMillis, long durationMillis, ViewPropertyAnimatorListener listener) {
		Context context = contentView.getContext();
		// Shifting the view down by the full screen height puts it below the screen before any
		// frame is drawn, so animating translationY back to 0 reads as a slide up into place.
		contentView.setTranslationY(DisplayUtil.getScreenHeight(context));

		ViewCompat.animate(contentView)
				.setDuration(durationMillis)
				.translationY(0)
				.setStartDelay(startDelayMillis)
				.setListener(listener)
				.start();

	}

	public static void animateContentSlideDown(View contentView, long startDelayMillis, long durationMillis, ViewPropertyAnimatorListener listener) {
		// Resetting to 0 first makes the slide start from the resting position even if an earlier
		// slide left the view displaced.
		contentView.setTranslationY(0);

		ViewCompat.animate(contentView)
				.setListener(listener)
				.setDuration(durationMillis)
				.translationY(DisplayUtil.getScreenHeight(contentView.getContext()))
				.setStartDelay(startDelayMillis)
				.start();

	}

	public static void animateContentIn(View contentView, int startDelayMillis, int durationMillis) {
		// Alpha is forced to 0 first, so repeated calls restart the fade and the view stays
		// invisible for the whole start delay.
		ViewCompat.setAlpha(contentView, 0);

		ViewCompat.animate(contentView)
				.alpha(1)
				.setDuration(durationMillis)
				.setStartDelay(startDelayMillis)
				.start();
	}

	public static void animateContentOut(View contentView, int startDelayMillis, int durationMillis) {
		// Alpha is forced to 1 first, so the view stays fully visible through the start delay
		// before fading out.
		ViewCompat.setAlpha(contentView, 1);

		ViewCompat.animate(contentView)
				.alpha(0)
				.setDuration(durationMillis)
				.setStartDelay(startDelayMillis)
				.start();
	}

	public static void animateShowButton(final View contentView) {
		if (contentView == null) return;

		// Both scales start at zero so the button grows to full size over the 300 ms animation.
		contentView.setScaleX(0);
		contentView.setScaleY(0);

		ViewCompat.animate(contentView).scaleX(1f).scaleY(1f)
				.setDuration(300)
				.setListener(new ViewPropertyAnimatorListener() {
					@Override
					public void onAnimationStart(View view) {
						view.setVisibility(View.VISIBLE);
						// Clicks are blocked while the button is still growing and turned back on
						// in onAnimationEnd.
						view.setClickable(false);
					}

					@Override
					public void onAnimationEnd(View view) {
						view.setClickable(true);
					}

					@Override
					public void onAnimationCancel(View view) {

					}
				});
	}

	public static void setUpSwitcher(ViewSwitcher switcher, ImageView.ScaleType scaleType) {
		final Context context = switcher.getContext();

		Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		in.setDuration(1000);

		Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
		out.setDuration(1000);

		// ViewSwitcher calls this factory to build its child views, each an ImageView filling its
		// parent with the given scale type; with the 1000 ms fade animations set below, changing
		// the shown child gives a one-second cross-fade.
		switcher.setFactory(() -> {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(scaleType);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			return imageView;
		});

		switcher.setInAnimation(in);
		switcher.setOutAnimation(out);
	}


}
