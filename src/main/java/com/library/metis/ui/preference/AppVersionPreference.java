/*
 * A settings row whose summary is the installed app's version name and whose title is a fixed
 * string resource. Clicking it opens the app's market page through the behaviour inherited from
 * GotoMarketPreference.
 */
package com.library.metis.ui.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.library.metis.ui.R;
import com.library.metis.utils.PackageUtil;

public class AppVersionPreference extends GotoMarketPreference {
    public AppVersionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AppVersionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppVersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppVersionPreference(Context context) {
        super(context);
    }

    @Override
    public CharSequence getTitle() {
        return getContext().getString(R.string.settings_version_title);
    }

    /**
     * The summary is read on every call rather than stored, so a summary set in XML or through
     * setSummary is never shown.
     */
    @Override
    public CharSequence getSummary() {
        return PackageUtil.getAppVersionName(getContext());
    }
}
