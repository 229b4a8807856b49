/*
 * A ripple drawable that reacts to every view state except focus. Before the standard ripple logic
 * sees a state set, it removes the focused entry from it, so gaining or losing focus alone does
 * not change the ripple.
 */
package com.telvira.app.tv.base.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.Nullable;

public class IgnoreFocusRippleDrawable extends RippleDrawable {
    public IgnoreFocusRippleDrawable(ColorStateList color, @Nullable Drawable content, @Nullable Drawable mask) {
        super(color, content, mask);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int[] newSet = null;
        for(int state : stateSet) {
            if(state == android.R.attr.state_focused) {
                // The copy is one slot shorter than the input because the focused entry is
                // dropped. For example, {pressed, focused, enabled} becomes {pressed, enabled}.
                newSet = new int[stateSet.length - 1];
            }
        }

        // A set without the focused state is passed on unchanged, with no copy made.
        if (newSet == null) {
            return super.onStateChange(stateSet);
        }

        int i = 0;
        for (int state : stateSet) {
            if (state != android.R.attr.state_focused) {
                newSet[i++] = state;
            }
        }
        return super.onStateChange(newSet);
    }
}
