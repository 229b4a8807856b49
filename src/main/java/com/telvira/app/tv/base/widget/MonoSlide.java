/*
 * A fade-and-short-slide transition that uses the given edge when views appear, but hands
 * disappearing views to a second slide built with the opposite vertical edge.
 */
package com.telvira.app.tv.base.widget;

import android.animation.Animator;
import android.transition.TransitionValues;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.leanback.transition.FadeAndShortSlide;

public class MonoSlide extends FadeAndShortSlide {

    private FadeAndShortSlide disappearSlide;

    public MonoSlide(int edge) {
        super(edge);
        // Only TOP maps to BOTTOM. Every other edge, horizontal ones included, gets a TOP slide
        // for disappearing.
        if (edge == Gravity.TOP) {
            disappearSlide = new FadeAndShortSlide(Gravity.BOTTOM);
        } else {
            disappearSlide = new FadeAndShortSlide(Gravity.TOP);
        }
    }

    @Nullable
    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // This delegates wholly, so the disappear animation never uses this instance's own edge.
        return disappearSlide.onDisappear(sceneRoot, view, startValues, endValues);
    }
}
