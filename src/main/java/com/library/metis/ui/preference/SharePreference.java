/*
 * A settings row that shares the app through PackageUtil.doShare when clicked. It reads the
 * chooser title, subject and body from the extras of its attached intent and logs a ShareApp
 * analytics event with the package name first. The title and summary fall back to string resources
 * when none is set.
 */
package com.library.metis.ui.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.library.metis.firebase.AnalyticsHelper;
import com.library.metis.ui.R;
import com.library.metis.utils.PackageUtil;

public class SharePreference extends Preference implements  Preference.OnPreferenceClickListener{
    public static final String TAG = "SharePreference";

    public SharePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnPreferenceClickListener(this);
    }

    public SharePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceClickListener(this);
    }

    public SharePreference(Context context) {
        this(context, null);
    }

    @Override
    public CharSequence getTitle() {
        // An empty or null title from XML or setTitle is replaced by the share_app string, so the
        // row is never blank; the summary below follows the same rule.
        if (TextUtils.isEmpty(super.getTitle())){
            return getContext().getString(R.string.share_app);
        }
        return super.getTitle();
    }

    @Override
    public CharSequence getSummary() {
        if (TextUtils.isEmpty(super.getSummary())){
            return getContext().getString(R.string.share_app_summary);
        }
        return super.getSummary();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = getIntent();
        // With no attached intent the click returns false and is left unhandled; otherwise it is
        // consumed after sharing.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String dialogTitle = bundle.getString("chooserTitle");
            String subject = bundle.getString("title");
            String text = bundle.getString("body");

            AnalyticsHelper.sendLog("ShareApp", "App", getContext().getPackageName());

            PackageUtil.doShare(getContext(), dialogTitle, subject, text);
            return true;
        }

        return false;
    }
}
