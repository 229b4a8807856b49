/*
 * Adds Android's first and last drawable states according to the button's position among its
 * parent's children, so a state-list background can style the ends of a group differently. A lone
 * child gets both states, a child in the middle gets neither.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

public class OrderRadioButton extends AppCompatRadioButton {
	private static final int[] STATE_ONLY_ONE = { android.R.attr.state_first,
			android.R.attr.state_last };
	private static final int[] STATE_FIRST = { android.R.attr.state_first };
	private static final int[] STATE_LAST = { android.R.attr.state_last };

	public OrderRadioButton(Context context) {
		super(context);
	}

	public OrderRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		ViewGroup vg = (ViewGroup) getParent();

		// Without a parent there is no position, so only the normal states apply.
		if (vg == null)
			return super.onCreateDrawableState(extraSpace);

		int viewCount = vg.getChildCount();

		boolean isFirst = (vg.getChildAt(0) == this);
		boolean isLast = (vg.getChildAt(viewCount - 1) == this);

		// Two extra slots, since at most two states are merged.
		int[] states = super.onCreateDrawableState(extraSpace + 2);

		if (isFirst && isLast)
			mergeDrawableStates(states, STATE_ONLY_ONE);
		else if (isFirst)
			mergeDrawableStates(states, STATE_FIRST);
		else if (isLast)
			mergeDrawableStates(states, STATE_LAST);
		return states;
	}
}
