/*
 * Shows the TV settings screen. The leanback settings host opens PrefFragment as its first screen,
 * and PrefFragment inflates the settings XML into the "setting_conf" preferences file.
 */
package com.telvira.app.tv.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.library.metis.firebase.AnalyticsHelper;
import com.telvira.app.R;

public class SettingFragment extends LeanbackSettingsFragmentCompat {
    final static String TAG = "TV_SettingFragment";
    private LeanbackPreferenceFragmentCompat mPreferenceFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.sendScreenName(getActivity(), TAG, this.getClass().getSimpleName());
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        // Kept in a field and also handed to startPreferenceFragment, which displays it inside the
        // leanback settings panel.
        mPreferenceFragment = new PrefFragment();
        startPreferenceFragment(mPreferenceFragment);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        // Returning false leaves navigation to nested preference fragments unhandled by this host;
        // the screen callback below does the same.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        return false;
    }

    public static class PrefFragment extends LeanbackPreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String s) {
            // The file name is set before the resource is inflated, so every preference reads and
            // writes "setting_conf", the file MainFragment listens on.
            getPreferenceManager().setSharedPreferencesName("setting_conf");
            addPreferencesFromResource(R.xml.tv_settings);
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            return super.onPreferenceTreeClick(preference);
        }
    }
}
