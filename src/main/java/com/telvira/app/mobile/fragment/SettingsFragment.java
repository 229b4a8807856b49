/*
 * Shows the settings screen from R.xml.settings and stores its values in the "setting_conf"
 * preferences file.
 */
package com.telvira.app.mobile.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.telvira.app.R;

public class SettingsFragment extends PreferenceFragmentCompat {
  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    getPreferenceManager().setSharedPreferencesName("setting_conf");
    addPreferencesFromResource(R.xml.settings);
  }
}
