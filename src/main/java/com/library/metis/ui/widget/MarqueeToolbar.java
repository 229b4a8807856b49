/*
 * Makes the toolbar title scroll as a marquee. After each setTitle it reaches Toolbar's private
 * mTitleTextView by reflection, gives it marquee ellipsizing with endless repeat, and marks it
 * selected, since a marquee runs only on a selected view. Once the lookup succeeds, the view is
 * cached in title and the lookup stops.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

public class MarqueeToolbar extends Toolbar {
	boolean reflected = false;
	TextView title = null;

	public MarqueeToolbar(Context context) {
		super(context);
	}

	public MarqueeToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setTitle(CharSequence titleValue) {
		// The lookup runs after super.setTitle, which creates the title view for a non-empty
		// title. With no view yet it returns false and is retried on the next setTitle.
		super.setTitle(titleValue);
		if (!reflected) {
			reflected = reflectTitle();
		}
		selectTitle();
	}

	@Override
	public void setTitle(int resId) {
		super.setTitle(resId);
		if (!reflected) {
			reflected = reflectTitle();
		}
		selectTitle();
	}

	private boolean reflectTitle() {
		try {
			Field f = Toolbar.class.getDeclaredField("mTitleTextView");
			f.setAccessible(true);
			TextView title = (TextView) f.get(this);
			title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// -1 repeats the marquee forever.
			title.setMarqueeRepeatLimit(-1);
			this.title = title;
			return true;
		} catch (NoSuchFieldException ex) {
			return false;
		} catch (IllegalAccessException ex) {
			return false;
		} catch (NullPointerException e) {
			return false;
		}
	}

	public void selectTitle() {
		// Stays null until a lookup succeeds, so earlier calls do nothing.
		if (title != null)
			title.setSelected(true);
	}
}
