/*
 * A settings row that, when clicked, starts the activity described by the intent
 * PackageUtil.getMarketIntent builds for this app.
 */
package com.library.metis.ui.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.library.metis.utils.PackageUtil;

public class GotoMarketPreference extends Preference{
    public GotoMarketPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GotoMarketPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GotoMarketPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GotoMarketPreference(Context context) {
        super(context);
    }

    @Override
    protected void onClick() {
        // Any exception from building or starting the intent, such as no activity being able to
        // handle it, is caught and dropped, so the click does nothing instead of crashing.
        try {
            getContext().startActivity(PackageUtil.getMarketIntent(getContext()));
        }catch (Exception e){}
    }
}
